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
 * Binding shared by the single package layout and another layout; the constructor used tells which one.
 */
public final class SinglePackageBinding {
    /**
     * Several fields hold different views depending on the constructor: they are typed View, or
     * with the earn screen's type when the package row keeps its view under a singlePackage name.
     * Cast them according to which constructor built the binding.
     */
    public final CardView buyDateCard;
    public final TextView buyDateLabel;
    public final LinearLayout buyExpireLayout;
    public final MaterialButton buyButton;
    public final CardView dayCard;
    public final TextView dayLabel;
    public final CardView expireDateCard;
    public final TextView expireDateLabel;
    public final TextView nameLabel;
    public final CardView oneDayCard;
    public final TextView oneDayLabel;
    /**
     * Holds a ConstraintLayout when set by the first constructor and a CardView when set by the
     * second.
     */
    public final View oneHourCard;
    public final TextView oneHourLabel;
    /**
     * Holds a MaterialButton from the first constructor and a CardView from the second.
     */
    public final View percentageCard;
    public final TextView percentageLabel;
    public final TextView priceLabel;
    /**
     * The layout's root: the earn screen's ConstraintLayout from the first constructor, the package
     * row's top LinearLayout from the second.
     */
    public final View root;
    /** The earn screen's gradient LinearLayout, from the first constructor. */
    public final LinearLayout earnLinearGradient;
    /**
     * The earn toolbar from the first constructor; null from the second, whose card is
     * singlePackageRoot.
     */
    public final ConfirmEmailBinding rootCard;
    /** The same toolbar as rootCard, under the names the earn listeners use. */
    public final ConfirmEmailBinding bonusTimer;
    public final ConfirmEmailBinding confirmEmail;
    public final ConfirmEmailBinding confirmEmailLayout;
    /** The package card, from the second constructor. */
    public final CardView singlePackageRoot;
    /**
     * The earn screen's RecyclerView from the first constructor; null from the second, whose
     * image is singlePackageIvTop.
     */
    public final RecyclerView topImage;
    /** The package image, from the second constructor. */
    public final ImageView singlePackageIvTop;
    /**
     * The earn screen's TickerView from the first constructor; null from the second, whose card
     * is singlePackageCvTotalEarnings.
     */
    public final TickerView totalEarningsCard;
    /** The total earnings card, from the second constructor. */
    public final CardView singlePackageCvTotalEarnings;
    public final TextView totalEarningsLabel;
    /** The earn screen's balance ticker, the same view as totalEarningsCard. */
    public final TickerView balanceTicker;

    /**
     * This constructor fills the shared fields for the other layout, using the types in its own
     * parameter list. It is not used by inflate.
     */
    public SinglePackageBinding(ConstraintLayout oneHourCard, TextView buyDateLabel, TextView dayLabel,
             MaterialButton buyButton, MaterialButton percentageCard, TextView expireDateLabel, CardView buyDateCard,
             CardView dayCard, CardView expireDateCard, CardView oneDayCard, TextView nameLabel,
             TextView oneDayLabel, TextView oneHourLabel, TextView percentageLabel, TextView priceLabel,
             TextView totalEarningsLabel, TickerView totalEarningsCard, TextView textView, LinearLayout root,
             LinearLayout buyExpireLayout, RecyclerView topImage, ConfirmEmailBinding rootCard) {

        this.oneHourCard = oneHourCard;
        this.buyDateLabel = buyDateLabel;
        this.dayLabel = dayLabel;
        this.buyButton = buyButton;
        this.percentageCard = percentageCard;
        this.expireDateLabel = expireDateLabel;
        this.buyDateCard = buyDateCard;
        this.dayCard = dayCard;
        this.expireDateCard = expireDateCard;
        this.oneDayCard = oneDayCard;
        this.nameLabel = nameLabel;
        this.oneDayLabel = oneDayLabel;
        this.oneHourLabel = oneHourLabel;
        this.percentageLabel = percentageLabel;
        this.priceLabel = priceLabel;
        this.totalEarningsLabel = totalEarningsLabel;
        this.totalEarningsCard = totalEarningsCard;
        this.root = oneHourCard;
        this.earnLinearGradient = root;
        this.buyExpireLayout = buyExpireLayout;
        this.topImage = topImage;
        this.rootCard = rootCard;
        this.bonusTimer = rootCard;
        this.confirmEmail = rootCard;
        this.confirmEmailLayout = rootCard;
        this.singlePackageRoot = null;
        this.balanceTicker = totalEarningsCard;
        this.singlePackageIvTop = null;
        this.singlePackageCvTotalEarnings = null;
    }

