/*
 * A hand-written injector for HomeActivity. A builder collects the app-wide component and a
 * ContextModule, and inject fills the activity's database and rating-dialog fields. Both builder
 * inputs are required: null arguments are rejected when they are set, and build throws an error
 * naming whichever one is still missing.
 */
package com.cyremex.ghostsoundmaker.features.home;

import dagger.internal.Preconditions;

import com.cyremex.ghostsoundmaker.AppComponent;
import com.cyremex.ghostsoundmaker.common.helper.ContextFactory;
import com.cyremex.ghostsoundmaker.common.helper.ContextModule;
import com.cyremex.ghostsoundmaker.common.helper.RatingDialog;

public final class HomeComponentImpl implements HomeComponent {

    private AppComponent appComponent;
    private ContextModule activityModule;

    private HomeComponentImpl(HomeComponentBuilder builder) {
        initialize(builder);
    }

    public static HomeComponentBuilder builder() {
        return new HomeComponentBuilder();
    }

    private void initialize(final HomeComponentBuilder builder) {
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
     * Sets the database first and then the dialog, and both come from appComponent. A null
     * database stops injection before the dialog is created.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
        HomeActivityInjector.injectPreferences(instance,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        HomeActivityInjector.injectRateDialog(instance, provideRateDialog());
        return instance;
    }

    @Override
    public void inject(HomeActivity activity) {
        injectHomeActivity(activity);
    }

    public static final class HomeComponentBuilder {
        private ContextModule activityModule;

        private AppComponent appComponent;

        private HomeComponentBuilder() {
        }

        public HomeComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public HomeComponentBuilder activityModule(ContextModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * activityModule is checked first, so if both inputs are missing the message names
         * ContextModule.
         */
        public HomeComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HomeComponentImpl(this);
        }
    }
}
