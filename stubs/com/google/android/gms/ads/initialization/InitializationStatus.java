// Stand-in for the Google Mobile Ads SDK's InitializationStatus: nothing to report, no ads are served.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
