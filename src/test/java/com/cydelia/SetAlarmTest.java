/*
 * Exercises SetAlarm as MainActivity opens it, through its preference fragment and its save and
 * delete buttons, and reads the LitePal tables, alarm manager, notifications and toasts back
 * through Robolectric shadows. Saving stores one MyClendarNoteData row per day. When reminders are
 * on, it also arms the alarm manager for the earliest enabled note still ahead and starts
 * ForegroundService. CallAlarm, on delivery, notifies and arms the next note. As the assertions
 * show, stored flags use "no" for a checked box and "off" for an unchecked one.
 */
package com.cydelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cydelia.alarm.CallAlarm;
import com.trainmanCalendar.R;

import data.MyClendarNoteData;
import data.Zaqizaba;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Day notes and reminders: SetAlarm started as the calendar starts it. */
@RunWith(RobolectricTestRunner.class)
public class SetAlarmTest {
    /** App code compares alarms with the real clock: next year is always ahead. */
    private static final int Y = Calendar.getInstance().get(Calendar.YEAR) + 1;
    /**
     * The Robolectric application whose system services the shadows are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newNoteFromTheCalendarIsSavedForItsDay() {
        Host.setToday(Y, 3, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the calendar's note button for today, which is the selected day at start.
        main.findViewById(R.id.main_note).performClick();
        SetAlarm a = Host.follow(main, SetAlarm.class);
        assertEquals(Y + "年3月5日", ((TextView) a.findViewById(R.id.calendarday)).getText().toString());
        assertFalse(a.findViewById(R.id.alarm_delete).isEnabled());
        ((EditTextPreference) pref(a, "label")).setText("出乘");
        save(a);
        List<MyClendarNoteData> rows = rows(day(3, 5));
        assertEquals(1, rows.size());
        assertEquals("出乘", rows.get(0).getTitle());
        // Neither the reminder nor vibrate was touched, so both are stored unchecked.
        assertEquals("off", rows.get(0).getSwitchAlarm());
        assertEquals("off", rows.get(0).getVibrate());
        assertEquals("保存好了", ShadowToast.getTextOfLatestToast());
        // A note without a reminder arms nothing and starts no service.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(a.isFinishing());
        Host.follow(a, MainActivity.class);
    }

    @Test
    public void saveAlertsWithoutTitleOrWithAnAlarmButNoTime() {
        SetAlarm a = open(3, 5);
        // An empty title is refused first; once there is a title, turning the reminder on without
        // a time is refused next.
        save(a);
        assertAlert("没有标题怎么知道是什么事情");
        ((EditTextPreference) pref(a, "label")).setText("出乘");
        ((CheckBoxPreference) pref(a, "enabled")).setChecked(true);
        save(a);
        assertAlert("开启闹钟总要设定时间吧?");
        // Neither refusal stores a row or leaves the screen.
        assertTrue(DataSupport.findAll(MyClendarNoteData.class).isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editShowsTheStoredNoteAndUpdatesOnlyThatDay() {
        // Vibrate stored as "no" is read back below as a checked box.
        store(day(3, 5), "", "", "off", "no", "旧");
        store(day(3, 6), "", "", "off", "off", "别的");
        SetAlarm a = Robolectric.buildActivity(SetAlarm.class, intent(3, 5)).setup().recreate().get(); // turned
        EditTextPreference label = (EditTextPreference) pref(a, "label");
        // The stored note fills the fields even after the recreate.
        assertEquals("旧", label.getText());
        assertTrue(((CheckBoxPreference) pref(a, "vibrate")).isChecked());
        assertFalse(((CheckBoxPreference) pref(a, "enabled")).isChecked());
        label.setText("");
        save(a);
        assertAlert("没有标题怎么知道是什么事情");
        // A refused save leaves the stored title as it was.
        assertEquals("旧", rows(day(3, 5)).get(0).getTitle());
        label.setText("新");
        save(a);
        List<MyClendarNoteData> rows = rows(day(3, 5));
        // Saving an existing day updates its row instead of adding a second one, and leaves the
        // 6th's row alone.
        assertEquals(1, rows.size());
        assertEquals("新", rows.get(0).getTitle());
        assertEquals("no", rows.get(0).getVibrate());
        assertEquals("别的", rows(day(3, 6)).get(0).getTitle());
        assertReopensMain(a);
    }

    @Test
    public void alarmToggleToastsAndTheServiceNoticeShowsOnlyOnce() {
        // The first enable changes a field of this stored row; it is saved beforehand so that
        // findFirst below has a row to read.
        Zaqizaba z = new Zaqizaba(); // as LoadingActivity saves it on first run
        z.setTouyici_kairuanjian("wang");
        z.save();
        SetAlarm a = open(3, 5);
        CheckBoxPreference enabled = (CheckBoxPreference) pref(a, "enabled");
        click(a, "enabled");
        assertTrue(enabled.isChecked());
        assertEquals("闹钟开启了", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("前台"));
        assertEquals("zhangsan", DataSupport.findFirst(Zaqizaba.class).getTouyici_jianaozhong());
        // Clearing the latest dialog lets the final null check prove that no second notice was
        // shown.
        ShadowAlertDialog.reset();
        click(a, "enabled");
        assertFalse(enabled.isChecked());
        assertEquals("闹钟关闭了", ShadowToast.getTextOfLatestToast());
        click(a, "enabled");
        assertTrue(enabled.isChecked());
        assertEquals("闹钟开启了", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void savingAnEnabledNoteArmsTheEarliestAheadAndStartsTheService() {
        // Of these notes, the 2020 one is enabled but past, the one on 10 January is ahead but
        // off, and the one on 1 June is enabled but later than 5 March. So the note saved below is
        // the one that must be armed.
        store("2020-01-01", "8", "0", "no", "off", "过去");
        store(day(1, 10), "8", "0", "off", "off", "关着");
        store(day(6, 1), "8", "0", "no", "off", "以后");
        SetAlarm a = open(3, 5);
        ((EditTextPreference) pref(a, "label")).setText("早班");
        setTime(a, 7, 30);
        // Picking a time switches the reminder on by itself.
        assertTrue(((CheckBoxPreference) pref(a, "enabled")).isChecked());
        // Tapping vibrate checks it, which is stored as "no".
        click(a, "vibrate");
        save(a);
        MyClendarNoteData row = rows(day(3, 5)).get(0);
        assertEquals("no", row.getSwitchAlarm());
        // Hour and minute are stored as unpadded strings.
        assertEquals("7", row.getAlarmClockTime_h());
        assertEquals("30", row.getAlarmClockTime_m());
        assertEquals("no", row.getVibrate());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // at(3, 5, 7, 30) is local time in year Y, with seconds zero.
        assertEquals(at(3, 5, 7, 30), alarm.getTriggerAtMs());
        // The armed PendingIntent carries the note itself.
        assertEquals("早班", armedNote(alarm).getTitle());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        ForegroundService s = Robolectric.buildService(ForegroundService.class, service).create()
                .startCommand(0, 1).get();
        assertTrue((shadowOf(s).getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertReopensMain(a);
    }

    @Test
    public void callAlarmRemindsAndArmsTheNextNote() {
        MyClendarNoteData due = store("2020-01-01", "8", "0", "no", "off", "到点了");
        store(day(4, 1), "9", "5", "no", "no", "下一个");
        // the broadcast Tools.setAlarmStart armed for the note whose time has now come
        new CallAlarm().onReceive(app, new Intent(app, CallAlarm.class)
                .putExtra("com.example.nowAlarm.data", due));
        assertTrue(notified("到点了"));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The due note stored vibrate as "off", so nothing vibrates; the next note stored "no", so
        // it does vibrate when delivered below.
        assertFalse(shadowOf(vibrator).isVibrating());
        // After notifying, CallAlarm arms the earliest enabled note still ahead, 1 April at 9:05.
        ShadowAlarmManager.ScheduledAlarm next = alarms().getNextScheduledAlarm();
        assertEquals(at(4, 1, 9, 5), next.getTriggerAtMs());
        // Delivers the intent saved in the armed PendingIntent, as the alarm manager would.
        new CallAlarm().onReceive(app, shadowOf(next.operation).getSavedIntent());
        assertTrue(notified("下一个"));
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void deleteRemovesTheNoteThenArmsTheNextOrCancels() {
        store(day(2, 1), "6", "15", "no", "off", "一");
        store(day(5, 1), "10", "0", "no", "off", "二");
        // With both notes stored, setAlarmStart arms the earliest one ahead, 1 February at 6:15.
        utils.Tools.getInstance().setAlarmStart(app); // armed when they were saved
        SetAlarm a = open(2, 1);
        a.findViewById(R.id.alarm_delete).performClick();
        assertTrue(rows(day(2, 1)).isEmpty());
        assertEquals(1, rows(day(5, 1)).size());
        // Deleting the armed note re-arms the alarm for the next note still ahead.
        assertEquals(at(5, 1, 10, 0), alarms().getNextScheduledAlarm().getTriggerAtMs());
        assertReopensMain(a);
        // A row exists for 1 May, so intent opens it in show mode.
        open(5, 1).findViewById(R.id.alarm_delete).performClick();
        assertTrue(DataSupport.findAll(MyClendarNoteData.class).isEmpty());
        // With no notes left, no alarm stays scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    private SetAlarm open(int m, int d) {
        return Robolectric.buildActivity(SetAlarm.class, intent(m, d)).setup().get();
    }

    /** The intent MainActivity.openNote starts SetAlarm with for that day of year Y. */
    private Intent intent(int m, int d) {
        Intent i = new Intent(app, SetAlarm.class).putExtra("noteDateY", "" + Y)
                .putExtra("noteDateM", "" + m).putExtra("noteDateD", "" + d);
        List<MyClendarNoteData> notes = rows(day(m, d));
        // Show mode and the edata extra are used only when a row exists for that day, and then
        // only the first row is sent.
        if (notes.isEmpty()) {
            i.putExtra("UItype", "newNote");
        } else {
            i.putExtra("UItype", "showNote").putExtra("edata", notes.get(0));
        }
        return i;
    }

