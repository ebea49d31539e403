/*
 * Builds and submits a support-ticket form. onCreateView binds the layout once, fills in the
 * user's email and wires listeners and theme colours. onViewCreated reads the fragment arguments
 * to switch the form into payment or withdraw mode, which fixes ticketTitleType and decides which
 * fields are shown. submitTicket uses ticketTitleType to pick one of three API calls, runs it on
 * the IO scheduler and handles the reply on the main thread. When the reply's control flag is
 * true, it navigates back to the tickets list and loads and then shows an ad for non-premium
 * users; in-flight observers are held in disposables until the view is destroyed.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import api.ApiClient;
import api.ApiHolder;

import binding.FragmentTicketAddBinding;
import binding.ToolbarFrameBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.tickets.TicketAddSelectTitleAdapter;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import common.ControlMessages;
import common.TicketAddDirections;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;
import java.util.Objects;

import app.listeners.TicketAddClickListener;

import feedback.MessageShower;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.viewbinding.ViewBindings;

/**
 * Fragment hosting the ticket form; the public fields are shared state read and written by its
 * listener and request callbacks.
 */
public class TicketAddFragment extends Fragment {

    /**
     * A new container is created on every onCreateView; each submit observer is added here so
     * onDestroyView can cancel it.
     */
    public CompositeDisposable disposables;

    /**
     * Serves two roles: it is the index into the title adapter's items and the type value sent to
     * the API. submitTicket compares it with two integer resources to choose the endpoint. It
     * starts at 0 and is set in this class only in payment or withdraw mode.
     */
    public int ticketTitleType;
    /**
     * Read from the arguments in onViewCreated; payment is checked first, so if both flags are
     * true the form takes payment mode.
     */
    public boolean isPaymentTicket;
    public boolean isWithdrawTicket;
    /**
     * Requested amount passed in by the caller; reset to 0.0 on each onViewCreated before the
     * arguments are read.
     */
    public double withdrawQuantity;

    /**
     * Created in this class only in the payment and withdraw branches of onViewCreated; it stays
     * null in the other case.
     */
    public TicketAddSelectTitleAdapter titleAdapter;

    /**
     * Never set back to null, so when the fragment's view is recreated, onCreateView returns the
     * same bound view hierarchy instead of inflating a new one.
     */
    public FragmentTicketAddBinding binding;

