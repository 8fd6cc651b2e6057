/*
 * Plays a stored alarm's sound on a loop and posts a notification for it. Each start command reads
 * the alarm id from the "sound_id" extra, loads that alarm from SoundDatabase and deletes it, so
 * each stored alarm rings once. Tapping the notification opens HomeActivity with a "stop_sound"
 * extra. The looping player is released in onDestroy or replaced when the next alarm arrives.
 */
package com.cyremex.ghostsoundmaker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cyremex.ghostsoundmaker.data.local.SoundDatabase;
import com.cyremex.ghostsoundmaker.data.model.Alarm;
import com.cyremex.ghostsoundmaker.features.home.HomeActivity;

public class SoundService extends Service {
	
	int startMode;
	IBinder binder;
	boolean allowRebind;
	private MediaPlayer player;
	
	@Override
	public void onCreate() {}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return allowRebind;
	}
	
	@Override
	public void onRebind(Intent intent) {}
	
	@Override
	public void onDestroy() {
		if (player != null) {
			player.stop();
			player.release();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent returns early without touching the database or the player.
		if (intent == null) return startMode;
		
		// A missing extra gives id 0.
		int alarmId = intent.getIntExtra("sound_id", 0);
		SoundDatabase db = new SoundDatabase(SoundService.this);
		Alarm alarm = db.getTimeById(alarmId);
		// The row is deleted right after it is read, so the alarm object below is the only
		// remaining copy.
		db.deleteTime(alarmId);
		// A later alarm replaces the sound still looping from an earlier one.
		if (player != null) {
			player.stop();
			player.release();
		}
		player = MediaPlayer.create(this, alarm.getSoundId());
		// Looping keeps the sound repeating until the player is stopped, instead of playing it
		// once.
		player.setLooping(true); 
		player.start(); 
		
		// Intent to stop sound thru notification
		Intent resultIntent = new Intent(this, HomeActivity.class);
		// SINGLE_TOP lets a HomeActivity already on top receive the stop request through
		// onNewIntent instead of starting a new instance.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		resultIntent.putExtra("stop_sound", true);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
			.setContentTitle(alarm.getSoundName())
			.setContentText(getString(R.string.notification_title))
			.setSmallIcon(R.drawable.ic_play_arrow_white_48dp)
			.setContentIntent(resultPendingIntent)
			.setAutoCancel(true);
		
		NotificationManager notificationManager = 
				(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// The notification id is fixed at 0, so each new alarm's notification replaces the
		// previous one.
		notificationManager.notify(0, mBuilder.build());
		
		return startMode;
	}

}
