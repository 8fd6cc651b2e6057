/*
 * Holds the application and builds the two app-wide objects from its application context. The
 * provide methods are static and take the application as an argument, so the factories call them
 * without needing a module instance.
 */
package com.cyremex.ghostsoundmaker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;

public class AppModule {
	
	private final GhostSoundMakerApplication application;
	
	public AppModule(GhostSoundMakerApplication application) {
		this.application = application;
	}

	public GhostSoundMakerApplication getApplication() {
		return application;
	}

	public static AlarmDatabase provideDatabase(GhostSoundMakerApplication application) {
		return new AlarmDatabase(application.getApplicationContext());
	}

	public static FirebaseAnalytics provideFirebaseAnalytics(GhostSoundMakerApplication application) {
		return FirebaseAnalytics.getInstance(application.getApplicationContext());
	}
}
