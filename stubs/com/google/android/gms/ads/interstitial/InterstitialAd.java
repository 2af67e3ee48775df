// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ads are served, so a load fails with
// no fill unless a test asked for one loaded ad; a shown ad reports itself dismissed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAd {
    private static final AtomicBoolean fillNextLoad = new AtomicBoolean();

    private volatile FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /** Test hook: the next load (only that one) delivers a loaded ad instead of "no fill". */
    public static void fillNextLoadForTest() {
        fillNextLoad.set(true);
    }

    /** Reports the result to the callback, posted to the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        boolean fill = fillNextLoad.getAndSet(false);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows nothing: the callback hears the ad dismissed, posted to the main looper. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdDismissedFullScreenContent();
            }
        });
    }
}
