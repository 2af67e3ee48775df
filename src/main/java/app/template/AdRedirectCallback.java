/*
 * Ties the end of a full-screen ad to navigation. Whether the ad is dismissed or fails to show,
 * the same two steps run: the shared interstitial reference is cleared, then the held intent is
 * started from the held context if shouldOpen was set at construction.
 */
package app.template;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen ad callback: when the ad closes or fails to show, it clears the shared reference
 * AdState.interstitial and optionally launches the waiting intent.
 */
public final class AdRedirectCallback extends FullScreenContentCallback {
    public final Context context;
    public final Intent intent;
    /**
     * When false, both callbacks only clear the shared reference and no screen is started.
     */
    public final boolean shouldOpen;

    public AdRedirectCallback(Context context, Intent intent, boolean shouldOpen) {
        this.shouldOpen = shouldOpen;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        androidx.activity.AdState.interstitial = null;
        if (this.shouldOpen) {
            this.context.startActivity(this.intent);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A null error throws here, before the shared reference is touched or any screen starts.
        Intrinsics.checkNotNullParameter(adError, "p0");
        super.onAdFailedToShowFullScreenContent(adError);
        androidx.activity.AdState.interstitial = null;
        if (this.shouldOpen) {
            this.context.startActivity(this.intent);
        }
    }
}
