/*
 * Drives one alarm end to end: it schedules the alarm from the sound screen, fires it through the
 * shadow alarm manager and starts the service from the intent that was sent. It then checks the
 * looping player and its notification. A second alarm over the first must release the old player
 * and retitle the notification. Tapping the notification, both into a running Home and into a
 * fresh one, must stop the service.
 */
package com.cyremex.ghostsoundmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.cyremex.ghostsoundmaker.data.local.SoundDatabase;
import com.cyremex.ghostsoundmaker.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void theAlarmPlaysItsSoundUntilTheNotificationStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> home = Flow.openHome(new Intent());
        SoundActivity sound = Flow.openSoundScreen(home.get());
        Flow.schedule(sound, 4, 6, 30);
        List<MediaPlayer> players = new ArrayList<>();
        // Registered only after scheduling, so the card tap's preview player is not captured and
        // players.get(0) is the one the service creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Flow.idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SoundService.class.getName(), start.getComponent().getClassName());
        assertEquals(1, start.getIntExtra("sound_id", 0));
        // Flags 0 and start id 1; the later alarm reuses this controller with start id 2, as a
        // running service would receive it.
        ServiceController<SoundService> service = Robolectric.buildService(SoundService.class, start).create().startCommand(0, 1);

        // Handling the fired alarm removed its row, leaving the table empty.
        assertTrue(new SoundDatabase(app).getAllTimes().isEmpty());
        assertEquals(R.raw.ghost08, shadowOf(players.get(0)).getSourceResId());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is posted under id 0, and the second alarm's title replaces this one
        // under the same id.
        Notification notification = notifications.getNotification(0);
        assertEquals(app.getResources().getStringArray(R.array.sound_name)[4], notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TEXT));

        // A second alarm while the first loops: the first player is stopped and released.
        Flow.schedule(sound, 1, 7, 0);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Flow.idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // END is the shadow's state after release, so the first alarm's looping player was
        // released, not merely paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(app.getResources().getStringArray(R.array.sound_name)[1],
                notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));

        // The notification read before the second alarm still carries a content intent that opens
        // Home.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // A Home that is already running gets the tap through onNewIntent, and that must stop the
        // service and clear the notification.
        home.newIntent(tap);
        assertEquals(SoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, notifications.size());
        // A Home created from the same intent stops the service too, so both entry paths are
        // covered.
        Flow.openHome(tap);
        assertEquals(SoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
