package com.cyremex.ghostsoundmaker.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import com.cyremex.ghostsoundmaker.AppComponent;
import com.cyremex.ghostsoundmaker.Flow;
import com.cyremex.ghostsoundmaker.GhostSoundMakerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationBuildsItsComponentAndHomeOpensBoundAndInjected() {
        AppComponent component = GhostSoundMakerApplication.getAppComponent();
        assertSame(component.getDatabase(), component.getDatabase());

        HomeActivity home = Flow.openHome(new Intent()).get();

        assertNotNull(home.getSupportActionBar());
        assertEquals("Ghost Sound Maker", home.mToolbar.getTitle());
        assertNotNull(home.mAdView);
        assertEquals(View.VISIBLE, home.mAddButton.getVisibility());
        assertEquals(View.VISIBLE, home.mEmptyTv.getVisibility());
        assertSame(component.getDatabase(), home.preferences);
        assertNotNull(home.rateDialog);
    }
}
