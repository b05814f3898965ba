/*
 * Posts an ongoing, low-importance reminder notification when the service is created; tapping it
 * opens MainActivity. The created instance is kept in a static field, so cancel can stop it, and
 * optionally clear the notification, from anywhere without binding.
 */
package com.bralerix.plugin.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bralerix.plugin.MainActivity;
import com.ikeyboard.theme.AssassinCreed.R;

public class ActiveNotificationService extends Service {
    private static final int NOTIFICATION_ID = 1;
    /**
     * Set in onCreate and cleared in onDestroy; while it is null, cancel does nothing.
     */
    private static ActiveNotificationService sRunning;

    // Stops the running service; removeNotification removes its notification.
    public static void cancel(boolean removeNotification) {
        if (sRunning == null) {
            return;
        }
        if (removeNotification) {
            // Needed because stopping the service does not remove a notification posted with
            // notify.
            sRunning.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        }
        sRunning.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = this;
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel that already exists changes nothing, so every onCreate may call this;
        // channels and this Builder need API 26 or later.
        manager.createNotificationChannel(new NotificationChannel("activate", getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        manager.notify(NOTIFICATION_ID, new Notification.Builder(this, "activate")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.activate_reminder))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                        PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    @Override
    public void onDestroy() {
        sRunning = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