    /**
     * Inflates single_package and requires every listed child to exist. Children are checked in a
     * fixed order, and the first one missing ends the method with an exception. A partly bound
     * object is never returned.
     */
    public static SinglePackageBinding inflate(LayoutInflater inflater) {

        // A null parent with attachToRoot false returns a detached view with no layout params from
        // a parent, so the caller must add it to a container itself.
        View root = inflater.inflate(R.layout.single_package, null, false);
        // i is set to each id just before that id is looked up. On failure it still holds the id
        // that came back null, so the message names exactly that view.
        int i = R.id.singlePackage_btn_buy;
        MaterialButton buyButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.singlePackage_btn_buy);
        if (buyButton != null) {
            i = R.id.singlePackage_cv_buyDate;
            CardView buyDateCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_buyDate);
            if (buyDateCard != null) {
                i = R.id.singlePackage_cv_day;
                CardView dayCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_day);
                if (dayCard != null) {
                    i = R.id.singlePackage_cv_expireDate;
                    CardView expireDateCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_expireDate);
                    if (expireDateCard != null) {
                        i = R.id.singlePackage_cv_oneDay;
                        CardView oneDayCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_oneDay);
                        if (oneDayCard != null) {
                            i = R.id.singlePackage_cv_oneHour;
                            CardView oneHourCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_oneHour);
                            if (oneHourCard != null) {
                                i = R.id.singlePackage_cv_percentage;
                                CardView percentageCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_percentage);
                                if (percentageCard != null) {
                                    i = R.id.singlePackage_cv_totalEarnings;
                                    CardView totalEarningsCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_cv_totalEarnings);
                                    if (totalEarningsCard != null) {
                                        i = R.id.singlePackage_iv_top;
                                        ImageView topImage = (ImageView) ViewBindings.findChildViewById(root, R.id.singlePackage_iv_top);
                                        if (topImage != null) {
                                            i = R.id.singlePackage_lbl_buyDate;
                                            TextView buyDateLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_buyDate);
                                            if (buyDateLabel != null) {
                                                i = R.id.singlePackage_lbl_day;
                                                TextView dayLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_day);
                                                if (dayLabel != null) {
                                                    i = R.id.singlePackage_lbl_expireDate;
                                                    TextView expireDateLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_expireDate);
                                                    if (expireDateLabel != null) {
                                                        i = R.id.singlePackage_lbl_name;
                                                        TextView nameLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_name);
                                                        if (nameLabel != null) {
                                                            i = R.id.singlePackage_lbl_oneDay;
                                                            TextView oneDayLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_oneDay);
                                                            if (oneDayLabel != null) {
                                                                i = R.id.singlePackage_lbl_oneHour;
                                                                TextView oneHourLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_oneHour);
                                                                if (oneHourLabel != null) {
                                                                    i = R.id.singlePackage_lbl_percentage;
                                                                    TextView percentageLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_percentage);
                                                                    if (percentageLabel != null) {
                                                                        i = R.id.singlePackage_lbl_price;
                                                                        TextView priceLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_price);
                                                                        if (priceLabel != null) {
                                                                            i = R.id.singlePackage_lbl_totalEarnings;
                                                                            TextView totalEarningsLabel = (TextView) ViewBindings.findChildViewById(root, R.id.singlePackage_lbl_totalEarnings);
                                                                            if (totalEarningsLabel != null) {
                                                                                i = R.id.singlePackage_linearLayout_buyExpire;
                                                                                LinearLayout buyExpireLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.singlePackage_linearLayout_buyExpire);
                                                                                if (buyExpireLayout != null) {
                                                                                    i = R.id.singlePackage_root;
                                                                                    // singlePackage_root is a child CardView found
                                                                                    // inside the inflated view. It is not the inflated
                                                                                    // view itself, which is passed separately as root.
                                                                                    CardView rootCard = (CardView) ViewBindings.findChildViewById(root, R.id.singlePackage_root);
                                                                                    if (rootCard != null) {
                                                                                        i = R.id.textView;
                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.textView);
                                                                                        if (textView != null) {
                                                                                            // The top element of single_package must be a
                                                                                            // LinearLayout, or this cast throws
                                                                                            // ClassCastException. Arguments follow the second
                                                                                            // constructor's parameter order.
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
        // This is reached only when one of the lookups above returned null. getResourceName gives
        // the full "package:type/entry" form of the missing id.
        String missingId = root.getResources().getResourceName(i);
        // Failing here, rather than returning null, keeps callers from ever holding a binding with
        // null required views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the constructor inflate uses. Every view here is typed, so the Object fields hold
     * exactly the types in this parameter list.
     */
    public SinglePackageBinding(LinearLayout root, MaterialButton buyButton, CardView buyDateCard, CardView dayCard,
             CardView expireDateCard, CardView oneDayCard, CardView oneHourCard, CardView percentageCard,
             CardView totalEarningsCard, ImageView topImage, TextView buyDateLabel, TextView dayLabel,
             TextView expireDateLabel, TextView nameLabel, TextView oneDayLabel, TextView oneHourLabel,
             TextView percentageLabel, TextView priceLabel, TextView totalEarningsLabel,
             LinearLayout buyExpireLayout, CardView rootCard, TextView textView) {

        this.root = root;
        this.buyButton = buyButton;
        this.buyDateCard = buyDateCard;
        this.dayCard = dayCard;
        this.expireDateCard = expireDateCard;
        this.oneDayCard = oneDayCard;
        this.oneHourCard = oneHourCard;
        this.percentageCard = percentageCard;
        this.singlePackageCvTotalEarnings = totalEarningsCard;
        this.totalEarningsCard = null;
        this.singlePackageIvTop = topImage;
        this.topImage = null;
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
        this.singlePackageRoot = rootCard;
        this.earnLinearGradient = null;
        this.rootCard = null;
        this.bonusTimer = null;
        this.confirmEmail = null;
        this.confirmEmailLayout = null;
        this.balanceTicker = null;
    }
}
