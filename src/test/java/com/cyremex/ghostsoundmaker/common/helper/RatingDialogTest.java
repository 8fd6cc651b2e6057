/*
 * Tests the rating dialog, which appears on every fifth Home launch and from the settings rate
 * row. A tap on smile index i logs value i+1. Ratings of 4 and 5 lead to a store prompt, while a
 * rating of 2 needs a complaint, which is mailed and leaves the app unrated. Event lists are read
 * from the analytics log tag through Flow.events and must match in order.
 */
package com.cyremex.ghostsoundmaker.common.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyremex.ghostsoundmaker.Flow;
import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;
import com.cyremex.ghostsoundmaker.features.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * Expected store URIs are built from this, the app's package name.
     */
    private static final String PACKAGE = "com.cyremex.ghostsoundmaker";

    @Test
    public void everyFifthHomeLaunchAsksUntilAHighRatingIsGiven() {
        // These are launches 1 to 4. ShadowDialog is reset for each test, so a null latest dialog
        // means none was created during them.
        for (int launch = 1; launch < 5; launch++) {
            Flow.openHome(new Intent());
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The fifth launch is the first to show the dialog.
        Activity home = Flow.openHome(new Intent()).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Smile index 4 is logged as value=5.
        smile(dialog, 4);
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_complaint).getVisibility());
        dialog.findViewById(R.id.tv_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new AlarmDatabase(home).isRated());
        // The top rating opens a second dialog, an AlertDialog prompt, whose positive button goes
        // to the market: details link.
        answerStorePrompt(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("rate_dialog_open", "rate_dialog_rate value=5", "rate_dialog_go_to_rate",
                "rate_dialog_go_to_rate_done"), Flow.events());

        for (int launch = 1; launch <= 5; launch++) {
            Flow.openHome(new Intent());
        }
        // Two dialogs in all, the rating dialog and the store prompt: once the app is rated, the
        // five later launches show nothing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aLowRatingAsksAgainFiveLaunchesLater() {
        for (int launch = 1; launch <= 5; launch++) {
            Flow.openHome(new Intent());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A complaint is typed before submit so that the low rating is accepted.
        smile(dialog, 0);
        ((EditText) dialog.findViewById(R.id.input_complaint)).setText("Too loud");
        dialog.findViewById(R.id.tv_submit).performClick();
        for (int launch = 1; launch <= 5; launch++) {
            Flow.openHome(new Intent());
        }
        // This time both dialogs are rating dialogs: a low rating leaves the app unrated, so the
        // tenth launch asks again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitWithoutASmileKeepsTheDialog() {
        Dialog dialog = openFromSettings();
        // With no smile selected, submit keeps the dialog open and logs nothing further.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("settings_rate", "rate_dialog_open"), Flow.events());
    }

    @Test
    public void aLowRatingNeedsAComplaintThenMailsIt() {
        Dialog dialog = openFromSettings();
        smile(dialog, 1);
        TextInputLayout complaintLayout = dialog.findViewById(R.id.layout_complaint);
        assertEquals(View.VISIBLE, complaintLayout.getVisibility());
        dialog.findViewById(R.id.tv_submit).performClick();
        // An empty complaint sets the error text and keeps the dialog open.
        assertEquals(dialog.getContext().getString(R.string.rating_dialog_complaint_error), complaintLayout.getError());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.input_complaint)).setText("Too quiet");
        // Typing clears the error before the next submit.
        assertNull(complaintLayout.getError());
        dialog.findViewById(R.id.tv_submit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(new AlarmDatabase(dialog.getContext()).isRated());
        // The complaint goes out as a mailto SENDTO intent wrapped in a chooser and started from
        // the settings screen, with the typed text as the body.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Ghost Sound Maker feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Too quiet", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList("settings_rate", "rate_dialog_open", "rate_dialog_rate value=2",
                "rate_dialog_complaint value=2"), Flow.events());
    }

    @Test
    public void cancelAndLaterOnlyLog() {
        Dialog dialog = openFromSettings();
        // Cancel closes the dialog and only logs rate_dialog_cancel.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        dialog = openFromSettings();
        // Smile 3 (value=4) needs no complaint and still leads to the store prompt.
        smile(dialog, 3);
        dialog.findViewById(R.id.tv_submit).performClick();
        answerStorePrompt(DialogInterface.BUTTON_NEGATIVE);
        // The negative answer starts no activity and only logs go_to_rate_cancel.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(Arrays.asList("settings_rate", "rate_dialog_open", "rate_dialog_cancel", "settings_rate",
                "rate_dialog_open", "rate_dialog_rate value=4", "rate_dialog_go_to_rate",
                "rate_dialog_go_to_rate_cancel"), Flow.events());
    }

    @Test
    public void theStoreWebPageOpensWhenNoAppTakesTheMarketLink() {
        Dialog dialog = openFromSettings();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE));
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With activity checks on, starting an intent that no activity resolves throws. Only the
        // web intent is registered, so the market: link fails and the store web page opens
        // instead.
        shadowOf(settings.getApplication()).checkActivities(true);
        smile(dialog, 4);
        dialog.findViewById(R.id.tv_submit).performClick();
        answerStorePrompt(DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getDataString(), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    /**
     * Created on the first openFromSettings call and reused afterwards, so tests that open the
     * dialog twice read a single activity's queue of started activities.
     */
    private SettingsActivity settings;

    private Dialog openFromSettings() {
        if (settings == null) {
            settings = Robolectric.setupActivity(SettingsActivity.class);
        }
        settings.findViewById(R.id.tv_rate).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a smile, 0 (terrible) to 4 (great). */
    private static void smile(Dialog dialog, int smile) {
        ((ViewGroup) dialog.findViewById(R.id.rating_bar)).getChildAt(smile).performClick();
    }

    /**
     * The latest dialog must be the store prompt; idling runs what the click posted to the main
     * looper before the caller checks.
     */
    private static void answerStorePrompt(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Flow.idle();
    }
}
