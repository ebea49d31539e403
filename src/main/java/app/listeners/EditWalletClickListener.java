/*
 * Handles the two kinds of click on the edit-wallet screen: mode 0 goes back, and any other mode
 * saves the typed wallet address. A save first checks that the address is not empty and differs
 * from the user's stored wallet, then sends an editWallet request with the current user's id,
 * email and password. The request runs on the io scheduler and delivers its result on the main
 * thread to an EditWalletObserver, which is added to the fragment's CompositeDisposable. For users
 * who are not premium, an ad is loaded after every save attempt with a non-empty address.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import api.ApiClient;
import api.ApiHolder;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.EditWalletFragment;
import com.unity3d.ads.UnityAds;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class EditWalletClickListener implements View.OnClickListener {

    /**
     * Only 0 is special-cased; every other value takes the save path.
     */
    public final int mode;
    public final EditWalletFragment fragment;

    public EditWalletClickListener(EditWalletFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.requireActivity().onBackPressed();
                return;
            default:
                // An empty field shows a toast and stops; no request is sent and no ad is loaded.
                // Text made only of spaces is not empty and passes this check.
                if (this.fragment.editWalletBinding.walletText.getEditableText().toString().isEmpty()) {
                    Toast.makeText(this.fragment.editWalletBinding.getRoot().getContext(), this.fragment.getString(R.string.editWallet_java_walletAddressEmpty), Toast.LENGTH_SHORT).show();
                } else {
                    // An address equal to the stored wallet goes to the profile without a
                    // request; any other address, or one for a user without a wallet, is sent.
                    if (Users.getUser().getWallet() != null && Users.getUser().getWallet().equals(this.fragment.editWalletBinding.walletText.getEditableText().toString())) {
                        // Address unchanged: go back without sending a request
                        Navigation.findNavController(this.fragment.editWalletBinding.getRoot()).navigate(R.id.action_editWalletFragment_to_navigation_profile, new Bundle(), null);
                    } else {
                        try {
                            // A failure while showing the progress bar is only logged, so the
                            // request below is still sent.
                            this.fragment.editWalletBinding.toolbarBinding.progressBar.setVisibility(View.VISIBLE);
                            this.fragment.editWalletBinding.saveButton.setEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The credentials are read from the Users singleton at click time, so they
                        // are whatever that object holds now.
                        int id = Users.getUser().getId();
                        String email = Users.getUser().getEmail();
                        String password = Users.getUser().getPassword();
                        String walletAddress = this.fragment.editWalletBinding.walletText.getEditableText().toString();
                        try {
                            CompositeDisposable disposables = this.fragment.disposables;
                            ApiHolder.getInstance();
                            // subscribeOn moves the network call off the main thread; observeOn
                            // brings the result back so the observer can touch views.
                            Single<Users> request = new ApiClient().api.editWallet(id, email, password, walletAddress).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            EditWalletObserver observer = new EditWalletObserver(this.fragment, walletAddress);
                            request.subscribe(observer);
                            // Adding the observer to the fragment's disposables ties the pending
                            // call to that container, so clearing it disposes the observer.
                            disposables.add(observer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This also runs when the address was unchanged and navigation already
                    // happened; the load result goes to the fragment's loadListener.
                    if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                        UnityAds.load(this.fragment.editWalletBinding.getRoot().getContext().getString(R.string.unity_ads_edit_wallet), this.fragment.loadListener);
                    }
                }
                return;
        }
    }
}
