/*
 * Receives the result of the editWallet request started by the click listener. On error it reports
 * through ErrorHandler. On success it reads the response's control flag: when the flag is true, it
 * stores the sent address on the local user, shows the server message and goes to the profile;
 * when it is false, it only shows the message. Both callbacks end with hideProgress.
 */
package app.listeners;

import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EditWalletFragment;
import androidx.navigation.Navigation;

import feedback.ErrorHandler;
import feedback.MessageShower;
import navigation.NavigationHelper;
import io.reactivex.observers.DisposableSingleObserver;

public class EditWalletObserver extends DisposableSingleObserver {

    public final EditWalletFragment fragment;
    /**
     * Holds the address as it was sent; the local user gets this value only after the server
     * accepts it.
     */
    public final String walletAddress;

    public EditWalletObserver(EditWalletFragment fragment, String walletAddress) {
        this.fragment = fragment;
        this.walletAddress = walletAddress;
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ErrorHandler.handle(t, this.fragment.editWalletBinding.getRoot().getContext(), Toast.LENGTH_SHORT);
        EditWalletFragment.hideProgress(this.fragment);
    }

    @Override
    public void onSuccess(Object result) {
        // The raw observer type makes the result an Object, so this cast relies on the request
        // emitting Users.
        Users usersObject = (Users) result;
        if (usersObject.getControl().isTf()) {
            Users.getUser().setWallet(this.walletAddress);
            MessageShower.show(usersObject, this.fragment.editWalletBinding.getRoot().getContext(), Toast.LENGTH_SHORT);
            NavigationHelper.navigate(Navigation.findNavController(this.fragment.editWalletBinding.getRoot()), R.id.action_editWalletFragment_to_navigation_profile, null);
        } else {
            MessageShower.show(usersObject, this.fragment.editWalletBinding.getRoot().getContext(), Toast.LENGTH_SHORT);
        }
        EditWalletFragment.hideProgress(this.fragment);
    }
}
