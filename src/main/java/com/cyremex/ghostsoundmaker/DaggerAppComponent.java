/*
 * Wires the app-wide object graph. The builder requires an AppModule, and initialize turns it into
 * an application factory that the database and analytics factories draw from. DoubleCheck.provider
 * caches the first result, so each component hands out one AlarmDatabase and one
 * FirebaseAnalytics, created lazily on the first getter call.
 */
package com.cyremex.ghostsoundmaker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;

public final class DaggerAppComponent implements AppComponent {

  private javax.inject.Provider<AlarmDatabase> databaseProvider;

  private javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  private ApplicationProvider applicationProvider;

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  private DaggerAppComponent(DaggerAppComponentBuilder builder) {  
    initialize(builder);
  }

  private void initialize(final DaggerAppComponentBuilder builder) {  

    // This is created first because both factories below capture it.
    this.applicationProvider = ApplicationProvider.create(builder.appModule);

    // Both providers are wrapped by DoubleCheck.provider, and getDatabase and getFirebaseAnalytics read only
    // through these wrapped providers.
    this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseProvider.create(applicationProvider));

    this.analyticsProvider = dagger.internal.DoubleCheck.provider(FirebaseAnalyticsProvider.create(applicationProvider));
  }

  @Override
  public AlarmDatabase getDatabase() {  
    return databaseProvider.get();
  }

  @Override
  public FirebaseAnalytics getFirebaseAnalytics() {  
    return analyticsProvider.get();
  }

  @Override
  public void injectApplication(GhostSoundMakerApplication application) {  
  }

  public static final class DaggerAppComponentBuilder {
    private AppModule appModule;

    private DaggerAppComponentBuilder() {
    }

    public AppComponent build() {
      // build throws IllegalStateException when setAppModule was never called, because initialize
      // needs the module to create the application factory.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
      // A null module is rejected here, when it is set, not later in build.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
