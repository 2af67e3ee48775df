// Stand-in for the type of Google Play services' stats default instance (internal.stats.zze): no members are used here.
package com.google.android.gms.internal.stats;

public interface zze {
}
