/*
 * Checks the device-id state TrainApp keeps in statics: what the app's own start leaves there, and
 * how MiitHelper's OnSupport callback sets the flag and passes the supplied id to its updater. The
 * resets put the statics back around every test, because they survive from one Robolectric
 * application to the next.
 */
package com.cydelia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id (OAID) at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    /**
     * Runs before the first test and after the last one, and from clear after each test.
     */
    @BeforeClass
    @AfterClass
    public static void beforeAppStart() { // the statics outlive the app: clear them before its start
        TrainApp.setIsSupportOaid(true, 0);
    }

    @After
    public void clear() {
        beforeAppStart();
    }

    @Test
    public void appStartRecordsTheSdkAnswer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TrainApp);
        // Both values differ from the reset ones, so they can only have come from this run's
        // start.
        assertFalse(TrainApp.isSupportOaid);
        assertEquals(1008612, TrainApp.oaidErrorCode);
    }

    @Test
    public void onSupportHandsTheOaidOn() {
        List<String> got = new ArrayList<>();
        MiitHelper helper = new MiitHelper(got::add);
        TrainApp.setIsSupportOaid(false);
        helper.OnSupport(true, null); // no supplier: nothing changes
        assertFalse(TrainApp.isSupportOaid);
        assertTrue(got.isEmpty());
        helper.OnSupport(true, () -> "oaid-42");
        assertTrue(TrainApp.isSupportOaid);
        assertEquals(List.of("oaid-42"), got);
        // A null updater must not throw, and the flag still follows OnSupport's first argument.
        new MiitHelper(null).OnSupport(false, () -> "x"); // no updater
        assertFalse(TrainApp.isSupportOaid);
    }
}
