/*
 * Checks two utilities under Robolectric: WorkDayDBManager, which keeps WorkDayInfo rows in
 * workday.db, and TimeUtils.getGoToWorkDtate, which lays out work days from a start date, a cycle
 * length and a flag for an extra run. The result is a list of WorkYearInfo, each holding
 * WorkMonthInfo entries with their WorkDayInfo days. days() and day() walk that nesting to reach
 * one month's days or a single day.
 */
package utils;

import static org.junit.Assert.*;

import android.content.Context;

import data.WorkDayInfo;
import data.WorkMonthInfo;
import data.WorkYearInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The work-day store (workday.db) and work days from a start date and cycle. */
@RunWith(RobolectricTestRunner.class)
public class WorkDayTest {

    private static String rows(WorkDayDBManager m) {
        StringBuilder b = new StringBuilder();
        // Lists rows as _id:year-month-day in the order query() returns them.
        for (WorkDayInfo w : m.query()) b.append(w._id).append(':').append(w.year).append('-').append(w.month).append('-').append(w.day).append(' ');
        return b.toString().trim();
    }

    @Test
    public void workDayStore() {
        Context app = RuntimeEnvironment.getApplication();
        WorkDayDBManager m = new WorkDayDBManager(app);
        m.add(Arrays.asList(new WorkDayInfo(2025, 1, 5), new WorkDayInfo(2025, 2, 7), new WorkDayInfo(2026, 1, 9)));
        assertEquals("1:2025-1-5 2:2025-2-7 3:2026-1-9", rows(m));
        try { // one bad entry: the whole batch is rolled back
            m.add(Arrays.asList(new WorkDayInfo(2027, 3, 1), null));
            fail();
        } catch (NullPointerException expected) {
        }
        // Still three rows: the 2027 entry ahead of the null was undone too.
        assertEquals(3, m.query().size());
        WorkDayInfo moved = new WorkDayInfo(2030, 0, 0);
        moved._id = 2;
        // Month and day 0 of moved are not written; only row 2's year changes.
        m.updateYear(moved); // only that row takes the year
        assertEquals("1:2025-1-5 2:2030-2-7 3:2026-1-9", rows(m));
        m.deleteOldPerson(new WorkDayInfo(2099, 1, 31)); // month 1 of every year
        // Rows 1 and 3 (2025-1-5, 2026-1-9) go, although neither matches year 2099 or day 31.
        assertEquals("2:2030-2-7", rows(m));
        m.closeDB();
        assertTrue(m.deleteDatabase(app));
        assertFalse(app.getDatabasePath("workday.db").exists());
        assertTrue(new WorkDayDBManager(app).query().isEmpty());
    }

    /** Days of month {@code month} (1..12) of year index {@code y} of the result. */
    private static List<Integer> days(List<WorkYearInfo> r, int y, int month) {
        for (WorkMonthInfo mi : r.get(y).getMonthList()) {
            if (mi.getMyMonth() == month) {
                List<Integer> d = new ArrayList<>();
                for (WorkDayInfo w : mi.getDayList()) {
                    // Each day also carries its own year, which must match the year entry that
                    // holds it.
                    assertEquals(r.get(y).getYear(), w.getYear());
                    d.add(w.getDay());
                }
                return d;
            }
        }
        throw new AssertionError("no month " + month);
    }

    private static WorkDayInfo day(List<WorkYearInfo> r, int y, int month, int i) {
        for (WorkMonthInfo mi : r.get(y).getMonthList()) if (mi.getMyMonth() == month) return mi.getDayList().get(i);
        throw new AssertionError();
    }

