/*
 * Re-enables the earn toolbar's bonus button when the dialog it is attached to is cancelled, so
 * the bonus action can be used again.
 */
package app.listeners;

import android.content.DialogInterface;

import com.meldero.earndoge.view.EarnFragment;

public final class EarnCancelListener implements DialogInterface.OnCancelListener {
    public final EarnFragment fragment;

    public EarnCancelListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.binding.incToolbarEarn.toolbarEarnBtnBonus.setEnabled(true);
    }
}
