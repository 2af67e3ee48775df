// Stand-in for an interface of Google Play services' measurement internals (internal.measurement.zzle): no members are used here.
package com.google.android.gms.internal.measurement;

public interface zzle {
}
