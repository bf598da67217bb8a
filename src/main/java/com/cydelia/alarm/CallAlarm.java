/*
 * Reads the note from the intent extra and posts a high-importance notification with its title,
 * date and time. It then plays the note's sound when it has one and vibrates when the note's flag
 * says so. Last, it calls Tools.setAlarmStart so the next reminder gets armed.
 */
package com.cydelia.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import data.MyClendarNoteData;

import utils.Tools;

/**
 * Receives the broadcast that Tools.setAlarmStart arms: reminds of the note (a notification with
 * its title, its sound, vibration when on), then arms the next note.
 */
public class CallAlarm extends BroadcastReceiver {
    private static final String CHANNEL_ID = "alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The note must be present under this key, since every later line reads from it.
        MyClendarNoteData note = (MyClendarNoteData) intent
                .getSerializableExtra("com.example.nowAlarm.data");
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "记事提醒",
                NotificationManager.IMPORTANCE_HIGH));
        // The minute is kept as text, so it is parsed to an int for Tools.format. Text that isn't
        // a whole number throws there, before anything is posted.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(note.getTitle())
                .setContentText(note.getNoteDate() + " " + note.getAlarmClockTime_h() + ":"
                        + Tools.getInstance().format(Integer.parseInt(note.getAlarmClockTime_m())))
                .setAutoCancel(true)
                .build();
        // Using the date's hash as the id means a later reminder for the same date replaces the
        // earlier notification instead of adding a second one.
        manager.notify(note.getNoteDate().hashCode(), notification);
        // Only a non-empty sound is looked up and played.
        if (!Tools.getInstance().isNullString(note.getAlarmSound()).equals("")) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(note.getAlarmSound()));
            // getRingtone may give null for a Uri it can't resolve, hence the check before play.
            if (ringtone != null) {
                ringtone.play();
            }
        }
        // judgmentTorF decides from the stored text, and a true result vibrates for 2000 ms.
        if (Tools.getInstance().judgmentTorF(note.getVibrate())) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2000);
        }
        // Arming the next alarm comes last, after this reminder has been posted.
        Tools.getInstance().setAlarmStart(context);
    }
}
