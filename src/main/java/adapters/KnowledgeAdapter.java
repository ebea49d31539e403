/*
 * Adapter over a public, mutable list of Knowledge entries that callers fill, showing one title
 * and description per card. The language is checked on every bind, so a Turkish default locale
 * shows the _tr fields and any other locale the _en fields. Nothing here calls notify, so whoever
 * edits knowledgeList must refresh the adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Knowledge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tools screen's knowledge cards: title and text in the device language (Turkish or English).
 */
public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.KnowledgeViewHolder> {
    /**
     * Created empty in the constructor; it is the only data source for getItemCount and
     * onBindViewHolder.
     */
    public final List<Knowledge> knowledgeList;

    public KnowledgeAdapter() {
        this.knowledgeList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return knowledgeList.size();
    }

    @NonNull
    @Override
    public KnowledgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the context from the parent, so the adapter needs no context of its own.
        return new KnowledgeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_knowledge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeViewHolder holder, int position) {
        Knowledge knowledge = knowledgeList.get(position);
        // Both labels switch together, so a card never mixes Turkish and English text.
        if (Locale.getDefault().getLanguage().equals("tr")) {
            holder.titleLabel.setText(knowledge.getTitle_tr());
            holder.descriptionLabel.setText(knowledge.getDescription_tr());
        } else {
            holder.titleLabel.setText(knowledge.getTitle_en());
            holder.descriptionLabel.setText(knowledge.getDescription_en());
        }
    }

    public static class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleLabel;
        public final TextView descriptionLabel;

        public KnowledgeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.singleKnowledge_lbl_title);
            descriptionLabel = itemView.findViewById(R.id.singleKnowledge_lbl_description);
        }
    }
}
