package com.cyremex.ghostsoundmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cyremex.ghostsoundmaker.features.home.HomeActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The steps a user takes, shared by the job tests. */
public final class Flow {

    /** Opens Home; the host gives the media player its media info, as a device would. */
    public static ActivityController<HomeActivity> openHome(Intent intent) {
        // Every source reports a 1000 ms duration and no preparation delay. Without a provider,
        // the shadow player has no media info for a source and refuses it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Idling runs the work the activity posted while starting, before the caller looks at it.
        idle();
        return home;
    }

    /** Home's "+" button, then the activity it starts. */
    public static SoundActivity openSoundScreen(HomeActivity home) {
        home.findViewById(R.id.btn_add).performClick();
        // Robolectric only records the started activity, so it is built here from the recorded
        // intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        SoundActivity sound = Robolectric.buildActivity(SoundActivity.class, started).setup().get();
        idle();
        return sound;
    }

    public static void tap(RecyclerView list, int position) {
        // The holder is null for a position that is not laid out, so only visible rows can be
        // tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a sound card, then the add button, and chooses the time in the picker. */
    public static void schedule(SoundActivity sound, int card, int hour, int minute) {
        tap(sound.findViewById(R.id.rv_sound), card);
        sound.findViewById(R.id.btn_add).performClick();
        // show() commits the dialog fragment later. Running pending transactions makes the
        // fragment findable by its tag now.
        sound.getFragmentManager().executePendingTransactions();
        // This tag must match the one the screen shows the picker under.
        TimePickerDialog picker = (TimePickerDialog) sound.getFragmentManager().findFragmentByTag("Timepickerdialog");
        RadialPickerLayout clock = picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker);
        // The time is set on the clock directly, with the hour in 24-hour form, so no dragging is
        // needed.
        clock.setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        idle();
    }

    /** The analytics events logged so far, each as "name key=value ...". */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        // Only log lines under this tag count, and each message is compared word for word.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
