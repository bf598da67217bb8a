/*
 * Runs the app from LoadingActivity as a device would. It repeatedly takes the next intent
 * LoadingActivity started, builds that activity from it and captures each screen through show. The
 * loop stops once LoadingActivity is finishing and has nothing queued; until then it waits for the
 * timer and drains the main looper. Only LoadingActivity's requests are followed; screens started
 * from later screens are not.
 */
package com.cydelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part only. It launches LoadingActivity, starts each activity the app
 * asks for with the intent it sent, prints each screen reached and writes a PNG of it to target/.
 * Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // a device's clock reads the real time
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show(loading);
        Intent next = shadowOf(loading).getNextStartedActivity();
        // A queued intent is handled before the finishing check, so a screen requested just before
        // LoadingActivity finishes is still shown.
        while (next != null || !loading.isFinishing()) {
            if (next == null) {
                Thread.sleep(500); // LoadingActivity's timer runs on a real thread
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                show(screen);
            }
            next = shadowOf(loading).getNextStartedActivity();
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen reached: " + name);
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so an unmeasured window still gets a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; under Maven, target/ already exists.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
