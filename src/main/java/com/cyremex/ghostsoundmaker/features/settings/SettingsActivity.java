/*
 * Shows the settings screen: a toolbar with an up arrow, the app version, and rows for rating,
 * sharing, terms, privacy policy, open-source licenses and more apps. onCreate binds the views,
 * injects the database, rating dialog and analytics through SettingsComponentImpl, then sets up
 * the toolbar, the version text and the click listeners. Each row handler logs a named analytics
 * event with an empty Bundle before it acts, so analytics must be injected before any click can
 * arrive.
 */
package com.cyremex.ghostsoundmaker.features.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyremex.ghostsoundmaker.GhostSoundMakerApplication;
import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.common.helper.ContextModule;
import com.cyremex.ghostsoundmaker.common.helper.RatingDialog;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;
import com.cyremex.ghostsoundmaker.util.AppUtils;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_rate)
    TextView mRateTv;
    @BindView(R.id.tv_share)
    TextView mShareTv;
    @BindView(R.id.tv_terms)
    TextView mTermsTv;
    @BindView(R.id.tv_privacy)
    TextView mPrivacyTv;
    @BindView(R.id.tv_licenses)
    TextView mLicensesTv;
    @BindView(R.id.tv_more)
    TextView mMoreTv;
    @BindView(R.id.tv_version)
    TextView mVersionTv;
    @BindView(R.id.tv_copyright)
    TextView mCopyrightTv;
    /**
     * Injected; rateApp sets the rated flag on it.
     */
    AlarmDatabase preferences;
    FirebaseAnalytics analytics;
    RatingDialog rateDialog;

    /**
     * Starts this screen from any Context; HomeActivity uses it for its settings menu item.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        context.startActivity(starter);
    }

    private void openMoreApps(View view) {
        analytics.logEvent("settings_more_apps", new Bundle());
        AppUtils.showMoreApps(this);
    }

    private void openLicenses(View view) {
        analytics.logEvent("settings_licenses", new Bundle());
        // Opens the Play services license list and passes the localized settings label as its
        // title extra.
        Intent i = new Intent(this, OssLicensesMenuActivity.class);
        i.putExtra("title", getString(R.string.settings_licenses));
        startActivity(i);
    }

    private void openPrivacyPolicy(View view) {
        analytics.logEvent("settings_privacy", new Bundle());
        // Hands the policy URI to whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy-policy")));
    }

    private void openTerms(View view) {
        analytics.logEvent("settings_terms", new Bundle());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms-of-use")));
    }

    private void shareApp(View view) {
        analytics.logEvent("settings_share", new Bundle());
        AppUtils.share(this);
    }

    private void rateApp(View view) {
        analytics.logEvent("settings_rate", new Bundle());
        // A high rating sets the same rated flag that stops HomeActivity's launch-count prompt. A
        // low rating changes nothing, and unlike HomeActivity this path never touches the open
        // count.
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

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // After setSupportActionBar the toolbar is the action bar, so this call returns it. The
        // title set here comes from the settings string resource.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.settings_title);
    }

    private void showVersion() {
        StringBuilder versionBuilder = new StringBuilder();
        // Joins the localized title and the version string from AppUtils with a single space.
        versionBuilder.append(getString(R.string.settings_version_title)).append(" ").append(AppUtils.getAppVersion(this));
        mVersionTv.setText(versionBuilder.toString());
    }

    private void setupClickListeners() {
        mRateTv.setOnClickListener(this::rateApp);
        mShareTv.setOnClickListener(this::shareApp);
        mTermsTv.setOnClickListener(this::openTerms);
        mPrivacyTv.setOnClickListener(this::openPrivacyPolicy);
        mLicensesTv.setOnClickListener(this::openLicenses);
        mMoreTv.setOnClickListener(this::openMoreApps);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // ButterKnife must bind before the setup methods touch the views. The builder only
        // null-checks the SettingsModule passed to it.
        ButterKnife.bind(this);
        SettingsComponentImpl.builder().settingsModule(new SettingsModule(this))
                .activityModule(new ContextModule(this))
                .appComponent(GhostSoundMakerApplication.getAppComponent()).build().inject(this);

        setupToolbar();
        showVersion();
        setupClickListeners();
    }
}
