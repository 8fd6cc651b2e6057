package com.cyremex.ghostsoundmaker;

import com.google.android.gms.ads.MobileAds;
import com.squareup.leakcanary.LeakCanary;

public class GhostSoundMakerApplication extends android.support.multidex.MultiDexApplication {

  private static AppComponent appComponent;

  static {
    android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public static AppComponent getAppComponent() {
    return appComponent;
  }

  private void installLeakCanary() {
    // LeakCanary is installed only outside its own analyzer process.
    if (LeakCanary.isInAnalyzerProcess(this)) {
      return;
    }

    LeakCanary.install(this);
  }

  private void initAppComponent() {
    // The component is stored statically, so getAppComponent returns null until onCreate has
    // reached this point.
    appComponent = DaggerAppComponent.builder()
        .setAppModule(new AppModule(this))
        .build();

    appComponent.injectApplication(this);
  }

  @Override public void onCreate() {
    // Ad setup, LeakCanary and component setup run in this order on every process start.
    super.onCreate();
    MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
    installLeakCanary();
    initAppComponent();
  }
}
