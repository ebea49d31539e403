/*
 * Holds what the button needs from the earn screen: the fragment that starts the activity, an
 * intent the caller created, the package to exempt and the dialog to close.
 */
package helpers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.meldero.earndoge.view.EarnFragment;

/**
 * The battery-optimisation dialog's action button: fills the given intent with the system request
 * to exempt this package from battery optimisation, starts it and closes the dialog.
 */
public final class BatteryOptimizationListener implements View.OnClickListener {
    public final EarnFragment fragment;
    public final Intent intent;
    public final String packageName;
    public final Dialog dialog;

    public BatteryOptimizationListener(EarnFragment fragment, Intent intent, String packageName, Dialog dialog) {
        this.fragment = fragment;
        this.intent = intent;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The intent is filled on click, not in the constructor, so the caller's own instance is
        // changed in place on every tap.
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // Builds the package: URI that the settings action reads, with the package name after the
        // scheme.
        intent.setData(Uri.parse("package:" + packageName));
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
