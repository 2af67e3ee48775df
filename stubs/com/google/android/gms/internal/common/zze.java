// Stand-in for an interface of Google Play services' internals (internal.common.zze): no members are used here.
package com.google.android.gms.internal.common;

public interface zze {
}
