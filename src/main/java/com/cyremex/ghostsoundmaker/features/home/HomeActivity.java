/*
 * Shows the saved alarms in a list, lets the user add one through SoundActivity or delete one
 * after a confirmation dialog, and hosts a banner ad and an interstitial ad. onCreate binds views
 * with ButterKnife, injects the database and rating dialog through HomeComponentImpl, handles a
 * stop_sound request and counts the launch. onResume reloads the ads and rebuilds the list from
 * SoundDatabase every time. The alarms list is shared state: confirmDelete indexes into it by
 * adapter position and removes from it, so it must match what the adapter shows.
 */
package com.cyremex.ghostsoundmaker.features.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyremex.ghostsoundmaker.GhostSoundMakerApplication;
import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.SoundActivity;
import com.cyremex.ghostsoundmaker.SoundService;
import com.cyremex.ghostsoundmaker.adapter.TimeAdapter;
import com.cyremex.ghostsoundmaker.common.helper.ContextModule;
import com.cyremex.ghostsoundmaker.common.helper.RatingDialog;
import com.cyremex.ghostsoundmaker.data.model.Alarm;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;
import com.cyremex.ghostsoundmaker.data.local.SoundDatabase;
import com.cyremex.ghostsoundmaker.features.settings.SettingsActivity;
import com.cyremex.ghostsoundmaker.util.AdRequestFactory;
import com.cyremex.ghostsoundmaker.util.AlarmManagerBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_add)
    FloatingActionButton mAddButton;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.rv_time)
    RecyclerView mRecyclerView;
    /**
     * Recreated on every onResume by loadAds and shown only after a confirmed delete.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filled by loadAlarms; the positions passed to confirmDelete index into this list.
     */
    private List<Alarm> alarms;
    private TimeAdapter adapter;
    /**
     * Taken from the stop_sound extra of the intent that launched the activity.
     */
    private boolean stopSound = false;
    /**
     * Assigned by HomeActivityInjector during onCreate, which is why it is package-private;
     * updateLaunchCount reads the open count and the rated flag from it.
     */
    AlarmDatabase preferences;
    /**
     * Assigned by HomeActivityInjector with a new dialog for each injection; shown from
     * updateLaunchCount.
     */
    RatingDialog rateDialog;

    private void openSoundActivity(View view) {
        Intent intent = new Intent(this, SoundActivity.class);
        startActivity(intent);
    }

    private void openSettings() {
        SettingsActivity.start(this);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
    }

    /**
     * Reads every stored alarm and, when there is at least one, attaches a fresh vertical adapter.
     * It runs on each onResume, so an alarm added in SoundActivity appears on return.
     */
    private void loadAlarms() {
        alarms = new ArrayList<>();

        try {
            SoundDatabase db = new SoundDatabase(this);
            alarms = db.getAllTimes();

            // With no alarms, no adapter is attached and the empty text keeps its layout
            // visibility. If getAllTimes throws, the exception is only printed and alarms stays
            // the new empty list.
            if (alarms.size() != 0) {
                // Hide the empty state text view
                mEmptyTv.setVisibility(View.GONE);
                mRecyclerView = findViewById(R.id.rv_time);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                adapter = new TimeAdapter(this, alarms);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless an interstitial has been created and interstitialAd.isLoaded() returns true.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Runs once per onCreate. Example: a stored count of 4 becomes 5, so if the app is not yet
     * rated the count goes back to 0 and the dialog shows. A high rating sets rated, which stops
     * every later prompt; a low rating leaves it unset, so the prompt returns after five more
     * onCreate calls.
     */
    private void updateLaunchCount() {
        preferences.setOpenCount(preferences.getOpenCount() + 1);

        if (!preferences.isRated() && preferences.getOpenCount() == 5) {
            // Show the rating prompt after every 5 restarts
            preferences.setOpenCount(0);
            rateDialog.show(new RatingDialog.RatingDialogListener() {
                @Override
                public void onHighRating() {
                    preferences.setRated(true);
                }

                @Override
                public void onLowRating() {
                }
            });
        }
    }

    /**
     * Asks for confirmation before removing the alarm at the given adapter position; choosing no
     * does nothing.
     */
    public void confirmDelete(final int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.dialog_delete));

        alert.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                try {
                    SoundDatabase db = new SoundDatabase(HomeActivity.this);
                    // The id is read from the list before alarms.remove shifts later entries. A
                    // database failure is only logged, and the alarm is still cancelled and
                    // removed from the screen.
                    db.deleteTime(alarms.get(position).getId());
                } catch (Exception e) {
                    Log.e(e.getClass().getName(), e.toString());
                }
                // cancel any pending alarm
                AlarmManagerBroadcastReceiver.cancelAlarm(HomeActivity.this, alarms.get(position).getId());
                alarms.remove(position);

                adapter.notifyItemRemoved(position);
                // Rebinds the rows after the deleted one so they see their new positions. Example:
                // deleting position 1 of three alarms leaves two rows and rebinds from index 1.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());

                // if there are no alarms then display empty state message
                if (alarms.size() == 0) {
                    mEmptyTv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(HomeActivity.this, getResources().getString(R.string.sound_del), Toast.LENGTH_LONG).show();
                // Shows an interstitial only if the one requested in the latest onResume has
                // finished loading.
                showInterstitialAd();
            }
        });
        alert.setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Views must be bound before setupToolbar and the click listener use them. Injection must
        // run before updateLaunchCount reads preferences and rateDialog.
        ButterKnife.bind(this);
        HomeComponentImpl.builder().activityModule(new ContextModule(this))
                .appComponent(GhostSoundMakerApplication.getAppComponent()).build().inject(this);

        stopSound = getIntent().getBooleanExtra("stop_sound", false);

        // A launch that carries stop_sound stops SoundService and cancels every notification this
        // app has posted.
        if (stopSound) {
            stopService(new Intent(this, SoundService.class));
            final NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancelAll();
        }

        setupToolbar();
        mAddButton.setOnClickListener(this::openSoundActivity);
        updateLaunchCount();
    }

    /**
     * The notification's intent comes here when HomeActivity is already on top (SINGLE_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stop is repeated here. The new intent is not stored with setIntent, so
        // getIntent still returns the one from onCreate.
        if (intent.getBooleanExtra("stop_sound", false)) {
            stopService(new Intent(this, SoundService.class));
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the app bar if it is present
        getMenuInflater().inflate(R.menu.home_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Lifecycle calls are passed on to the banner: destroy and pause before super, and resume
        // after super in onResume.
        if (mAdView != null) mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is consumed; any other item returns false without going to the
        // superclass.
        boolean handled = false;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                openSettings();
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        if (mAdView != null) mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Ads are requested before the list is rebuilt, and both happen on every resume, not just
        // the first.
        super.onResume();
        loadAds();
        if (mAdView != null) mAdView.resume();
        loadAlarms();
    }

    /**
     * Requests a new banner ad and replaces interstitialAd with a newly created one that starts
     * loading. Any earlier interstitial that was never shown is dropped.
     */
    public void loadAds() {
        mAdView.loadAd(AdRequestFactory.createAdRequest());
        // Prepare an interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(AdRequestFactory.createAdRequest());
    }
}
