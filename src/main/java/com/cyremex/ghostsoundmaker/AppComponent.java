/*
 * Declares the app-wide component's contract: the shared alarm database, the Firebase Analytics
 * instance and an application injection hook.
 */
package com.cyremex.ghostsoundmaker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;

public interface AppComponent {

  AlarmDatabase getDatabase();

  FirebaseAnalytics getFirebaseAnalytics();

  void injectApplication(GhostSoundMakerApplication application);
}
