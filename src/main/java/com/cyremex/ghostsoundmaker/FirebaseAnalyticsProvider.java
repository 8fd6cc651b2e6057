/*
 * Produces FirebaseAnalytics as a Dagger factory. get reads the application from the injected
 * provider and hands it to AppModule.provideFirebaseAnalytics, which asks
 * FirebaseAnalytics.getInstance for the instance tied to the application context.
 */
package com.cyremex.ghostsoundmaker;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider implements dagger.internal.Factory<FirebaseAnalytics> {

  private final javax.inject.Provider<GhostSoundMakerApplication> applicationProvider;

  public FirebaseAnalyticsProvider(javax.inject.Provider<GhostSoundMakerApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public FirebaseAnalytics get() {
    return provideFirebaseAnalyticsFrom(applicationProvider);
  }

  public static FirebaseAnalyticsProvider create(javax.inject.Provider<GhostSoundMakerApplication> applicationProvider) {
    return new FirebaseAnalyticsProvider(applicationProvider);
  }

  /**
   * A null from the module method throws NullPointerException with the given message instead of
   * reaching callers.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(GhostSoundMakerApplication application) {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is static so callers can resolve analytics without holding a factory instance.
   */
  public static FirebaseAnalytics provideFirebaseAnalyticsFrom(javax.inject.Provider<GhostSoundMakerApplication> applicationProvider) {
    return provideFirebaseAnalytics(applicationProvider.get());
  }
}