    @Test
    public void plainCycleEveryFourDays() {
        // starts 2024-11-28 with 2 days left: only the start day in November
        ArrayList<WorkYearInfo> r = TimeUtils.getGoToWorkDtate(2024, 11, 28, 4, false, new int[]{2, 2, 0, 0});
        // Eleven year entries: the start year and the ten after it.
        assertEquals(11, r.size());
        assertEquals(2024, r.get(0).getYear());
        assertEquals(2034, r.get(10).getYear());
        assertEquals(2, r.get(0).getMonthList().size());
        assertEquals(List.of(28), days(r, 0, 11));
        assertEquals(List.of(2, 6, 10, 14, 18, 22, 26, 30), days(r, 0, 12)); // 11-28 + 4 = 12-02
        assertEquals(List.of(3, 7, 11, 15, 19, 23, 27, 31), days(r, 1, 1)); // 12-30 + 4 = 01-03
        assertEquals(List.of(4, 8, 12, 16, 20, 24, 28), days(r, 1, 2));
        assertEquals(List.of(4, 8, 12, 16, 20, 24, 28), days(r, 1, 3)); // 02-28 + 4 = 03-04
        // getCycleWork and getCycleRest come back as the array's first two numbers, 2 and 2.
        assertEquals(2, day(r, 1, 3, 0).getCycleWork());
        assertEquals(2, day(r, 1, 3, 0).getCycleRest());
        // leap 2028: 2028-02-29 lies 1188 = 4 * 297 days after the start, then 03-04
        List<Integer> feb = days(r, 4, 2);
        assertEquals(29, (int) feb.get(feb.size() - 1));
        assertEquals(4, (int) days(r, 4, 3).get(0));
    }

    @Test
    public void specialCycleAddsADayTwoAfterEachRun() {
        // every 5 days a run of 1 and 1 rest, then a small run 2 days later (1 run, 2 rest)
        ArrayList<WorkYearInfo> r = TimeUtils.getGoToWorkDtate(2024, 11, 25, 5, true, new int[]{1, 1, 1, 2});
        // 25 + 2 = 27 is the small run, and 25 + 5 = 30 the next big one.
        assertEquals(List.of(25, 27, 30), days(r, 0, 11));
        assertEquals(1, day(r, 0, 11, 0).getCycleRest()); // the start day's run takes the big cycle
        assertEquals(List.of(2, 5, 7, 10, 12, 15, 17, 20, 22, 25, 27, 30), days(r, 0, 12));
        // Dec 30 + 2 = Jan 1, then big runs on Jan 4 + 5k, each followed by a small run two days
        // later, up to 31.
        assertEquals(List.of(1, 4, 6, 9, 11, 14, 16, 19, 21, 24, 26, 29, 31), days(r, 1, 1));
        assertEquals(List.of(3, 5, 8, 10, 13, 15, 18, 20, 23, 25, 28), days(r, 1, 2));
        assertEquals(List.of(2, 5), days(r, 1, 3).subList(0, 2));
        assertEquals(1, day(r, 1, 1, 0).getCycleWork()); // the small run of 2024-12-30's cycle
        assertEquals(2, day(r, 1, 1, 0).getCycleRest());
        // Jan 4, a big run, takes work 1 and rest 1, the first two numbers; Jan 1's small run took
        // the last two.
        assertEquals(1, day(r, 1, 1, 1).getCycleWork());
        assertEquals(1, day(r, 1, 1, 1).getCycleRest());
        // a start on a month's or a year's last days leaves one entry there to carry over from
        int[] p = {1, 1, 1, 2};
        // Started on Nov 29: Nov 29 + 2 = Dec 1, + 5 = Dec 4, then Dec 6.
        assertEquals(List.of(1, 4, 6), days(TimeUtils.getGoToWorkDtate(2024, 11, 29, 5, true, p), 0, 12).subList(0, 3));
        assertEquals(List.of(1, 4, 6), days(TimeUtils.getGoToWorkDtate(2024, 12, 30, 5, true, p), 1, 1).subList(0, 3));
        r = TimeUtils.getGoToWorkDtate(2024, 1, 1, 31, true, p); // a later year's February holds one entry
        // 2028-02-28 lies 1519 = 31 × 49 days after 2024-01-01, so it is a big run; the small run
        // before it fell on Jan 30.
        assertEquals(List.of(28), days(r, 4, 2));
        assertEquals(List.of(1, 30), days(r, 4, 3)); // 2028-02-28 + 2, + 31
    }
}
