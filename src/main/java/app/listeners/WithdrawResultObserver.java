/*
 * Turns the withdraw check into a six-line colored report and decides whether a withdraw ticket
 * may be created. onSuccess receives a Long time in milliseconds. It checks the current user's
 * registration age, status, wallet, coin-valued balance, the window after that time, and premium
 * state against the user config. Each check adds one numbered HTML line, green when it passes and
 * orange when it does not. The computed amount and rate are also written into the fragment's
 * fields. The add-ticket button is enabled only when all six checks pass.
 */
package app.listeners;

import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.WithdrawFragment;
import feedback.ErrorHandler;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WithdrawResultObserver extends DisposableSingleObserver {
    public final WithdrawFragment fragment;

    public WithdrawResultObserver(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Request errors go to ErrorHandler as a short toast, and the result labels and ticket
        // button stay as they were.
        ErrorHandler.handle(e, fragment.requireContext(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Object obj) {
        // A non-Long result throws ClassCastException here. This line is outside the try block
        // below, so that block does not catch it.
        Long response = (Long) obj;
        long registerTime;
        long currentTime;
        long registerDay;
        int registerDayNum;
        long requiredDay;
        boolean passedDay;
        String registerDayResult;
        int confirmedStatus;
        int userStatus;
        boolean passedStatus;
        String statusResult;
        boolean passedWallet;
        String walletResult;
        double usdtRate;
        boolean passedWithdraw;
        String withdrawResult;
        boolean confirmedPull;
        String pullResult;
        boolean premium;
        String premiumResult;
        String finalText;
        // Any exception in the checks is printed and leaves the labels and button unchanged.
        // Examples are a null user field or requireContext() on a detached fragment.
        try {
            registerTime = Users.getUser().getRegister_date();
            currentTime = Users.getUser().getCurrent_date();
            // toDays truncates: 9 days 23 hours of membership count as 9, so a minimum of 10
            // fails.
            registerDay = TimeUnit.MILLISECONDS.toDays(currentTime - registerTime);
            registerDayNum = Users.getUser().getConfig().getMinimum_user_registered_day();
            requiredDay = registerDayNum;
            if (requiredDay <= registerDay) {
                passedDay = true;
                // The resolved color int is concatenated into the font tag. The format string gets
                // the required and actual day counts.
                registerDayResult = "1- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.line_green, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc1, Users.getUser().getConfig().getMinimum_user_registered_day(), registerDay) +
                        "</font>" + "<br><br>";
            } else {
                passedDay = false;
                registerDayResult = "1- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.text_orange_dark, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc1, Users.getUser().getConfig().getMinimum_user_registered_day(), registerDay) +
                        "</font>" + "<br><br>";
            }
            // confirmedStatus first holds a resource id. The user passes when their status equals
            // that integer resource's value.
            confirmedStatus = R.integer.user_confirmed;
            userStatus = Users.getUser().getStatus();
            if (userStatus == fragment.requireContext().getResources().getInteger(confirmedStatus)) {
                passedStatus = true;
                statusResult = "2- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.line_green, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc2) +
                        "</font>" + "<br><br>";
            } else {
                passedStatus = false;
                statusResult = "2- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.text_orange_dark, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc2) +
                        "</font>" + "<br><br>";
            }
            // An empty wallet string fails this check. A null wallet throws and lands in the outer
            // catch.
            if (!Users.getUser().getWallet().isEmpty()) {
                passedWallet = true;
                walletResult = "3- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.line_green, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc3) +
                        "</font>" + "<br><br>";
            } else {
                passedWallet = false;
                walletResult = "3- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.text_orange_dark, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc3) +
                        "</font>" + "<br><br>";
            }
            // The outer label lets a passing pull check jump past the failing pull text. The inner
            // label lets a found price skip the 0.0 fallback.
            completedWithdraw:
            {
                // DOGE price from the coin list, 0 when it is missing
                calculatedWithdraw:
                {
                    try {
                        // The symbol match ignores case, and the first matching coin wins. An
                        // empty list or an exception, such as a null symbol, leaves the price at
                        // 0.
                        if (!fragment.coins.isEmpty()) {
                            for (CoinInformation item : fragment.coins) {
                                if (item.getSymbol().toLowerCase(Locale.ROOT).equals("doge")) {
                                    usdtRate = item.getCurrent_price();
                                    break calculatedWithdraw;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Reached only when no coin matched or the loop threw.
                    usdtRate = 0.0;
                }


                // Example: a balance of 1000 at price 0.08 gives amount 80.0. With withdraw_usdt
                // 50 the check passes, and rate is 50 / 0.08 = 625. At price 0 the amount is 0,
                // and rate is a double division by zero, giving Infinity rather than an exception.
                fragment.amount = ((double) Users.getUser().getBalance() * usdtRate);
                fragment.rate = Users.getUser().getConfig().getWithdraw_usdt() / usdtRate;
                if (fragment.amount >= Users.getUser().getConfig().getWithdraw_usdt()) {
                    passedWithdraw = true;
                    withdrawResult = "4- <font color=\"" +
                            fragment.requireContext().getResources().getColor(R.color.line_green, fragment.requireContext().getTheme()) +
                            "\">" +
                            fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc4, Users.getUser().getConfig().getWithdraw_usdt(), fragment.amount) +
                            "</font>" + "<br><br>";
                } else {
                    passedWithdraw = false;
                    withdrawResult = "4- <font color=\"" +
                            fragment.requireContext().getResources().getColor(R.color.text_orange_dark, fragment.requireContext().getTheme()) +
                            "\">" +
                            fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc4, Users.getUser().getConfig().getWithdraw_usdt(), fragment.amount) +
                            "</font>" + "<br><br>";
                }
                // From here on, registerDay and requiredDay are reused. registerDay holds the
                // milliseconds left until the window after response closes, and requiredDay holds
                // that remainder in whole days.
                currentTime = Users.getUser().getCurrent_date();
                // 30 days in milliseconds
                registerDay = response + 2592000000L - currentTime;
                // Example: a response 10 days before now leaves 20 days, so the check fails and
                // shows 20. A response 31 days back gives a negative remainder and passes. A
                // remainder of exactly 0 fails and shows 0 days.
                confirmedStatus = (registerDay < 0 ? 1 : 0);
                requiredDay = TimeUnit.MILLISECONDS.toDays(registerDay);
                if (confirmedStatus != 0) {
                    confirmedPull = true;
                    // The passing text is formatted with the premium monthly maximum. The failing
                    // text below uses the free maximum and the days left.
                    pullResult = "5- <font color=\"" +
                            fragment.requireContext().getResources().getColor(R.color.line_green, fragment.requireContext().getTheme()) +
                            "\">" +
                            fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc5NoDay, Users.getUser().getConfig().getMonth_pull_max_premium())
                            + "</font>" + "<br><br>";
                    // Skips the failing assignments below, while the premium check after the
                    // labeled block still runs.
                    break completedWithdraw;
                }
                confirmedPull = false;
                pullResult = "5- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.text_orange_dark, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(
                                R.string.withdraw_lbl_resultDesc5,
                                Users.getUser().getConfig().getMonth_pull_max_free(),
                                requiredDay
                        ) +
                        "</font>" + "<br><br>";
            }

            // Premium is both the sixth line and a required condition. Its line has no trailing
            // breaks because it is last.
            premium = PremiumControl.isPremium(Users.getUser().getPremium_log());
            if (premium) {
                premiumResult = "6- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.line_green, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc6) +
                        "</font>";
            } else {
                premiumResult = "6- <font color=\"" +
                        fragment.requireContext().getResources().getColor(R.color.text_orange_dark, fragment.requireContext().getTheme()) +
                        "\">" +
                        fragment.requireContext().getString(R.string.withdraw_lbl_resultDesc6) +
                        "</font>";
            }
            finalText = registerDayResult + statusResult + walletResult + withdrawResult + pullResult + premiumResult;
            // The overload with flags exists from API 24, and older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment.binding.withdrawLblControlResultDesc.setText(Html.fromHtml(finalText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_MODE_COMPACT));
            } else {
                fragment.binding.withdrawLblControlResultDesc.setText(Html.fromHtml(finalText));
            }

            // All six checks must pass. Any single orange line keeps the ticket button disabled
            // and shows the negative title.
            if (passedDay && passedStatus && passedWallet && passedWithdraw && confirmedPull && premium) {
                String statusOk = fragment.getString(R.string.withdraw_lbl_resultTitleOk);
                fragment.binding.withdrawLblControlResultTitle.setText(statusOk);
                fragment.binding.withdrawBtnAddTicket.setEnabled(true);
            } else {
                String statusNo = fragment.getString(R.string.withdraw_lbl_resultTitleNo);
                fragment.binding.withdrawLblControlResultTitle.setText(statusNo);
                fragment.binding.withdrawBtnAddTicket.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
