/*
 * Keeps the splash toolbar's root, line and progress indicator in public final fields. It does no
 * lookup and no checking.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of the splash screen's toolbar include: a line and a progress bar.
 */
public final class ToolbarSplashBinding {
    public final ConstraintLayout root;
    public final View line;
    public final LinearProgressIndicator progressBar;

    /**
     * Stores each argument as given. Null is accepted and passes through to the fields.
     */
    public ToolbarSplashBinding(ConstraintLayout root, View line, LinearProgressIndicator progressBar) {
        this.root = root;
        this.line = line;
        this.progressBar = progressBar;
    }
}
