/*
 * Receives the server reply to a premium purchase. On error, the reply is reported through
 * ErrorHandler and the fragment's loading state is ended. On success, the reply's control flag
 * decides between applying the purchase and only showing its message.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.PremiumFragment;

import feedback.ErrorHandler;
import feedback.MessageShower;

import navigation.NavigationHelper;
import io.reactivex.observers.DisposableSingleObserver;

public class PremiumSubscriptionCallback extends DisposableSingleObserver {

  public final PremiumFragment fragment;

  public PremiumSubscriptionCallback(PremiumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(Throwable error) {
    error.printStackTrace();
    ErrorHandler.handle(error, fragment.requireContext(), Toast.LENGTH_SHORT);
    PremiumFragment.finishLoading(fragment);
  }

  @Override
  public void onSuccess(Object object) {
    Users purchaseResponse = (Users) object;

    // With the flag true, the message is shown, the main activity's bottom ad view is hidden and
    // navigation moves on to the profile. finishLoading is called only on the false path.
    if (purchaseResponse.getControl().isTf()) {
      // The profile shows the held user: it takes the new balance and membership from the reply.
      Users.getUser().setBalance(purchaseResponse.getBalance());
      Users.getUser().setPremium_log(purchaseResponse.getPremium_log());
      MessageShower.show(purchaseResponse, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
      fragment.requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.GONE);
      NavigationHelper.navigate(Navigation.findNavController(fragment.binding.getRoot()), R.id.action_premiumFragment_to_navigation_profile, null);
    } else {
      MessageShower.show(purchaseResponse, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
      PremiumFragment.finishLoading(fragment);
    }
  }
}
