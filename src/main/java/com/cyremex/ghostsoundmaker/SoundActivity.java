package com.cyremex.ghostsoundmaker;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ak;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.g;
import com.cyremex.ghostsoundmaker.adapter.SoundAdapter;
import com.cyremex.ghostsoundmaker.data.database.SoundDatabase;
import com.cyremex.ghostsoundmaker.data.model.Alarm;
import com.cyremex.ghostsoundmaker.data.model.Sound;
import com.cyremex.ghostsoundmaker.util.AlarmManagerBroadcastReceiver;
import com.cyremex.ghostsoundmaker.util.SoundListFactory;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.f;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SoundActivity extends c implements f.c {

  private List<Sound> sounds;
  private RecyclerView recyclerView;
  private SoundAdapter adapter;
  private Toolbar toolbar;
  private TextView soundNameView, emptyView;
  private ImageButton playButton, addButton;
  private LinearLayout controlsLayout;
  private MediaPlayer mediaPlayer;
  private int selectedIndex = 0;
  private Boolean isPlaying = false;
  private AdView adView;
  private g interstitialAd;

  private void setupToolbar() {
    a(toolbar);
    h().b(true);
    h().a(true);
  }

  /**
   * Runs on every resume, so the sound list and adapter are rebuilt each time the activity comes
   * back to the foreground.
   */
  private void setupSoundList() {
    sounds = SoundListFactory.loadSounds(this);

    recyclerView = (RecyclerView) findViewById(R.id.rv_sound);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

    recyclerView.setLayoutManager(layoutManager);
    adapter = new SoundAdapter(this, sounds);
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new ak());
  }

  /**
   * The picker opens at the current hour and minute; the chosen time is delivered to
   * a(RadialPickerLayout, int, int, int) on this activity.
   */
  private void showTimePicker() {
    Calendar now = Calendar.getInstance();

    f tpd = f.a(SoundActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
    tpd.a(true);
    tpd.b(true);
    tpd.b(getResources().getColor(R.color.colorPrimary));
    tpd.a(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialogInterface) {
        Log.d("TimePicker", "Dialog was cancelled");
      }
    });

    tpd.show(getFragmentManager(), "Timepickerdialog");
  }

  /**
   * Shows the interstitial only once it has loaded; otherwise the call does nothing.
   */
  private void showInterstitialAd() {
    if (interstitialAd != null && interstitialAd.a()) {
      interstitialAd.b();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sound);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setupToolbar();
    }

    // These run even when no toolbar was found, so a missing toolbar leaves h() to supply the
    // action bar.
    h().b(true);
    h().a(true);

    soundNameView = (TextView) findViewById(R.id.sound_name);
    emptyView = (TextView) findViewById(R.id.tvNull);
    controlsLayout = (LinearLayout) findViewById(R.id.linearLayout);

    playButton = (ImageButton) findViewById(R.id.btn_play);
    playButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        togglePlayback();
      }
    });

    addButton = (ImageButton) findViewById(R.id.btn_add);
    addButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        showTimePicker();
      }
    });
  }

  /**
   * Switching sounds stops any current player before creating a new one, so only one sound plays
   * at a time. Any exception, including a bad index, is printed and ignored.
   */
  public void playSound(int index) {
    try {
      controlsLayout.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);

      selectedIndex = index;
      soundNameView.setText(sounds.get(index).b());

      isPlaying = true;
      playButton.setImageResource(R.drawable.ic_stop_white_48dp);

      if (mediaPlayer != null) {
        mediaPlayer.stop();
        mediaPlayer = null;
      }
      mediaPlayer = MediaPlayer.create(this, sounds.get(index).a());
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

    // After a configuration change the picker fragment survives but its callback does not, so the
    // listener is reattached here.
    f tpd = (f) getFragmentManager().findFragmentByTag("Timepickerdialog");
    if (tpd != null) {
      tpd.a(SoundActivity.this);
    }

    // Runs on every resume, so a new interstitial object and new ad requests are created each
    // time.
    loadAds();

    if (adView != null) {
      adView.a();
    }

    setupSoundList();
  }

  public void loadAds() {
    adView = (AdView) findViewById(R.id.adView);
    com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2()
        .b("B3EEABB8EE11C2BE770B684D95219ECB")
        .b("CB0B3093BCF65620672304F38E927E3A")
        .a();
    adView.a(adRequest);

    interstitialAd = new g(this);
    interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");

    com.google.android.gms.ads.c_2 interstitialRequestBuilder = new com.google.android.gms.ads.c_2.a_2()
        .b("B3EEABB8EE11C2BE770B684D95219ECB")
        .b("CB0B3093BCF65620672304F38E927E3A")
        .a();

    interstitialAd.a(interstitialRequestBuilder);
  }

  /**
   * Stopping playback here also ends sound when the activity leaves the foreground; isPlaying is
   * left unchanged.
   */
  @Override public void onPause() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer = null;
    }
    if (adView != null) {
      adView.b();
    }

    super.onPause();
  }

  @Override public void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer = null;
    }
    if (adView != null) {
      adView.c();
    }

    super.onDestroy();
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Hour and minute are zero-padded, so 9:05 becomes "09:05" before being stored and parsed back.
   */
  @Override public void a(RadialPickerLayout view, int hourOfDay, int minute, int second) {
    String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
    String minuteString = minute < 10 ? "0" + minute : "" + minute;
    String time = hourString + ":" + minuteString;
    try {
      SoundDatabase db = new SoundDatabase(SoundActivity.this);
      Alarm alarm = new Alarm();
      alarm.b(sounds.get(selectedIndex).a());
      alarm.a(sounds.get(selectedIndex).b());
      alarm.b(time);
      // The new alarm's id is the count from db.b() plus one, and the same number is passed as the
      // schedule id, linking the stored alarm to its scheduled alarm.
      int alarmCount = db.b() + 1;
      alarm.a(alarmCount);
      db.a(alarm);

      SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
      Date date = null;
      try {
        date = displayFormat.parse(time);
      } catch (ParseException e) {
        e.printStackTrace();
      }

      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
      calendar.set(Calendar.MINUTE, date.getMinutes());
      // Seconds are zeroed so the alarm fires at the start of the chosen minute.
      calendar.set(Calendar.SECOND, 0);

      // A time already passed today is scheduled for tomorrow
      Calendar c = Calendar.getInstance();
      c.setTime(new Date());
      if (calendar.before(c)) {
        calendar.add(Calendar.DATE, 1);
      }

      AlarmManagerBroadcastReceiver.scheduleOneTimeAlarm(SoundActivity.this, alarmCount, calendar);

      Toast.makeText(SoundActivity.this, getResources().getString(R.string.sound_add),
          Toast.LENGTH_LONG).show();

      showInterstitialAd();
    } catch (Exception e) {
      Log.e(e.getClass().getName(), e.toString());
    }
  }

  public void togglePlayback() {
    try {
      // Pressing play starts the selected sound from the beginning; the completion listener resets
      // the button and flag when it finishes.
      if (!isPlaying) {
        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_stop_white_48dp);
        mediaPlayer = null;
        mediaPlayer = MediaPlayer.create(this, sounds.get(selectedIndex).a());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override public void onCompletion(MediaPlayer mediaPlayer) {
            playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
            isPlaying = false;
          }
        });

        mediaPlayer.start();
      } else {
        isPlaying = false;
        playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
        if (mediaPlayer != null) {
          mediaPlayer.stop();
          mediaPlayer = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
