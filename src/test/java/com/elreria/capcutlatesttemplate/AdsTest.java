package com.elreria.capcutlatesttemplate;

import android.content.Intent;
import android.view.View;

import androidx.activity.AdState;

import app.template.AdRedirectCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.elreria.capcutlatesttemplate.TemplateServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

    @Before
    public void resetAdState() {
        AdState.interstitial = null;
        AdState.loading = false;
    }

    private static MainActivity mainWithLoadedAd() {
        // This makes the next load succeed, so the load started in onCreate fills the ad.
        InterstitialAd.fillNextLoadForTest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The load ends on another thread, so the test waits until the ad is stored and loading is
        // cleared.
        waitFor(() -> AdState.interstitial != null && !AdState.loading);
        return main;
    }

    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Each call removes one started intent, and it gives null when none is left.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void initAdsLoadsAnInterstitialKeepsItRetriesAfterAFailedLoadAndSkipsWhileLoading() {
        MainActivity main = mainWithLoadedAd(); // onCreate's load: AdTask keeps the ad
        AdState.interstitial = null;
        AdState.loading = true; // a load under way fails with no fill: AdLoadCallback's AdFailedTask ends it
        new AdLoadCallback(main, main, UNIT).onAdFailedToLoad(LoadAdError.noFill());
        waitFor(() -> !AdState.loading);
        assertNull(AdState.interstitial);

        InterstitialAd.fillNextLoadForTest();
        main.initAds(main, UNIT); // a later call loads again
        waitFor(() -> AdState.interstitial != null && !AdState.loading);

        AdState.interstitial = null;
        AdState.loading = true; // a load under way: initAds starts nothing
        main.initAds(main, UNIT);
        // An idle main looper shows that no load task was posted.
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void fabShowsTheLoadedAdAndForgetsItOnDismissal() {
        MainActivity main = mainWithLoadedAd();
        main.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(BookmarkedActivity.class.getName(), nextStarted(main));
        assertNotNull(AdState.interstitial);
        // Idling the main looper runs the pending dismissal.
        shadowOf(getMainLooper()).idle(); // the shown ad is dismissed
        assertNull(AdState.interstitial);
        assertNull(nextStarted(main)); // the FAB asked for no second start
    }

    @Test
    public void showAdThenStartReachesTheTargetAfterTheAdOrAtOnceWithoutOne() {
        MainActivity main = mainWithLoadedAd();
        Intent target = new Intent(main, TempView.class);
        main.showAdThenStart(main, target, true);
        assertNull(nextStarted(main)); // the ad comes first
        shadowOf(getMainLooper()).idle();
        assertEquals(TempView.class.getName(), nextStarted(main));
        assertNull(AdState.interstitial);

        InterstitialAd.fillNextLoadForTest();
        main.showAdThenStart(main, target, true); // no ad: at once, and a load starts
        assertEquals(TempView.class.getName(), nextStarted(main));
        waitFor(() -> AdState.interstitial != null && !AdState.loading);

        // A failure to show still starts the target and drops the ad.
        new AdRedirectCallback(main, target, true).onAdFailedToShowFullScreenContent(new AdError(0, "x"));
        assertEquals(TempView.class.getName(), nextStarted(main));
        assertNull(AdState.interstitial);
    }

    @Test
    public void tempViewHidesItsBannerWhenTheLoadFails() throws Exception {
        TemplateServerProcess server = TemplateServerProcess.start("a1,New");
        try {
            Intent intent = new Intent().putExtra("u", TemplateServerProcess.BASE).putExtra("t", "a1");
            TempView view = Robolectric.buildActivity(TempView.class, intent).setup().get();
            View banner = view.findViewById(R.id.banner1);
            waitFor(() -> banner.getVisibility() == View.GONE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void messagingServiceTakesANewTokenAndRefusesNull() {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.d("token");
        assertThrows(NullPointerException.class, () -> service.d(null));
    }
}
