/*
 * Follows the route flow from the calendar. JiaoluChooseActivity refuses to go on without a
 * choice; otherwise it starts JiaoluSelectActivity for a result, passing the chosen option. Every
 * way out of either screen starts MainActivity and finishes itself.
 */
package com.cydelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trainmanCalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The route choice and the route screen. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private static void backToMain(Activity a) {
        // The screen being left must have asked for MainActivity and must be finishing.
        Host.follow(a, MainActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void setNeedsAChoiceThenOpensTheRouteScreenForAResult() {
        Host.setToday(2025, 3, 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main, R.id.main_route);
        JiaoluChooseActivity choose = Host.follow(main, JiaoluChooseActivity.class);
        Host.click(choose, R.id.setjiaolu_button);
        // With nothing chosen, the button shows an alert and starts nothing.
        assertEquals("空选项", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // The third option, jiaolusave_03, is sent as message 2 with request code 1.
        Host.click(choose, R.id.jiaolusave_03);
        Host.click(choose, R.id.setjiaolu_button);
        ShadowActivity.IntentForResult started = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(JiaoluSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("message", -1));
        // a route screen that ends without a result gives no data
        shadowOf(choose).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(choose.isFinishing());

        JiaoluSelectActivity route = Robolectric.buildActivity(JiaoluSelectActivity.class, started.intent)
                .setup().get();
        ViewGroup content = (ViewGroup) route.findViewById(android.R.id.content);
        // The route screen's first content child is a TextView holding its title.
        assertEquals("交路设置", ((TextView) content.getChildAt(0)).getText().toString());
        Host.back(route);
        backToMain(route);
    }

    @Test
    public void cancelConfirmAndBackReturnToTheCalendar() {
        // Id 0 stands for pressing Back instead of tapping a button; the other two ids are Cancel
        // and Confirm.
        for (int id : new int[] {R.id.Cancle_button_jiaolu, R.id.Confirm_button_jiaolu, 0}) {
            JiaoluChooseActivity choose = Robolectric.buildActivity(JiaoluChooseActivity.class).setup().get();
            if (id == 0) {
                Host.back(choose);
            } else {
                Host.click(choose, id);
            }
            backToMain(choose);
        }
    }
}
