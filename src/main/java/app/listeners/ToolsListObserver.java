package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.arindicatorview.ARIndicatorView;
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
        fragment.knowledgeAdapter.knowledgeList.clear();
        fragment.knowledgeAdapter.knowledgeList.addAll(list);
        fragment.knowledgeAdapter.notifyDataSetChanged();

        ((ARIndicatorView) fragment.binding.indicator).attachTo((RecyclerView) fragment.binding.knowledgeList, false);
        ((ARIndicatorView) fragment.binding.indicator).setNumberOfIndicators(list.size());
        ((ARIndicatorView) fragment.binding.indicator).setVisibility(View.VISIBLE);
    }
}
