package core;

/**
 * The category button texts in layout order ("All" first, which shows the whole list), and the
 * default instance that internal.cloudmessaging.zze and internal.stats.zzh hand out.
 */
public final class DefaultImpl implements com.google.android.gms.internal.cloudmessaging.zzb,
        com.google.android.gms.internal.stats.zze {
    /**
     * The order must match the category buttons in the layout. Index 0, "All", is not a filter.
     */
    public static final String[] CATEGORIES = {"All", "New", "Viral TikTok", "Trend", "Love",
            "TikTok Trending", "Travel", "Popular", "Wedding", "Top", "Birthday", "Funny"};

    public final int kind;

    public DefaultImpl(int kind) {
        this.kind = kind;
    }
}
