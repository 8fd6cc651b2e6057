/*
 * Checks that times picked in the sound screen's dialog land both in the database and in the alarm
 * manager. The first test schedules the current minute and minute 7 of the next hour, then matches
 * the stored rows and pending intents by id. The second recreates the activity while the picker is
 * up and checks that its OK still saves. Trigger times are compared by the minute because at keeps
 * the current milliseconds.
 */
package com.cyremex.ghostsoundmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.cyremex.ghostsoundmaker.data.local.SoundDatabase;
import com.cyremex.ghostsoundmaker.data.model.Alarm;
import com.cyremex.ghostsoundmaker.util.AlarmManagerBroadcastReceiver;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Test
    public void aChosenTimeIsStoredAndScheduledTodayOrTomorrow() {
        SoundActivity sound = Flow.openSoundScreen(Flow.openHome(new Intent()).get());
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Captured before scheduling, so the first alarm's minute is already under way when it is
        // chosen.
        int minute = now.get(Calendar.MINUTE);

        Flow.schedule(sound, 2, hour, minute);
        // The modulo wraps 23 to 0, so an hour of 23 gives 00:07.
        Flow.schedule(sound, 5, (hour + 1) % 24, 7);

        // Rows come back in insertion order with ids starting at 1, which is why index 0 is the
        // card 2 alarm.
        List<Alarm> stored = new SoundDatabase(sound).getAllTimes();
        assertEquals(2, stored.size());
        // The stored time pads each part to two digits; for example, 6 and 5 give "06:05".
        assertAlarm(stored.get(0), 1, R.raw.ghost06, sound.getResources().getStringArray(R.array.sound_name)[2],
                String.format("%02d:%02d", hour, minute));
        assertEquals(2, stored.get(1).getId());
        assertEquals(R.raw.ghost10, stored.get(1).getSoundId());
        assertEquals(String.format("%02d:07", (hour + 1) % 24), stored.get(1).getTime());

        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) sound.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        // The current minute has already begun, so it is scheduled for tomorrow.
        Calendar tomorrow = at(hour, minute);
        tomorrow.add(Calendar.DATE, 1);
        assertScheduled(alarms, tomorrow, 1);
        Calendar next = at((hour + 1) % 24, 7);
        // Today's (hour + 1):07 is already past only when the hour wrapped from 23 to 0, and in
        // that case the alarm belongs to tomorrow.
        if (next.before(now)) {
            next.add(Calendar.DATE, 1);
        }
        assertScheduled(alarms, next, 2);
        assertEquals(sound.getString(R.string.sound_add), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickerStillUpWhenTheScreenIsRecreatedStillSchedules() {
        // Opened without Home or an intent, and no card is tapped before add.
        ActivityController<SoundActivity> controller = Robolectric.buildActivity(SoundActivity.class).setup();
        controller.get().findViewById(R.id.btn_add).performClick();
        controller.get().getFragmentManager().executePendingTransactions();
        // Recreation restores the picker fragment under its tag, and OK on the restored picker
        // must still reach the new activity and save a row.
        SoundActivity recreated = controller.recreate().get();

        TimePickerDialog picker = (TimePickerDialog) recreated.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();

        assertEquals(1, new SoundDatabase(recreated).getAllTimes().size());
    }

    private static void assertAlarm(Alarm alarm, int id, int soundId, String name, String time) {
        assertEquals(id, alarm.getId());
        assertEquals(soundId, alarm.getSoundId());
        assertEquals(name, alarm.getSoundName());
        assertEquals(time, alarm.getTime());
    }

    /**
     * Today at hour:minute:00; milliseconds keep their current value, so callers compare whole
     * minutes only.
     */
    private static Calendar at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        return time;
    }

    private static void assertScheduled(List<ScheduledAlarm> alarms, Calendar expected, int id) {
        for (ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra("id", 0) == id) {
                assertEquals(AlarmManagerBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
                // Integer division by 60000 drops seconds and milliseconds; for example, 125999 ms
                // and 120000 ms both give minute 2.
                assertEquals(expected.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);
                return;
            }
        }
        throw new AssertionError("no alarm " + id);
    }
}
