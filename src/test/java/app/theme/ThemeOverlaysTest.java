/*
 * Checks under Robolectric which theme wins when ThemeOverlays.wrapWithOverlay wraps a context for
 * a view whose attributes carry a Material theme overlay, an app theme and an android theme. The
 * outcome is read as the wrapped context's colorBackground and compared with the dark and light
 * default backgrounds.
 */
package app.theme;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.meldero.earndoge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlaysTest {

    private static int background(Context context) {
        // Reads one attribute from the context's theme, with 0 returned when it is unset; recycle
        // hands the TypedArray back.
        TypedArray values = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        int colour = values.getColor(0, 0);
        values.recycle();
        return colour;
    }

    @Test
    public void aViewsAppThemeIsAppliedOverTheOverlayAndItsAndroidThemeWins() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Toolbar.Primary")
                .addAttribute(R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Dark");
        assertEquals(context.getColor(R.color.design_dark_default_color_background),
                background(ThemeOverlays.wrapWithOverlay(context, attrs.build(), 0, 0)));

        // Adding android:theme to the same attributes switches the result from the dark background
        // to the light one, so the android theme outranks the app theme.
        attrs.addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light");
        assertEquals(context.getColor(R.color.design_default_color_background),
                background(ThemeOverlays.wrapWithOverlay(context, attrs.build(), 0, 0)));
    }
}
