/*
 * Binds either a package row or the earn screen, depending on which constructor runs. Each
 * constructor fills its own group and nulls the other group's twenty fields, so a reader must know
 * which kind it holds. Only the row can be built here from a layout: inflate inflates
 * single_package, looks up twenty-one child views one by one and, if all are found, hands them to
 * the LinearLayout constructor. The first lookup that returns null stops the chain, and the method
 * throws a NullPointerException naming that view's resource. The earn constructor does no lookups
 * and stores whatever it is given.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.meldero.earndoge.R;
import com.robinhood.ticker.TickerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding shared by the single package layout and the earn screen (fragment_earn); the constructor
 * used tells which one. The fields of the other layout stay null.
 */
public final class SinglePackageBinding {
    /**
     * The layout's root: the earn screen's ConstraintLayout from the first constructor, the package
     * row's top LinearLayout from the second.
     */
    public final View root;

    // single_package
    public final CardView buyDateCard;
    /**
     * Row fields are filled only through the LinearLayout constructor, which inflate calls after
     * checking that each view exists; in an earn binding every one of them is null.
     */
    public final TextView buyDateLabel;
    public final LinearLayout buyExpireLayout;
    public final MaterialButton buyButton;
    /**
     * Most row values come as a CardView field paired with a TextView field: buy date, day, expire
     * date, one day, one hour, percentage and total earnings.
     */
    public final CardView dayCard;
    public final TextView dayLabel;
    public final CardView expireDateCard;
    public final TextView expireDateLabel;
    public final TextView nameLabel;
    public final CardView oneDayCard;
    public final TextView oneDayLabel;
    public final CardView oneHourCard;
    public final TextView oneHourLabel;
    public final CardView percentageCard;
    public final TextView percentageLabel;
    public final TextView priceLabel;
    /** The package card (singlePackage_root), inside the row's root. */
    public final CardView rootCard;
    public final ImageView topImage;
    public final CardView totalEarningsCard;
    public final TextView totalEarningsLabel;

    // fragment_earn
    public final TextView earnBtnBuyDoge;
    /**
     * Earn fields are set only by the ConstraintLayout constructor and are null in a binding
     * returned by inflate.
     */
    public final TextView earnBtnHistory;
    /**
     * Start and stop are MaterialButtons, while buy doge, history and withdrawal are plain
     * TextViews.
     */
    public final MaterialButton earnBtnStart;
    public final MaterialButton earnBtnStop;
    public final TextView earnBtnWithdrawal;
    /**
     * Four cards: ads, mining, Telegram and wallet; the wallet title passed to the constructor is
     * not stored.
     */
    public final CardView earnCvAds;
    public final CardView earnCvMining;
    public final CardView earnCvTelegram;
    public final CardView earnCvWallet;
    public final TextView earnLblAdsBottomLine;
    public final TextView earnLblAdsDesc;
    public final TextView earnLblAdsTitle;
    public final TextView earnLblBoostTitle;
    public final TextView earnLblRemainingTime;
    public final TextView earnLblTelegramDesc;
    /** The user's balance. */
    public final TickerView earnLblUserDoge;
    public final LinearLayout earnLinearGradient;
    public final LinearLayout earnLinearLayoutAds;
    public final RecyclerView earnRecyclerView;
    /** The earn toolbar, a ToolbarEarnBinding. */
    public final ConfirmEmailBinding incToolbarEarn;

