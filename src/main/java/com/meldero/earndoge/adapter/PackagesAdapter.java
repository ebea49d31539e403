/*
 * Lists packages in a RecyclerView and runs the buy flow for each. setPackagesList copies the
 * given list and redraws. onBindViewHolder picks a colour pair by matching the package name, fills
 * the card labels and wires the buy button. That button opens a confirm dialog from
 * dialog_buy_package, whose buy button calls buyPackage to post the purchase through ApiHolder and
 * navigate to the splash destination on a successful body. The card's buy button stays disabled
 * from the first tap until the dialog is closed or the request ends.
 */
package com.meldero.earndoge.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiHolder;

import binding.SinglePackageBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import helper.CardColorHelper;
import helper.DialogHelper;
import feedback.ErrorHandler;
import feedback.MessageShower;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackageViewHolder> {

    public Context context;
    public List<Packages> packagesList = new ArrayList<>();

    public PackagesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return packagesList.size();
    }

    public void setPackagesList(List<Packages> packagesList) {
        this.packagesList.clear();
        this.packagesList.addAll(packagesList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        // Free-package colours are the defaults, kept when the name matches none of the branches
        // below.
        int color = R.color.package_free;
        int trackColor = R.color.track_package_free;
        Packages packages = packagesList.get(position);
        // Names are compared with localized strings, so server names must match the current
        // locale's resources. A name matching none keeps the free package's colours.
        if (packages.getName().equals(context.getString(R.string.package_gold))) {
            color = R.color.package_gold;
            trackColor = R.color.track_package_gold;
        } else if (packages.getName().equals(context.getString(R.string.package_bronze))) {
            color = R.color.package_bronze;
            trackColor = R.color.track_package_bronze;
        } else if (packages.getName().equals(context.getString(R.string.package_lucky))) {
            color = R.color.package_lucky;
            trackColor = R.color.track_package_lucky;
        } else if (packages.getName().equals(context.getString(R.string.package_stable))) {
            color = R.color.package_stable;
            trackColor = R.color.track_package_stable;
        } else if (packages.getName().equals(context.getString(R.string.package_silver))) {
            color = R.color.package_silver;
            trackColor = R.color.track_package_silver;
        } else if (packages.getName().equals(context.getString(R.string.package_free))) {
            // Only the free package gets the "available" label and a disabled buy button.
            holder.binding.buyButton.setText(context.getString(R.string.singlePackage_btn_available));
            holder.binding.buyButton.setEnabled(false);
            color = R.color.package_free;
            trackColor = R.color.track_package_free;
        }
        // The root card and top image take the package colour, while the five info cards always
        // use package_background.
        CardColorHelper.setCardColor(context, context.getResources(), color, holder.binding.rootCard);
        holder.binding.topImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(color, context.getTheme())));
        CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.dayCard);
        CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.oneHourCard);
        CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.oneDayCard);
        CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.totalEarningsCard);
        CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.percentageCard);
        holder.binding.buyButton.setTextColor(context.getResources().getColor(color, context.getTheme()));
        holder.binding.nameLabel.setTextColor(context.getResources().getColor(color, context.getTheme()));
        holder.binding.nameLabel.setText(packages.getName());
        // Each value is passed as a format argument to its string resource.
        String price = context.getString(R.string.singlePackage_lbl_price, packages.getPrice());
        holder.binding.priceLabel.setText(price);
        String day = context.getString(R.string.singlePackage_lbl_packageDay, packages.getDay());
        holder.binding.dayLabel.setText(day);
        String oneHour = context.getString(R.string.singlePackage_lbl_oneHour, packages.getOneHour());
        holder.binding.oneHourLabel.setText(oneHour);
        String oneDay = context.getString(R.string.singlePackage_lbl_oneDay, packages.getOneDay());
        holder.binding.oneDayLabel.setText(oneDay);
        String totalEarning = context.getString(R.string.singlePackage_lbl_totalEarnings, packages.getTotalEarning());
        holder.binding.totalEarningsLabel.setText(totalEarning);
        // The percent is shown as String.valueOf of the value, with no resource format around it.
        String percent = String.valueOf(packages.getPercent());
        holder.binding.percentageLabel.setText(percent);


        // The click lambdas can only capture effectively final locals, and color and trackColor
        // are reassigned above.
        int finalColor = color;
        int finalTrackColor = trackColor;
        holder.binding.buyButton.setOnClickListener(v -> {
            // Disabled first so a second tap cannot open another dialog. The mining branch below,
            // closeDialog and both request callbacks turn it back on.
            holder.binding.buyButton.setEnabled(false);
            // Only the first active package is checked; an empty list throws here. When its status
            // equals the mining_started integer, a toast is shown instead of the dialog.
            if (Users.getUser().getUser_active_packages().get(0).getStatus() != context.getResources().getInteger(R.integer.mining_started)) {
                LayoutInflater inflater = LayoutInflater.from(context);

                // Inflated with no parent because the view becomes the dialog's content.
                View customDialogView = inflater.inflate(R.layout.dialog_buy_package, null, false);

                // id tracks the view being fetched, so a missing view is named in the exception
                // below.
                int id = R.id.dialogBuyPackage_btn_buy;
                // Each lookup runs only after the previous one found its view; the first null
                // falls through to the throw after the chain.
                Button dialogBuyPackageBtnBuy = ViewBindings.findChildViewById(customDialogView, R.id.dialogBuyPackage_btn_buy);
                if (dialogBuyPackageBtnBuy != null) {
                    id = R.id.dialogBuyPackage_btn_close;
                    Button dialogBuyPackageBtnClose = ViewBindings.findChildViewById(customDialogView, R.id.dialogBuyPackage_btn_close);
                    if (dialogBuyPackageBtnClose != null) {
                        id = R.id.dialogBuyPackage_cv_titleBackground;
                        CardView dialogBuyPackageCvTitleBackground = ViewBindings.findChildViewById(customDialogView, R.id.dialogBuyPackage_cv_titleBackground);
                        if (dialogBuyPackageCvTitleBackground != null) {
                            id = R.id.dialogBuyPackage_lbl_description;
                            TextView dialogBuyPackageLblDescription = ViewBindings.findChildViewById(customDialogView, R.id.dialogBuyPackage_lbl_description);
                            if (dialogBuyPackageLblDescription != null) {
                                id = R.id.dialog_buy_package_lbl_doge;
                                TextView dialogBuyPackageLblDoge = ViewBindings.findChildViewById(customDialogView, R.id.dialog_buy_package_lbl_doge);
                                if (dialogBuyPackageLblDoge != null) {
                                    id = R.id.dialog_buy_package_lbl_price;
                                    TextView dialogBuyPackageLblPrice = ViewBindings.findChildViewById(customDialogView, R.id.dialog_buy_package_lbl_price);
                                    if (dialogBuyPackageLblPrice != null) {
                                        id = R.id.dialog_buy_package_lbl_title;
                                        TextView dialogBuyPackageLblTitle = ViewBindings.findChildViewById(customDialogView, R.id.dialog_buy_package_lbl_title);
                                        if (dialogBuyPackageLblTitle != null) {
                                            id = R.id.dialogBuyPackage_lbl_titleDescription;
                                            TextView dialogBuyPackageLblTitleDescription = ViewBindings.findChildViewById(customDialogView, R.id.dialogBuyPackage_lbl_titleDescription);
                                            if (dialogBuyPackageLblTitleDescription != null) {
                                                id = R.id.singlePackage_iv_top;
                                                ImageView singlePackageIvTop = ViewBindings.findChildViewById(customDialogView, R.id.singlePackage_iv_top);
                                                if (singlePackageIvTop != null) {
                                                    // The dialog layout's root must be a LinearLayout
                                                    // for this cast.
                                                    LinearLayout linearLayout = (LinearLayout) customDialogView;

                                                    Dialog dialog = new Dialog(linearLayout.getContext());
                                                    dialog.setContentView(linearLayout);

                                                    // Width is 95% of the screen width, e.g. 1080 px
                                                    // gives (int) 1026.0 = 1026; height wraps content,
                                                    // and the window returned by setLayout gets a
                                                    // transparent background.
                                                    DialogHelper.setLayout(dialog, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                                                    // Back presses and outside taps cannot dismiss it,
                                                    // so the dialog closes only through closeDialog or
                                                    // buyPackage, which re-enable the card's buy button.
                                                    dialog.setCancelable(false);
                                                    dialog.show();

                                                    // Strictly less blocks buying: a balance of 40
                                                    // against a price of 50 disables the button with the
                                                    // track colour and the insufficient text, while a
                                                    // balance of exactly 50 leaves it enabled.
                                                    if (Users.getUser().getBalance() < packages.getPrice()) {
                                                        dialogBuyPackageBtnBuy.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(finalTrackColor, context.getTheme())));
                                                        dialogBuyPackageBtnBuy.setTextColor(ColorStateList.valueOf(context.getResources().getColor(finalTrackColor, context.getTheme())));
                                                        dialogBuyPackageBtnBuy.setText(context.getResources().getString(R.string.dialog_buy_package_btn_buyInsufficientDoge));
                                                        dialogBuyPackageBtnBuy.setEnabled(false);
                                                    } else {
                                                        dialogBuyPackageBtnBuy.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(finalColor, context.getTheme())));
                                                    }
                                                    CardColorHelper.setCardColor(context, context.getResources(), finalColor, dialogBuyPackageCvTitleBackground);
                                                    dialogBuyPackageLblPrice.setTextColor(context.getResources().getColor(finalColor, context.getTheme()));
                                                    dialogBuyPackageLblDoge.setTextColor(context.getResources().getColor(finalColor, context.getTheme()));
                                                    dialogBuyPackageLblTitle.setText(context.getResources().getString(R.string.dialog_buy_package_lbl_title, packages.getName().toUpperCase(Locale.ROOT)));
                                                    dialogBuyPackageLblPrice.setText(context.getResources().getString(R.string.singlePackage_lbl_price, packages.getPrice()));
                                                    // The description takes the two purchase limits from
                                                    // the user's config as format arguments.
                                                    dialogBuyPackageLblDescription.setText(context.getResources().getString(R.string.dialog_buy_package_lbl_description, Users.getUser().getConfig().getMax_buy_package_free(), Users.getUser().getConfig().getMax_buy_package_premium()));
                                                    dialogBuyPackageBtnBuy.setOnClickListener(view -> buyPackage(packages, PackagesAdapter.this, holder, dialog, view));
                                                    dialogBuyPackageBtnClose.setOnClickListener(view -> closeDialog(holder, dialog, view));

                                                    // Returning here skips the missing-view throw that
                                                    // follows the chain.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = customDialogView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                // Mining has started, so no dialog opens and the card's button is enabled again at
                // once.
                Toast.makeText(context, context.getString(R.string.singlePackage_java_notBuyWhileTimeStarted), Toast.LENGTH_SHORT).show();
                holder.binding.buyButton.setEnabled(true);
            }

        });
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without a parent.
        SinglePackageBinding singlePackageBinding = SinglePackageBinding.inflate(LayoutInflater.from(context));
        return new PackageViewHolder(singlePackageBinding);
    }

    /**
     * Sends the purchase for the current user and this package, then dismisses the dialog at once;
     * the card's button stays disabled until one of the callbacks runs.
     */
    private static void buyPackage(Packages packages, PackagesAdapter adapter, PackageViewHolder holder, Dialog dialog, View v) {
        int userId = Users.getUser().getId();
        int packageId = packages.getId();
        ApiHolder.getInstance();

        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, where the views are changed.
        new ApiHolder().api.buyPackage(userId, packageId).enqueue(new Callback<Users>() {
            @Override
            public void onResponse(Call<Users> call, Response<Users> response) {
                // Only when response.isSuccessful() is true and response.body() is non-null is the
                // message shown and the user sent to the splash screen.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        MessageShower.show(response.body(), adapter.context, Toast.LENGTH_LONG);
                        Navigation.findNavController(holder.itemView).navigate(R.id.action_navigation_earn_to_splashFragment, null, null);
                    }
                }
                // Re-enabled after every response, including an error status or an empty body,
                // which show no message and do not navigate.
                holder.binding.buyButton.setEnabled(true);
            }

            @Override
            public void onFailure(Call<Users> call, Throwable t) {
                t.printStackTrace();
                // The failure is printed and passed to ErrorHandler for a short toast before the
                // button is enabled again.
                ErrorHandler.handle(t, adapter.context, Toast.LENGTH_SHORT);
                holder.binding.buyButton.setEnabled(true);
            }
        });
        // Runs right after enqueue, before any response arrives.
        dialog.dismiss();

    }

    /**
     * Close path: enables the card's buy button again and dismisses the dialog without any
     * request.
     */
    private static void closeDialog(PackageViewHolder holder, Dialog dialog, View v) {
        holder.binding.buyButton.setEnabled(true);
        dialog.dismiss();
    }

    /**
     * Keeps the single_package binding so each bind reaches its cards and labels directly.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        public SinglePackageBinding binding;

        public PackageViewHolder(SinglePackageBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