    /**
     * Binds the views by hand and then runs per-view setup, returning the root to the host. Setup
     * errors are printed and the root is still returned, but a missing view throws out of this
     * method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and lookup happen only the first time; later calls reuse the stored binding.
        if (binding == null) {
            View root = inflater.inflate(R.layout.fragment_ticket_add, container, false);
            // Bind the layout's views; the first missing one fails with its ID.
            int id = R.id.home_btn_withdrawal;
            // Each lookup sets id before searching, so a break leaves id naming the view that was
            // not found. binding then stays null and the check below reports that resource name.
            missingView:
            {
                TextView homeBtnWithdrawal = ViewBindings.findChildViewById(root, id);
                if (homeBtnWithdrawal == null) break missingView;
                id = R.id.inc_toolbar_ticket_add;
                View toolbarRoot = ViewBindings.findChildViewById(root, id);
                if (toolbarRoot == null) break missingView;

                // The included toolbar is bound with its own toolbarId, so a missing child is
                // reported by its id inside the toolbar rather than the include's id.
                ToolbarFrameBinding toolbarBinding = null;
                int toolbarId = R.id.toolbarTicketAdd_line;
                View line = ViewBindings.findChildViewById(toolbarRoot, toolbarId);
                if (line != null) {
                    toolbarId = R.id.toolbarTicketAdd_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarRoot, toolbarId);
                    if (progressBar != null) {
                        toolbarId = R.id.toolbarTicketAdd_toolBar;
                        Toolbar toolBar = ViewBindings.findChildViewById(toolbarRoot, toolbarId);
                        if (toolBar != null) {
                            toolbarId = R.id.view2;
                            View divider = ViewBindings.findChildViewById(toolbarRoot, toolbarId);
                            if (divider != null) {
                                toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarRoot, line, progressBar, toolBar, divider, 8);
                            }
                        }
                    }
                }
                // Throws here instead of breaking out because the failing id is held in toolbarId,
                // not id.
                if (toolbarBinding == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(toolbarRoot.getResources().getResourceName(toolbarId)));
                }

                id = R.id.scrollView2;
                ScrollView scrollView = ViewBindings.findChildViewById(root, id);
                if (scrollView == null) break missingView;
                id = R.id.ticketAdd_btn_add;
                MaterialButton btnAdd = ViewBindings.findChildViewById(root, id);
                if (btnAdd == null) break missingView;
                id = R.id.ticketAdd_cv_warning;
                CardView cvWarning = ViewBindings.findChildViewById(root, id);
                if (cvWarning == null) break missingView;
                id = R.id.ticketAdd_txt_amountPaid;
                TextInputEditText amountPaid = ViewBindings.findChildViewById(root, id);
                if (amountPaid == null) break missingView;
                id = R.id.ticketAdd_txt_amountPaidLayout;
                TextInputLayout amountPaidLayout = ViewBindings.findChildViewById(root, id);
                if (amountPaidLayout == null) break missingView;
                id = R.id.ticketAdd_txt_date;
                TextInputEditText date = ViewBindings.findChildViewById(root, id);
                if (date == null) break missingView;
                id = R.id.ticketAdd_txt_dateLayout;
                TextInputLayout dateLayout = ViewBindings.findChildViewById(root, id);
                if (dateLayout == null) break missingView;
                id = R.id.ticketAdd_txt_mailAddress;
                TextInputEditText mailAddress = ViewBindings.findChildViewById(root, id);
                if (mailAddress == null) break missingView;
                id = R.id.ticketAdd_txt_mailAddressLayout;
                TextInputLayout mailAddressLayout = ViewBindings.findChildViewById(root, id);
                if (mailAddressLayout == null) break missingView;
                id = R.id.ticketAdd_txt_message;
                TextInputEditText message = ViewBindings.findChildViewById(root, id);
                if (message == null) break missingView;
                id = R.id.ticketAdd_txt_messageLayout;
                TextInputLayout messageLayout = ViewBindings.findChildViewById(root, id);
                if (messageLayout == null) break missingView;
                id = R.id.ticketAdd_txt_requestedDogeQuantity;
                TextInputEditText requestedDogeQuantity = ViewBindings.findChildViewById(root, id);
                if (requestedDogeQuantity == null) break missingView;
                id = R.id.ticketAdd_txt_requestedDogeQuantityLayout;
                TextInputLayout requestedDogeQuantityLayout = ViewBindings.findChildViewById(root, id);
                if (requestedDogeQuantityLayout == null) break missingView;
                id = R.id.ticketAdd_txt_senderWalletAddress;
                TextInputEditText senderWalletAddress = ViewBindings.findChildViewById(root, id);
                if (senderWalletAddress == null) break missingView;
                id = R.id.ticketAdd_txt_senderWalletAddressLayout;
                TextInputLayout senderWalletAddressLayout = ViewBindings.findChildViewById(root, id);
                if (senderWalletAddressLayout == null) break missingView;
                id = R.id.ticketAdd_txt_title;
                TextInputEditText title = ViewBindings.findChildViewById(root, id);
                if (title == null) break missingView;
                id = R.id.ticketAdd_txt_titleLayout;
                TextInputLayout titleLayout = ViewBindings.findChildViewById(root, id);
                if (titleLayout == null) break missingView;
                id = R.id.ticketAdd_txt_txID;
                TextInputEditText txId = ViewBindings.findChildViewById(root, id);
                if (txId == null) break missingView;
                id = R.id.ticketAdd_txt_txIDLayout;
                TextInputLayout txIdLayout = ViewBindings.findChildViewById(root, id);
                if (txIdLayout == null) break missingView;
                id = R.id.ticketAdd_txt_userWalletAddress;
                TextInputEditText userWalletAddress = ViewBindings.findChildViewById(root, id);
                if (userWalletAddress == null) break missingView;
                id = R.id.ticketAdd_txt_userWalletAddressLayout;
                TextInputLayout userWalletAddressLayout = ViewBindings.findChildViewById(root, id);
                if (userWalletAddressLayout == null) break missingView;

                // Only reached when every lookup succeeded; the found views are passed in the
                // binding's constructor order.
                binding = new FragmentTicketAddBinding((ConstraintLayout) root, homeBtnWithdrawal, toolbarBinding,
                        scrollView, btnAdd, cvWarning, amountPaid, amountPaidLayout,
                        date, dateLayout, mailAddress, mailAddressLayout, message,
                        messageLayout, requestedDogeQuantity, requestedDogeQuantityLayout, senderWalletAddress, senderWalletAddressLayout,
                        title, titleLayout, txId, txIdLayout, userWalletAddress,
                        userWalletAddressLayout);
            }
            // Still null only when a break left the labelled block, so id holds the missing view's
            // id.
            if (binding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }

        // Runs on every view creation, including reuse of an existing binding, so the container,
        // email prefill and listeners are set up again each time.
        try {
            disposables = new CompositeDisposable();
            // The email is written only when a current user exists and their email is non-empty;
            // otherwise the field keeps whatever text it had.
            if (Users.getUser() != null && !Users.getUser().getEmail().isEmpty())
                binding.ticketAddTxtMailAddress.setText(Users.getUser().getEmail());
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * Clearing disposes each pending observer, so onSuccess or onError for a request still in
     * flight never runs against a view that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset first so a fragment opened without arguments ends with a quantity of 0.
        withdrawQuantity = 0.0D;
        if (getArguments() != null) {
            // The argument keys are string resources; a missing key reads as false (or 0.0 for the
            // quantity), which leaves the form in its general mode.
            isPaymentTicket = getArguments().getBoolean(getString(R.string.buyDoge_to_paymentTicket));
            isWithdrawTicket = getArguments().getBoolean(getString(R.string.withdraw_to_withdrawTicket));
            withdrawQuantity = getArguments().getDouble(requireContext().getString(R.string.withdraw_to_withdrawTicket_DogeQuantity));
            // Payment mode locks the title, shows the transaction, date, amount and sender-wallet
            // fields, and hides and empties the withdraw fields.
            if(isPaymentTicket){
                ticketTitleType = requireContext().getResources().getInteger(R.integer.ticket_title_payment_notification);
                binding.inclToolbarTicketAdd.toolbar.setTitle(getString(R.string.single_ticket_title_payment_notification));
                binding.ticketAddTxtTitleLayout.setEnabled(false);

                binding.ticketAddTxtTxIDLayout.setVisibility(View.VISIBLE);
                binding.ticketAddTxtDateLayout.setVisibility(View.VISIBLE);
                binding.ticketAddTxtAmountPaidLayout.setVisibility(View.VISIBLE);
                binding.ticketAddTxtSenderWalletAddressLayout.setVisibility(View.VISIBLE);

                binding.ticketAddTxtUserWalletAddressLayout.setVisibility(View.GONE);
                binding.ticketAddTxtRequestedDogeQuantityLayout.setVisibility(View.GONE);
                binding.ticketAddTxtUserWalletAddress.setText("");
                binding.ticketAddTxtRequestedDogeQuantity.setText("");
                // The adapter wraps the full support_types_all array, and the title text is the
                // item at index ticketTitleType, so the integer resource must be a valid position
                // in that array.
                titleAdapter = new TicketAddSelectTitleAdapter(binding.getRoot().getContext(), R.layout.single_list_row, getResources().getStringArray(R.array.support_types_all));
                binding.ticketAddTxtTitle.setText(titleAdapter.getItem(ticketTitleType));
            }
            else if(isWithdrawTicket){
                ticketTitleType = requireContext().getResources().getInteger(R.integer.ticket_title_withdraw);
                binding.inclToolbarTicketAdd.toolbar.setTitle(getString(R.string.single_ticket_title_withdraw_doge_notification));
                binding.ticketAddTxtTitleLayout.setEnabled(false);

                binding.ticketAddTxtUserWalletAddressLayout.setVisibility(View.VISIBLE);
                binding.ticketAddTxtRequestedDogeQuantityLayout.setVisibility(View.VISIBLE);

                // Prefilled from the current user's stored wallet; this path expects
                // Users.getUser() to be non-null.
                binding.ticketAddTxtUserWalletAddress.setText(Users.getUser().getWallet());
                // Locale.ROOT keeps '.' as the decimal separator, so submitTicket's
                // Double.parseDouble can read the value back; for example, 12.5 becomes "12.50"
                // and parses back to 12.5.
                binding.ticketAddTxtRequestedDogeQuantity.setText(String.format(Locale.ROOT, "%.2f", withdrawQuantity));
                binding.ticketAddTxtRequestedDogeQuantityLayout.setHelperText(requireContext().getString(R.string.ticketAdd_helperText_dogeQuantity, Users.getUser().getConfig().getWithdraw_usdt()));
                // The layout is disabled, so the amount passed in by the caller is the one that
                // gets submitted.
                binding.ticketAddTxtRequestedDogeQuantityLayout.setEnabled(false);

                binding.ticketAddTxtTxIDLayout.setVisibility(View.GONE);
                binding.ticketAddTxtDateLayout.setVisibility(View.GONE);
                binding.ticketAddTxtAmountPaidLayout.setVisibility(View.GONE);
                binding.ticketAddTxtSenderWalletAddressLayout.setVisibility(View.GONE);

                // Hidden payment fields are emptied so no earlier input remains in them.
                binding.ticketAddTxtTxID.setText("");
                binding.ticketAddTxtDate.setText("");
                binding.ticketAddTxtAmountPaid.setText("");
                binding.ticketAddTxtSenderWalletAddress.setText("");
                titleAdapter = new TicketAddSelectTitleAdapter(binding.getRoot().getContext(), R.layout.single_list_row, getResources().getStringArray(R.array.support_types_all));
                binding.ticketAddTxtTitle.setText(titleAdapter.getItem(ticketTitleType));
            }
        }
    }

    /**
     * Reads colour resource ids from the user's theme and resolves them with the view's context
     * theme. The toolbar line, progress indicator and submit button share the main colour, and the
     * track uses the track colour. Any failure is printed and the remaining colours are skipped.
     */
    public final void applyTheme() {
        try {
            binding.inclToolbarTicketAdd.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.inclToolbarTicketAdd.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.inclToolbarTicketAdd.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));

