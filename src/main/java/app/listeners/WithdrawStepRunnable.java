/*
 * Runs the withdraw screen's reveal sequence by step number. Step 0 resets and enables the control
 * button, expands the add-ticket section, and starts step 2 after slide_animation_duration ms.
 * Step 2 posts step 3, and step 1 posts step 4. Steps 3 and 4 each scroll to the bottom.
 */
package app.listeners;

import android.os.Handler;
import android.widget.ScrollView;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.WithdrawFragment;

public final class WithdrawStepRunnable implements Runnable {
    public final int step;
    public final WithdrawFragment fragment;

    public WithdrawStepRunnable(WithdrawFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                int delay;
                fragment.binding.withdrawBtnControl.setText(fragment.getString(R.string.withdraw_btn_control));
                fragment.binding.withdrawBtnControl.setEnabled(true);
                fragment.binding.withdrawExAddTicket.setExpanded(true, true);
                // Waiting the slide animation's duration lets the expanded section reach its final
                // height before the scroll. new Handler() uses the calling thread's looper, so
                // this step must run on a looper thread such as the main one.
                delay = fragment.getResources().getInteger(R.integer.slide_animation_duration);
                new Handler().postDelayed(new WithdrawStepRunnable(fragment, 2), (long) delay);
                return;
            }
            case 1: {
                // The same deferred scroll as steps 2 and 3, without the delay or the button
                // reset.
                fragment.binding.withdrawSv.post(new WithdrawStepRunnable(fragment, 4));
                return;
            }
            case 2: {
                fragment.binding.withdrawSv.post(new WithdrawStepRunnable(fragment, 3));
                return;
            }
            case 3: {
                this.fragment.binding.withdrawSv.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            }
            default: {
                this.fragment.binding.withdrawSv.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            }
        }
    }

}
