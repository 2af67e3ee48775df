package runner;

import androidx.activity.AdState;

import com.elreria.capcutlatesttemplate.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial has loaded (kind 4): it is kept in AdState.interstitial for showAdThenStart,
 * and the load is over.
 */
public final class AdTask implements Runnable {
    public final int kind;
    public final InterstitialAd ad;
    public final MainActivity activity;

    public AdTask(int kind, InterstitialAd ad, MainActivity activity) {
        this.kind = kind;
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The ad is stored before loading is cleared, so a thread that sees loading false through
        // the volatile field also sees the ad.
        AdState.interstitial = this.ad;
        AdState.loading = false;
    }
}
