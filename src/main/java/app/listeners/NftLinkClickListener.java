/*
 * Click handler for an NFT screen that opens one of nine fixed web addresses through an
 * ACTION_VIEW intent started from the owning fragment. The selector picks the address; the
 * fragment is kept only to start the activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldero.earndoge.view.NftFragment;

public final class NftLinkClickListener implements View.OnClickListener {
    public final NftFragment nftFragment;
    // Selects which link a click opens
    public final int selector;

    public NftLinkClickListener(NftFragment nftFragment, int selector) {
        this.selector = selector;
        switch (selector) {
            default:
                // Every selector, including values outside the cases in onClick, stores the
                // fragment; no value is rejected here.
                this.nftFragment = nftFragment;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 7 each map to their own address; 8 and any other unmatched value open the
        // last address under default.
        switch (this.selector) {
            case 0:
                // Selectors 0, 1 and 2 open three addresses that share one path and differ only in
                // the last segment.
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://opensea.io/assets/matic/0x2953399124f0cbb46d2cbacd8a89cf0599974963/1001")));
                return;
            case 1:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://opensea.io/assets/matic/0x2953399124f0cbb46d2cbacd8a89cf0599974963/1002")));
                return;
            case 2:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://opensea.io/assets/matic/0x2953399124f0cbb46d2cbacd8a89cf0599974963/1003")));
                return;
            case 3:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://opensea.io/collection/examplecollection")));
                return;
            case 4:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.examplecollection.example")));
                return;
            case 5:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplecollection")));
                return;
            case 6:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/exampleinvite")));
                return;
            case 7:
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplecollection/")));
                return;
            default:
                // If no installed app handles an ACTION_VIEW intent, startActivity throws
                // ActivityNotFoundException, which none of these branches catches.
                nftFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplecollection")));
                return;
        }
    }
}
