// Stand-in for the Google Mobile Ads SDK's AdLoadCallback: the result of loading an ad of type AdT.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    /** Receives the loaded ad. */
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
