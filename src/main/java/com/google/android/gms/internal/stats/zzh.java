/*
 * Keeps one shared DefaultImpl in a volatile field and returns it as a zze.
 */
package com.google.android.gms.internal.stats;

import core.DefaultImpl;

public final class zzh {
    public static volatile DefaultImpl a = new DefaultImpl(0);

    public static zze zza() {
        return a;
    }
}