    /**
     * The earn screen's views: its buttons, cards, labels, balance ticker, gradient, ads layout,
     * package list and toolbar. It is not used by inflate.
     */
    public SinglePackageBinding(ConstraintLayout root, TextView earnBtnBuyDoge, TextView earnBtnHistory,
             MaterialButton earnBtnStart, MaterialButton earnBtnStop, TextView earnBtnWithdrawal, CardView earnCvAds,
             CardView earnCvMining, CardView earnCvTelegram, CardView earnCvWallet, TextView earnLblAdsBottomLine,
             TextView earnLblAdsDesc, TextView earnLblAdsTitle, TextView earnLblBoostTitle, TextView earnLblRemainingTime,
             TextView earnLblTelegramDesc, TickerView earnLblUserDoge, TextView earnLblWalletTitle, LinearLayout earnLinearGradient,
             LinearLayout earnLinearLayoutAds, RecyclerView earnRecyclerView, ConfirmEmailBinding incToolbarEarn) {

        // Twenty-two arguments arrive and twenty-one are stored, root included; earnLblWalletTitle
        // is the only one dropped. Nothing is checked, so a null argument stays null.
        this.root = root;
        this.earnBtnBuyDoge = earnBtnBuyDoge;
        this.earnBtnHistory = earnBtnHistory;
        this.earnBtnStart = earnBtnStart;
        this.earnBtnStop = earnBtnStop;
        this.earnBtnWithdrawal = earnBtnWithdrawal;
        this.earnCvAds = earnCvAds;
        this.earnCvMining = earnCvMining;
        this.earnCvTelegram = earnCvTelegram;
        this.earnCvWallet = earnCvWallet;
        this.earnLblAdsBottomLine = earnLblAdsBottomLine;
        this.earnLblAdsDesc = earnLblAdsDesc;
        this.earnLblAdsTitle = earnLblAdsTitle;
        this.earnLblBoostTitle = earnLblBoostTitle;
        this.earnLblRemainingTime = earnLblRemainingTime;
        this.earnLblTelegramDesc = earnLblTelegramDesc;
        this.earnLblUserDoge = earnLblUserDoge;
        this.earnLinearGradient = earnLinearGradient;
        this.earnLinearLayoutAds = earnLinearLayoutAds;
        this.earnRecyclerView = earnRecyclerView;
        this.incToolbarEarn = incToolbarEarn;
        // Each of the twenty row fields is nulled once, as final fields require on every
        // constructor path.
        this.buyDateCard = null;
        this.buyDateLabel = null;
        this.buyExpireLayout = null;
        this.buyButton = null;
        this.dayCard = null;
        this.dayLabel = null;
        this.expireDateCard = null;
        this.expireDateLabel = null;
        this.nameLabel = null;
        this.oneDayCard = null;
        this.oneDayLabel = null;
        this.oneHourCard = null;
        this.oneHourLabel = null;
        this.percentageCard = null;
        this.percentageLabel = null;
        this.priceLabel = null;
        this.rootCard = null;
        this.topImage = null;
        this.totalEarningsCard = null;
        this.totalEarningsLabel = null;
    }