            binding.ticketAddBtnAdd.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches one listener class with codes 0, 1 and 2 to the toolbar navigation icon, the title
     * field and the submit button; what each code does is decided inside that listener. The theme
     * is then applied as part of the same setup.
     */
    public final void setupListeners() {
        try {
            binding.inclToolbarTicketAdd.toolbar.setNavigationOnClickListener(new TicketAddClickListener(TicketAddFragment.this, 0));
            binding.ticketAddTxtTitle.setOnClickListener(new TicketAddClickListener(TicketAddFragment.this, 1));
            binding.ticketAddBtnAdd.setOnClickListener(new TicketAddClickListener(TicketAddFragment.this, 2));

            applyTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toolbar indicator and disables submit so the same form cannot be sent twice while
     * a request runs; hideProgress reverses both steps.
     */
    public final void showProgress() {
        try {
            binding.inclToolbarTicketAdd.progressBar.setVisibility(View.VISIBLE);
            binding.ticketAddBtnAdd.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the request observers can call it with the fragment. requireNonNull runs outside
     * the try, so a null fragment throws to the caller instead of being printed.
     */
    public static void hideProgress(TicketAddFragment fragment) {
        Objects.requireNonNull(fragment);
        try {
            fragment.binding.inclToolbarTicketAdd.progressBar.setVisibility(View.GONE);
            fragment.binding.ticketAddBtnAdd.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loading is asynchronous and returns at once; showing happens only in adLoadListener once the
     * placement has loaded.
     */
    public static void loadAd(TicketAddFragment fragment) {
        String placementId = fragment.binding.getRoot().getContext().getString(R.string.unity_ads_add_ticket);
        UnityAds.load(placementId, fragment.adLoadListener);
    }

    /**
     * A failed load is ignored, so the user sees no ad and no message.
     */
    public final IUnityAdsLoadListener adLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Showing is triggered only by a successful load of this placement, while the
            // fragment is still attached; a form that has already left shows none.
            if (isAdded()) {
                UnityAds.show(requireActivity(), placementId, new UnityAdsShowOptions(), adShowListener);
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        }
    };

    /**
     * Every callback here only logs; nothing in this fragment depends on whether the ad finished,
     * failed or was clicked.
     */
    public final IUnityAdsShowListener adShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Compares the final state with COMPLETED and logs one of two fixed messages; both
            // paths end there.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Log.v("UnityAdsExample", "Reklam gösterimi başarıyla yapıldı.");
            } else {
                Log.v("UnityAdsExample", "Else geldi.");
            }
        }
    };

    /**
     * Reads the form at call time and sends one of three requests chosen by ticketTitleType. The
     * payment request sends eight values, the withdraw request five, and every other type four:
     * user id, email, type and message. Exceptions thrown while the form is read, such as a
     * NumberFormatException from an empty amount, are caught at the end and only printed, and no
     * request is sent.
     */
    public final void submitTicket() {
        try {
            if (ticketTitleType == getResources().getInteger(R.integer.ticket_title_payment_notification)) {
                int userId = Users.getUser().getId();
                String mailAddress = binding.ticketAddTxtMailAddress.getEditableText().toString();
                int titleType = ticketTitleType;
                String txId = binding.ticketAddTxtTxID.getEditableText().toString();
                String date = binding.ticketAddTxtDate.getEditableText().toString();
                // Parsed before any request is built; for example, "10.5" gives 10.5, while empty
                // or non-numeric text throws and the method stops here.
                double amountPaid = Double.parseDouble(binding.ticketAddTxtAmountPaid.getEditableText().toString());
                String senderWalletAddress = binding.ticketAddTxtSenderWalletAddress.getEditableText().toString();
                String message = binding.ticketAddTxtMessage.getEditableText().toString();
                ApiHolder.getInstance();
                // onError shows the error's localized message and re-enables the form. onSuccess
                // casts the reply to Users and branches on its control flag.
                DisposableSingleObserver observer = new DisposableSingleObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(binding.getRoot().getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        hideProgress(TicketAddFragment.this);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Users users = (Users) result;
                        // When the flag is true, non-premium users get an ad load, the control
                        // message is shown and the app navigates back to the tickets list. When it
                        // is false, MessageShower reports the reply. hideProgress runs on both
                        // paths.
                        if (users.getControl().isTf()) {
                            if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                                loadAd(TicketAddFragment.this);
                            }
                            // The payment branch shows this message with Toast.LENGTH_LONG, while
                            // the other two branches use LENGTH_SHORT.
                            Toast.makeText(binding.getRoot().getContext(), ControlMessages.getMessage(users.getControl()), Toast.LENGTH_LONG).show();
                            NavDirections directions = TicketAddDirections.backToTickets();
                            Navigation.findNavController(binding.getRoot()).navigate(directions);
                        } else {
                            MessageShower.show(users, binding.getRoot().getContext(), Toast.LENGTH_LONG);
                        }
                        hideProgress(TicketAddFragment.this);
                    }
                };
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, so the callbacks can touch views. The observer is added to disposables
                // right after subscribing so onDestroyView can cancel it.
                new ApiClient().api.addTicketPayment(userId, mailAddress, titleType, txId, date, amountPaid, senderWalletAddress, message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                disposables.add(observer);
            } else if (ticketTitleType == getResources().getInteger(R.integer.ticket_title_withdraw)) {
                int userId = Users.getUser().getId();
                String mailAddress = binding.ticketAddTxtMailAddress.getEditableText().toString();
                int titleType = ticketTitleType;
                double requestedDogeQuantity = Double.parseDouble(binding.ticketAddTxtRequestedDogeQuantity.getEditableText().toString());
                String message = binding.ticketAddTxtMessage.getEditableText().toString();
                ApiHolder.getInstance();
                // Same handling as the payment observer, apart from using shorter toast durations.
                DisposableSingleObserver observer = new DisposableSingleObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(binding.getRoot().getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        hideProgress(TicketAddFragment.this);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Users users = (Users) result;
                        if (users.getControl().isTf()) {
                            if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                                loadAd(TicketAddFragment.this);
                            }
                            Toast.makeText(binding.getRoot().getContext(), ControlMessages.getMessage(users.getControl()), Toast.LENGTH_SHORT).show();
                            NavDirections directions = TicketAddDirections.backToTickets();
                            Navigation.findNavController(binding.getRoot()).navigate(directions);
                        } else {
                            MessageShower.show(users, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                        }
                        hideProgress(TicketAddFragment.this);
                    }
                };
                // Same threading and disposal as the payment request, with only the withdraw
                // fields sent.
                new ApiClient().api.addTicketWithdraw(userId, mailAddress, titleType, requestedDogeQuantity, message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                disposables.add(observer);
            } else {
                int userId = Users.getUser().getId();
                String mailAddress = binding.ticketAddTxtMailAddress.getEditableText().toString();
                int titleType = ticketTitleType;
                String message = binding.ticketAddTxtMessage.getEditableText().toString();
                ApiHolder.getInstance();
                DisposableSingleObserver observer = new DisposableSingleObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(binding.getRoot().getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        hideProgress(TicketAddFragment.this);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Users users = (Users) result;
                        if (users.getControl().isTf()) {
                            if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                                loadAd(TicketAddFragment.this);
                            }
                            Toast.makeText(binding.getRoot().getContext(), ControlMessages.getMessage(users.getControl()), Toast.LENGTH_SHORT).show();
                            NavDirections directions = TicketAddDirections.backToTickets();
                            Navigation.findNavController(binding.getRoot()).navigate(directions);
                        } else {
                            MessageShower.show(users, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                        }
                        hideProgress(TicketAddFragment.this);
                    }
                };
                // Sends the general ticket with the same threading and disposal as the other two
                // branches.
                new ApiClient().api.addTicket(userId, mailAddress, titleType, message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                disposables.add(observer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
