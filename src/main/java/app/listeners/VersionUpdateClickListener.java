/*
 * Sends the user to an update. It first opens the link held by VersionControl in any app that can
 * view it, then finishes the activity. If no app handles the link, it tries a market URI for this
 * app's own package. If that also finds no app, the error is only logged and the activity stays
 * open. Both mode branches do the same thing.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldero.earndoge.model.VersionControl;
import com.meldero.earndoge.view.SplashFragment;

public final class VersionUpdateClickListener implements View.OnClickListener {

    public final int mode;
    public final SplashFragment fragment;
    public final VersionControl versionControl;

    public VersionUpdateClickListener(SplashFragment fragment, VersionControl versionControl, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.versionControl = versionControl;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // The package name is read before the try so the fallback can build the store
                    // URI.
                    String packageName = this.fragment.requireActivity().getPackageName();
                    try {
                        // finish runs only after startActivity returns, so when both attempts fail
                        // the activity is left open.
                        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.versionControl.getLink())));
                        this.fragment.requireActivity().finish();
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link: fall back to the store page, if a store app
                        // is there
                        try {
                            // The market scheme is handled by a store app; the id is this app's
                            // own package name.
                            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            this.fragment.requireActivity().finish();
                        } catch (ActivityNotFoundException storeMissing) {
                            // No message is shown here, so the user stays on the splash screen.
                            storeMissing.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    // Identical to mode 0: the link first, then the store fallback.
                    String packageName = this.fragment.requireActivity().getPackageName();
                    try {
                        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.versionControl.getLink())));
                        this.fragment.requireActivity().finish();
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link: fall back to the store page, if a store app
                        // is there
                        try {
                            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            this.fragment.requireActivity().finish();
                        } catch (ActivityNotFoundException storeMissing) {
                            storeMissing.printStackTrace();
                        }
                    }
                    return;
                }
        }
    }
}
