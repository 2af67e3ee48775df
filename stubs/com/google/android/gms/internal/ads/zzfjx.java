// Stand-in for an interface of the Google Mobile Ads SDK's internals (internal.ads.zzfjx): no members are used here.
package com.google.android.gms.internal.ads;

public interface zzfjx {
}
