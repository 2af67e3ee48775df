/*
 * Builds the temps table URI once by appending "temps" to the provider's base URI; the load and
 * delete tasks address the table through it.
 */
package app.template;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class TempsContract {

    public static final Uri tempsUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(ProviderContract.contentUri, "temps");
        Intrinsics.checkNotNullExpressionValue(withAppendedPath, "withAppendedPath(CONTENT…UTHORITY_URI, TABLE_NAME)");
        tempsUri = withAppendedPath;
    }
}
