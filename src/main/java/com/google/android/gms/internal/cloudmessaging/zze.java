/*
 * Keeps one shared DefaultImpl in a volatile field and returns it as a zzb.
 */
package com.google.android.gms.internal.cloudmessaging;

import core.DefaultImpl;

public final class zze {
    public static volatile DefaultImpl a = new DefaultImpl(0);

    public static zzb zza() {
        return a;
    }
}
