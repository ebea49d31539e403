/*
 * Runs the earning screen: it shows the user's coin balance, a running mining countdown, a bonus
 * countdown, a list of packages and an optional ad block. onCreateView binds the views by hand
 * into a SinglePackageBinding. onViewCreated then sets up the toolbar, the loading state, the
 * package list and the CompositeDisposable, and calls setClickListeners, which starts
 * loadUserData. Each server call (user info, start, stop, finish mining) runs on the io scheduler,
 * is observed on the main thread and is added to compositeDisposable. Successful start, stop and
 * finish calls re-fetch the user, and setUserDisplay turns the fetched user into timers and
 * labels. All screens read the user through the static Users.getUser(), and onDestroyView cancels
 * the timers and clears pending requests.
 */
package com.meldero.earndoge.view;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import api.ApiClient;
import api.ApiHolder;

import app.listeners.BonusCountdownTimer;
import app.listeners.DismissDialogListener;
import app.listeners.EarnClickListener;
import app.listeners.EarnDialogClickListener;
import app.listeners.EarnNavClickListener;
import app.listeners.EarnObserver;
import app.listeners.EarnUsersObserver;
import app.listeners.NavActionClickListener;

import binding.DialogInformationBinding;
import binding.SinglePackageBinding;
import binding.ToolbarEarnBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.PackagesAdapter;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.util.ReminderBonus;
import com.meldero.earndoge.util.ReminderBroadcast;
import com.robinhood.ticker.TickerView;

import formatting.Formatter;

import helpers.BatteryOptimizationListener;
import feedback.ErrorHandler;
import feedback.MessageShower;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Its fields are public and its helpers are static or public, so the listener and observer classes
 * given this fragment can reach the binding, the timers and the loading methods.
 */
public class EarnFragment extends Fragment {
    /**
     * Built once in onCreateView and kept across view recreation: when it is already set,
     * onCreateView returns the same root view instead of inflating again.
     */
    public SinglePackageBinding binding;

    /**
     * Sum of the per-second rates of all matched active packages, rebuilt by setUserDisplay and
     * added to the shown balance on every countdown tick.
     */
    public double miningPerSecond = 0;

    public LinearLayoutManager layoutManager;
    public PackagesAdapter packagesAdapter;
    /**
     * Created in onViewCreated, so any request method called before that would fail on a null
     * container; onDestroyView clears it to drop pending responses.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Mining countdown from startMiningCountdown; cancelled by resetCountdownDisplay and
     * onDestroyView.
     */
    public CountDownTimer countDownTimer;
    /**
     * Bonus countdown from setUserDisplay, cancelled in onDestroyView.
     */
    public CountDownTimer bonusCountDownTimer;

