/*
 * Receives the result of an interstitial ad load and passes it to a new thread. On failure, an
 * AdFailedTask gets the activity, unit id and context that were given to the constructor. On
 * success, an AdTask gets the loaded ad and the activity. The three fields are set once and then
 * only read by these callbacks.
 */
package com.elreria.capcutlatesttemplate;

import android.content.Context;

import com.applovin.exoplayer2.d.AdFailedTask;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import runner.AdTask;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    public final String unitId;
    public final Context context;

    public AdLoadCallback(Context context, MainActivity activity, String unitId) {
        super();
        this.activity = activity;
        this.unitId = unitId;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        super.onAdFailedToLoad(loadAdError);

        final Context context = this.context;
        final MainActivity activity = this.activity;
        String unitId = this.unitId;

        // On failure, AdFailedTask is handed the activity, unit id and context on a new thread.
        new Thread(new AdFailedTask(activity, unitId, context, 2)).start();
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        // The superclass callback runs first; the ad is then handed off to another thread instead
        // of being shown here.
        super.onAdLoaded(ad);
        final InterstitialAd ad3 = ad;
        final MainActivity activity = this.activity;
        new Thread(new AdTask(4, ad3, activity)).start();
    }
}
