package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX View Binding's binding type (not served by any registry here): a binding
 * gives the root view of the layout it binds.
 */
public interface ViewBinding {

    View getRoot();
}
