/*
 * Looks up each of SettingsActivity's nine bound views by id in the inflated layout and assigns
 * it, with its type, to the matching activity field; unbind reverses this by clearing every field.
 */
package com.cyremex.ghostsoundmaker.features.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyremex.ghostsoundmaker.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateTv'", TextView.class);
        target.mShareTv = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareTv'", TextView.class);
        target.mTermsTv = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'mTermsTv'", TextView.class);
        target.mPrivacyTv = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mPrivacyTv'", TextView.class);
        target.mLicensesTv = Utils.findRequiredViewAsType(source, R.id.tv_licenses, "field 'mLicensesTv'", TextView.class);
        target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMoreTv'", TextView.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
        target.mCopyrightTv = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mCopyrightTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRateTv = null;
        target.mShareTv = null;
        target.mTermsTv = null;
        target.mPrivacyTv = null;
        target.mLicensesTv = null;
        target.mMoreTv = null;
        target.mVersionTv = null;
        target.mCopyrightTv = null;
    }
}
