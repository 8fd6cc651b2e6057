/*
 * Tests the app's Dagger wiring. The application's component hands out a single database instance,
 * and Home gets its views bound and its fields injected from that component. The generated
 * builders reject a missing module with IllegalStateException and a null one with
 * NullPointerException.
 */
package com.cyremex.ghostsoundmaker.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.view.View;

import com.cyremex.ghostsoundmaker.AppComponent;
import com.cyremex.ghostsoundmaker.DaggerAppComponent;
import com.cyremex.ghostsoundmaker.Flow;
import com.cyremex.ghostsoundmaker.GhostSoundMakerApplication;
import com.cyremex.ghostsoundmaker.common.helper.ContextFactory;
import com.cyremex.ghostsoundmaker.common.helper.ContextModule;
import com.cyremex.ghostsoundmaker.features.settings.SettingsComponentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationBuildsItsComponentAndHomeOpensBoundAndInjected() {
        AppComponent component = GhostSoundMakerApplication.getAppComponent();
        // Two calls return the same object, so the component holds a single database.
        assertSame(component.getDatabase(), component.getDatabase());

        HomeActivity home = Flow.openHome(new Intent()).get();

        assertNotNull(home.getSupportActionBar());
        assertEquals("Ghost Sound Maker", home.mToolbar.getTitle());
        assertNotNull(home.mAdView);
        assertEquals(View.VISIBLE, home.mAddButton.getVisibility());
        assertEquals(View.VISIBLE, home.mEmptyTv.getVisibility());
        // Home's injected preferences are that same database instance.
        assertSame(component.getDatabase(), home.preferences);
        assertNotNull(home.rateDialog);
        // The factory hands back the context the module was built with.
        assertSame(home, new ContextFactory(new ContextModule(home)).get());
    }

    @Test
    public void componentsRefuseToBuildWithoutTheirModules() {
        // Home is opened first because its context is needed for the ContextModule below.
        HomeActivity home = Flow.openHome(new Intent()).get();
        AppComponent app = GhostSoundMakerApplication.getAppComponent();
        // The app component cannot be built without its AppModule.
        assertThrows(IllegalStateException.class, () -> DaggerAppComponent.builder().build());
        assertThrows(NullPointerException.class, () -> DaggerAppComponent.builder().setAppModule(null));
        // The home component needs both the app component and the activity module, and building
        // with either one alone fails.
        assertThrows(IllegalStateException.class, () -> HomeComponentImpl.builder().appComponent(app).build());
        assertThrows(IllegalStateException.class,
                () -> HomeComponentImpl.builder().activityModule(new ContextModule(home)).build());
        assertThrows(IllegalStateException.class, () -> SettingsComponentImpl.builder().appComponent(app).build());
        assertThrows(NullPointerException.class, () -> SettingsComponentImpl.builder().settingsModule(null));
    }
}
