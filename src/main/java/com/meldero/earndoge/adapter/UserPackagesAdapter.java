/*
 * Renders the user's owned packages as cards in a RecyclerView, showing either those still running
 * or those that have run out. The catalogue is passed once to the constructor, and then
 * setUserPackages sorts the owned items by expiry, picks the list to show and redraws.
 * onBindViewHolder takes the item at a position in that list, finds the catalogue entry with the
 * same id, and fills the card's color, labels and dates from the two. getItemCount and
 * onBindViewHolder both read isActive and the split lists, which change together only inside
 * setUserPackages.
 */
package com.meldero.earndoge.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.UserPackages;

import helper.CardColorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import binding.SinglePackageBinding;

/**
 * This is where the packages' card design is handled.
 */
@Keep
public class UserPackagesAdapter extends RecyclerView.Adapter<UserPackagesAdapter.UserPackagesViewHolder> {

    /**
     * Catalogue of package definitions; each owned item is matched to an entry here by id to get
     * its name, rates and earnings.
     */
    public List<Packages> packages;
    /**
     * Every package passed to setUserPackages; split into the two lists below there.
     */
    public List<UserPackages> userPackages;
    /**
     * Owned packages whose expiry time was still ahead of the clock at the last setUserPackages
     * call.
     */
    public List<UserPackages> activePackages;
    /**
     * Owned packages whose expiry time had been reached or passed at that call.
     */
    public List<UserPackages> expiredPackages;
    public Context context;
    /**
     * Picks which list getItemCount and onBindViewHolder read: true for active, false for expired.
     */
    public boolean isActive;

    /**
     * The catalogue is copied into a new list, so later changes to the caller's list do not affect
     * matching; the adapter starts empty, set to the expired list.
     */
    public UserPackagesAdapter(Context context, List<Packages> packages) {
        this.context = context;
        this.userPackages = new ArrayList<>();
        this.activePackages = new ArrayList<>();
        this.expiredPackages = new ArrayList<>();
        this.packages = new ArrayList<>(packages);
        this.isActive = false;
    }

    /**
     * The size of the list that setUserPackages last split; onBindViewHolder indexes the same
     * list.
     */
    @Override
    public int getItemCount() {
        if(isActive) { return activePackages.size(); }
        else { return expiredPackages.size(); }
    }

