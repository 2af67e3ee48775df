package com.applovin.exoplayer2.d;

import android.content.Context;

import androidx.activity.AdState;

import com.elreria.capcutlatesttemplate.MainActivity;

/**
 * The interstitial failed to load (kind 2): the load is no longer under way, so a later
 * MainActivity.initAds tries again.
 */
public final class AdFailedTask implements Runnable {
    public final MainActivity activity;
    public final String unitId;
    public final Context context;
    public final int kind;

    public AdFailedTask(MainActivity activity, String unitId, Context context, int kind) {
        this.activity = activity;
        this.unitId = unitId;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // interstitial is left as it is. Clearing loading is what lets a later initAds start a new
        // load.
        AdState.loading = false;
    }
}
