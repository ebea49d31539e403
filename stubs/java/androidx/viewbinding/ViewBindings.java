package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX View Binding's lookup helper (not served by any registry here): finds a
 * view by id below a binding's root, as the generated bindings (the app's and Balloon's) ask for it.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Searches the subtree of each direct child of {@code rootView}, in order, for {@code id};
     * the root itself is not matched. Null when no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
