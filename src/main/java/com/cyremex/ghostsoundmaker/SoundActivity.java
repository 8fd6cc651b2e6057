/*
 * Lists sounds in a two-column grid, plays one at a time through a single MediaPlayer, and turns
 * the selected sound into a one-time alarm. playSound is public and is the only method that
 * changes selectedIndex; both the play button and the time picker act on that index. onTimeSet
 * stores the alarm in SoundDatabase, schedules it through AlarmManagerBroadcastReceiver under the
 * same id, then shows an interstitial ad. onPause and onDestroy release the player, while onResume
 * reloads the ads and rebuilds the list.
 */
package com.cyremex.ghostsoundmaker;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyremex.ghostsoundmaker.adapter.SoundAdapter;
import com.cyremex.ghostsoundmaker.data.local.SoundDatabase;
import com.cyremex.ghostsoundmaker.data.model.Alarm;
import com.cyremex.ghostsoundmaker.data.model.Sound;
import com.cyremex.ghostsoundmaker.util.AlarmManagerBroadcastReceiver;
import com.cyremex.ghostsoundmaker.util.SoundListFactory;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SoundActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

  private List<Sound> sounds;
  private RecyclerView recyclerView;
  private SoundAdapter adapter;
  private Toolbar toolbar;
  private TextView soundNameView, emptyView;
  private ImageButton playButton, addButton;
  private LinearLayout controlsLayout;
  /**
   * At most one player is kept: every path that replaces it releases the old one first, and
   * onPause and onDestroy release it and set it to null.
   */
  private MediaPlayer mediaPlayer;
  /**
   * This index into sounds is used by the play button and by onTimeSet. It starts at 0, so before
   * any sound is chosen both act on the first sound.
   */
  private int selectedIndex = 0;
  /**
   * True while the play button shows the stop icon. It is cleared when playback completes or is
   * stopped, and togglePlayback branches on it.
   */
  private Boolean isPlaying = false;
  private AdView adView;
  private InterstitialAd interstitialAd;

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  /**
   * onResume calls this, so the list, adapter and layout manager are rebuilt each time the
   * activity returns to the foreground. The span count of 2 puts two sounds in each row.
   */
  private void setupSoundList() {
    sounds = SoundListFactory.loadSounds(this);

    recyclerView = findViewById(R.id.rv_sound);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

    recyclerView.setLayoutManager(layoutManager);
    adapter = new SoundAdapter(this, sounds);
    recyclerView.setAdapter(adapter);
    // Item changes do not resize the RecyclerView itself, so it can skip a full layout pass.
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  /**
   * The picker opens at the current hour and minute; the chosen time is delivered to
   * onTimeSet on this activity.
   */
  private void showTimePicker() {
    Calendar now = Calendar.getInstance();

    // The final false asks for 12-hour display; onTimeSet still receives hourOfDay in the range 0
    // to 23.
    TimePickerDialog tpd = TimePickerDialog.newInstance(SoundActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
    tpd.setThemeDark(true);
    tpd.vibrate(true);
    tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
    tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialogInterface) {
        Log.d("TimePicker", "Dialog was cancelled");
      }
    });

    // onResume looks the dialog up by this tag to reattach this activity as its listener.
    tpd.show(getFragmentManager(), "Timepickerdialog");
  }

  private void showInterstitialAd() {
    // The ad is shown only once loadAds has created it and it has finished loading; otherwise
    // nothing happens.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sound);

    toolbar = findViewById(R.id.toolbar);
    // setupToolbar is skipped when the layout has no toolbar view.
    if (toolbar != null) {
      setupToolbar();
    }

    // These run even when no toolbar was found, so a missing toolbar leaves getSupportActionBar()
    // to supply the action bar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    soundNameView = findViewById(R.id.sound_name);
    emptyView = findViewById(R.id.tvNull);
    controlsLayout = findViewById(R.id.linearLayout);

    playButton = findViewById(R.id.btn_play);
    playButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        togglePlayback();
      }
    });

    addButton = findViewById(R.id.btn_add);
    addButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        showTimePicker();
      }
    });
  }

  /**
   * Switching sounds stops and releases any current player before creating a new one, so only one
   * sound plays at a time. Any exception, including a bad index, is printed and ignored.
   */
  public void playSound(int index) {
    try {
      controlsLayout.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);

      // The index is updated before the player is created, so the play button and new alarms refer
      // to the tapped sound even if starting playback fails.
      selectedIndex = index;
      soundNameView.setText(sounds.get(index).getName());

      isPlaying = true;
      playButton.setImageResource(R.drawable.ic_stop_white_48dp);

      if (mediaPlayer != null) {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
      mediaPlayer = MediaPlayer.create(this, sounds.get(index).getId());
      // When playback ends, the button goes back to the play icon and isPlaying is cleared, so the
      // next press starts the sound again.
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override public void onCompletion(MediaPlayer mediaPlayer) {
          playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
          isPlaying = false;
        }
      });

      mediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onResume() {
    super.onResume();

    // A dialog restored by the fragment manager no longer points at this activity instance, so it
    // is found by tag and pointed back here.
    TimePickerDialog tpd = (TimePickerDialog) getFragmentManager().findFragmentByTag("Timepickerdialog");
    if (tpd != null) {
      tpd.setOnTimeSetListener(SoundActivity.this);
    }

    // loadAds must run before adView.resume because it is what assigns adView; every resume sends
    // a new banner request and creates a new interstitial.
    loadAds();

    if (adView != null) {
      adView.resume();
    }

    setupSoundList();
  }

  public void loadAds() {
    adView = findViewById(R.id.adView);
    // Both requests mark the same two devices as test devices, which receive test ads instead of
    // live ones.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("CB3DC458386A3EE76CC0ECB2CE6A0333")
        .build();
    adView.loadAd(adRequest);

    // A new InterstitialAd replaces the previous one on every call, so showInterstitialAd only
    // ever sees the latest load.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

    AdRequest interstitialRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("CB3DC458386A3EE76CC0ECB2CE6A0333")
        .build();

    interstitialAd.loadAd(interstitialRequest);
  }

  @Override public void onPause() {
    // Releasing here means no sound keeps playing while the activity is not in the foreground.
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (adView != null) {
      adView.pause();
    }

    super.onPause();
  }

  @Override public void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (adView != null) {
      adView.destroy();
    }

    super.onDestroy();
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow acts as the back button; every other item goes to the default
      // handling.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
    // Hour and minute are zero-padded to two digits: 7 and 5 give "07:05", and 13 and 30 give
    // "13:30".
    String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
    String minuteString = minute < 10 ? "0" + minute : "" + minute;
    String time = hourString + ":" + minuteString;
    try {
      SoundDatabase db = new SoundDatabase(SoundActivity.this);
      Alarm alarm = new Alarm();
      // The alarm takes the sound at selectedIndex, which is the last sound passed to playSound,
      // or the first sound if none was.
      alarm.setSoundId(sounds.get(selectedIndex).getId());
      alarm.setSoundName(sounds.get(selectedIndex).getName());
      alarm.setTime(time);
      // The new alarm's id is db.getLastId() plus one, and the same number is passed as the
      // schedule id, linking the stored alarm to its scheduled alarm.
      int alarmId = db.getLastId() + 1;
      alarm.setId(alarmId);
      // The alarm is stored before it is scheduled; SoundService later reads and deletes it by id
      // when it fires.
      db.insertTime(alarm);

      // The time string is parsed back only to read its hour and minute. The parsed Date falls on
      // the epoch day, so only getHours and getMinutes are used from it.
      SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
      Date date = null;
      try {
        date = displayFormat.parse(time);
      } catch (ParseException e) {
        e.printStackTrace();
      }

      // calendar starts at the current moment and keeps today's date, with the hour and minute
      // replaced and the seconds set to zero.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
      calendar.set(Calendar.MINUTE, date.getMinutes());
      calendar.set(Calendar.SECOND, 0);

      // A time already passed today is scheduled for tomorrow
      Calendar c = Calendar.getInstance();
      c.setTime(new Date());
      // For example, at 14:20 a chosen 09:15 falls before now and moves to 09:15 tomorrow, while
      // 18:00 stays today.
      if (calendar.before(c)) {
        calendar.add(Calendar.DATE, 1);
      }

      AlarmManagerBroadcastReceiver.scheduleOneTimeAlarm(SoundActivity.this, alarmId, calendar);

      Toast.makeText(SoundActivity.this, getResources().getString(R.string.sound_add),
          Toast.LENGTH_LONG).show();

      // The interstitial appears only after an alarm has been stored and scheduled.
      showInterstitialAd();
    } catch (Exception e) {
      // Any exception while storing or scheduling is logged under the exception's class name; the
      // toast and the ad are then skipped.
      Log.e(e.getClass().getName(), e.toString());
    }
  }

  /**
   * Starts or stops the sound at selectedIndex depending on isPlaying. Starting builds a new
   * player each time, so playback begins from the start of the sound rather than resuming.
   */
  public void togglePlayback() {
    try {
      if (!isPlaying) {
        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_stop_white_48dp);
        if (mediaPlayer != null) {
          mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, sounds.get(selectedIndex).getId());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override public void onCompletion(MediaPlayer mediaPlayer) {
            playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
            isPlaying = false;
          }
        });

        mediaPlayer.start();
      } else {
        // Stopping releases the player and sets it to null, so onPause and onDestroy find nothing
        // left to release.
        isPlaying = false;
        playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
        if (mediaPlayer != null) {
          mediaPlayer.stop();
          mediaPlayer.release();
          mediaPlayer = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
