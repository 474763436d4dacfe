/*
 * Launches the app through AppHost, prints its view tree as text, then measures, lays out and
 * draws the window at a fixed 1080×1920 size into an ARGB bitmap and writes it as a PNG. NATIVE
 * graphics mode makes the canvas produce real pixels instead of only recording draw calls.
 */
package com.cyvolor.distributionsystem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the server replacement and the app from its launcher, prints what the screen
 * shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch();
        View root = activity.getWindow().getDecorView();
        // The dump starts with the activity's class name, and AppHost.describe appends the views
        // below it, indented by two spaces.
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        AppHost.describe(root, screen, "  ");
        System.out.println(screen);
        // EXACTLY specs force the decor view to the bitmap's size, so layout and draw cover all
        // 1080×1920 pixels; FileOutputStream throws if target/ does not exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
