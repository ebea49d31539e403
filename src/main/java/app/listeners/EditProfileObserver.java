/*
 * Handles the single result of saving profile edits from EditProfileFragment. When the control
 * flag is true, it copies the name, surname and phone texts into the held user, shows the response
 * and navigates to the profile. Otherwise it only shows the response. Errors are logged and passed
 * to ErrorHandler, and the save button is enabled again on every path.
 */
package app.listeners;

import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EditProfileFragment;

import navigation.NavigationHelper;
import feedback.MessageShower;
import feedback.ErrorHandler;
import io.reactivex.observers.DisposableSingleObserver;

public class EditProfileObserver extends DisposableSingleObserver {
    public final EditProfileFragment fragment;

    public EditProfileObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ErrorHandler.handle(e, fragment.binding.root.getContext(), Toast.LENGTH_SHORT);
        fragment.binding.saveButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Object o) {
        Users users = (Users) o;
        if(users.getControl().isTf()){
            // The profile shows the held user, so it takes the saved texts.
            Users.getUser().setName(fragment.binding.nameText.getEditableText().toString());
            Users.getUser().setSurname(fragment.binding.surnameText.getEditableText().toString());
            Users.getUser().setPhone(fragment.binding.phoneText.getEditableText().toString());
            MessageShower.show(users, fragment.binding.root.getContext(), Toast.LENGTH_SHORT);
            NavigationHelper.navigate(Navigation.findNavController(fragment.binding.root), R.id.action_editProfileFragment_to_navigation_profile, null);
        }else {
            MessageShower.show(users, fragment.binding.root.getContext(), Toast.LENGTH_SHORT);
        }
        // Enabling the button again on both branches, as onError does too, leaves it usable after
        // any finished request.
        fragment.binding.saveButton.setEnabled(true);
    }
}
