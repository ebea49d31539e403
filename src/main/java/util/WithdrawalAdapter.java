/*
 * Binds a list of Withdrawal records to single_withdrawal rows, passing the amount through
 * Formatter and formatting the date in the device locale. items starts empty and is a public list
 * that callers may replace. The adapter itself never notifies RecyclerView, so whoever changes
 * items must call a notify method.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Withdrawal;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import formatting.Formatter;

/**
 * The withdrawals list: each row shows the doge quantity, the wallet it went to, the transaction
 * id and the date, the confirmation date once there is one.
 */
public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.WithdrawalViewHolder> {
    public final Context context;
    public List<Withdrawal> items;

    public WithdrawalAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with parent to get its layout params but is not attached, because
        // RecyclerView adds the row itself.
        return new WithdrawalViewHolder(LayoutInflater.from(context).inflate(R.layout.single_withdrawal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, int position) {
        Withdrawal withdrawal = items.get(position);
        holder.quantityLabel.setText(context.getString(R.string.single_withdrawal_quantity, Formatter.format(withdrawal.getRequested_doge_quantity())));
        holder.walletLabel.setText(withdrawal.getUser_wallet());
        holder.txIdLabel.setText(withdrawal.getTx_id());
        // A confirmation time above 0 wins; 0 or less means the withdrawal is not confirmed yet,
        // so the creation time is shown instead. For example, confirmed 0 falls back to created.
        // Both values are epoch milliseconds, as new Date(long) expects.
        long date = withdrawal.getConfirmed() > 0 ? withdrawal.getConfirmed() : withdrawal.getCreated();
        // Uses the medium date style with the short time style in the default locale, and builds
        // the formatter anew on each bind.
        holder.dateLabel.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(new Date(date)));
    }

    /**
     * Looks up the four labels once per row view, so binding does not search the view tree each
     * time; a missing id leaves a field null, and binding that row then throws.
     */
    public static class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        public final TextView quantityLabel;
        public final TextView walletLabel;
        public final TextView txIdLabel;
        public final TextView dateLabel;

        public WithdrawalViewHolder(@NonNull View itemView) {
            super(itemView);
            quantityLabel = itemView.findViewById(R.id.singleWithdrawal_lbl_quantity);
            walletLabel = itemView.findViewById(R.id.singleWithdrawal_lbl_wallet);
            txIdLabel = itemView.findViewById(R.id.singleWithdrawal_lbl_txId);
            dateLabel = itemView.findViewById(R.id.singleWithdrawal_lbl_date);
        }
    }
}
