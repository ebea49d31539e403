/*
 * Only inflate creates an instance by itself, and only for the list dialog; the splash and
 * withdrawal forms rely on callers that already hold the views. A reader of listView, toolbar,
 * versionLabel, toolbarBinding or recyclerView gets a usable view only from the matching layout's
 * constructor.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.meldero.earndoge.R;

import binding.ToolbarFrameBinding;
import binding.ToolbarSplashBinding;

/**
 * Binding shared by dialog_select (the single-choice list dialog, made by inflate),
 * fragment_splash and fragment_withdrawal. The constructor used tells which one; the fields of the
 * other layouts stay null.
 */
public final class SingleSelectDialogBinding {
    /**
     * The dialog's top view, a ConstraintLayout for fragment_splash and a LinearLayout for
     * fragment_withdrawal.
     */
    public final View root;

    // dialog_select
    public final ListView listView;

    // fragment_splash
    public final ToolbarSplashBinding toolbar;
    public final TextView versionLabel;

    // fragment_withdrawal
    public final ToolbarFrameBinding toolbarBinding;
    public final RecyclerView recyclerView;

    /**
     * dialog_select: its list.
     */
    public SingleSelectDialogBinding(View root, ListView listView) {
        // Every field is final, so each constructor must assign all six, setting the other
        // layouts' fields to null.
        this.root = root;
        this.listView = listView;
        this.toolbar = null;
        this.versionLabel = null;
        this.toolbarBinding = null;
        this.recyclerView = null;
    }

    /**
     * fragment_splash: the toolbar, the logo and the version label.
     */
    public SingleSelectDialogBinding(ConstraintLayout root, ToolbarSplashBinding toolbar, ImageView logo, TextView versionLabel) {
        this.root = root;
        this.toolbar = toolbar;
        this.versionLabel = versionLabel;
        this.listView = null;
        this.toolbarBinding = null;
        this.recyclerView = null;
    }

    /**
     * fragment_withdrawal: the toolbar and the withdrawal list.
     */
    public SingleSelectDialogBinding(LinearLayout root, ToolbarFrameBinding toolbarBinding, LinearLayout linearLayout,
            RecyclerView recyclerView) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.listView = null;
        this.toolbar = null;
        this.versionLabel = null;
    }

    /**
     * Inflates dialog_select unattached (the caller sets it as a dialog's content) and binds its
     * list, or throws naming the list's id when the layout lacks it.
     */
    public static SingleSelectDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root's XML layout params are
        // not applied until the view is added to a parent.
        View root = inflater.inflate(R.layout.dialog_select, null, false);
        int id = R.id.dialogSelect_listView;
        // findChildViewById searches the root's descendants for the id; a null result means the
        // inflated layout has no such list.
        ListView listView = ViewBindings.findChildViewById(root, id);
        if (listView != null) {
            return new SingleSelectDialogBinding(root, listView);
        }
        // getResourceName gives the full package:type/entry name instead of the bare integer,
        // which makes the error readable.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view as the public root field.
     */
    public View getRoot() {
        return root;
    }
}
