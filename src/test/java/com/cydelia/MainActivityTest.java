/*
 * Drives MainActivity on a fixed clock with stored cycle rows and notes, reading the month grid
 * through its CalendarAdapter's cell list and drawing single cells to check their backgrounds. The
 * first test walks months forward and back, checking where days fall in the 42-cell grid, how each
 * cycle's per-day values repeat from its start date, lunar text and holidays. The second test
 * picks a day and follows the note screen it opens.
 */
package com.cydelia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.CalendarAdapter;
import com.trainmanCalendar.R;
import data.ChengWuData;
import data.Constants;
import data.DateInfo;
import data.MyClendarNoteData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The month calendar, and a picked day's note. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static GridView grid(MainActivity m) {
        return (GridView) m.findViewById(R.id.main_grid);
    }

    private static List<DateInfo> cells(MainActivity m) {
        return ((CalendarAdapter) grid(m).getAdapter()).getList();
    }

    /** Index of a day of the shown month. */
    private static int at(MainActivity m, int day) {
        // Cells of the neighbouring months share day numbers with this month, so only cells marked
        // isThisMonth count; a day that is not in the grid fails the test.
        List<DateInfo> l = cells(m);
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).isThisMonth() && l.get(i).getDate() == day) return i;
        }
        throw new AssertionError("no day " + day);
    }

    private static DateInfo cell(MainActivity m, int day) {
        return cells(m).get(at(m, day));
    }

    private static void click(MainActivity m, int id) {
        m.findViewById(id).performClick();
    }

    private static String title(MainActivity m) {
        return ((TextView) m.findViewById(R.id.main_month)).getText().toString();
    }

    private static View draw(MainActivity m, int pos) {
        // A null convertView makes the adapter inflate a fresh cell, so no look is carried over
        // from an earlier draw.
        return grid(m).getAdapter().getView(pos, null, grid(m));
    }

    private static int resId(View v) {
        // Compares the resource id the background drawable was created from, not the drawable
        // object itself.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Saves one cycle row; the days string holds one value per day of the cycle, separated by "|",
     * and in every call here the count of values matches big.
     */
    private static void cycle(int slot, String start, int big, String days, String qb) {
        ChengWuData c = new ChengWuData();
        c.setZhucou(slot);
        c.setWorkdtae(start);
        c.setBigCycle(big);
        c.setAllCycleDay(days);
        c.setQBSET(qb);
        c.setGoToWorkDate("");
        c.setTlite("t" + slot);
        c.save();
    }

    private static void note(String date, String title) {
        MyClendarNoteData n = new MyClendarNoteData();
        n.setNoteDate(date);
        n.setTitle(title);
        n.setSwitchAlarm("off"); // as SetAlarm stores a note without alarm
        n.setVibrate("off");
        n.setAlarmClockTime_h("");
        n.setAlarmClockTime_m("");
        n.setAlarmSound("");
        n.save();
    }

    @Test
    public void monthCellsAndMonthSteps() {
        Host.setToday(2024, 12, 20);
        cycle(0, "2025-01-10", 6, "1|2|-1|1|-1|-2|", "B");
        cycle(1, "2024-12-01", 2, "1|-1|", "Q");
        cycle(2, "2025-01-20", 2, "1|-1|", "B");
        note("2025-01-20", "体检");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("2024年12月", title(m));
        assertEquals(0, cell(m, 31).isGotoWork()); // before the cycle's start
        // Slot 1 began on 2024-12-01 with "1|-1|": day 1 is offset 0 and reads 1, day 2 is offset
        // 1 and reads -1.
        assertEquals(1, cell(m, 1).getIsGotoWorkXia1());
        assertEquals(-1, cell(m, 2).getIsGotoWorkXia1());
        assertEquals("Q", cell(m, 2).getIsGotoWorkXia1QB());

        click(m, R.id.main_next);
        assertEquals("2025年1月", title(m));
        assertEquals(2025, Constants.setEventY);
        assertEquals(1, Constants.setEventM);
        List<DateInfo> l = cells(m);
        assertEquals(42, l.size());
        // Index 3 for a Wednesday puts Sunday in column 0.
        assertEquals(3, at(m, 1)); // 2025-01-01 is a Wednesday
        assertEquals(29, l.get(0).getDate()); // December's last days before it
        assertFalse(l.get(0).isThisMonth());
        assertEquals(1, l.get(at(m, 31) + 1).getDate());
        // Slot 0 starts on the 10th. The 9th reads 0, the 10th to the 15th read the six values,
        // and the 16th, at offset 6, wraps back to the first value.
        int[] run = {0, 1, 2, -1, 1, -1, -2, 1};
        for (int d = 9; d <= 16; d++) assertEquals("day " + d, run[d - 9], cell(m, d).isGotoWork());
        // The 31st is 21 days after the 10th; 21 mod 6 = 3 selects the fourth value, 1.
        assertEquals(1, cell(m, 31).isGotoWork());
        assertEquals("B", cell(m, 31).getIsGotoWorkQB());
        // With a two-day cycle, 61 mod 2 = 1 selects the second value, -1.
        assertEquals(-1, cell(m, 31).getIsGotoWorkXia1()); // 61 days after 2024-12-01
        assertEquals("春节", cell(m, 29).getNongliDate());
        assertTrue(cell(m, 29).isHoliday());
        assertTrue(cell(m, 20).getIsYouShi());
        assertFalse(cell(m, 21).getIsYouShi());
        // drawn: holiday lunar text, note mark, shift background (B, 1 = transition)
        View v = draw(m, at(m, 29));
        assertEquals(0xff0d54be, ((TextView) v.findViewById(R.id.item_nongli_date)).getCurrentTextColor());
        // The note mark's background differs between a day with a note (the 20th) and a day
        // without one (the 21st).
        assertEquals(R.drawable.item_bkg122, resId(draw(m, at(m, 20)).findViewById(R.id.item_youshi)));
        assertEquals(R.drawable.item_bkg222, resId(draw(m, at(m, 21)).findViewById(R.id.item_youshi)));
        // The 13th is offset 3 of slot 0 (value 1), and the 15th is offset 5 (value -2).
        assertEquals(R.drawable.item_bkg1_guodu, resId(draw(m, at(m, 13))));
        assertEquals(R.drawable.item_bkg, resId(draw(m, at(m, 15))));
        // a cell scrolled out and reused for a day before the cycles' start (value 0) drops the old look
        v = draw(m, at(m, 20));
        // On the 20th slot 0 reads -1 (offset 10, 10 mod 6 = 4) and slot 2's cycle starts, so the
        // second extra image is set.
        assertEquals(R.drawable.item_bkg_guodu, resId(v));
        assertNotNull(((ImageView) v.findViewById(R.id.item_another_no2)).getDrawable());
        // The 5th precedes the starts of slots 0 and 2, so redrawing the same view for it must
        // clear both that background and that image.
        grid(m).getAdapter().getView(at(m, 5), v, grid(m));
        assertEquals(R.drawable.touming, resId(v));
        assertNull(((ImageView) v.findViewById(R.id.item_another_no2)).getDrawable());

        click(m, R.id.main_next);
        // Feb 1 is 22 days after Jan 10; 22 mod 6 = 4 gives -1.
        assertEquals(-1, cell(m, 1).isGotoWork()); // carried over the month's end
        click(m, R.id.main_next);
        click(m, R.id.main_next);
        assertEquals("2025年4月", title(m));
        assertEquals("清明", cell(m, 4).getNongliDate());
        assertTrue(cell(m, 4).isHoliday());
        assertEquals("初六", cell(m, 3).getNongliDate());
        assertFalse(cell(m, 3).isHoliday());
        assertEquals("四月", cell(m, 28).getNongliDate()); // 四月初一
        for (int i = 0; i < 4; i++) click(m, R.id.main_prev);
        assertEquals("2024年12月", title(m));
    }

    @Test
    public void pickedDayOpensItsNote() {
        Host.setToday(2025, 1, 15);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        assertEquals(15, Constants.setEventD); // today starts selected
        grid(m).performItemClick(null, at(m, 20), at(m, 20));
        grid(m).performItemClick(null, 0, 0); // a day of December: ignored
        // Runs the work posted by both clicks before the selection is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, Constants.setEventD); // stored by the redraw
        // The picked day gets the frame background, and the earlier pick, the 15th, loses it.
        assertEquals(R.drawable.kuang, resId(draw(m, at(m, 20))));
        assertEquals(R.drawable.touming, resId(draw(m, at(m, 15))));

        click(m, R.id.main_note);
        // Peeking leaves the intent queued, so Host.follow below can still start SetAlarm from it.
        Intent i = shadowOf(m).peekNextStartedActivity();
        assertEquals("2025", i.getStringExtra("noteDateY"));
        assertEquals("1", i.getStringExtra("noteDateM"));
        assertEquals("20", i.getStringExtra("noteDateD"));
        assertEquals("newNote", i.getStringExtra("UItype"));
        assertFalse(i.hasExtra("edata"));
        SetAlarm s = Host.follow(m, SetAlarm.class);
        assertEquals("2025年1月20日", ((TextView) s.findViewById(R.id.calendarday)).getText().toString());
        // A new note has nothing to delete, so the delete button starts disabled.
        assertFalse(s.findViewById(R.id.alarm_delete).isEnabled());

        note("2025-01-20", "体检");
        c.pause().resume(); // coming back reloads the month
        assertTrue(cell(m, 20).getIsYouShi());
        grid(m).performItemClick(null, at(m, 20), at(m, 20));
        shadowOf(Looper.getMainLooper()).idle();
        click(m, R.id.main_note);
        i = shadowOf(m).peekNextStartedActivity();
        // With a note stored for the day, the screen opens in show mode and the note row travels
        // serialized in edata.
        assertEquals("showNote", i.getStringExtra("UItype"));
        MyClendarNoteData n = (MyClendarNoteData) i.getSerializableExtra("edata");
        assertEquals("2025-01-20", n.getNoteDate());
        assertEquals("体检", n.getTitle());
        assertTrue(Host.follow(m, SetAlarm.class).findViewById(R.id.alarm_delete).isEnabled());

        click(m, R.id.main_prev); // another month starts on day 1
        click(m, R.id.main_note);
        // Here the intent is taken rather than peeked, so the next two checks read the cycle
        // request and the route request in turn.
        i = shadowOf(m).getNextStartedActivity();
        assertEquals("2024", i.getStringExtra("noteDateY"));
        assertEquals("12", i.getStringExtra("noteDateM"));
        assertEquals("1", i.getStringExtra("noteDateD"));
        click(m, R.id.main_cycle);
        assertEquals(CycleSelectActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        click(m, R.id.main_route);
        assertEquals(JiaoluChooseActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
