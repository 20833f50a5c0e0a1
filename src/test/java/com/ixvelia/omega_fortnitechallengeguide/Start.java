/*
 * Robolectric records started activities without running them, so MainActivity is built by hand
 * from the intent the launcher started, and main-looper time is advanced explicitly so that
 * delayed and posted work runs before the drawing.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.web.WebServer;

/**
 * The app's start, with Robolectric as the host: the web and Firestore stand-ins serve the sample
 * data of stubs/data, LauncherActivity starts, 1.5 s pass, the MainActivity it opens starts, and
 * the screen, tall enough for the first challenge cards, is written to target/screens/main.png. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
public class Start {
    @Test
    public void start() throws Exception {
        WebServer.install();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        // Each round sleeps 100 ms of real time so that other threads can finish, then runs 100 ms
        // of main-looper time so that the results they posted are handled. Thirty rounds give
        // about 3 s of each.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = main.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out, which setup().visible() does at the 360 by 1280 dp qualifier.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
