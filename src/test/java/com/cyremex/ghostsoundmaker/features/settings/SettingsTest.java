package com.cyremex.ghostsoundmaker.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;

import com.cyremex.ghostsoundmaker.Flow;
import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.features.home.HomeActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Opens the settings screen from Home's menu, then clicks each row in turn and checks the intent
 * it starts or the dialog it shows. Each click logs its analytics event, so the event list at the
 * end follows the click order. The rating dialog's own open event comes right after settings_rate.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void eachRowLogsItsEventThenDoesItsWork() {
        HomeActivity home = Flow.openHome(new Intent()).get();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(home).getNextStartedActivity();
        // Built from the intent Home started, as the system would do.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

        ActionBar bar = settings.getSupportActionBar();
        assertEquals(settings.getString(R.string.settings_title), bar.getTitle());
        // The up arrow is enabled; pressing home at the end must finish the screen.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Version 1.0", settings.mVersionTv.getText().toString());

        settings.mRateTv.performClick();
        // The rate row opens the rating dialog at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.mShareTv.performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cyremex.ghostsoundmaker"));
        settings.mTermsTv.performClick();
        assertEquals("https://app.example/terms-of-use", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.mPrivacyTv.performClick();
        assertEquals("https://app.example/privacy-policy", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.mLicensesTv.performClick();
        Intent licenses = shadowOf(settings).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), licenses.getComponent().getClassName());
        // The licenses screen gets the settings_licenses string as its title extra.
        assertEquals(settings.getString(R.string.settings_licenses), licenses.getStringExtra("title"));
        settings.mMoreTv.performClick();
        // Activity checks are off in this test, so the market: intent is recorded and the web
        // fallback is never tried.
        assertEquals("market://search?q=pub:Cyremex", shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("settings_rate", "rate_dialog_open", "settings_share", "settings_terms",
                "settings_privacy", "settings_licenses", "settings_more_apps"), Flow.events());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        // The home item finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
