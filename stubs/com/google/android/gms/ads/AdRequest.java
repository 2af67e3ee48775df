// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request, since no ads are served.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of every failed load here: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
