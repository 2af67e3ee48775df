/*
 * Holds static helpers for HTTP method checks, fixed attribute-id arrays and collection-to-array
 * copying, plus a class that implements several SDK interfaces with fixed bodies. Both toArray
 * overloads run the same fill-and-grow loop. They treat the collection's size only as a first
 * guess, grow by about half when the iterator yields more, and trim or null-terminate when it
 * yields fewer. The companion arrays are single shared instances.
 */
package app.http

import com.applovin.sdk.R
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.ads.zzcei
import com.google.android.gms.internal.ads.zzfjx
import com.google.android.gms.internal.ads.zzfuf
import com.google.android.gms.internal.ads.zzgqp
import com.google.android.gms.internal.common.zze
import com.google.android.gms.internal.measurement.zzle
import java.util.Arrays

/**
 * Instances carry no fields, so both constructors give equivalent objects.
 */
class HttpUtils() :  RewardItem, zzgqp, zzfuf, zzfjx, zze, zzle {

    // The argument is ignored.
    constructor(i: Int) : this()

    companion object {
        /** Returns true for POST, PATCH, PUT, DELETE and MOVE. */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return (method == "POST"
                    || method == "PATCH"
                    || method == "PUT"
                    || method == "DELETE"
                    || method == "MOVE")
        }

        /** Returns true unless the method is GET or HEAD. */
        @JvmStatic
        fun isUnsafeMethod(method: String): Boolean {
            // Any other string, including lowercase "get", counts as unsafe.
            return !(method == "GET" || method == "HEAD")
        }

        @JvmField
        val ATTRS_COLOR = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            com.elreria.capcutlatesttemplate.R.attr.lStar
        )

        @JvmField
        val FONT_PROVIDER_ATTRS = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            com.applovin.mediation.R.attr.fontProviderSystemFontFamily,
        )

        @JvmField
        val FONT_ATTRS = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex,
        )

        // VIEW_ATTRS and TEXT_ATTRS hold raw attribute ids, each array listed in ascending numeric
        // order.
        @JvmField
        val VIEW_ATTRS = intArrayOf(
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
        )

        @JvmField
        val TEXT_ATTRS = intArrayOf(
            16843173,
            16844052,
        )

        // One zero-length array is returned by toArray for every empty collection, so nothing is
        // allocated for them.
        @JvmField
        val EMPTY_ARRAY = arrayOf<Any?>()

        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            // If the iterator yields fewer elements than size, the result is trimmed to the count
            // read. If it yields more, the array keeps growing.
            val size = collection.size
            if (size == 0) return EMPTY_ARRAY
            val it: Iterator<*> = collection.iterator()
            if (!it.hasNext()) return EMPTY_ARRAY

            var i = 0
            var r = arrayOfNulls<Any>(size)
            while (true) {
                r[i++] = it.next()
                if (i >= r.size) {
                    if (!it.hasNext()) return r
                    // Grow by about half; fall back to the largest allowed size on overflow
                    var n = (i * 3 + 1) ushr 1
                    if (n <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        n = 2147483645
                    }
                    r = r.copyOf(n)
                } else if (!it.hasNext()) return r.copyOf(i)
            }

        }

        @JvmStatic
        fun toArray(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
            var os = os
            val size = collection.size
            if (size == 0) {
                // With nothing to copy, only the first slot of os is cleared to mark the end.
                if (os.isNotEmpty()) os[0] = null
                return os
            }

            val it = collection.iterator()
            if (!it.hasNext()) {
                if (os.isNotEmpty()) os[0] = null
                return os
            }

            var i = 0
            var r = if (size <= os.size) os
            else (java.lang.reflect.Array.newInstance(os.javaClass.getComponentType(), size) as Array<Any?>)
            while (true) {
                r[i++] = it.next()
                if (i >= r.size) {
                    if (!it.hasNext()) return r
                    // Grow by about half; fall back to the largest allowed size on overflow
                    var n = (i * 3 + 1) ushr 1
                    if (n <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        n = 2147483645
                    }
                    r = Arrays.copyOf(r, n)
                } else if (!it.hasNext()) {
                    // The null terminator goes only into the caller's own array. When os was
                    // exactly full, the loop already returned with no terminator, and a grown copy
                    // is trimmed instead.
                    if (r == os) {
                        os[i++] = null
                    } else {
                        r = Arrays.copyOf(r, i)
                    }
                    return r
                }
            }
        }
    }

    /**
     * The amount is fixed at 1 regardless of instance state.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    override fun zza(p0: Throwable?) {
    }

    /**
     * A null or non-zzcei argument makes the cast throw before destroy is reached.
     */
    override fun zzb(p0: Any?) {
        (p0 as zzcei).destroy()
    }
}