    private static Preference pref(SetAlarm a, String key) {
        return a.prefsFragement1.findPreference(key);
    }

    /** A tap on the preference's row in the fragment's list. */
    private static void click(SetAlarm a, String key) {
        // Finds the preference's row by identity, sends the list's item click for that position,
        // then runs what the click posted.
        PreferenceScreen screen = a.prefsFragement1.getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == pref(a, key)) {
                screen.onItemClick(null, null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setTime(SetAlarm a, int h, int m) {
        click(a, "time");
        // The time row opens a TimePickerDialog; setting the time and pressing OK is what its
        // listener receives.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(h, m);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(SetAlarm a) {
        a.findViewById(R.id.alarm_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertAlert(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(message, shadowOf(d).getMessage().toString());
        // Pressing OK closes the alert before the test goes on.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void assertReopensMain(SetAlarm a) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static String day(int m, int d) {
        // Zero-padded, so day(3, 5) gives "Y-03-05"; rows matches this text exactly, so the
        // padding must agree with how notes are saved.
        return String.format("%d-%02d-%02d", Y, m, d);
    }

    private static long at(int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Y, m - 1, d, h, min);
        return c.getTimeInMillis();
    }

    private static List<MyClendarNoteData> rows(String date) {
        return DataSupport.where("noteDate = ?", date).find(MyClendarNoteData.class);
    }

    private static MyClendarNoteData store(String date, String h, String m, String on, String vibrate,
            String title) {
        MyClendarNoteData n = new MyClendarNoteData();
        n.setNoteDate(date);
        n.setAlarmClockTime_h(h);
        n.setAlarmClockTime_m(m);
        n.setSwitchAlarm(on);
        n.setVibrate(vibrate);
        n.setAlarmSound("");
        n.setTitle(title);
        // Returned after save, so it can be passed as the note a CallAlarm intent carries.
        n.save();
        return n;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static MyClendarNoteData armedNote(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent i = shadowOf(alarm.operation).getSavedIntent();
        // The armed PendingIntent must target CallAlarm; its note is read from the same extra key
        // the test uses when calling CallAlarm directly.
        assertEquals(CallAlarm.class.getName(), i.getComponent().getClassName());
        return (MyClendarNoteData) i.getSerializableExtra("com.example.nowAlarm.data");
    }

    private boolean notified(String title) {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Titles are read from each notification's extras; String.valueOf turns a missing
            // title into "null" rather than throwing.
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles.contains(title);
    }
}
