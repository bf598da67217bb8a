/*
 * When started, posts a low-importance ongoing notification on its own channel and calls
 * startForeground with it. It then asks the system to restart it if the process is killed. It
 * cannot be bound, because onBind returns null.
 */
package com.cydelia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process in the foreground, with an ongoing notification, so that the note
 * reminders armed in AlarmManager keep reaching CallAlarm.
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "foreground";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel again with an existing id makes no second channel. The channel has to
        // exist before a notification built for it is posted.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒服务",
                NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("日历提醒服务")
                .setContentText("保持运行才能按时提醒记事")
                .setOngoing(true)
                .build();
        // The notification id must not be 0 for startForeground.
        startForeground(1, notification);
        // START_STICKY has the system recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
