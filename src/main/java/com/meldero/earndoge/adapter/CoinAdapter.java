/*
 * Feeds a RecyclerView of coin market rows. setCoinInformations replaces the adapter's own list
 * and redraws. onCreateViewHolder inflates single_coin and checks each child view into a
 * ChangePasswordBinding. onBindViewHolder formats rank, symbol, volume, prices, the 24h percentage
 * and the 24h range into that binding. Tapping a row navigates to the details destination with the
 * coin as a Serializable argument. The context given to the constructor supplies every string,
 * colour and the inflater.
 */
package com.meldero.earndoge.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import binding.ChangePasswordBinding;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.util.VerticalTextView;

import androidx.viewbinding.ViewBindings;

import formatting.Formatter;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.CoinViewHolder> {
    /**
     * Owned by the adapter: setCoinInformations copies entries into it rather than keeping the
     * caller's list, so later changes to that list are not seen until it is passed in again.
     */
    public List<CoinInformation> coinInformations=new ArrayList<>();
    public Context context;
    /**
     * Holds the last entry whose symbol equals "doge" in a list passed to setCoinInformations; it
     * is never reset, so it keeps its old value when a new list has no such entry.
     */
    public CoinInformation doge;

    public CoinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return coinInformations.size();
    }


    public void setCoinInformations(List<CoinInformation> coinInformations) {
        // Clears and copies before scanning. A null symbol makes equals throw; the catch only
        // prints it, so the list is already replaced but notifyDataSetChanged is not reached.
        try {
            this.coinInformations.clear();
            this.coinInformations.addAll(coinInformations);
            for (CoinInformation c : coinInformations) {
                // The match is case-sensitive on the lowercase literal, while onBindViewHolder
                // shows symbols in upper case.
                if (c.getSymbol().equals("doge")) {
                    doge = c;
                }
            }
            notifyDataSetChanged();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(CoinAdapter.CoinViewHolder holder, int position) {
        CoinInformation coinInformation = coinInformations.get(position);
        // Only the row with this id gets the star drawable at its end; every other row clears it,
        // because holders are recycled and would otherwise keep a star drawn for an earlier row.
        if (coinInformation.getId().equals("dogecoin")) {
            holder.binding.coinSymbol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_profile_premium_star, 0);
        } else {
            holder.binding.coinSymbol.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.binding.marketRank.setText(String.valueOf(coinInformation.getMarket_cap_rank()));
        holder.binding.coinSymbol.setText(coinInformation.getSymbol().toUpperCase());
        // Volume is prefixed with the dollar string resource and formatted by formatVolume
        // whatever its size.
        String coinVolume = context.getString(R.string.dollar) + Formatter.formatVolume(coinInformation.getTotal_volume());
        holder.binding.coinVolume.setText(coinVolume);
        String currentPrice;
        double price = coinInformation.getCurrent_price();

        // Picks a formatter by size. Anything up to 9e-9, including zero and negative values, goes
        // to formatPlain. For example 5e-6 takes formatTinyPrice, 0.25 takes formatSubUnitPrice
        // and 42.0 takes formatPrice.
        if (price == 0 || price <= 9e-9) {
            currentPrice = context.getResources().getString(R.string.dollar) + Formatter.formatPlain(price);
        } else if (price <= 9e-6) {
            currentPrice = context.getResources().getString(R.string.dollar) + Formatter.formatTinyPrice(price);
        } else if (price < 1) {
            currentPrice = context.getResources().getString(R.string.dollar) + Formatter.formatSubUnitPrice(price);
        } else {
            currentPrice = context.getResources().getString(R.string.dollar) + Formatter.formatPrice(price);
        }
        holder.binding.currentPrice.setText(currentPrice);




        String priceChangeText;

        // Subtracts the 24h change from the current price, giving the price a day earlier; for
        // example 1.20 - 0.05 = 1.15. The result passes through the same size bands as the current
        // price.
        double priceChange = coinInformation.getCurrent_price() - coinInformation.getPrice_change_24h();

        if (priceChange == 0 || priceChange <= 9e-9) {
            priceChangeText = context.getResources().getString(R.string.dollar) + Formatter.formatPlain(priceChange);
        } else if (priceChange <= 9e-6) {
            priceChangeText = context.getResources().getString(R.string.dollar) + Formatter.formatTinyPrice(priceChange);
        } else if (priceChange < 1) {
            priceChangeText = context.getResources().getString(R.string.dollar) + Formatter.formatSubUnitPrice(priceChange);
        } else {
            priceChangeText = context.getResources().getString(R.string.dollar) + Formatter.formatPrice(priceChange);
        }
        holder.binding.priceChange24h.setText(priceChangeText);



        double change = coinInformation.getPrice_change_percentage_24h_in_currency();

        // The percentage always uses formatPrice plus the percent string. Its colour depends on
        // the sign: -2.5 shows red, 0 gray and 3.1 green.
        String percentageText = Formatter.formatPrice(change) + context.getResources().getString(R.string.percent);

        holder.binding.percent24h.setText(percentageText);
        if (change < 0) {
            holder.binding.percent24h.setTextColor(context.getResources().getColor(R.color.text_red_dark, context.getTheme()));
        } else if (change==0){
            holder.binding.percent24h.setTextColor(context.getResources().getColor(R.color.text_gray, context.getTheme()));
        }else if (change >0) {
            holder.binding.percent24h.setTextColor(context.getResources().getColor(R.color.text_green_dark, context.getTheme()));
        }

        // Low and high both use formatPlain whatever their size and are joined with " - " between
        // them.
        String low = context.getResources().getString(R.string.dollar) + Formatter.formatPlain(coinInformation.getLow_24h());
        String high = context.getResources().getString(R.string.dollar) + Formatter.formatPlain(coinInformation.getHigh_24h());

        String lowAndHigh = Formatter.join(low, " - ", high);
        holder.binding.lowAndHigh24h.setText(lowAndHigh);

        // A row opens the coin's chart, which reads the coin under "coin_information"
        holder.itemView.setOnClickListener(view -> {
            Bundle arguments = new Bundle();
            arguments.putSerializable("coin_information", coinInformation);
            Navigation.findNavController(view).navigate(R.id.action_currentFragment_to_currentDetailsFragment, arguments);
        });
    }

    @Override
    public CoinAdapter.CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached, since RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_coin, parent, false);
        // id always holds the view id currently being fetched. When a result is null, the exception
        // below names that exact id.
        int id = R.id.linearLayout28;
        // Each lookup runs only after the previous one found its view; the first null falls
        // through to the throw below.
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout28);
        if (linearLayout != null) {
            id = R.id.singleCoin_lbl_coinSymbol;
            TextView singleCoinLblCoinSymbol = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_coinSymbol);
            if (singleCoinLblCoinSymbol != null) {
                id = R.id.singleCoin_lbl_coinVolume;
                TextView singleCoinLblCoinVolume = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_coinVolume);
                if (singleCoinLblCoinVolume != null) {
                    id = R.id.singleCoin_lbl_currentPrice;
                    TextView singleCoinLblCurrentPrice = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_currentPrice);
                    if (singleCoinLblCurrentPrice != null) {
                        id = R.id.singleCoin_lbl_lowAndHigh24h;
                        TextView singleCoinLblLowAndHigh24h = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_lowAndHigh24h);
                        if (singleCoinLblLowAndHigh24h != null) {
                            id = R.id.singleCoin_lbl_marketRank;
                            VerticalTextView singleCoinLblMarketRank = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_marketRank);
                            if (singleCoinLblMarketRank != null) {
                                id = R.id.singleCoin_lbl_percent24h;
                                TextView singleCoinLblPercent24h = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_percent24h);
                                if (singleCoinLblPercent24h != null) {
                                    id = R.id.singleCoin_lbl_priceChange24h;
                                    TextView singleCoinLblPriceChange24h = ViewBindings.findChildViewById(view, R.id.singleCoin_lbl_priceChange24h);
                                    if (singleCoinLblPriceChange24h != null) {
                                        // The root is cast to RelativeLayout, so the layout's root
                                        // must be one or the cast throws ClassCastException.
                                        ChangePasswordBinding binding = new ChangePasswordBinding((RelativeLayout) view, linearLayout, singleCoinLblCoinSymbol, singleCoinLblCoinVolume, singleCoinLblCurrentPrice, singleCoinLblLowAndHigh24h, singleCoinLblMarketRank, singleCoinLblPercent24h, singleCoinLblPriceChange24h);
                                        return new CoinViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without a lookup on each bind.
     */
    public static class CoinViewHolder extends RecyclerView.ViewHolder {
        public ChangePasswordBinding binding;

        public CoinViewHolder(ChangePasswordBinding binding) {
            super((RelativeLayout) binding.root);
            this.binding = binding;
        }
    }

}
