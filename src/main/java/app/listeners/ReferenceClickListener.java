/*
 * Handles the buttons of ReferenceFragment, chosen by mode. Mode 0 goes back. Modes 1 and 2 open
 * the reference details with the fragment's level and the configured maximum number of referrals.
 * Mode 3 copies the user's reference code to the clipboard, and any other mode opens a share
 * chooser for a fixed store link. Bundle keys come from string resources, so the receiving screen
 * must read them with the same resources.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ReferenceFragment;

public final class ReferenceClickListener implements View.OnClickListener {
    public final int mode;
    public final ReferenceFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                fragment.requireActivity().onBackPressed();
                break;

            case 1:
                // The level comes from the fragment's own field and the maximum from the held
                // user's config, so Users.getUser() must be set when this runs.
                Bundle bundle = new Bundle();
                bundle.putInt(fragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_level), fragment.level);
                bundle.putInt(fragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_maximumReference), Users.getUser().getConfig().getReference_maximum_referred());
                Navigation.findNavController(fragment.binding.getRoot()).navigate(R.id.action_navigation_reference_to_referenceDetailsFragment, bundle, null);
                break;

            // Identical to mode 1: same keys, values and destination.
            case 2:
                Bundle detailsBundle = new Bundle();
                detailsBundle.putInt(fragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_level), fragment.level);
                detailsBundle.putInt(fragment.binding.getRoot().getContext().getResources().getString(R.string.reference_to_referenceDetails_maximumReference), Users.getUser().getConfig().getReference_maximum_referred());
                Navigation.findNavController(fragment.binding.getRoot()).navigate(R.id.action_navigation_reference_to_referenceDetailsFragment, detailsBundle, null);
                break;

            case 3:
                // The clip's label is the copied-message string, and its text is whatever the
                // reference code label currently displays.
                ClipboardManager clipboardManager = (ClipboardManager) fragment.binding.getRoot().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(fragment.binding.getRoot().getContext().getResources().getString(R.string.reference_java_referenceCodeCopied), fragment.binding.referenceLblUserReferenceCode.getText().toString()));
                // The toast shows the label read back from the clipboard, which is the
                // copied-message string just set, not the code itself.
                Toast.makeText(fragment.binding.getRoot().getContext(), clipboardManager.getPrimaryClip().getDescription().getLabel().toString(), Toast.LENGTH_SHORT).show();
                break;

            default:
                // ACTION_SEND with type text/plain lets any app that accepts plain text receive
                // the link. createChooser with a null title shows the system's default prompt.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.earndoge");
                intent.setType("text/plain");
                fragment.startActivity(Intent.createChooser(intent, null));
                break;
        }
    }

    /**
     * The mode is fixed per instance, so each button needs its own listener.
     */
    public ReferenceClickListener(final ReferenceFragment fragment, final int mode){
        super();
        this.mode = mode;
        this.fragment = fragment;
    }
}
