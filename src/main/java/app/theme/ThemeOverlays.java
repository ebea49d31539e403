/*
 * Builds the context a view should inflate with when its attributes or default style set
 * materialThemeOverlay. The overlay is wrapped around the given context. Any theme named by
 * android:theme, or failing that by the AppCompat theme attribute, is then applied over it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {

  public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
  public static final int[] THEME_OVERLAY_ATTRS = {com.meldero.earndoge.R.attr.materialThemeOverlay};

  public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray overlayAttrs = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // 0 means no overlay was set, and the original context is returned unchanged.
    int themeOverlay = overlayAttrs.getResourceId(0, 0);
    overlayAttrs.recycle();
    // Skips wrapping when the context is already a ContextThemeWrapper whose theme resource id
    // equals this overlay, so nested views do not stack the same overlay twice.
    boolean alreadyWrapped = context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay;
    if (themeOverlay != 0 && !alreadyWrapped) {
      ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlay);
      TypedArray themeAttrs = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int preferredTheme = themeAttrs.getResourceId(0, 0);
      int defaultTheme = themeAttrs.getResourceId(1, 0);
      themeAttrs.recycle();
      int materialThemeOverlayTheme = preferredTheme != 0 ? preferredTheme : defaultTheme;
      if (materialThemeOverlayTheme != 0) {
        // Applying with force set to true lets the view's own theme values replace those from the
        // overlay.
        wrappedContext.getTheme().applyStyle(materialThemeOverlayTheme, true);
      }
      return wrappedContext;
    }
    return context;
  }

}
