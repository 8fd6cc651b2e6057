/*
 * Looks up each of HomeActivity's five bound views by id in the inflated layout and stores it,
 * with its type, in the matching activity field; unbind clears those fields again.
 */
package com.cyremex.ghostsoundmaker.features.home;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cyremex.ghostsoundmaker.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes construction
        // fail, and the quoted field name identifies which one.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAddButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mAddButton'", FloatingActionButton.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRecyclerView'", RecyclerView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAddButton = null;
        target.mEmptyTv = null;
        target.mRecyclerView = null;
        target.mAdView = null;
    }
}