    /**
     * Schedules the earn-finished broadcast one full earn period from now, using the premium or
     * the free period length in hours from the user's config.
     */
    public static void scheduleEarnAlarm(EarnFragment fragment) {
        try {
            Intent intent = new Intent(fragment.binding.root.getContext(), ReminderBroadcast.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request code 0 and the same ReminderBroadcast intent give the same PendingIntent on
            // each call, so AlarmManager.set replaces any earlier earn alarm instead of adding a
            // second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.binding.root.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) fragment.binding.root.getContext().getSystemService(Context.ALARM_SERVICE);
            // The 60L factors keep the product in long arithmetic; for example a free earn time of
            // 8 hours gives 8 * 60 * 60 * 1000 = 28,800,000 ms added to the current wall-clock
            // time.
            long triggerTime = System.currentTimeMillis() + (PremiumControl.isPremium(Users.getUser().getPremium_log())
                    ? Users.getUser().getConfig().getPremium_earn_time() * 60L * 60L * 1000L
                    : Users.getUser().getConfig().getFree_earn_time() * 60L * 60L * 1000L);
            // RTC_WAKEUP wakes the device at the wall-clock trigger time; since API 19, set() is
            // inexact and the system may deliver the alarm somewhat later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);

        } catch (Exception e) {
            // Any failure, such as a missing user or config, is only printed and no alarm is set.
            e.printStackTrace();
        }
    }

    /**
     * Re-fetches the user with the stored email and password and hands the response to
     * EarnUsersObserver with this fragment; finishMining and stopMining call it after the server
     * accepts their change.
     */
    public static void loginUser(EarnFragment fragment) {
        try {
            String email = Users.getUser().getEmail();
            String password = Users.getUser().getPassword();
            ApiHolder.getInstance();
            // Adding the subscription to the fragment's container lets onDestroyView drop the
            // response if the view is gone before it arrives.
            fragment.compositeDisposable.add(new ApiClient().api.getUserInfo(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new EarnUsersObserver(fragment)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the mining card, toolbar line, progress bar, start button text and the activity's
     * floating button with the user's theme colour; the progress track takes the theme's separate
     * track colour.
     */
    public final void applyThemeColors() {
        try {
            binding.earnCvMining.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme())));
            binding.incToolbarEarn.toolbarEarnLine.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.incToolbarEarn.toolbarEarnProgressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.incToolbarEarn.toolbarEarnProgressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.root.getContext().getTheme()));
            binding.earnBtnStart.setTextColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            // The floating button lives in the host activity, so this needs the fragment to be
            // attached; requireActivity throws otherwise and the catch skips the tint.
            requireActivity().findViewById(R.id.main_fab).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Fills the ad block from the user's ad settings: it picks the language, picks one of three
     * descriptions at random and loads the ad icon next to the description.
     */
    public final void showAds(){
        try {
            // Any status other than the ads-off integer resource shows the block; the off value
            // hides it in the else branch.
            if (Users.getUser().getAds().getStatus() != binding.root.getContext().getResources().getInteger(R.integer.ads_status_off)){
                binding.earnLinearLayoutAds.setVisibility(View.VISIBLE);
                // The gradient layout's background must be an AnimationDrawable; any other
                // drawable throws here and the catch leaves the rest of the ad setup undone.
                AnimationDrawable animationDrawable = (AnimationDrawable) binding.earnLinearGradient.getBackground();
                animationDrawable.setEnterFadeDuration (binding.root.getContext().getResources().getInteger(R.integer.ads_enter_fade));
                animationDrawable.setExitFadeDuration (binding.root.getContext().getResources().getInteger(R.integer.ads_exit_fade));
                animationDrawable.start();
                // When both URLs are empty the block is hidden again even though it was just made
                // visible; a null URL throws instead and ends the method in the catch.
                if (Users.getUser().getAds().getUrl_telegram().isEmpty() && Users.getUser().getAds().getUrl_ads().isEmpty()){
                    binding.earnLinearLayoutAds.setVisibility(View.GONE);
                } else{
                    binding.earnLinearLayoutAds.setVisibility(View.VISIBLE);
                }
                // Each card shows only when its own URL is non-empty, so one card can show while
                // the other is gone.
                if (Users.getUser().getAds().getUrl_telegram().isEmpty()){
                    binding.earnCvTelegram.setVisibility(View.GONE);
                } else{
                    binding.earnCvTelegram.setVisibility(View.VISIBLE);
                }
                if (Users.getUser().getAds().getUrl_ads().isEmpty()){
                    binding.earnCvAds.setVisibility(View.GONE);
                } else{
                    binding.earnCvAds.setVisibility(View.VISIBLE);
                }
                // Only a device language of "tr" uses the Turkish texts; every other locale falls
                // through to the English ones.
                if (Locale.getDefault().getLanguage().equals("tr")) {
                    binding.earnLblAdsTitle.setText(Users.getUser().getAds().getTitle_tr());
                    Random random = new Random();
                    // nextInt(3) yields 0, 1 or 2, so each call shows one of the three
                    // descriptions, chosen again every time the screen loads.
                    int rand_int = random.nextInt(3);
                    if (rand_int == 0){
                        binding.earnLblAdsDesc.setText(Users.getUser().getAds().getText_one_tr());
                    } else if (rand_int == 1){
                        binding.earnLblAdsDesc.setText(Users.getUser().getAds().getText_two_tr());
                    } else{
                        binding.earnLblAdsDesc.setText(Users.getUser().getAds().getText_three_tr());
                    }
                    binding.earnLblTelegramDesc.setText(Users.getUser().getAds().getText_telegram_tr());
                    // The warning drawable is shown as a placeholder while the icon URL loads.
                    RequestBuilder<Drawable> drawableTypeRequest = Glide.with(binding.root.getContext()).load(Users.getUser().getAds().getIcon()).placeholder(R.drawable.ic_warning);
                    // The target asks Glide for a 50 by 50 pixel drawable, which is placed at the
                    // start of the description text.
                    drawableTypeRequest.into(new CustomTarget<Drawable>(50, 50) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.earnLblAdsDesc.setCompoundDrawablesWithIntrinsicBounds(resource, null,null,null);
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // No error drawable is set on this request, so errorDrawable can be
                            // null, and a null here clears the left drawable.
                            binding.earnLblAdsDesc.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null,null,null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                } else {
                    // Same steps as the Turkish branch, with the English title and texts.
                    binding.earnLblAdsTitle.setText(Users.getUser().getAds().getTitle_en());
                    Random random = new Random();
                    int rand_int = random.nextInt(3);
                    if (rand_int == 0){
                        binding.earnLblAdsDesc.setText(Users.getUser().getAds().getText_one_en());
                    } else if (rand_int == 1){
                        binding.earnLblAdsDesc.setText(Users.getUser().getAds().getText_two_en());
                    } else{
                        binding.earnLblAdsDesc.setText(Users.getUser().getAds().getText_three_en());
                    }
                    binding.earnLblTelegramDesc.setText(Users.getUser().getAds().getText_telegram_en());
                    RequestBuilder<Drawable> drawableTypeRequest = Glide.with(binding.root.getContext()).load(Users.getUser().getAds().getIcon()).placeholder(R.drawable.ic_warning);
                    drawableTypeRequest.into(new CustomTarget<Drawable>(50, 50) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.earnLblAdsDesc.setCompoundDrawablesWithIntrinsicBounds(resource, null,null,null);
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            binding.earnLblAdsDesc.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null,null,null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            } else {
                // The ads-off status hides the whole block whatever the URLs hold.
                binding.earnLinearLayoutAds.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows an information dialog asking the user to exempt the app from battery optimisation, but
     * only when the app is not already exempt.
     */
    public final void requestBatteryOptimizationExemption() {
        try {
            // The empty Intent is passed to BatteryOptimizationListener along with the package
            // name; this method does not fill it.
            Intent intent = new Intent();
            String packageName = binding.root.getContext().getPackageName();
            PowerManager pm = (PowerManager) binding.root.getContext().getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                LayoutInflater inflater = LayoutInflater.from(binding.root.getContext());
                DialogInformationBinding dialogInformationBinding = DialogInformationBinding.inflate(inflater);
                final Dialog dialog = new Dialog(dialogInformationBinding.root.getContext());
                dialog.setContentView(dialogInformationBinding.root);

                // The dialog takes 95% of the screen width, for example 1080 px wide gives (int)
                // 1026.0 = 1026 px.
                int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
                dialog.getWindow().setLayout(dialogWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Unlike the earn-finished dialog, this one can be dismissed with back or an
                // outside tap.
                dialog.setCancelable(true);
                dialog.show();
                dialogInformationBinding.lblTitle.setText(binding.root.getContext().getString(R.string.dialog_batteryOptimization_lbl_title));
                dialogInformationBinding.lblDescription.setText(getString(R.string.dialog_batteryOptimization_lbl_desc));
                dialogInformationBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.helper_text_blue, binding.root.getContext().getTheme())));
                dialogInformationBinding.btnAction.setText(binding.root.getContext().getString(R.string.dialog_batteryOptimization_btn_open));
                dialogInformationBinding.btnClose.setOnClickListener(new DismissDialogListener(dialog, 1));
                // The action button gets the fragment, the intent, the package name and the
                // dialog, so the listener can act and then close it.
                dialogInformationBinding.btnAction.setOnClickListener(new BatteryOptimizationListener(this, intent, packageName, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Registers the earn-finished and bonus-end notification channels, both at default importance
     * with vibration, lights and badges.
     */
    public final void createNotificationChannels(){
        try {
            // Notification channels exist only from API 26; on older versions nothing is created
            // and notifications use their own settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String earnFinishedChannelId = getString(R.string.notification_earnFinished_channelID);
                CharSequence earnFinishedName = "Earn Finished";
                String earnFinishedDescription = "It is the notification channel that will be used when the countdown ends.";
                int earnFinishedImportance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel earnFinishedChannel = new NotificationChannel(earnFinishedChannelId, earnFinishedName, earnFinishedImportance);
                earnFinishedChannel.setDescription(earnFinishedDescription);
                earnFinishedChannel.enableVibration(true);
                earnFinishedChannel.enableLights(true);
                earnFinishedChannel.setShowBadge(true);
                String bonusEndChannelId = getString(R.string.notification_bonusEnd_channelID);
                CharSequence bonusEndName = "Bonus Finished";
                String bonusEndDescription = "This is the notification channel that will be used when the bonus period expires.";
                int bonusEndImportance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel bonusEndChannel = new NotificationChannel(bonusEndChannelId, bonusEndName, bonusEndImportance);
                bonusEndChannel.setDescription(bonusEndDescription);
                bonusEndChannel.enableVibration(true);
                bonusEndChannel.enableLights(true);
                bonusEndChannel.setShowBadge(true);
                NotificationManager notificationManager = binding.root.getContext().getSystemService(NotificationManager.class);
                // Registering an existing channel ID again only updates its name and description;
                // importance, vibration and lights keep the values from the first registration.
                notificationManager.createNotificationChannel(earnFinishedChannel);
                notificationManager.createNotificationChannel(bonusEndChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Tells the server to finish mining for the user's ID; loading stays on after a success so the
     * reload through loginUser can end it.
     */
    public final void finishMining() {
        try {
            int id = Users.getUser().getId();
            ApiHolder.getInstance();
            Single<Users> request = new ApiClient().api.finishMining(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The raw observer receives Object, so onSuccess casts it to Users; the API call is
            // declared to return Single of Users.
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ErrorHandler.handle(e, binding.root.getContext(), Toast.LENGTH_SHORT);
                    hideLoading();
                }

                @Override
                public void onSuccess(Object o) {
                    Users users = (Users) o;
                    // isTf marks the server's success flag: on success the message is shown and
                    // the user is reloaded, otherwise only the message is shown and loading ends
                    // here.
                    if (users.getControl().isTf()) {
                        MessageShower.show(users, binding.root.getContext(), Toast.LENGTH_LONG);
                        loginUser(EarnFragment.this);
                    } else{
                        MessageShower.show(users, binding.root.getContext(), Toast.LENGTH_LONG);
                        hideLoading();
                    }
                }
            };
            // The observer is added after subscribing, so a later clear in onDestroyView disposes
            // a request that is still running.
            request.subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes showLoading: it hides the toolbar progress bar and re-enables the four action
     * buttons.
     */
    public final void hideLoading() {
        binding.incToolbarEarn.toolbarEarnProgressBar.setVisibility(View.GONE);
        binding.earnBtnStart.setEnabled(true);
        binding.earnBtnStop.setEnabled(true);
        binding.earnBtnBuyDoge.setEnabled(true);
        binding.earnBtnWithdrawal.setEnabled(true);
    }

    /**
     * Wires the toolbar bonus button, navigation buttons, start and stop buttons and both ad
     * cards, then starts the first data load and theming.
     */
    public final void setClickListeners() {
        try {
            // EarnClickListener receives this fragment and an integer code (0 to 5 across the
            // screen) telling it which control it serves.
            binding.incToolbarEarn.toolbarEarnBtnBonus.setOnClickListener(new EarnClickListener(this,1));
            binding.earnBtnWithdrawal.setOnClickListener(EarnNavClickListener.earnToRequest);
            binding.earnBtnBuyDoge.setOnClickListener(NavActionClickListener.earnToPayment);
            binding.earnBtnStart.setOnClickListener(new EarnClickListener(this,2));
            binding.earnBtnStop.setOnClickListener(new EarnClickListener(this,3));
            binding.earnCvAds.setOnClickListener(new EarnClickListener(this, 4));
            binding.earnCvTelegram.setOnClickListener(new EarnClickListener(this, 5));
            // Runs on every view creation, so the exemption dialog comes back each time the screen
            // opens while the app is not exempt.
            requestBatteryOptimizationExemption();
            loadUserData();
            applyThemeColors();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the user with the stored credentials; on success it replaces the shared user,
     * refreshes the package list and rebuilds the display.
     */
    public final void loadUserData() {
        try {
            String email = Users.getUser().getEmail();
            String password = Users.getUser().getPassword();
            ApiHolder.getInstance();
            Single<Users> request = new ApiClient().api.getUserInfo(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ErrorHandler.handle(e, binding.root.getContext(), Toast.LENGTH_SHORT);
                    hideLoading();
                }

                @Override
                public void onSuccess(Object o) {
                    Users users = (Users) o;
                    if (users.getControl().isTf()) {
                        // The shared user must be replaced before setUserDisplay, which reads
                        // everything through Users.getUser().
                        Users.setUser(users);
                        packagesAdapter.setPackagesList(users.getPackages());
                        setUserDisplay();
                    } else {
                        // On a refused request the old shared user stays in place and only the
                        // server's message is shown.
                        MessageShower.show(users, binding.root.getContext(), Toast.LENGTH_SHORT);
                        hideLoading();
                    }
                }
            };
            request.subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the progress bar and disables the action buttons while a request is in flight; each
     * request path ends in hideLoading, on error or when the display is rebuilt.
     */
    public final void showLoading() {
        binding.incToolbarEarn.toolbarEarnProgressBar.setVisibility(View.VISIBLE);
        binding.earnBtnStart.setEnabled(false);
        binding.earnBtnStop.setEnabled(false);
        binding.earnBtnBuyDoge.setEnabled(false);
        binding.earnBtnWithdrawal.setEnabled(false);
    }

    /**
     * Asks the server to start mining for the user's ID; on success it re-fetches the user and
     * passes the result to EarnObserver, unlike stop and finish, which use loginUser and
     * EarnUsersObserver.
     */
    public final void startMining() {
        try {
            int id = Users.getUser().getId();
            ApiHolder.getInstance();
            Single<Users> request = new ApiClient().api.startMining(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ErrorHandler.handle(e, binding.root.getContext(), Toast.LENGTH_SHORT);
                    hideLoading();
                }

                @Override
                public void onSuccess(Object o) {
                    Users users = (Users) o;
                    if (users.getControl().isTf()) {
                        try {
                            String email = Users.getUser().getEmail();
                            String password = Users.getUser().getPassword();
                            ApiHolder.getInstance();
                            // The re-fetch is added to the same container, so it is dropped with
                            // the view like the first request.
                            compositeDisposable.add(new ApiClient().api.getUserInfo(email, password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new EarnObserver(EarnFragment.this)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(binding.root.getContext(), users.getControl().getText_tr(), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                }
            };
            request.subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down from the server's current time to the first active package's end time; both come
     * from the server, so the device clock does not affect the length.
     */
    public final void startMiningCountdown() {
        try {
            long currentTime = Users.getUser().getCurrent_date();
            // Throws on an empty active list; the catch then leaves the buttons as they were,
            // which is why setUserDisplay only calls this when the list is non-empty.
            long endTime = Users.getUser().getUser_active_packages().get(0).getMining_end_date();
            // If the end time has already passed, this is zero or negative and CountDownTimer
            // calls onFinish right away on start.
            long remainingTime = endTime - currentTime;

            // The timer ticks once per second; the field is replaced on each call.
            countDownTimer = new CountDownTimer(remainingTime, 1000) {
                // The start balance is copied when the timer is built, after setUserDisplay has
                // added the mined amount, and then advanced only inside this timer.
                double balance = Users.getUser().getBalance();
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each unit drops the larger one; for 90,061,000 ms this gives 25 - 24 = 1
                    // hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1 second, so whole days are
                    // not shown.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                    String formattedTime = String.format(Locale.getDefault(),
                            binding.root.getContext().getString(R.string.earn_lbl_formatTime), hours, minutes, seconds);

                    binding.earnLblRemainingTime.setText(formattedTime);

                    // One rate step per tick, matching the one-second interval; the shared user's
                    // balance is left unchanged.
                    balance += miningPerSecond;
                    binding.earnLblUserDoge.setText(Formatter.format(balance));
                }

                @Override
                public void onFinish() {
                    try {
                        LayoutInflater inflater = LayoutInflater.from(binding.root.getContext());
                        DialogInformationBinding dialogInformationBinding = DialogInformationBinding.inflate(inflater);
                        final Dialog dialog = new Dialog(dialogInformationBinding.root.getContext());
                        dialog.setContentView(dialogInformationBinding.root);

                        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
                        dialog.getWindow().setLayout(dialogWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        dialogInformationBinding.lblTitle.setText(dialogInformationBinding.root.getContext().getResources().getString(R.string.dialog_information_earn_finished_lbl_title));
                        dialogInformationBinding.lblDescription.setText(getString(R.string.dialog_information_earn_finished_lbl_description));
                        dialogInformationBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme())));
                        dialogInformationBinding.btnAction.setText(getString(R.string.dialog_information_earn_finished_btn_addBalance));
                        // EarnDialogClickListener gets this fragment, the dialog and code 1.
                        dialogInformationBinding.btnAction.setOnClickListener(new EarnDialogClickListener(EarnFragment.this,dialog,1));
                        dialogInformationBinding.btnClose.setText(dialogInformationBinding.root.getContext().getResources().getString(R.string.dialog_information_btn_close));
                        dialogInformationBinding.btnClose.setOnClickListener(new DismissDialogListener(dialog, 2));
                        // The close button is set up and then hidden, so the action button is the
                        // only way out of the dialog.
                        dialogInformationBinding.btnClose.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            countDownTimer.start();
            // While mining runs only the stop button is shown.
            binding.earnBtnStart.setVisibility(View.GONE);
            binding.earnBtnStop.setVisibility(View.VISIBLE);
            binding.earnBtnStart.setVisibility(View.GONE);
            // Loading ends here for the mining path, after the timer has started.
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to stop mining; on success the user is reloaded through loginUser, otherwise
     * the server's text is shown and loading ends.
     */
    public final void stopMining() {
        try {
            int id = Users.getUser().getId();
            ApiHolder.getInstance();
            Single<Users> request = new ApiClient().api.stopMining(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ErrorHandler.handle(e, binding.root.getContext(), Toast.LENGTH_SHORT);
                    hideLoading();
                }

                @Override
                public void onSuccess(Object o) {
                    Users users = (Users) o;
                    if (users.getControl().isTf()) {
                        loginUser(EarnFragment.this);
                    } else {
                        Toast.makeText(binding.root.getContext(), users.getControl().getText_tr(), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                }
            };
            request.subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the mining timer if one exists, puts back the idle time label and shows the start
     * button again in place of stop.
     */
    public final void resetCountdownDisplay() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            binding.earnLblRemainingTime.setText(getString(R.string.earn_lbl_showTime));
            binding.earnBtnStart.setVisibility(View.VISIBLE);
            binding.earnBtnStop.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the shared user into screen state: balance label, mining rate, mining countdown, bonus
     * countdown and alarm, then ends loading and shows ads.
     */
    private void setUserDisplay() {
        try {
            binding.earnLblUserDoge.setText(Formatter.format(Users.getUser().getBalance()));
            // Check user's mining status and adjust the display
            if (Users.getUser().getUser_active_packages().size() > 0) {
                // Reset because this runs again after each reload; without it the rate from the
                // previous load would be added twice.
                miningPerSecond = 0;
                long unixTime = 0;
                // What each package has mined so far: its own elapsed seconds times its own rate.
                double minedBalance = 0;
                for (UserPackages userPackages : Users.getUser().getUser_active_packages()) {
                    for (Packages packages : Users.getUser().getPackages()) {
                        // Elapsed milliseconds from the package start to the server's current
                        // time; it is computed for every package pair but used only on a match.
                        long miningSecond = Users.getUser().getCurrent_date() - userPackages.getMining_start_date();
                        unixTime = TimeUnit.MILLISECONDS.toSeconds(miningSecond);
                        if (userPackages.getPackage_id() == packages.getId()) {
                            // An hourly amount becomes a per-second one; for example oneHour 36
                            // gives 36 / 3600 = 0.01 per second.
                            miningPerSecond += (packages.getOneHour() / 60.0F / 60.0F);
                            // With that rate and 7,200,000 ms elapsed, 7200 seconds times 0.01
                            // adds 72 to the mined amount.
                            minedBalance += unixTime * (double) (packages.getOneHour() / 60.0F / 60.0F);
                        }
                    }
                }
                // Only the first active package's status decides whether mining counts as running.
                boolean isMining = Users.getUser().getUser_active_packages().get(0).getStatus() == getResources().getInteger(R.integer.mining_started);
                if (isMining) {
                    // The mined amount is written into the shared user's balance, so the countdown
                    // starts from the caught-up value.
                    Users.getUser().setBalance(Users.getUser().getBalance() + minedBalance);
                }
                // A package with no matching entry in the package list adds no rate, and a zero
                // rate starts no countdown.
                if (miningPerSecond > 0 && isMining) {
                    startMiningCountdown();
                }
            }
            // Start is re-enabled even when no active packages were found.
            binding.earnBtnStart.setEnabled(true);

            long currentTime = Users.getUser().getCurrent_date();
            long listingTime = Users.getUser().getBonus().getDate();
            // Remaining bonus time is the bonus date plus the configured minutes minus now; for
            // example 60 minutes with a bonus date 1,800,000 ms ago leaves 3,600,000 - 1,800,000 =
            // 1,800,000 ms.
            long remainingTime = listingTime + (Users.getUser().getConfig().getBonus_minute() * 60L * 1000L) - currentTime;
            // An expired or zero bonus starts no timer and schedules no alarm.
            if (remainingTime > 0) {
                try {
                    // Same value as remainingTime, read again from the shared user.
                    final long millisInFuture = listingTime + (Users.getUser().getConfig().getBonus_minute() * 60L * 1000L) - Users.getUser().getCurrent_date();
                    final long countDownInterval = 1000;  // 1 second
                    // BonusCountdownTimer receives this fragment so its ticks and finish can
                    // update the toolbar views.
                    bonusCountDownTimer = new BonusCountdownTimer(this,millisInFuture, countDownInterval).start();
                    // The bonus-end reminder fires when this countdown ends.
                    ((AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millisInFuture,
                            PendingIntent.getBroadcast(requireContext(), 0, new Intent(requireContext(), ReminderBonus.class), PendingIntent.FLAG_IMMUTABLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Loading ends and ads are shown on every successful load, whether or not mining or
            // the bonus is active.
            hideLoading();
            showAds();
            }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and binds each required view by ID, failing fast with the missing ID's
     * resource name.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When a binding already exists from an earlier view, its root is returned again without
        // re-inflating.
        if (binding == null) {
            View rootView = inflater.inflate(R.layout.fragment_earn, container, false);
            // Binds the views by hand; the first missing view ends in the exception below.
            int id;
            // Each lookup stores its ID in id first, so a break carries the failing ID to the
            // exception below the block.
            missingId: {
                id = R.id.earn_btn_buyDoge;
                TextView earnBtnBuyDoge = ViewBindings.findChildViewById(rootView, id);
                if (earnBtnBuyDoge == null) {
                    break missingId;
                }
                id = R.id.earn_btn_history;
                TextView earnBtnHistory = ViewBindings.findChildViewById(rootView, id);
                if (earnBtnHistory == null) {
                    break missingId;
                }
                id = R.id.earn_btn_start;
                MaterialButton earnBtnStart = ViewBindings.findChildViewById(rootView, id);
                if (earnBtnStart == null) {
                    break missingId;
                }
                id = R.id.earn_btn_stop;
                MaterialButton earnBtnStop = ViewBindings.findChildViewById(rootView, id);
                if (earnBtnStop == null) {
                    break missingId;
                }
                id = R.id.earn_btn_withdrawal;
                TextView earnBtnWithdrawal = ViewBindings.findChildViewById(rootView, id);
                if (earnBtnWithdrawal == null) {
                    break missingId;
                }
                id = R.id.earn_cv_ads;
                CardView earnCvAds = ViewBindings.findChildViewById(rootView, id);
                if (earnCvAds == null) {
                    break missingId;
                }
                id = R.id.earn_cv_mining;
                CardView earnCvMining = ViewBindings.findChildViewById(rootView, id);
                if (earnCvMining == null) {
                    break missingId;
                }
                id = R.id.earn_cv_telegram;
                CardView earnCvTelegram = ViewBindings.findChildViewById(rootView, id);
                if (earnCvTelegram == null) {
                    break missingId;
                }
                id = R.id.earn_cv_wallet;
                CardView earnCvWallet = ViewBindings.findChildViewById(rootView, id);
                if (earnCvWallet == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_adsBottomLine;
                TextView earnLblAdsBottomLine = ViewBindings.findChildViewById(rootView, id);
                if (earnLblAdsBottomLine == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_adsDesc;
                TextView earnLblAdsDesc = ViewBindings.findChildViewById(rootView, id);
                if (earnLblAdsDesc == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_adsTitle;
                TextView earnLblAdsTitle = ViewBindings.findChildViewById(rootView, id);
                if (earnLblAdsTitle == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_boostTitle;
                TextView earnLblBoostTitle = ViewBindings.findChildViewById(rootView, id);
                if (earnLblBoostTitle == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_remainingTime;
                TextView earnLblRemainingTime = ViewBindings.findChildViewById(rootView, id);
                if (earnLblRemainingTime == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_telegramDesc;
                TextView earnLblTelegramDesc = ViewBindings.findChildViewById(rootView, id);
                if (earnLblTelegramDesc == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_userDoge;
                TickerView earnLblUserDoge = ViewBindings.findChildViewById(rootView, id);
                if (earnLblUserDoge == null) {
                    break missingId;
                }
                id = R.id.earn_lbl_walletTitle;
                TextView earnLblWalletTitle = ViewBindings.findChildViewById(rootView, id);
                if (earnLblWalletTitle == null) {
                    break missingId;
                }
                id = R.id.earn_linear_gradient;
                LinearLayout earnLinearGradient = ViewBindings.findChildViewById(rootView, id);
                if (earnLinearGradient == null) {
                    break missingId;
                }
                id = R.id.earn_linearLayout_ads;
                LinearLayout earnLinearLayoutAds = ViewBindings.findChildViewById(rootView, id);
                if (earnLinearLayoutAds == null) {
                    break missingId;
                }
                id = R.id.earn_recyclerView;
                RecyclerView earnRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (earnRecyclerView == null) {
                    break missingId;
                }
                id = R.id.inc_toolbar_earn;
                // The included toolbar's root; its children are looked up within it in the nested
                // block.
                View incToolbarEarn = ViewBindings.findChildViewById(rootView, id);
                if (incToolbarEarn == null) {
                    break missingId;
                }
                // Views of the included toolbar are looked up inside the include.
                int toolbarId;
                missingToolbarId: {
                    toolbarId = R.id.toolbarEarn_btn_bonus;
                    ImageButton toolbarEarnBtnBonus = ViewBindings.findChildViewById(incToolbarEarn, toolbarId);
                    if (toolbarEarnBtnBonus == null) {
                        break missingToolbarId;
                    }
                    toolbarId = R.id.toolbarEarn_lbl_bonusRemaining;
                    TextView toolbarEarnLblBonusRemaining = ViewBindings.findChildViewById(incToolbarEarn, toolbarId);
                    if (toolbarEarnLblBonusRemaining == null) {
                        break missingToolbarId;
                    }
                    toolbarId = R.id.toolbarEarn_line;
                    View toolbarEarnLine = ViewBindings.findChildViewById(incToolbarEarn, toolbarId);
                    if (toolbarEarnLine == null) {
                        break missingToolbarId;
                    }
                    toolbarId = R.id.toolbarEarn_progressBar;
                    LinearProgressIndicator toolbarEarnProgressBar = ViewBindings.findChildViewById(incToolbarEarn, toolbarId);
                    if (toolbarEarnProgressBar == null) {
                        break missingToolbarId;
                    }
                    toolbarId = R.id.toolbarEarn_toolBar;
                    Toolbar toolbarEarnToolBar = ViewBindings.findChildViewById(incToolbarEarn, toolbarId);
                    if (toolbarEarnToolBar == null) {
                        break missingToolbarId;
                    }
                    toolbarId = R.id.view2;
                    View divider = ViewBindings.findChildViewById(incToolbarEarn, toolbarId);
                    if (divider == null) {
                        break missingToolbarId;
                    }
                    // The include's root must be a ConstraintLayout, and the page root below as
                    // well, or the cast throws.
                    ToolbarEarnBinding toolbarEarnBinding = new ToolbarEarnBinding((ConstraintLayout) incToolbarEarn,
                            toolbarEarnBtnBonus, toolbarEarnLblBonusRemaining, toolbarEarnLine,
                            toolbarEarnProgressBar, toolbarEarnToolBar, divider);
                    binding = new SinglePackageBinding((ConstraintLayout) rootView, earnBtnBuyDoge,
                            earnBtnHistory, earnBtnStart, earnBtnStop, earnBtnWithdrawal, earnCvAds,
                            earnCvMining, earnCvTelegram, earnCvWallet, earnLblAdsBottomLine, earnLblAdsDesc,
                            earnLblAdsTitle, earnLblBoostTitle, earnLblRemainingTime, earnLblTelegramDesc,
                            earnLblUserDoge, earnLblWalletTitle, earnLinearGradient, earnLinearLayoutAds,
                            earnRecyclerView, toolbarEarnBinding);
                    // Normal exit: every view was found and the binding is stored for reuse.
                    return binding.root;
                }
                // Reached only by a break in the toolbar block, so toolbarId holds the missing
                // toolbar view's ID.
                String toolbarResourceName = incToolbarEarn.getResources().getResourceName(toolbarId);
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarResourceName));
            }
            // Reached only by a break in the outer block, so id holds the missing page view's ID.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return binding.root;
    }

    /**
     * Stops everything tied to this view: pending requests, the mining timer and the bonus timer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositeDisposable != null){
            // clear disposes the current requests but leaves the container usable.
            compositeDisposable.clear();
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if(bonusCountDownTimer != null){
            bonusCountDownTimer.cancel();
        }
        // Brings the activity's bottom ad banner back, since onViewCreated may have hidden it for
        // premium users.
        requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.VISIBLE);
    }

    /**
     * Prepares the screen and starts the data load; most steps use the binding, so onCreateView
     * must have succeeded.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            binding.incToolbarEarn.toolbarEarnToolBar.setNavigationIcon(R.drawable.ic_back);
            binding.incToolbarEarn.toolbarEarnToolBar.setNavigationOnClickListener(new EarnClickListener(this,0));
            requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.VISIBLE);
            // The screen stays disabled until loadUserData ends in setUserDisplay or in an error
            // handler.
            showLoading();
            // The ticker only animates between the listed digit characters.
            binding.earnLblUserDoge.setCharacterLists("0123456789");
            binding.earnLblUserDoge.setTypeface(ResourcesCompat.getFont(binding.root.getContext(), R.font.medium));

            layoutManager = new LinearLayoutManager(binding.root.getContext());
            // Packages scroll sideways in a single row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.earnRecyclerView.setLayoutManager(layoutManager);
            packagesAdapter = new PackagesAdapter(binding.root.getContext());
            binding.earnRecyclerView.setAdapter(packagesAdapter);
            // Must exist before setClickListeners, whose loadUserData adds its request to this
            // container.
            compositeDisposable = new CompositeDisposable();

            // Premium users do not see the activity's bottom ad banner; other users get it shown.
            if (PremiumControl.isPremium(Users.getUser().getPremium_log())){
                requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.GONE);
            } else{
                requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.VISIBLE);
            }
            // Listeners are wired and the first load starts before the notification channels are
            // registered.
            setClickListeners();
            createNotificationChannels();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