    /**
     * Builds a row binding from a fresh single_package inflation. It returns only when all
     * twenty-one lookups succeed and otherwise throws, so it never returns null.
     */
    public static SinglePackageBinding inflate(LayoutInflater inflater) {

        // With a null parent and attachToRoot false, the view is attached nowhere and its root
        // layout attributes get no LayoutParams; the caller adds it to a container.
        View root = inflater.inflate(R.layout.single_package, null, false);
        // id is set just before each lookup. On failure it still holds the id
        // that came back null, so the message names exactly that view.
        int id = R.id.singlePackage_btn_buy;
        // findChildViewById returns null when no view under root has this id. Each later lookup
        // sits inside the previous one's non-null branch, so lookups stop at the first miss.
        MaterialButton buyButton = ViewBindings.findChildViewById(root, R.id.singlePackage_btn_buy);
        if (buyButton != null) {
            // Example: if singlePackage_cv_buyDate is absent, id already holds that value when the
            // lookup returns null. Control then skips every nested block and reaches the throw,
            // and the message ends with that id's resource name.
            id = R.id.singlePackage_cv_buyDate;
            CardView buyDateCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_buyDate);
            if (buyDateCard != null) {
                id = R.id.singlePackage_cv_day;
                CardView dayCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_day);
                if (dayCard != null) {
                    id = R.id.singlePackage_cv_expireDate;
                    CardView expireDateCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_expireDate);
                    if (expireDateCard != null) {
                        id = R.id.singlePackage_cv_oneDay;
                        CardView oneDayCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_oneDay);
                        if (oneDayCard != null) {
                            id = R.id.singlePackage_cv_oneHour;
                            CardView oneHourCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_oneHour);
                            if (oneHourCard != null) {
                                id = R.id.singlePackage_cv_percentage;
                                CardView percentageCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_percentage);
                                if (percentageCard != null) {
                                    id = R.id.singlePackage_cv_totalEarnings;
                                    CardView totalEarningsCard = ViewBindings.findChildViewById(root, R.id.singlePackage_cv_totalEarnings);
                                    if (totalEarningsCard != null) {
                                        id = R.id.singlePackage_iv_top;
                                        ImageView topImage = ViewBindings.findChildViewById(root, R.id.singlePackage_iv_top);
                                        if (topImage != null) {
                                            id = R.id.singlePackage_lbl_buyDate;
                                            TextView buyDateLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_buyDate);
                                            if (buyDateLabel != null) {
                                                id = R.id.singlePackage_lbl_day;
                                                TextView dayLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_day);
                                                if (dayLabel != null) {
                                                    id = R.id.singlePackage_lbl_expireDate;
                                                    TextView expireDateLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_expireDate);
                                                    if (expireDateLabel != null) {
                                                        id = R.id.singlePackage_lbl_name;
                                                        TextView nameLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_name);
                                                        if (nameLabel != null) {
                                                            id = R.id.singlePackage_lbl_oneDay;
                                                            TextView oneDayLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_oneDay);
                                                            if (oneDayLabel != null) {
                                                                id = R.id.singlePackage_lbl_oneHour;
                                                                TextView oneHourLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_oneHour);
                                                                if (oneHourLabel != null) {
                                                                    id = R.id.singlePackage_lbl_percentage;
                                                                    TextView percentageLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_percentage);
                                                                    if (percentageLabel != null) {
                                                                        id = R.id.singlePackage_lbl_price;
                                                                        TextView priceLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_price);
                                                                        if (priceLabel != null) {
                                                                            id = R.id.singlePackage_lbl_totalEarnings;
                                                                            TextView totalEarningsLabel = ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_totalEarnings);
                                                                            if (totalEarningsLabel != null) {
                                                                                id = R.id.singlePackage_linearLayout_buyExpire;
                                                                                LinearLayout buyExpireLayout = ViewBindings.findChildViewById(root, R.id.singlePackage_linearLayout_buyExpire);
                                                                                if (buyExpireLayout != null) {
                                                                                    // rootCard is found by id under the inflated view;
                                                                                    // it is a different view from root, the LinearLayout
                                                                                    // returned by inflate.
                                                                                    id = R.id.singlePackage_root;
                                                                                    CardView rootCard = ViewBindings.findChildViewById(root, R.id.singlePackage_root);
                                                                                    if (rootCard != null) {
                                                                                        // Required like the others: if the layout lacks
                                                                                        // R.id.textView, inflate throws, though no field
                                                                                        // holds this view.
                                                                                        id = R.id.textView;
                                                                                        TextView textView = ViewBindings.findChildViewById(root, R.id.textView);
                                                                                        if (textView != null) {
                                                                                            // The cast throws ClassCastException if
                                                                                            // single_package's top view is not a LinearLayout.
                                                                                            // Arguments go in the lookup order, which is also
                                                                                            // the constructor's order; neighbouring CardViews
                                                                                            // and TextViews share types, so a swap would still
                                                                                            // compile.
                                                                                            return new SinglePackageBinding((LinearLayout) root, buyButton, buyDateCard, dayCard, expireDateCard, oneDayCard, oneHourCard, percentageCard, totalEarningsCard, topImage, buyDateLabel, dayLabel, expireDateLabel, nameLabel, oneDayLabel, oneHourLabel, percentageLabel, priceLabel, totalEarningsLabel, buyExpireLayout, rootCard, textView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, since the full chain returns inside its
        // innermost block; getResourceName turns the int id into its package:type/entry name.
        String missingId = root.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate declare nothing, and the inflated view is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the constructor inflate uses: the package row's views.
     */
    public SinglePackageBinding(LinearLayout root, MaterialButton buyButton, CardView buyDateCard, CardView dayCard,
             CardView expireDateCard, CardView oneDayCard, CardView oneHourCard, CardView percentageCard,
             CardView totalEarningsCard, ImageView topImage, TextView buyDateLabel, TextView dayLabel,
             TextView expireDateLabel, TextView nameLabel, TextView oneDayLabel, TextView oneHourLabel,
             TextView percentageLabel, TextView priceLabel, TextView totalEarningsLabel,
             LinearLayout buyExpireLayout, CardView rootCard, TextView textView) {

        // Stores root and the twenty row views without checks, so a null argument becomes a null
        // field.
        this.root = root;
        this.buyButton = buyButton;
        this.buyDateCard = buyDateCard;
        this.dayCard = dayCard;
        this.expireDateCard = expireDateCard;
        this.oneDayCard = oneDayCard;
        this.oneHourCard = oneHourCard;
        this.percentageCard = percentageCard;
        this.totalEarningsCard = totalEarningsCard;
        this.topImage = topImage;
        this.buyDateLabel = buyDateLabel;
        this.dayLabel = dayLabel;
        this.expireDateLabel = expireDateLabel;
        this.nameLabel = nameLabel;
        this.oneDayLabel = oneDayLabel;
        this.oneHourLabel = oneHourLabel;
        this.percentageLabel = percentageLabel;
        this.priceLabel = priceLabel;
        this.totalEarningsLabel = totalEarningsLabel;
        this.buyExpireLayout = buyExpireLayout;
        this.rootCard = rootCard;
        // The twenty earn fields are nulled, so earnLblUserDoge and the rest read as null on a row
        // binding.
        this.earnBtnBuyDoge = null;
        this.earnBtnHistory = null;
        this.earnBtnStart = null;
        this.earnBtnStop = null;
        this.earnBtnWithdrawal = null;
        this.earnCvAds = null;
        this.earnCvMining = null;
        this.earnCvTelegram = null;
        this.earnCvWallet = null;
        this.earnLblAdsBottomLine = null;
        this.earnLblAdsDesc = null;
        this.earnLblAdsTitle = null;
        this.earnLblBoostTitle = null;
        this.earnLblRemainingTime = null;
        this.earnLblTelegramDesc = null;
        this.earnLblUserDoge = null;
        this.earnLinearGradient = null;
        this.earnLinearLayoutAds = null;
        this.earnRecyclerView = null;
        this.incToolbarEarn = null;
    }
}
