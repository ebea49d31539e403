/*
 * RecyclerView adapter over a mutable list of Announcements that callers fill directly through the
 * public items field. Each bind formats the announcement's date in the default locale's medium
 * style. It then picks the Turkish or English description by the default locale's language. The
 * adapter never calls a notify method itself, so changes to items appear only after the caller
 * notifies it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Announcements;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The announcements list: each row shows the date and the text in the device language (Turkish
 * or English).
 */
public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementViewHolder> {
    public final Context context;
    /**
     * Created empty and never replaced; it is the only source for the row count and for binding.
     */
    public final List<Announcements> items;

    public AnnouncementsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AnnouncementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. Passing attachToRoot as false
        // lets RecyclerView attach the row itself.
        return new AnnouncementViewHolder(LayoutInflater.from(context).inflate(R.layout.single_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncementViewHolder holder, int position) {
        Announcements announcement = items.get(position);
        // getDate() is passed to new Date(long), so it is read as milliseconds since the epoch. A
        // new DateFormat on each bind follows a change of default locale.
        holder.dateLabel.setText(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(announcement.getDate())));
        // Any language other than "tr" falls back to English; for example "de" shows
        // getDescription_en().
        if (Locale.getDefault().getLanguage().equals("tr")) {
            holder.descriptionLabel.setText(announcement.getDescription_tr());
        } else {
            holder.descriptionLabel.setText(announcement.getDescription_en());
        }
    }

    /**
     * Looks up the two labels once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateLabel;
        public final TextView descriptionLabel;

        public AnnouncementViewHolder(@NonNull View itemView) {
            super(itemView);
            dateLabel = itemView.findViewById(R.id.singleAnnouncement_lbl_date);
            descriptionLabel = itemView.findViewById(R.id.singleAnnouncement_lbl_description);
        }
    }
}
