/*
 * Single observer that loads a withdrawal list into WithdrawalFragment's recycler view on success
 * and shows the error message as a toast on failure.
 */
package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.view.WithdrawalFragment;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.observers.DisposableSingleObserver;

public class WithdrawalListObserver extends DisposableSingleObserver {
    public final WithdrawalFragment fragment;

    public WithdrawalListObserver(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t) {
        Toast.makeText(fragment.binding.getRoot().getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        t.printStackTrace();
    }

    @Override
    public void onSuccess(Object o) {
        List list = (List) o;
        // An empty list changes nothing, leaving any earlier items and adapter in place.
        if (!list.isEmpty()){
            fragment.withdrawals = new ArrayList<>(list);
            try {
                fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.binding.getRoot().getContext()));
                // The adapter gets its own copy, separate from fragment.withdrawals, and is
                // notified before being attached.
                fragment.loadingView.items = new ArrayList<>(fragment.withdrawals);
                fragment.loadingView.notifyDataSetChanged();
                fragment.binding.recyclerView.setAdapter(fragment.loadingView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
