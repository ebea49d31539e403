/*
 * Receives a one-shot RxJava result for the announcements screen. On success it replaces the
 * fragment adapter's items with the returned list and redraws the list; on error it shows a short
 * error toast. Both paths hide the toolbar progress bar.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.AnnouncementsFragment;

import java.util.List;
import io.reactivex.observers.DisposableSingleObserver;

public class AnnouncementsCallback extends DisposableSingleObserver {

  public final AnnouncementsFragment fragment;

  public AnnouncementsCallback(AnnouncementsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.ticketDetails_java_errorOccurred), Toast.LENGTH_SHORT).show();
    fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onSuccess(Object o) {
    List announcementList = (List) o;
    // Clearing before addAll makes each load a full replacement, so repeated loads do not append
    // duplicates.
    fragment.adapter.items.clear();
    fragment.adapter.items.addAll(announcementList);
    fragment.adapter.notifyDataSetChanged();
    fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
  }
}
