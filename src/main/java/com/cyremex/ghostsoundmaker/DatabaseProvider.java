package com.cyremex.ghostsoundmaker;

import com.cyremex.ghostsoundmaker.data.database.AlarmDatabase;

/**
 * Creates an AlarmDatabase each time get() is called; sharing comes from the wrapper in
 * DaggerAppComponent.
 */
public final class DatabaseProvider implements a.a.b_2<AlarmDatabase> {

  private final javax.a.a_2<GhostSoundMakerApplication> applicationProvider;

  public DatabaseProvider(javax.a.a_2<GhostSoundMakerApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public AlarmDatabase get() {
    return provideDatabaseFrom(applicationProvider);
  }

  @Override public Object b() {
    return get();
  }

  public static DatabaseProvider create(javax.a.a_2<GhostSoundMakerApplication> applicationProvider) {
    return new DatabaseProvider(applicationProvider);
  }

  /**
   * A null result from AppModule is turned into a failure with the given message.
   */
  public static AlarmDatabase provideDatabase(GhostSoundMakerApplication application) {
    return a.a.d.a(AppModule.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmDatabase provideDatabaseFrom(javax.a.a_2<GhostSoundMakerApplication> applicationProvider) {
    return provideDatabase(applicationProvider.b());
  }
}
