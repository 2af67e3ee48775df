// Stand-in for a callback of the Google Mobile Ads SDK's internals (internal.ads.zzgqp):
// zza hears a failure, zzb a result.
package com.google.android.gms.internal.ads;

public interface zzgqp {
    void zza(Throwable failure);

    void zzb(Object result);
}
