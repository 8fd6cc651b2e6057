package com.cyremex.ghostsoundmaker.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyremex.ghostsoundmaker.SoundService;

import java.util.Calendar;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    /**
     * Cancels the alarm scheduled under the same alarmId. PendingIntent matching ignores extras
     * and uses the request code, target class and flags, so this intent without extras and with
     * FLAG_ONE_SHOT still finds the one set by scheduleOneTimeAlarm.
     */
    public static void cancelAlarm(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context,
                alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    public static void scheduleOneTimeAlarm(Context context, int alarmId,
                                            Calendar calendar) {
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context,
                AlarmManagerBroadcastReceiver.class);
        intent.putExtra("OneTime", Boolean.TRUE);
        intent.putExtra("id", alarmId);
        // The request code alarmId keeps alarms apart; scheduling the same id again replaces the
        // earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
        // Schedule the broadcast that starts the sound
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to 0 if the broadcast carries no "id" extra.
        int id = intent.getIntExtra("id", 0);
        Intent sound = new Intent(context, SoundService.class);
        sound.putExtra("sound_id", id);
        context.startService(sound);
    }
}
