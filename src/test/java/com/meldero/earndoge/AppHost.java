/*
 * Launches MainActivity through AppTestBase.launch(), which returns once the splash screen has
 * moved on, then keeps the main looper running for a set time. After that it walks the visible
 * view tree to print its texts and draws the decor view into a bitmap written as a PNG.
 */
package com.meldero.earndoge;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): runs the back-end stand-in, launches MainActivity, prints the
 * texts the screen shows and saves it as target/screen.png. Set -Dearndoge.wait=<ms> to look later.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        launch();
        // Idles the main looper every 20 ms for earndoge.wait milliseconds, or 2000 when the
        // property is unset, so work posted to the main thread reaches the screen before it is
        // captured.
        long end = System.currentTimeMillis() + Long.getLong("earndoge.wait", 2000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + fragment().getClass().getSimpleName());
        print(root);
        // The bitmap has the decor view's laid-out size, which follows the w400dp-h800dp
        // qualifier; the PNG path is relative to the working directory, so opening it throws if no
        // target folder exists there.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so the walk stops here; what is printed is only
        // what a user sees, depth first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
