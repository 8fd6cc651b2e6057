package com.cyremex.ghostsoundmaker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyremex.ghostsoundmaker.data.database.AlarmDatabase;

public final class DaggerAppComponent implements AppComponent {

  private javax.a.a_2<com.cyremex.ghostsoundmaker.data.database.AlarmDatabase> databaseProvider;

  private javax.a.a_2<com.google.firebase.analytics.FirebaseAnalytics> analyticsProvider;

  private ApplicationProvider appModule;

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  private DaggerAppComponent(DaggerAppComponentBuilder builder) {  
    initialize(builder);
  }

  private void initialize(final DaggerAppComponentBuilder builder) {  

    this.appModule = ApplicationProvider.create(builder.appModule);

    // Both providers are wrapped by a.a.a_2.a, and getDatabase and getFirebaseAnalytics read only
    // through these wrapped providers.
    this.databaseProvider = a.a.a_2.a(DatabaseProvider.create(appModule));

    this.analyticsProvider = a.a.a_2.a(FirebaseAnalyticsProvider.create(appModule));
  }

  @Override
  public AlarmDatabase getDatabase() {  
    return databaseProvider.b();
  }

  @Override
  public FirebaseAnalytics getFirebaseAnalytics() {  
    return analyticsProvider.b();
  }

  @Override
  public void injectApplication(GhostSoundMakerApplication application) {  
  }

  public static final class DaggerAppComponentBuilder {
    private AppModule appModule;

    private DaggerAppComponentBuilder() {
    }

    public AppComponent build() {
      // build() refuses to run without a module, so every provider has an application to draw on.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
      this.appModule = a.a.d.a(appModule);
      return this;
    }
  }
}
