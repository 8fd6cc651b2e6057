/*
 * Supplies the application held by an AppModule as a Dagger factory. Each get call reads the
 * module again and throws NullPointerException rather than return a null application.
 */
package com.cyremex.ghostsoundmaker;

public final class ApplicationProvider implements dagger.internal.Factory<GhostSoundMakerApplication> {

  private final AppModule module;

  public ApplicationProvider(AppModule module) {
    this.module = module;
  }

  public GhostSoundMakerApplication get() {
    return provideApplication(module);
  }

  public static ApplicationProvider create(AppModule module) {
    return new ApplicationProvider(module);
  }

  /**
   * The static form lets callers resolve the application without first creating a factory.
   */
  public static GhostSoundMakerApplication provideApplication(AppModule instance) {
    return provideApplicationChecked(instance);
  }

  public static GhostSoundMakerApplication provideApplicationChecked(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
