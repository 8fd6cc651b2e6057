package com.cyremex.ghostsoundmaker;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Obtains FirebaseAnalytics for the application given by the wrapped provider.
 */
public final class FirebaseAnalyticsProvider implements a.a.b_2<FirebaseAnalytics> {

  private final javax.a.a_2<GhostSoundMakerApplication> applicationProvider;

  public FirebaseAnalyticsProvider(javax.a.a_2<GhostSoundMakerApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public FirebaseAnalytics get() {
    return provideFirebaseAnalyticsFrom(applicationProvider);
  }

  @Override public Object b() {
    return get();
  }

  public static FirebaseAnalyticsProvider create(javax.a.a_2<GhostSoundMakerApplication> applicationProvider) {
    return new FirebaseAnalyticsProvider(applicationProvider);
  }

  /**
   * A null result from AppModule is turned into a failure with the given message.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(GhostSoundMakerApplication application) {
    return a.a.d.a(AppModule.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The application is fetched from the provider on each call; caching is left to whoever wraps
   * this provider.
   */
  public static FirebaseAnalytics provideFirebaseAnalyticsFrom(javax.a.a_2<GhostSoundMakerApplication> applicationProvider) {
    return provideFirebaseAnalytics(applicationProvider.b());
  }
}
