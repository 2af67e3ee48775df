package com.elreria.capcutlatesttemplate;

import android.content.Intent;
import android.view.View;

import androidx.activity.n_2;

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
        n_2.d = null;
        n_2.e = false;
    }

    private static MainActivity mainWithLoadedAd() {
        InterstitialAd.fillNextLoadForTest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> n_2.d != null && !n_2.e);
        return main;
    }

    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void initAdsLoadsAnInterstitialKeepsItRetriesAfterAFailedLoadAndSkipsWhileLoading() {
        MainActivity main = mainWithLoadedAd(); // onCreate's load: AdTask keeps the ad
        n_2.d = null;
        n_2.e = true; // a load under way fails with no fill: AdLoadCallback's c0_2 ends it
        new AdLoadCallback(main, main, UNIT).onAdFailedToLoad(LoadAdError.noFill());
        waitFor(() -> !n_2.e);
        assertNull(n_2.d);

        InterstitialAd.fillNextLoadForTest();
        main.initAds(main, UNIT); // a later call loads again
        waitFor(() -> n_2.d != null && !n_2.e);

        n_2.d = null;
        n_2.e = true; // a load under way: initAds starts nothing
        main.initAds(main, UNIT);
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void fabShowsTheLoadedAdAndForgetsItOnDismissal() {
        MainActivity main = mainWithLoadedAd();
        main.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(BookmarkedActivity.class.getName(), nextStarted(main));
        assertNotNull(n_2.d);
        shadowOf(getMainLooper()).idle(); // the shown ad is dismissed
        assertNull(n_2.d);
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
        assertNull(n_2.d);

        InterstitialAd.fillNextLoadForTest();
        main.showAdThenStart(main, target, true); // no ad: at once, and a load starts
        assertEquals(TempView.class.getName(), nextStarted(main));
        waitFor(() -> n_2.d != null && !n_2.e);

        new AdRedirectCallback(main, target, true).onAdFailedToShowFullScreenContent(new AdError(0, "x"));
        assertEquals(TempView.class.getName(), nextStarted(main));
        assertNull(n_2.d);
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
