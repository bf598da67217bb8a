/*
 * Persisted by LitePal through DataSupport, one row per note, and found by its noteDate text in
 * MainActivity.openNote. It is Serializable so a whole note can travel as an intent extra: as
 * "edata" to SetAlarm, and under the key CallAlarm reads. Every field, times and flags included,
 * is a String, so readers parse or compare text. For example, CallAlarm parses the minute as an
 * int.
 */
package data;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * The note of one calendar day. noteDate is yyyy-MM-dd; SwitchAlarm and Vibrate hold "no" for on
 * (see Tools.judgmentTorF); AlarmSound is the alert's Uri as text.
 */
public class MyClendarNoteData extends DataSupport implements Serializable {
    private String noteDate;
    private String title;
    /**
     * The reminder's hour and minute as text. The minute must be a decimal integer for CallAlarm
     * to format it.
     */
    private String AlarmClockTime_h;
    private String AlarmClockTime_m;
    private String SwitchAlarm;
    private String AlarmSound;
    private String Vibrate;

    public String getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(String noteDate) {
        this.noteDate = noteDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlarmClockTime_h() {
        return AlarmClockTime_h;
    }

    public void setAlarmClockTime_h(String alarmClockTime_h) {
        AlarmClockTime_h = alarmClockTime_h;
    }

    public String getAlarmClockTime_m() {
        return AlarmClockTime_m;
    }

    public void setAlarmClockTime_m(String alarmClockTime_m) {
        AlarmClockTime_m = alarmClockTime_m;
    }

    public String getSwitchAlarm() {
        return SwitchAlarm;
    }

    public void setSwitchAlarm(String switchAlarm) {
        SwitchAlarm = switchAlarm;
    }

    public String getAlarmSound() {
        return AlarmSound;
    }

    public void setAlarmSound(String alarmSound) {
        AlarmSound = alarmSound;
    }

    public String getVibrate() {
        return Vibrate;
    }

    public void setVibrate(String vibrate) {
        Vibrate = vibrate;
    }
}
