/*
 * Robolectric tests of the main screen, each run against a separate template server process whose
 * index lines read "id,Category". A test either starts the server itself or lets its first start()
 * call do it, and tearDown stops it. start() builds a MainActivity, records its controller in
 * started and waits until the category bar is visible before the test asserts anything. Because
 * night mode and AdState are static, reset() clears ad state and AppCompat's delegate list before
 * each test, and tearDown destroys every recorded activity and clears the night mode. The menu and
 * tap helpers then run the main looper so that posted work has finished before the checks.
 */
package com.elreria.capcutlatesttemplate;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import androidx.activity.AdState;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.*;

import app.template.BounceEdgeEffectFactory;
import app.template.TemplateViewHolder;


import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set either by a test before its first start() call or by that call itself; tearDown calls
     * stop() on it.
     */
    private TemplateServerProcess server;
    /**
     * Controllers of every MainActivity built in the current test, in creation order; start()
     * returns the newest one's activity.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void reset() throws Exception {
        // These fields are static, so an ad loaded or still loading in an earlier test would
        // otherwise carry into this one.
        AdState.interstitial = null;
        AdState.loading = false;
        // Activities that other tests left alive would all be recreated by a night mode change.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The list is a private static field, so it is read by reflection with get(null).
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying every activity keeps a later night mode change from recreating screens left
        // over from this test.
        started.forEach(ActivityController::destroy);
        // The light_dark menu item changes this global mode, so each test gets it back
        // unspecified.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        server.stop();
    }

    /** Starts the server on the index (first call) and a main screen, waiting for its grid. */
    private MainActivity start(String... index) throws Exception {
        // Only the first call starts a server; later calls ignore their arguments and reuse it.
        // For example, start() with no lines in the columns test still serves "a1,New".
        if (server == null) server = TemplateServerProcess.start(index);
        // setup() runs the activity through create, start and resume.
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = started.get(started.size() - 1).get();
        // The category bar becoming visible is taken as the sign that the grid has loaded from the
        // index.
        TemplateServerProcess.waitFor(() -> main.findViewById(R.id.cat_linear).getVisibility() == View.VISIBLE);
        return main;
    }

    private static void menu(MainActivity main, int item) {
        // performIdentifierAction returns false for an item that is missing or not handled, so the
        // assertion also checks that the menu wires the item.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0));
        // The condition is true at once, so this runs a single 20 ms idle of the main looper,
        // letting the item's posted work run.
        TemplateServerProcess.waitFor(() -> true);
    }

    private static boolean checked(MainActivity main, int item) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(item).isChecked();
    }

    private static int span(MainActivity main) {
        // Reads the column count, which the menu changes; it assumes the grid uses a
        // GridLayoutManager.
        return ((GridLayoutManager) ((RecyclerView) main.findViewById(R.id.rv)).getLayoutManager()).getSpanCount();
    }

    @Test
    public void indexFillsTheGridWithThumbnails() throws Exception {
        // This test starts the server itself so that pictures can be put before the activity asks
        // for them.
        server = TemplateServerProcess.start("a1,New", "b2,Love", "c3,New");
        byte[] png = Files.readAllBytes(new File("stubs/server/sample/ccnew/t101").toPath());
        // The same picture bytes serve a1 and b2; c3 gets no file.
        server.put("a1", png);
        server.put("b2", png);
        // With no index lines, start() reuses the server started above.
        MainActivity main = start();
        assertEquals(Arrays.asList("a1", "b2", "c3"), main.adapter.currentData);
        assertEquals(View.GONE, main.findViewById(R.id.ma_pb).getVisibility());
        assertEquals(Integer.valueOf(R.id.c_All), main.selectedButtonId);
        TextView all = main.findViewById(R.id.c_All); // and it shows as selected
        // The selected category shows the c_back background and the white_black text color.
        assertEquals(R.drawable.c_back, shadowOf(all.getBackground()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.white_black), all.getCurrentTextColor());
        RecyclerView rv = main.findViewById(R.id.rv);
        ImageView[] images = new ImageView[3];
        // At the default three columns, all three templates sit in one row, so each has a bound
        // holder.
        for (int i = 0; i < 3; i++) images[i] = ((TemplateViewHolder) rv.findViewHolderForAdapterPosition(i)).image;
        // Thumbnails arrive asynchronously, so the test polls until both served pictures are
        // shown.
        TemplateServerProcess.waitFor(() -> images[0].getDrawable() != null && images[1].getDrawable() != null);
        assertNull(images[2].getDrawable()); // the server has no picture c3
    }

    @Test
    public void categoriesFilterTheGridAndDropExtraTaps() throws Exception {
        MainActivity main = start("a1,New", "b2,Love", "c3,New");
        main.findViewById(R.id.c_Love).performClick();
        // clickEnabled goes false while a category loads.
        assertFalse(main.clickEnabled);
        // This tap is dropped; the Love data and selection checked below prove that New never took
        // over.
        main.findViewById(R.id.c_New).performClick(); // while Love loads: dropped
        TemplateServerProcess.waitFor(() -> main.clickEnabled);
        assertEquals(Arrays.asList("b2"), main.adapter.currentData);
        assertEquals(Integer.valueOf(R.id.c_Love), main.selectedButtonId);
        // Tapping the category already selected starts no load, so clicks stay enabled straight
        // away.
        main.findViewById(R.id.c_Love).performClick(); // the selected one: nothing to load
        assertTrue(main.clickEnabled);
        main.findViewById(R.id.c_All).performClick();
        assertEquals(Arrays.asList("a1", "b2", "c3"), main.adapter.currentData);
        assertEquals(Integer.valueOf(R.id.c_All), main.selectedButtonId);
    }

    @Test
    public void columnsChangeAndAreKeptAcrossARestart() throws Exception {
        MainActivity main = start("a1,New");
        // Three columns is the default, and its menu item starts checked.
        assertEquals(3, span(main));
        assertTrue(checked(main, R.id._3col));
        menu(main, R.id._2col);
        assertEquals(2, span(main));
        menu(main, R.id._4col);
        // A second activity in the same test reads back four columns, so the choice outlives the
        // first screen.
        MainActivity next = start();
        assertEquals(4, span(next));
        assertTrue(checked(next, R.id._4col));
    }

    @Test
    public void scrollingAppendsAPageAndAPullSpringsBack() throws Exception {
        String[] index = new String[100];
        // A hundred entries, t0 to t99, all in New, so the list is longer than one page.
        for (int i = 0; i < 100; i++) index[i] = "t" + i + ",New";
        MainActivity main = start(index);
        RecyclerView rv = main.findViewById(R.id.rv);
        // Only the first page of 20 is bound, although currentData holds all 100.
        assertEquals(20, main.adapter.items.size());
        rv.scrollToPosition(99);
        TemplateServerProcess.waitFor(() -> main.adapter.items.size() > 20);
        // Scrolling to the end appends exactly one more page, so items become the first 40
        // entries.
        assertEquals(main.adapter.currentData.subList(0, 40), main.adapter.items);

        EdgeEffect edge = ((BounceEdgeEffectFactory) rv.getEdgeEffectFactory())
                .createEdgeEffect(rv, RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM);
        edge.onPull(0.5f);
        // Pulling at the bottom shifts the grid up, giving a negative translation.
        assertTrue(rv.getTranslationY() < 0);
        edge.onRelease();
        // Five seconds of looper time let the release animation bring the grid back to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0f, rv.getTranslationY(), 0f);
    }

    @Test
    public void clearCacheEmptiesTheFolderAndToastsItsSize() throws Exception {
        MainActivity main = start("a1,New");
        File dir = new File(main.getCacheDir(), "d");
        dir.mkdirs();
        // 1 << 19 is 524288 bytes, or 0.5 MB, in the cache root.
        Files.write(new File(main.getCacheDir(), "a").toPath(), new byte[1 << 19]);
        // 1 << 21 is 2097152 bytes, or 2 MB, in a subfolder, so the total is 2.5 MB at 1048576
        // bytes per MB.
        Files.write(new File(dir, "b").toPath(), new byte[1 << 21]);
        menu(main, R.id.cc);
        TemplateServerProcess.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Picasso's own cache may add a few bytes.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Cache cleard 2\\.5\\d*MB"));
        // The subfolder is deleted, not just emptied.
        assertFalse(dir.exists());
    }

    @Test
    public void nightModeSwitchesBothWaysAndTheSplashAppliesIt() throws Exception {
        server = TemplateServerProcess.start("a1,New");
        // First round: toggling from the start sets mode 2 (MODE_NIGHT_YES). Second round:
        // toggling again sets mode 1 (MODE_NIGHT_NO).
        for (int mode : new int[] {2, 1}) {
            menu(start(), R.id.light_dark);
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode());
            // Next start: only the splash is alive when the kept mode is applied.
            started.forEach(ActivityController::destroy);
            started.clear();
            // Clearing the mode proves that the splash alone restores the kept value.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            Robolectric.buildActivity(Splachscree.class).setup().destroy();
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void linksOpen() throws Exception {
        MainActivity main = start("a1,New");
        // Each menu item pairs with the URI at the same index.
        int[] items = {R.id.pp, R.id.tc, R.id.ra};
        String[] uris = {"https://app-site.example", "https://app-site.example/tc.html",
                "https://play.google.com/store/apps/details?id=com.elreria.capcutlatesttemplate"};
        for (int i = 0; i < 3; i++) {
            menu(main, items[i]);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own menu item.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(uris[i]), intent.getData());
        }
    }

    @Test
    public void fabOpensBookmarks() throws Exception {
        MainActivity main = start("a1,New");
        main.findViewById(R.id.floatingActionButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookmarkedActivity.class.getName(), intent.getComponent().getClassName());
        // The extra "u" carries the template base URL.
        assertEquals(TemplateServerProcess.BASE, intent.getStringExtra("u"));
    }

    @Test
    public void templateTapOpensItsPreviewAndATapBesideNothing() throws Exception {
        MainActivity main = start("a1,New", "b2,Love", "c3,New");
        RecyclerView rv = main.findViewById(R.id.rv);
        // With three templates in three columns there is one row, so a point 2 px above the grid's
        // bottom hits no item.
        tap(rv, rv.getWidth() / 2f, rv.getHeight() - 2f); // below the only row
        // A null result means that the tap started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        View child = rv.getLayoutManager().findViewByPosition(1);
        // The centre of the item at position 1, which is b2.
        tap(rv, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TempView.class.getName(), intent.getComponent().getClassName());
        assertEquals("b2", intent.getStringExtra("t"));
        assertEquals(TemplateServerProcess.BASE, intent.getStringExtra("u"));
    }

    private static void tap(RecyclerView rv, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down event followed by an up event 50 ms later at the same point makes a tap; each
        // uses a meta state of 0.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the looper once so that the click handler's work has happened before the test
        // checks the started activity.
        TemplateServerProcess.waitFor(() -> true);
    }
}
