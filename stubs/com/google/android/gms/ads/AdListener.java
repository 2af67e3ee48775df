// Stand-in for the Google Mobile Ads SDK's AdListener: banner load events, all ignored by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
