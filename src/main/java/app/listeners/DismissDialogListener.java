/*
 * Closes a dialog when a view is clicked. It keeps the dialog and an action number given at
 * construction, and every click dismisses that dialog whatever the number is. The earn screen's
 * start and stop dialogs attach it to their close buttons.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int action) {
        this.action = action;
        // The switch has only a default branch, so the dialog is stored for every action value,
        // including negative or unknown ones.
        switch (action) {
            default:
                this.dialog = dialog;
                return;
        }
    }

    @Override
    public final void onClick(View v) {
        // Cases 0 through 6 and the default all call dismiss(), so the action number never changes
        // what a click does. A null dialog throws here.
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 3: {
                dialog.dismiss();
                return;
            }
            case 4: {
                dialog.dismiss();
                return;
            }
            case 5: {
                dialog.dismiss();
                return;
            }
            case 6: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
