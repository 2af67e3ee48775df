package androidx.activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shared interstitial state: d is the loaded ad (null when none is ready), e is true while a load
 * is under way, so MainActivity.initAds does not start a second one.
 */
public final class n_2 {
    public static volatile InterstitialAd d;
    public static volatile boolean e;

    private n_2() {
    }
}
