// Stand-in for an ad view of the Google Mobile Ads SDK's internals (internal.ads.zzcei): it can be
// destroyed.
package com.google.android.gms.internal.ads;

public interface zzcei {
    void destroy();
}
