/*
 * Checks that tapping a row in Home's alarm list asks before deleting. A confirmed delete must
 * remove the database row, cancel its alarm and update both the list and the empty view. Two
 * alarms are scheduled from the sound screen, and the helper always answers for row 0, so the
 * first confirmed delete removes the 8:15 alarm and the second removes the 21:40 one.
 */
package com.cyremex.ghostsoundmaker.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyremex.ghostsoundmaker.Flow;
import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.SoundActivity;
import com.cyremex.ghostsoundmaker.data.local.SoundDatabase;
import com.cyremex.ghostsoundmaker.util.AlarmManagerBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Test
    public void aTappedAlarmIsDeletedOnlyWhenConfirmed() {
        ActivityController<HomeActivity> controller = Flow.openHome(new Intent());
        HomeActivity home = controller.get();
        SoundActivity sound = Flow.openSoundScreen(home);
        Flow.schedule(sound, 0, 8, 15);
        Flow.schedule(sound, 1, 21, 40);
        // Pausing and resuming lets Home reload the rows added on the sound screen in the
        // meantime.
        controller.pause().resume();
        Flow.idle();
        RecyclerView list = home.findViewById(R.id.rv_time);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        assertEquals(View.GONE, home.mEmptyTv.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows keep their scheduling order, so position 1 is the second alarm.
        TextView time = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sound_time);
        assertEquals("21:40", time.getText().toString());

        // Negative leaves both the rows and the scheduled alarms in place.
        answer(list, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, new SoundDatabase(home).getAllTimes().size());
        assertEquals(2, alarms.getScheduledAlarms().size());

        answer(list, DialogInterface.BUTTON_POSITIVE);
        // With row id 2 remaining, it was id 1, the tapped top row, that was removed.
        assertEquals(2, new SoundDatabase(home).getAllTimes().get(0).getId());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The cancel found the scheduled one-shot PendingIntent and made no other one (flags key it).
        assertNull(PendingIntent.getBroadcast(home, 1, new Intent(home, AlarmManagerBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE));
        // The one scheduled alarm left is the one for id 2.
        assertEquals(2, shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getIntExtra("id", 0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.sound_del), ShadowToast.getTextOfLatestToast());
        // With one row left, the empty text stays hidden.
        assertEquals(View.GONE, home.mEmptyTv.getVisibility());

        answer(list, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new SoundDatabase(home).getAllTimes().size());
        assertEquals(0, alarms.getScheduledAlarms().size());
        // Only an empty list shows it.
        assertEquals(View.VISIBLE, home.mEmptyTv.getVisibility());
    }

    /**
     * Always taps position 0 and checks the confirmation text before pressing the given button;
     * the idle runs the work the click posted.
     */
    private static void answer(RecyclerView list, int button) {
        Flow.tap(list, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getContext().getString(R.string.dialog_delete),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        Flow.idle();
    }
}
