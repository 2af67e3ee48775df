package androidx.activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shared interstitial state: interstitial is the loaded ad (null when none is ready), loading is
 * true while a load is under way, so MainActivity.initAds does not start a second one.
 */
public final class AdState {
    /**
     * Volatile because the posted tasks write these fields and MainActivity reads them, on
     * different threads.
     */
    public static volatile InterstitialAd interstitial;
    public static volatile boolean loading;

    private AdState() {
    }
}
