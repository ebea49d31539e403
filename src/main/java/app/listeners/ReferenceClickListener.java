package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ReferenceFragment;

/**
 * Mode 0 goes back. Modes 1 and 2 open reference details. Mode 3 copies the reference code. Any
 * other mode shares a store link.
 */
public final class ReferenceClickListener implements View.OnClickListener {
    public final int mode;
    public final ReferenceFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                Fragment backFragment = fragment;
                backFragment.requireActivity().onBackPressed();
                break;

            case 1:
                ReferenceFragment referenceFragment = fragment;
                Bundle bundle = new Bundle();
                // The bundle keys come from string resources, so the details screen must read them
                // with the same resources. The bundle carries the current level and the configured
                // maximum number of referrals.
                bundle.putInt(referenceFragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_level), referenceFragment.level);
                bundle.putInt(referenceFragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_maximumReference), Users.getUser().getConfig().getReference_maximum_referred());
                Navigation.findNavController(referenceFragment.binding.getRoot()).navigate(R.id.action_navigation_reference_to_referenceDetailsFragment, bundle, null);
                break;

            case 2:
                // Does the same as case 1.
                ReferenceFragment detailsFragment = fragment;
                Bundle detailsBundle = new Bundle();
                detailsBundle.putInt(detailsFragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_level), detailsFragment.level);
                detailsBundle.putInt(detailsFragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_maximumReference), Users.getUser().getConfig().getReference_maximum_referred());
                Navigation.findNavController(detailsFragment.binding.getRoot()).navigate(R.id.action_navigation_reference_to_referenceDetailsFragment, detailsBundle, null);
                break;

            case 3:
                ReferenceFragment codeFragment = fragment;
                ClipboardManager clipboardManager = (ClipboardManager) codeFragment.binding.getRoot().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the "code copied" string. The toast reads that label back
                // from the clipboard, so it shows that string, not the code itself.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(codeFragment.binding.getRoot().getContext().getResources().getString(R.string.reference_java_referenceCodeCopied), codeFragment.binding.referenceCodeView.getText().toString()));
                Toast.makeText(codeFragment.binding.getRoot().getContext(), clipboardManager.getPrimaryClip().getDescription().getLabel().toString(), Toast.LENGTH_SHORT).show();
                break;

            default:
                Fragment shareFragment = fragment;
                Intent intent = new Intent();
                // Sends the link as plain text through a chooser with no title.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.earndoge");
                intent.setType("text/plain");
                shareFragment.startActivity(Intent.createChooser(intent, null));
                break;
        }
    }

    public ReferenceClickListener(final ReferenceFragment fragment, final int mode){
        super();
        this.mode = mode;
        this.fragment = fragment;
    }
}
