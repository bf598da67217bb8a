/*
 * Helpers that stand in for the device around an activity under test. They set the clock, start
 * whatever an activity asked for, and run the main looper after a tap so posted work is done
 * before the test reads the result.
 */
package com.cydelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.util.Calendar;

import org.robolectric.Robolectric;

/** The host's part in tests: the device's clock, and starting the activity an activity asked for. */
public final class Host {
    private Host() {
    }

    /** Sets the device's clock to noon of the given day (month 1..12); it only moves forward. */
    public static void setToday(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes the seconds and milliseconds, so the clock lands on 12:00:00.000;
        // Calendar months are 0-based, hence month - 1.
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    /** Starts, as the host would, the activity that {@code from} asked for last, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Taking the intent removes it from the queue, so a second call sees the next request or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the view with this id and runs what the tap posted. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Back on the activity. */
    public static void back(Activity a) {
        // Only the key-down event is sent.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
