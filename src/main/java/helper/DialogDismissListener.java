/*
 * Sends a click to one of three actions by a mode fixed at construction, so one listener class
 * serves a ticket row, the update dialog and the premium dialog. Each public constructor fills
 * only the fields its mode reads and leaves the others null, so the switch in onClick must stay in
 * step with the constructors.
 */
package helper;

import android.app.Dialog;
import android.view.View;

import com.meldero.earndoge.adapter.tickets.TicketsAdapter;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.PremiumFragment;
import com.meldero.earndoge.view.SplashFragment;

import api.ApiClient;
import app.listeners.PremiumSubscriptionCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One click listener for three places, chosen by the constructor:
 * mode 0, a ticket row: opens the ticket's details;
 * mode 1, the optional-update dialog's "later" button: closes the dialog and goes on with the
 * start-up, as when no update is offered;
 * mode 2, the premium dialog's buy button: closes the dialog and buys premium for the current
 * user, with the screen's loading state on until PremiumSubscriptionCallback handles the reply.
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Always 0, 1 or 2, as set by the public constructors; onClick treats any value other than 0
     * and 1 as the premium purchase.
     */
    public final int mode;
    public final TicketsAdapter ticketsAdapter;
    public final Tickets tickets;
    public final SplashFragment splashFragment;
    public final PremiumFragment premiumFragment;
    public final Dialog dialog;

    public DialogDismissListener(TicketsAdapter ticketsAdapter, Tickets tickets) {
        this(0, ticketsAdapter, tickets, null, null, null);
    }

    public DialogDismissListener(SplashFragment splashFragment, Dialog dialog) {
        this(1, null, null, splashFragment, null, dialog);
    }

    public DialogDismissListener(PremiumFragment premiumFragment, Dialog dialog) {
        this(2, null, null, null, premiumFragment, dialog);
    }

    /**
     * Private, so outside callers cannot pair a mode with fields that belong to a different mode.
     */
    private DialogDismissListener(int mode, TicketsAdapter ticketsAdapter, Tickets tickets, SplashFragment splashFragment, PremiumFragment premiumFragment, Dialog dialog) {
        this.mode = mode;
        this.ticketsAdapter = ticketsAdapter;
        this.tickets = tickets;
        this.splashFragment = splashFragment;
        this.premiumFragment = premiumFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TicketsAdapter.handleItemClick(ticketsAdapter, tickets, view);
                break;
            case 1:
                // Dismissed first, so the dialog is already gone when checkSavedLogin moves the
                // start-up on.
                dialog.dismiss();
                splashFragment.checkSavedLogin();
                break;
            default:
                dialog.dismiss();
                // The spinner goes on and the buy button goes off before the request is sent, so a
                // second tap cannot send another purchase while this one is in flight.
                premiumFragment.binding.toolbarBinding.progressBar.setVisibility(View.VISIBLE);
                premiumFragment.binding.buyButton.setEnabled(false);
                // The request runs on the io scheduler and its reply arrives on the main thread,
                // where the callback may touch views. The subscription is added to the fragment's
                // disposables so the fragment can dispose it. Users.getUser() must hold a
                // logged-in user here.
                premiumFragment.disposables.add(new ApiClient().api.buyPremium(Users.getUser().getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new PremiumSubscriptionCallback(premiumFragment)));
                break;
        }
    }
}
