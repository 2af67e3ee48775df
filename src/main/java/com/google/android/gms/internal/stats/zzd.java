/*
 * Overrides close and finalize from CloseableBase; finalize has an empty body.
 */
package com.google.android.gms.internal.stats;

import closeable.CloseableBase;

public final class zzd extends CloseableBase {
    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final void finalize() {
    }
}
