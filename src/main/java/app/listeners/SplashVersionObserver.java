/*
 * Decides what the splash screen does once the version-control record arrives. onSuccess tests
 * three conditions in a fixed order: app status 0 for maintenance, installed versionCode below the
 * minimum, and installed versionCode below the newest. The first condition that holds shows a
 * non-cancelable dialog built from the update-logs layout, with title and HTML description chosen
 * by locale, and then returns. checkSavedLogin is called only when none of the three holds. The
 * dialog buttons pass control to SplashExitClickListener, VersionUpdateClickListener or
 * DialogDismissListener, and a failed request reports the error and hides the splash progress.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bindings.DialogUpdateLogsBinding;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.VersionControl;
import com.meldero.earndoge.view.SplashFragment;

import helper.DialogDismissListener;
import feedback.ErrorHandler;
import io.reactivex.observers.DisposableSingleObserver;

public class SplashVersionObserver extends DisposableSingleObserver {

    public final SplashFragment fragment;

    public SplashVersionObserver(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        VersionControl versionControl = (VersionControl) result;
        // Maintenance is checked first, so it takes precedence even when the build is also too
        // old. For example, app_status 0 with versionCode 3 and min_version_code 5 shows only this
        // dialog.
        if (versionControl.getApp_status() == 0){
            /* MAINTENANCE DIALOG */
            try {
                // requireContext throws when the fragment is detached. The catch below then prints
                // the error, and the method still returns without reaching checkSavedLogin.
                DialogUpdateLogsBinding dialogBinding = DialogUpdateLogsBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                Dialog dialog = new Dialog(dialogBinding.getRoot().getContext());
                dialog.setContentView(dialogBinding.getRoot());
                // The width is 90% of the screen width, truncated to int, so a 1080-pixel-wide
                // display gives 972 pixels. The height wraps the content.
                int width = (int) (dialogBinding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A transparent window background leaves only the layout's own background visible,
                // without the default dialog background behind it.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back press and outside touches cannot dismiss this dialog, so the buttons wired
                // below are the only way out.
                dialog.setCancelable(false);
                dialog.show();
                // The maintenance dialog reuses the update layout. The new-version rows and the
                // secondary button are hidden, the version label reads as the current version, and
                // the single primary button becomes exit through SplashExitClickListener mode 0.
                dialogBinding.txtNewVersion.setVisibility(View.GONE);
                dialogBinding.lblNewVersion.setVisibility(View.GONE);
                dialogBinding.lblVersion.setText(fragment.binding.root.getContext().getResources()
                        .getString(R.string.dialog_update_logs_lbl_currentVersion));
                dialogBinding.btnSecondary.setVisibility(View.GONE);
                dialogBinding.btnPrimary.setText(fragment.binding.root.getContext()
                        .getString(R.string.dialog_update_logs_btn_exit));
                dialogBinding.btnPrimary.setOnClickListener(new SplashExitClickListener(fragment, 0));
                // Only the exact locale string "tr_TR" selects the tr fields. Every other locale,
                // including a plain "tr" with no country, gets the en fields.
                if (fragment.getResources().getConfiguration().locale.toString().equals("tr_TR")){
                    dialogBinding.txtTitle.setText(versionControl.getMaintenance_title_tr());
                    dialogBinding.txtVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_java_version, fragment.packageInfo.versionName));
                    dialogBinding.txtNewVersion.setVisibility(View.GONE);
                    // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N),
                    // so older devices use the one-argument form. In both cases HTML tags in the
                    // server text are rendered as formatting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMaintenance_description_tr(), Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMaintenance_description_tr()));
                    }
                }else{
                    dialogBinding.txtTitle.setText(versionControl.getMaintenance_title_en());
                    dialogBinding.txtVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_java_version, fragment.packageInfo.versionName));
                    dialogBinding.txtNewVersion.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMaintenance_description_en(), Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMaintenance_description_en()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here keeps the update checks and checkSavedLogin from running during
            // maintenance.
            return;
        }
        // This is the forced update. For example, installed versionCode 10 with min_version_code
        // 12 lands here whatever new_version_code is.
        if (fragment.packageInfo.versionCode < versionControl.getMin_version_code()){
            /* MUST UPDATE DIALOG */
            try {
                // This branch builds the same window setup as maintenance, but it keeps the
                // new-version row visible and fills it with new_version_name, next to the
                // installed versionName.
                DialogUpdateLogsBinding dialogBinding = DialogUpdateLogsBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                Dialog dialog = new Dialog(dialogBinding.getRoot().getContext());
                dialog.setContentView(dialogBinding.getRoot());
                int width = (int) (dialogBinding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
                if (fragment.getResources().getConfiguration().locale.toString().equals("tr_TR")){
                    dialogBinding.txtTitle.setText(versionControl.getMust_update_title_tr());
                    dialogBinding.txtVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_oldVersion, fragment.packageInfo.versionName));
                    dialogBinding.txtNewVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_newVersion, versionControl.getNew_version_name()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMust_update_description_tr(), Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMust_update_description_tr()));
                    }
                }else{
                    dialogBinding.txtTitle.setText(versionControl.getMust_update_title_en());
                    dialogBinding.txtVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_oldVersion, fragment.packageInfo.versionName));
                    dialogBinding.txtNewVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_newVersion, versionControl.getNew_version_name()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMust_update_description_en(), Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getMust_update_description_en()));
                    }
                }
                dialogBinding.btnPrimary.setOnClickListener(new VersionUpdateClickListener(fragment, versionControl, 1));
                // The secondary button is labelled exit and goes to SplashExitClickListener with
                // mode 1. The primary button gets VersionUpdateClickListener with mode 1, not the
                // optional update's 0.
                dialogBinding.btnSecondary.setText(fragment.binding.root.getContext()
                        .getString(R.string.dialog_update_logs_btn_exit));
                dialogBinding.btnSecondary.setOnClickListener(new SplashExitClickListener(fragment, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // This is the optional update, reached only when the build meets the minimum but is below
        // the newest. For example, installed 12, min 12 and new 14 lands here.
        if (fragment.packageInfo.versionCode < versionControl.getNew_version_code()){
            /* OPTIONAL UPDATE DIALOG */
            try {
                DialogUpdateLogsBinding dialogBinding = DialogUpdateLogsBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                Dialog dialog = new Dialog(dialogBinding.getRoot().getContext());
                dialog.setContentView(dialogBinding.getRoot());
                int width = (int) (dialogBinding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
                if (fragment.getResources().getConfiguration().locale.toString().equals("tr_TR")){
                    dialogBinding.txtTitle.setText(versionControl.getNew_update_title_tr());
                    dialogBinding.txtVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_oldVersion, fragment.packageInfo.versionName));
                    dialogBinding.txtNewVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_newVersion, versionControl.getNew_version_name()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getNew_update_description_tr(), Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getNew_update_description_tr()));
                    }
                }else{
                    dialogBinding.txtTitle.setText(versionControl.getNew_update_title_en());
                    dialogBinding.txtVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_oldVersion, fragment.packageInfo.versionName));
                    dialogBinding.txtNewVersion.setText(fragment.binding.root.getContext()
                            .getString(R.string.dialog_update_logs_lbl_newVersion, versionControl.getNew_version_name()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getNew_update_description_en(), Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        dialogBinding.txtDescription.setText(Html.fromHtml(versionControl.getNew_update_description_en()));
                    }
                }
                // The primary button starts the update with mode 0. The secondary button gets a
                // DialogDismissListener holding the fragment and this dialog. Unlike the
                // forced-update branch, the secondary label is not set here and keeps its layout
                // default.
                dialogBinding.btnPrimary.setOnClickListener(new VersionUpdateClickListener(fragment, versionControl, 0));
                dialogBinding.btnSecondary.setOnClickListener(new DialogDismissListener(fragment, dialog));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Reached only when status is not 0 and versionCode is at least both min_version_code and
        // new_version_code. For example, installed 14, min 12 and new 14 goes on to the
        // saved-login check.
        fragment.checkSavedLogin();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A failed request shows a short toast through ErrorHandler and hides the progress
        // indicator. No dialog is shown and checkSavedLogin is not called.
        ErrorHandler.handle(e, fragment.binding.root.getContext(), Toast.LENGTH_SHORT);
        SplashFragment.hideProgress(fragment);
    }
}
