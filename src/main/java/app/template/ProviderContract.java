/*
 * Holds the provider's base content URI, parsed once when the class loads; table URIs such as the
 * temps one are built from it.
 */
package app.template;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderContract {

    public static final Uri contentUri;

    static {
        Uri uri = Uri.parse("content://com.elreria.capcutlatesttemplate.provider");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"content://$CONTENT_AUTHORITY\")");
        contentUri = uri;
    }
}
