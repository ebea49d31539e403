/*
 * Receives the single news result of an RxJava request and shows it in the news fragment's list.
 * On failure it only stops the progress indicator. Both outcomes hide the toolbar progress bar.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.NewsAdapter;
import com.meldero.earndoge.model.news.New;
import com.meldero.earndoge.view.NewsFragment;
import io.reactivex.observers.DisposableSingleObserver;

public class NewsObserver extends DisposableSingleObserver {
    public final NewsFragment fragment;

    public NewsObserver(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // On failure the list keeps whatever adapter it had, and the error is only printed.
        e.printStackTrace();
        fragment.binding.toolbarFrame.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object obj) {
        // The raw observer type delivers Object, so anything other than a New causes a
        // ClassCastException here.
        New response = (New) obj;
        NewsAdapter adapter = new NewsAdapter(Boolean.FALSE);
        adapter.setNews(response);
        // Each success replaces the previous adapter and layout manager with a fresh adapter and a
        // vertical LinearLayoutManager.
        fragment.binding.recyclerView.setAdapter(adapter);
        fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        fragment.binding.toolbarFrame.progressBar.setVisibility(View.GONE);
    }
}
