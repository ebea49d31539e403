/*
 * Fills a RecyclerView with one row per Referrals entry and lets the user claim a referral reward
 * from a dialog. onCreateViewHolder inflates the row layout and wraps its views in a
 * ConfirmEmailBinding kept by ViewHolder. onBindViewHolder works out two conditions per referral,
 * whether the email rule is met and whether the earnings threshold is met. Together with the
 * referral status, these decide the row's style and what a tap does. For referrals that are not
 * completed, a tap opens a conditions dialog whose add-balance button calls claim, which sends the
 * referral id to the server. On success, claim marks the row completed and, for non-premium users,
 * loads a Unity ad that loadListener shows once it is ready.
 */
package com.meldero.earndoge.adapter.referral;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import api.ApiClient;
import api.ApiHolder;

import binding.ConfirmEmailBinding;
import binding.DialogReferenceBinding;

import com.google.android.material.button.MaterialButton;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Referrals;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.util.VerticalTextView;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import helper.DialogHelper;
import feedback.ErrorHandler;
import feedback.MessageShower;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ViewHolder> {

    /**
     * Shows the ad as soon as the placement has loaded, hosting it in activity and routing its
     * events to showListener. A failed load does nothing, so no ad appears and nothing is logged.
     */
    private final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(activity, placementId, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

        }
    };
    /**
     * Every callback only logs, so nothing in the adapter depends on whether the ad was shown,
     * clicked, skipped or finished.
     */
    private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("TAG,", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.e("TAG,", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.e("TAG,", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.e("TAG,", "onUnityAdsShowComplete: " + placementId);
            // A full view (COMPLETED) and any other completion state take different log lines but
            // have the same effect.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Log.e("TAG,", "Reklam gösterimi başarıyla yapıldı.");
            } else {
                Log.e("TAG,", "Else geldi.");
            }
        }
    };

    /**
     * Backing list that onBindViewHolder indexes by position; setReferralsList refills it in place
     * instead of replacing it.
     */
    public List<Referrals> referralsList;
    public Context context;
    public Activity activity;

    /**
     * The list starts empty, so getItemCount returns 0 until setReferralsList is first called.
     */
    public ReferralsAdapter(Context context,Activity activity) {
        this.context = context;
        this.activity = activity;
        referralsList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return referralsList.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * alter the rows. A null argument throws from addAll. notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void setReferralsList(List<Referrals> list) {
        referralsList.clear();
        referralsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Referrals referral = referralsList.get(position);
        // True when the referral does not demand a confirmed email (its flag differs from the
        // referred_must_confirmed_email integer) or the referred user's confirm value is above 0.
        // Example: the flag equals the must-confirm value and the confirm value is 0, so the
        // result is false.
        boolean isConfirmedEmail = referral.getReferred_email_confirm() != context.getResources().getInteger(R.integer.referred_must_confirmed_email) || referral.getReferred_user_confirm_email() > 0;
        // Written as "not less than", so reaching the minimum exactly counts: 5 earned against a
        // minimum of 5 gives true.
        boolean isQualified = !(referral.getReferred_user_earn_doge() < referral.getReferred_minimum_earn_doge());
        // Three styles. Both conditions met and not yet completed gives a bold claimable label on
        // a theme-color background. Both met and completed shows the earned amount in gray. Every
        // other case shows the waiting text, so a completed referral whose conditions no longer
        // hold also shows as waiting.
        if (isConfirmedEmail && isQualified && referral.getStatus() == context.getResources().getInteger(R.integer.referred_not_completed)) {
            holder.binding.lblStatus.setText(context.getString(R.string.dialog_reference_java_getEarnings));
            holder.binding.lblStatus.setTextColor(context.getResources().getColor(R.color.text_white, context.getTheme()));
            holder.binding.lblStatus.setBackgroundColor(context.getResources().getColor(Packages.getUserTheme().getColor(), context.getTheme()));
            holder.binding.lblStatus.setTypeface(ResourcesCompat.getFont(context, R.font.bold));
            holder.binding.lblId.setTextColor(context.getResources().getColor(R.color.text_gray_light, context.getTheme()));
            holder.binding.verticalLine.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(Packages.getUserTheme().getTrack_color(), context.getTheme())));
        } else if (isConfirmedEmail && isQualified && referral.getStatus() == context.getResources().getInteger(R.integer.referred_completed)) {
            holder.binding.lblStatus.setText(context.getResources().getString(R.string.adapter_reference_earned_doge, referral.getEarn()));
            holder.binding.lblStatus.setTextColor(context.getResources().getColor(R.color.text_gray, context.getTheme()));
            holder.binding.lblStatus.setBackgroundColor(Color.TRANSPARENT);
            holder.binding.lblStatus.setTypeface(ResourcesCompat.getFont(context, R.font.light));
            holder.binding.lblId.setTextColor(context.getResources().getColor(R.color.background, context.getTheme()));
            holder.binding.verticalLine.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(Packages.getUserTheme().getColor(), context.getTheme())));
        } else {
            holder.binding.lblStatus.setText(context.getResources().getString(R.string.adapter_reference_waiting));
            holder.binding.lblStatus.setTextColor(context.getResources().getColor(Packages.getUserTheme().getColor(), context.getTheme()));
            holder.binding.lblStatus.setBackgroundColor(Color.TRANSPARENT);
            holder.binding.lblStatus.setTypeface(ResourcesCompat.getFont(context, R.font.light));
            holder.binding.lblId.setTextColor(context.getResources().getColor(R.color.text_gray_light, context.getTheme()));
            holder.binding.verticalLine.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(Packages.getUserTheme().getTrack_color(), context.getTheme())));
        }
        // Numbers rows in descending order: with 5 items, position 0 shows 5 and the last row
        // shows 1.
        holder.binding.lblId.setText(String.valueOf(getItemCount() - position));
        // An empty username falls back to the profile-not-completed text. Lowercasing with
        // Locale.ROOT keeps the result the same whatever the device locale is.
        if (!referral.getReferred_username().isEmpty()) {
            holder.binding.lblReferrer.setText(referral.getReferred_username().toLowerCase(Locale.ROOT));
        } else {
            holder.binding.lblReferrer.setText(context.getResources().getString(R.string.adapter_reference_profileNotCompleted));
        }
        // The tap behavior is picked at bind time from the status. Because claim calls
        // notifyItemChanged after a successful claim, the row is rebound and then gets the toast
        // listener instead of the dialog.
        if (referral.getStatus() == context.getResources().getInteger(R.integer.referred_not_completed)) {
            holder.itemView.setOnClickListener(v -> {
                // The dialog layout is inflated fresh on every tap. Each required child is looked
                // up in turn, and id always holds the last id tried, so the exception at the end
                // names the first missing view.
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_reference, null, false);
                int id = R.id.dialogReference_btn_addBalance;
                MaterialButton btnAddBalance = ViewBindings.findChildViewById(view, id);
                if (btnAddBalance != null) {
                    id = R.id.dialogReference_btn_addBalancePremium;
                    MaterialButton btnAddBalancePremium = ViewBindings.findChildViewById(view, id);
                    if (btnAddBalancePremium != null) {
                        id = R.id.dialogReference_lbl_completed;
                        TextView lblCompleted = ViewBindings.findChildViewById(view, id);
                        if (lblCompleted != null) {
                            id = R.id.dialogReference_lbl_confirmEmail;
                            TextView lblConfirmEmail = ViewBindings.findChildViewById(view, id);
                            if (lblConfirmEmail != null) {
                                id = R.id.dialogReference_lbl_description;
                                TextView lblDescription = ViewBindings.findChildViewById(view, id);
                                if (lblDescription != null) {
                                    id = R.id.dialogReference_lbl_minimumEarnedDoge;
                                    TextView lblMinimumEarnedDoge = ViewBindings.findChildViewById(view, id);
                                    if (lblMinimumEarnedDoge != null) {
                                        id = R.id.dialogReference_lbl_title;
                                        TextView lblTitle = ViewBindings.findChildViewById(view, id);
                                        if (lblTitle != null) {
                                            id = R.id.dialogReference_linearLayout_completed;
                                            LinearLayout linearLayoutCompleted = ViewBindings.findChildViewById(view, id);
                                            if (linearLayoutCompleted != null) {
                                                // binding is captured by the button's listener so
                                                // that claim can disable and re-enable the same
                                                // button.
                                                DialogReferenceBinding binding = new DialogReferenceBinding((ScrollView) view, btnAddBalance, btnAddBalancePremium, lblCompleted, lblConfirmEmail, lblDescription, lblMinimumEarnedDoge, lblTitle, linearLayoutCompleted);

                                                Dialog dialog = new Dialog(view.getContext());
                                                dialog.setContentView(view);
                                                // The dialog is 90 percent of the screen width, e.g.
                                                // 1080 px becomes 972, and its height wraps the
                                                // content. The value returned by
                                                // DialogHelper.setLayout gets a transparent
                                                // background.
                                                int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
                                                DialogHelper.setLayout(dialog, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                dialog.setCancelable(true);
                                                dialog.show();
                                                // The description shows the required minimum, while
                                                // the line at 194 shows what the referred user has
                                                // earned so far.
                                                lblDescription.setText(context.getResources().getString(R.string.dialog_reference_lbl_description, referral.getReferred_minimum_earn_doge()));
                                                // The email condition row only appears when the
                                                // referral demands confirmation, and its right-hand
                                                // icon reflects isConfirmedEmail.
                                                if (referral.getReferred_email_confirm() == context.getResources().getInteger(R.integer.referred_must_confirmed_email)) {
                                                    if (isConfirmedEmail) {
                                                        lblConfirmEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reference_condition_completed, 0);
                                                    } else {
                                                        lblConfirmEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reference_condition_not_completed, 0);
                                                    }
                                                } else {
                                                    lblConfirmEmail.setVisibility(View.GONE);
                                                }
                                                lblMinimumEarnedDoge.setText(context.getResources().getString(R.string.dialog_reference_lbl_minimumEarnDoge, referral.getReferred_user_earn_doge()));
                                                if (isQualified) {
                                                    lblMinimumEarnedDoge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reference_condition_completed, 0);
                                                } else {
                                                    lblMinimumEarnedDoge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reference_condition_not_completed, 0);
                                                }
                                                // The title changes, the completed section appears
                                                // and the button is enabled and turned green only
                                                // when both conditions hold. Otherwise these views
                                                // keep their layout defaults.
                                                if (isConfirmedEmail && isQualified) {
                                                    lblTitle.setText(context.getResources().getString(R.string.dialog_reference_lbl_titleAddBalance));
                                                    linearLayoutCompleted.setVisibility(View.VISIBLE);
                                                    btnAddBalance.setEnabled(true);
                                                    btnAddBalance.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.text_green, context.getTheme())));
                                                    btnAddBalance.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.text_white, context.getTheme())));
                                                }
                                                // The return leaves the click lambda, so the
                                                // missing-view exception below only runs when some
                                                // lookup returned null.
                                                btnAddBalance.setOnClickListener(clicked -> claim(binding, referral, holder, dialog, clicked));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            });
        } else {
            // Completed referrals only get a toast on tap. The method reference fits
            // OnClickListener because showEarnedTaken takes the clicked View.
            holder.itemView.setOnClickListener(this::showEarnedTaken);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so no parent layout params are applied. The root is later
        // cast to LinearLayout, which the layout's root element must be.
        View view = LayoutInflater.from(context).inflate(R.layout.single_reference, null, false);

        // The same nested-lookup pattern as the dialog: id tracks the current lookup, so the
        // thrown message names the first view that was not found.
        int id = R.id.linearLayout8;
        LinearLayout linearLayout8 = ViewBindings.findChildViewById(view, id);
        if (linearLayout8 != null) {
            id = R.id.singleReference_lbl_id;
            VerticalTextView lblId = ViewBindings.findChildViewById(view, id);
            if (lblId != null) {
                id = R.id.singleReference_lbl_referrer;
                TextView lblReferrer = ViewBindings.findChildViewById(view, id);
                if (lblReferrer != null) {
                    id = R.id.singleReference_linearLayout_verticalLine;
                    LinearLayout verticalLine = ViewBindings.findChildViewById(view, id);
                    if (verticalLine != null) {
                        LinearLayout rootView = (LinearLayout) view;
                        id = R.id.singleTicket_lbl_status;
                        TextView lblStatus = ViewBindings.findChildViewById(view, id);
                        if (lblStatus != null) {
                            // rootView is passed in two argument slots of ConfirmEmailBinding, as
                            // its root and again as one of its child views.
                            ConfirmEmailBinding binding = new ConfirmEmailBinding(rootView, linearLayout8, lblId, lblReferrer, verticalLine, rootView, lblStatus );
                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Ignores its View argument. The parameter exists only to match the listener signature.
     */
    private void showEarnedTaken(View view) {
        Toast.makeText(context, context.getString(R.string.dialog_reference_java_earnedTaken), Toast.LENGTH_SHORT).show();
    }

    /**
     * Disables the button before the request so that repeated taps cannot send duplicate claims
     * while the call is in flight. Only onFailure re-enables it.
     */
    private void claim(DialogReferenceBinding binding, Referrals referral, ViewHolder holder, Dialog dialog, View view) {
        binding.btnAddBalance.setEnabled(false);
        ApiHolder.getInstance();
        int id = referral.getId();
        // Retrofit runs the call in the background. On Android its callbacks arrive on the main
        // thread, which is why they can touch views and the adapter directly.
        new ApiClient().api.addReferralBalance(id).enqueue(new Callback<Users>() {
            @Override
            public void onResponse(Call<Users> call, Response<Users> response) {
                // A non-2xx response or an empty body leaves the dialog open and the button
                // disabled.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server's control flag decides the outcome. Both branches show the
                        // server's message and close the dialog, but only the true branch updates
                        // the local referral.
                        if (response.body().getControl().isTf()) {
                            MessageShower.show(response.body(), context, Toast.LENGTH_LONG);
                            // Setting the status locally lets the rebind show the earned state
                            // without reloading the whole list.
                            referral.setStatus(context.getResources().getInteger(R.integer.referred_completed));
                            // The position is read when the response arrives, so a row that moved
                            // since the tap is still the one refreshed.
                            notifyItemChanged(holder.getAbsoluteAdapterPosition());
                            // Only users that PremiumControl judges non-premium from the current
                            // user's premium log get the ad.
                            if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                                showReferenceAddEarning();
                            }
                            dialog.dismiss();
                        } else {
                            MessageShower.show(response.body(), context, Toast.LENGTH_LONG);
                            dialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Users> call, Throwable t) {
                t.printStackTrace();
                ErrorHandler.handle(t, context, Toast.LENGTH_LONG);
                binding.btnAddBalance.setEnabled(true);
            }
        });
    }

    /**
     * Only starts loading the placement named by the string resource. loadListener shows the ad
     * once it is ready.
     */
    private void showReferenceAddEarning() {
        UnityAds.load(context.getString(R.string.unity_ads_reference_add_earning), loadListener);
    }

    /**
     * Holds the row binding so that onBindViewHolder can reach the row's views without looking
     * them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConfirmEmailBinding binding;

        public ViewHolder(ConfirmEmailBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
        }
    }
}
