/*
 * Produces AlarmDatabase instances as a Dagger factory. It reads the application from the injected
 * provider and passes it to AppModule.provideDatabase. On its own, each get builds a new database
 * object; sharing comes only from the DoubleCheck wrapper in DaggerAppComponent.
 */
package com.cyremex.ghostsoundmaker;

import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;

public final class DatabaseProvider implements dagger.internal.Factory<AlarmDatabase> {

  private final javax.inject.Provider<GhostSoundMakerApplication> applicationProvider;

  public DatabaseProvider(javax.inject.Provider<GhostSoundMakerApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public AlarmDatabase get() {
    return provideDatabaseFrom(applicationProvider);
  }

  public static DatabaseProvider create(javax.inject.Provider<GhostSoundMakerApplication> applicationProvider) {
    return new DatabaseProvider(applicationProvider);
  }

  public static AlarmDatabase provideDatabase(GhostSoundMakerApplication application) {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The application is resolved first, so a failure in the application factory surfaces before any
   * database is built.
   */
  public static AlarmDatabase provideDatabaseFrom(javax.inject.Provider<GhostSoundMakerApplication> applicationProvider) {
    return provideDatabase(applicationProvider.get());
  }
}
