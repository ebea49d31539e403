/*
 * Inflates the update dialog's layout and binds its views, failing fast when the layout lacks one
 * of them. inflate looks each child up by id under the inflated root, one after another. Only once
 * all eight are found does it build the binding through the constructor, which just copies them
 * into public final fields. If any lookup comes back null, control falls through to a single throw
 * that reports which id was missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meldero.earndoge.R;

/**
 * Binding of dialog_update_logs, the maintenance and update dialog: a title, the current and the
 * new version with their labels, the description and two buttons.
 */
public final class DialogUpdateLogsBinding {
    /**
     * The inflated layout's root, also passed to findChildViewById as the search root.
     */
    public final View root;
    public final MaterialButton btnPrimary;
    public final MaterialButton btnSecondary;
    public final TextView lblNewVersion;
    public final TextView lblVersion;
    public final TextView txtDescription;
    public final TextView txtNewVersion;
    public final TextView txtTitle;
    public final TextView txtVersion;

    public DialogUpdateLogsBinding(View root, MaterialButton btnPrimary, MaterialButton btnSecondary, TextView lblNewVersion,
            TextView lblVersion, TextView txtDescription, TextView txtNewVersion, TextView txtTitle, TextView txtVersion) {
        this.root = root;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.lblNewVersion = lblNewVersion;
        this.lblVersion = lblVersion;
        this.txtDescription = txtDescription;
        this.txtNewVersion = txtNewVersion;
        this.txtTitle = txtTitle;
        this.txtVersion = txtVersion;
    }

    /**
     * Inflates dialog_update_logs unattached (the caller sets it as a dialog's content) and binds
     * its eight views. The first one missing ends the method with an exception naming its id.
     */
    public static DialogUpdateLogsBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the view is returned detached. Layout
        // params that need a parent are not resolved here.
        View root = inflater.inflate(R.layout.dialog_update_logs, null, false);
        // id always holds the id of the lookup in progress, so when control falls out of the
        // nested checks it names exactly the view that was not found.
        int id = R.id.dialogUpdateLogs_btn_primary;
        // findChildViewById searches the root's descendants and returns null when no view has the
        // id, so absence shows up as null rather than as an exception.
        MaterialButton btnPrimary = ViewBindings.findChildViewById(root, id);
        if (btnPrimary != null) {
            id = R.id.dialogUpdateLogs_btn_secondary;
            MaterialButton btnSecondary = ViewBindings.findChildViewById(root, id);
            if (btnSecondary != null) {
                id = R.id.dialogUpdateLogs_lbl_newVersion;
                TextView lblNewVersion = ViewBindings.findChildViewById(root, id);
                if (lblNewVersion != null) {
                    id = R.id.dialogUpdateLogs_lbl_version;
                    TextView lblVersion = ViewBindings.findChildViewById(root, id);
                    if (lblVersion != null) {
                        id = R.id.dialogUpdateLogs_txt_description;
                        TextView txtDescription = ViewBindings.findChildViewById(root, id);
                        if (txtDescription != null) {
                            id = R.id.dialogUpdateLogs_txt_newVersion;
                            TextView txtNewVersion = ViewBindings.findChildViewById(root, id);
                            if (txtNewVersion != null) {
                                id = R.id.dialogUpdateLogs_txt_title;
                                TextView txtTitle = ViewBindings.findChildViewById(root, id);
                                if (txtTitle != null) {
                                    id = R.id.dialogUpdateLogs_txt_version;
                                    TextView txtVersion = ViewBindings.findChildViewById(root, id);
                                    if (txtVersion != null) {
                                        // Reached only when all eight lookups succeeded. Every
                                        // other path ends at the throw below.
                                        return new DialogUpdateLogsBinding(root, btnPrimary, btnSecondary, lblNewVersion,
                                                lblVersion, txtDescription, txtNewVersion, txtTitle, txtVersion);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the title view is missing, the six lookups before it succeed and id is left
        // at dialogUpdateLogs_txt_title. getResourceName then yields the full
        // package:id/dialogUpdateLogs_txt_title form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the detached root for the caller to place, for example as a dialog's content.
     */
    public View getRoot() {
        return root;
    }
}
