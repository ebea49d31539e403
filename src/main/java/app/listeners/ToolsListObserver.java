/*
 * Fills the tools screen's knowledge list when its request succeeds and sizes the page indicator
 * to match. A failure is only printed, which leaves the list and the indicator as they were.
 */
package app.listeners;

import android.view.View;

import com.meldero.earndoge.view.ToolsFragment;

import java.util.List;
import io.reactivex.observers.DisposableSingleObserver;

public class ToolsListObserver extends DisposableSingleObserver {
    public final ToolsFragment fragment;

    public ToolsListObserver(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object o) {
        List list = (List) o;
        // Clearing and refilling keeps the adapter's own list object, and notifyDataSetChanged
        // then redraws every row.
        fragment.knowledgeAdapter.knowledgeList.clear();
        fragment.knowledgeAdapter.knowledgeList.addAll(list);
        fragment.knowledgeAdapter.notifyDataSetChanged();

        fragment.binding.indicator.attachTo(fragment.binding.knowledgeList, false);
        fragment.binding.indicator.setNumberOfIndicators(list.size());
        fragment.binding.indicator.setVisibility(View.VISIBLE);
    }
}
