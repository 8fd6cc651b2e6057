/*
 * A hand-written injector for SettingsActivity. A builder collects the app-wide component and a
 * ContextModule, and inject fills the activity's database, rating dialog and analytics fields from
 * them. Null builder arguments are rejected when they are set, and build throws an error naming
 * whichever required input is still missing.
 */
package com.cyremex.ghostsoundmaker.features.settings;

import dagger.internal.Preconditions;

import com.cyremex.ghostsoundmaker.AppComponent;
import com.cyremex.ghostsoundmaker.common.helper.ContextFactory;
import com.cyremex.ghostsoundmaker.common.helper.ContextModule;
import com.cyremex.ghostsoundmaker.common.helper.RatingDialog;

public final class SettingsComponentImpl implements SettingsComponent {

    private AppComponent appComponent;
    private ContextModule activityModule;

    private SettingsComponentImpl(SettingsComponentBuilder builder) {
        initialize(builder);
    }

    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    private void initialize(final SettingsComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.activityModule = builder.activityModule;
    }

    /**
     * Builds a new RatingDialog on each call from the module's context and the app component's
     * analytics; a null analytics result throws with the quoted message.
     */
    private RatingDialog provideRateDialog() {
        return new RatingDialog(ContextFactory.provideNonNullContext(activityModule),
                Preconditions.checkNotNull(appComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Injection order is database, then dialog, then analytics, and analytics is fetched from
     * appComponent twice: once for the dialog and once for the field. A null from either call
     * stops the steps that follow.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        SettingsActivityInjector.injectPreferences(instance,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        SettingsActivityInjector.injectRateDialog(instance, provideRateDialog());
        SettingsActivityInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(appComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    public static final class SettingsComponentBuilder {
        private ContextModule activityModule;

        private AppComponent appComponent;

        private SettingsComponentBuilder() {
        }

        public SettingsComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Accepts a SettingsModule only to reject null; the module is not stored and plays no part
         * in injection.
         */
        @Deprecated
        public SettingsComponentBuilder settingsModule(SettingsModule settingsModule) {
            Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public SettingsComponentBuilder activityModule(ContextModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * activityModule is checked first, so if both inputs are missing the message names
         * ContextModule; a SettingsModule is never required.
         */
        public SettingsComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SettingsComponentImpl(this);
        }
    }
}