    /**
     * Replaces the owned packages rather than appending, splits them into active and expired by
     * the current time, then redraws. An item that expires later stays where it is until the next
     * call.
     */
    public void setUserPackages(List<UserPackages> userPackagesItems, boolean isActive) {
        this.isActive = isActive;
        userPackages.clear();
        userPackages.addAll(userPackagesItems);
        activePackages.clear();
        expiredPackages.clear();
        for(UserPackages item : userPackages) {
            // Times are milliseconds since the epoch, matching the Date conversions in
            // onBindViewHolder. An item expiring 5000 ms from now gives 5000 > 0 and is active;
            // one expiring exactly now gives 0 and goes to expired.
            if(item.getExpire_date() - System.currentTimeMillis() > 0) { activePackages.add(item); }
            else { expiredPackages.add(item); }
        }
        // A whole-list refresh, since both the list in use and its length may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserPackagesViewHolder holder, int position) {
        UserPackages item;
        if(isActive) { item = activePackages.get(position); }
        else { item = expiredPackages.get(position); }
        // The full catalogue is scanned on every bind; with no entry matching the item's package
        // id nothing on the card is set, and with several matches the last one's values stay on
        // screen.
        for(Packages entry : packages) {
            if(entry.getId() == item.getPackage_id()) {
                int color;
                // The tint follows the package name compared with localized string resources, not
                // the id; a name matching none of them gets the free package color.
                if (entry.getName().equals(context.getString(R.string.package_gold))) { color = R.color.package_gold; }
                else if (entry.getName().equals(context.getString(R.string.package_silver))) { color = R.color.package_silver; }
                else if (entry.getName().equals(context.getString(R.string.package_stable))) { color = R.color.package_stable; }
                else if (entry.getName().equals(context.getString(R.string.package_bronze))) { color = R.color.package_bronze; }
                else if (entry.getName().equals(context.getString(R.string.package_lucky))) { color = R.color.package_lucky; }
                else if (entry.getName().equals(context.getString(R.string.package_free))) { color = R.color.package_free; }
                else { color = R.color.package_free; }
                // The chosen color tints the outer card, the name text and the top image, while
                // the seven detail cards below share one fixed background color.
                CardColorHelper.setCardColor(context, context.getResources(), color, holder.binding.rootCard);
                holder.binding.nameLabel.setTextColor(context.getResources().getColor(color, context.getTheme()));
                holder.binding.topImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(color, context.getTheme())));
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.dayCard);
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.oneHourCard);
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.oneDayCard);
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.totalEarningsCard);
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.percentageCard);
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.buyDateCard);
                CardColorHelper.setCardColor(context, context.getResources(), R.color.package_background, holder.binding.expireDateCard);
                // Upper-casing with the root locale keeps the result the same whatever the device
                // language.
                String nameLabel = context.getString(R.string.singlePackage_lbl_name, entry.getName().toUpperCase(Locale.ROOT));
                holder.binding.nameLabel.setText(nameLabel);
                // Price comes from the owned item; the day count, rates, earnings and percentage
                // below come from the catalogue entry.
                String priceLabel = context.getString(R.string.singlePackage_lbl_price, item.getBuy_price());
                holder.binding.priceLabel.setText(priceLabel);
                String dayLabel = context.getString(R.string.singlePackage_lbl_packageDay, entry.getDay());
                holder.binding.dayLabel.setText(dayLabel);
                String oneHourLabel = context.getString(R.string.singlePackage_lbl_oneHour, entry.getOneHour());
                holder.binding.oneHourLabel.setText(oneHourLabel);
                String oneDayLabel = context.getString(R.string.singlePackage_lbl_oneDay, entry.getOneDay());
                holder.binding.oneDayLabel.setText(oneDayLabel);
                String totalEarningsLabel = context.getString(R.string.singlePackage_lbl_totalEarnings, entry.getTotalEarning());
                holder.binding.totalEarningsLabel.setText(totalEarningsLabel);
                String percentageLabel = String.valueOf(entry.getPercent());
                holder.binding.percentageLabel.setText(percentageLabel);
                // Owned cards show the purchase and expiry row, and the buy button is hidden at
                // the end of this block.
                holder.binding.buyExpireLayout.setVisibility(View.VISIBLE);
                Date buyDate = new Date(item.getBuy_date());
                // One formatter, built from a pattern resource and the device locale, formats both
                // the purchase and the expiry date.
                String dateFormat = context.getString(R.string.userPackages_java_dateFormat); //Local settings
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                String buyDateLabel = context.getString(R.string.userPackages_java_buyDate, simpleDateFormat.format(buyDate));
                holder.binding.buyDateLabel.setText(buyDateLabel);
                Date expireDate = new Date(item.getExpire_date());
                String expireDateLabel = context.getString(R.string.userPackages_java_expireDate, simpleDateFormat.format(expireDate));
                holder.binding.expireDateLabel.setText(expireDateLabel);
                holder.binding.buyButton.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public UserPackagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; the binding's root
        // becomes the holder's item view.
        SinglePackageBinding binding = SinglePackageBinding.inflate(LayoutInflater.from(context));
        return new UserPackagesViewHolder(binding);
    }

    /**
     * Keeps the binding so onBindViewHolder reaches every card and label without further lookups.
     */
    public static class UserPackagesViewHolder extends RecyclerView.ViewHolder {
        public SinglePackageBinding binding;
        public UserPackagesViewHolder(@NonNull SinglePackageBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
