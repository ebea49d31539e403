/*
 * Handles the two buttons on the change-password screen, chosen by the action code given at
 * construction: 0 validates the form and sends the change, and any other code leaves the screen
 * through the activity's back handling. The request takes the user's id and email from the held
 * Users object and runs on the io scheduler. It delivers to a ChangePasswordObserver on the main
 * thread and is added to the fragment's disposables.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import api.ApiHolder;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ChangePasswordFragment;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ChangePasswordClickListener implements View.OnClickListener {
  /**
   * 0 selects submit; every other value selects back.
   */
  public final int action;
  public final ChangePasswordFragment fragment;

  public ChangePasswordClickListener(ChangePasswordFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        // Checks run in order, and only the first failure shows a toast. Each field must be
        // non-empty and at least R.integer.minimum_password characters long, and the new and
        // confirmation texts must match exactly, case included.
        if (TextInputUtils.isTextEmpty(fragment.binding.currentPasswordInput)) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_currentPasswordEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.currentPasswordInput.getEditableText().toString().length() < fragment.getResources().getInteger(R.integer.minimum_password)) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_currentPasswordMin, fragment.getResources().getInteger(R.integer.minimum_password) ), Toast.LENGTH_SHORT).show();
        } else if (TextInputUtils.isTextEmpty(fragment.binding.newPasswordInput)) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_newPasswordEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.newPasswordInput.getEditableText().toString().length() < fragment.getResources().getInteger(R.integer.minimum_password)) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_newPasswordMin, fragment.getResources().getInteger(R.integer.minimum_password) ), Toast.LENGTH_SHORT).show();
        } else if (TextInputUtils.isTextEmpty(fragment.binding.confirmPasswordInput)) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_newConfirmPasswordEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.confirmPasswordInput.getEditableText().toString().length() < fragment.getResources().getInteger(R.integer.minimum_password)) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_newConfirmPasswordMin, fragment.getResources().getInteger(R.integer.minimum_password) ), Toast.LENGTH_SHORT).show();
        } else if (!fragment.binding.newPasswordInput.getEditableText().toString().equals(fragment.binding.confirmPasswordInput.getEditableText().toString())) {
          Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.changePassword_java_currentAndNewPassNotMatch), Toast.LENGTH_SHORT).show();
        } else {
          // Both the id and the email come from the held user, not from the form.
          int userId = Users.getUser().getId();
          String userEmail = Users.getUser().getEmail();
          String currentPassword = fragment.binding.currentPasswordInput.getEditableText().toString();
          String newPassword = fragment.binding.newPasswordInput.getEditableText().toString();
          try {
            // The progress bar is shown and the button disabled before sending, so a second tap
            // cannot start a duplicate request while this one runs. A failure here is only logged,
            // and the request still goes out.
            fragment.binding.toolbar.progressBar.setVisibility(View.VISIBLE);
            fragment.binding.changePasswordButton.setEnabled(false);
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            CompositeDisposable compositeDisposable = fragment.disposables;
            ApiHolder.getInstance();
            Single<Users> single = new ApiClient().api.changePassword(userId, userEmail, currentPassword, newPassword)
                    .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread());
            ChangePasswordObserver observer = new ChangePasswordObserver(fragment, newPassword);
            single.subscribe(observer);
            // Adding the observer to the fragment's CompositeDisposable lets that composite cancel
            // the request when it is disposed. Any exception while building or subscribing is only
            // printed.
            compositeDisposable.add(observer);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      break;
      default: {
        // Back is handed to the activity, so the usual back-stack behaviour applies.
        fragment.requireActivity().onBackPressed();
      }
      break;
    }
  }
}
