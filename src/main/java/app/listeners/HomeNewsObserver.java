/*
 * Shows at most the first three news items on the home screen. On success it copies up to three
 * entries from the response into a new New object and binds them to the home recycler view through
 * a NewsAdapter with a vertical linear layout. Errors are only printed.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meldero.earndoge.model.news.New;
import com.meldero.earndoge.view.HomeFragment;

import adapters.NewsAdapter;
import io.reactivex.observers.DisposableSingleObserver;

public class HomeNewsObserver extends DisposableSingleObserver {

    public final HomeFragment fragment;

    public HomeNewsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        New response = (New) result;
        New news = new New();
        // Both bounds are checked, so a response with one item gives one row and an empty response
        // gives an empty list.
        for (int i = 0; i < 3 && i < response.getData().size(); i++) {
            news.getData().add(response.getData().get(i));
        }
        NewsAdapter adapter = new NewsAdapter(true);
        adapter.setNews(news);
        fragment.binding.homeRecyclerViewNews.setAdapter(adapter);
        fragment.binding.homeRecyclerViewNews.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
