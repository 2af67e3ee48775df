// Stand-in for the type of Google Play services' cloud messaging default instance (internal.cloudmessaging.zzb): no members are used here.
package com.google.android.gms.internal.cloudmessaging;

public interface zzb {
}
