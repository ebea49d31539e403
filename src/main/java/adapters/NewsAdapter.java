/*
 * Adapter that shows the items of a New response and opens a tapped item's url in the news details
 * screen. The onHome flag, fixed at construction, decides which generated navigation directions
 * are built. The home and news screens reach the details screen through different actions. setNews
 * swaps the whole response and redraws every row, and row images load through Glide.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.news.Data;
import com.meldero.earndoge.model.news.New;

import app.listeners.HomeToNewDetailsDirections;
import app.listeners.NewsToNewDetailsDirections;

/**
 * A news list, on the home screen or on the news screen. A row shows the item's image, title,
 * text, source and date; a tap opens the item's url in the news details, through the action of
 * the screen the list is on.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * True builds HomeToNewDetailsDirections, false builds NewsToNewDetailsDirections, so the flag
     * must match the screen that hosts the list.
     */
    public final boolean onHome;
    public New news;

    public NewsAdapter(boolean onHome) {
        this.onHome = onHome;
        this.news = new New();
    }

    public void setNews(New news) {
        this.news = news;
        // The whole response is replaced at once, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return news.getData().size();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        Data data = news.getData().get(position);
        holder.titleLabel.setText(data.getTitle());
        holder.descriptionLabel.setText(data.getDescription());
        holder.sourceLabel.setText(data.getSource());
        holder.dateLabel.setText(data.getPublished_at());
        // Glide loads the image asynchronously into this view and replaces any earlier request for
        // the same recycled ImageView.
        Glide.with(holder.image).load(data.getImage()).into(holder.image);
        // The lambda captures this row's Data. Rebinding a recycled row installs a new listener
        // for the new item.
        holder.itemView.setOnClickListener(view -> {
            // The home action also takes a second argument, passed as null here; the news action
            // takes only the url.
            NavDirections directions = onHome
                    ? new HomeToNewDetailsDirections(data.getUrl(), null)
                    : new NewsToNewDetailsDirections(data.getUrl());
            Navigation.findNavController(view).navigate(directions);
        });
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView titleLabel;
        public final TextView descriptionLabel;
        public final TextView sourceLabel;
        public final TextView dateLabel;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.singleNews_img_image);
            titleLabel = itemView.findViewById(R.id.singleNews_lbl_title);
            descriptionLabel = itemView.findViewById(R.id.singleNews_lbl_description);
            sourceLabel = itemView.findViewById(R.id.singleNews_lbl_source);
            dateLabel = itemView.findViewById(R.id.singleNews_lbl_date);
        }
    }
}
