/*
 * Adapter over a Tweets response that callers assign to the public tweets field. While tweets is
 * null the count is zero, so no bind runs. Once it is set, each card gets the tweet's text and
 * created_at string. A metrics line is built from a string resource with the like, retweet and
 * reply counts. There is no setter or notify call, so after assigning tweets the caller must
 * notify the adapter.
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
import com.meldero.earndoge.model.twitter.Data;
import com.meldero.earndoge.model.twitter.PublicMetrics;
import com.meldero.earndoge.model.twitter.Tweets;

/**
 * The home screen's tweet carousel: each card shows a tweet's text, time and like, retweet and
 * reply counts. Empty until tweets is set.
 */
public class TweetAdapter extends RecyclerView.Adapter<TweetAdapter.TweetViewHolder> {
    public final Context context;
    /**
     * Assigned from outside. onBindViewHolder reads it without a null check and relies on
     * getItemCount returning 0 while it is null.
     */
    public Tweets tweets;

    public TweetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tweets == null ? 0 : tweets.getData().size();
    }

    @NonNull
    @Override
    public TweetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, the same one that resolves the metrics string
        // resource.
        return new TweetViewHolder(LayoutInflater.from(context).inflate(R.layout.single_tweet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TweetViewHolder holder, int position) {
        Data tweet = tweets.getData().get(position);
        holder.textLabel.setText(tweet.getText());
        holder.dateLabel.setText(tweet.getCreated_at());
        PublicMetrics metrics = tweet.getPublic_metrics();
        if (metrics != null) {
            // The three counts fill the resource's format arguments in order: like, retweet,
            // reply.
            holder.metricsLabel.setText(context.getString(R.string.single_tweet_metrics, metrics.getLike_count(), metrics.getRetweet_count(), metrics.getReply_count()));
        } else {
            // A tweet without metrics clears the label, so a recycled card never keeps the
            // previous tweet's counts.
            holder.metricsLabel.setText("");
        }
    }

    public static class TweetViewHolder extends RecyclerView.ViewHolder {
        public final TextView textLabel;
        public final TextView dateLabel;
        public final TextView metricsLabel;

        public TweetViewHolder(@NonNull View itemView) {
            super(itemView);
            textLabel = itemView.findViewById(R.id.singleTweet_lbl_text);
            dateLabel = itemView.findViewById(R.id.singleTweet_lbl_date);
            metricsLabel = itemView.findViewById(R.id.singleTweet_lbl_metrics);
        }
    }
}
