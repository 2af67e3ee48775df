package com.elreria.capcutlatesttemplate;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import app.template.TempsContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the provider behind TempsContract.tempsUri, of TempView's favourite item
 * and of BookmarkedActivity, each run against a fresh template server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private static final String BASE = TemplateServerProcess.BASE;
    private static final Uri TEMPS = TempsContract.tempsUri;
    private TemplateServerProcess server;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        // The helper singleton would keep an earlier test's Context and open database, rows included.
        if (TemplateDbHelper.factory.instance != null) TemplateDbHelper.factory.instance.close();
        // Cleared so that the next use builds a new helper on this test's application, with an
        // empty table.
        TemplateDbHelper.factory.instance = null;
        // Ad state is static and outlives a test. It is reset so no interstitial from an earlier
        // test is shown or awaited.
        androidx.activity.AdState.interstitial = null;
        androidx.activity.AdState.loading = false;
        // Index lines are "id,category": three templates, two of them in New.
        server = TemplateServerProcess.start("a1,New", "b2,Love", "c3,New");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Stores one favourite row and returns the row URI the provider gives back.
     */
    private Uri keep(String id) {
        ContentValues values = new ContentValues();
        values.put("ids", id);
        return resolver.insert(TEMPS, values);
    }

    /**
     * Reads the "ids" column of every row the URI selects, in cursor order.
     */
    private List<String> kept(Uri uri) {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[]{"ids"}, null, null, null)) {
            while (cursor.moveToNext()) ids.add(cursor.getString(0));
        }
        return ids;
    }

    @Test
    public void providerInsertsQueriesAndDeletesRowsOfTemps() {
        Uri a1 = keep("a1"), b2 = keep("b2");
        keep("c3");
        // Row ids start at 1 only because setUp gives each test a new database.
        assertEquals(Uri.parse("content://com.elreria.capcutlatesttemplate.provider/temps/1"), a1);
        // Rows come back in insertion order.
        assertEquals(Arrays.asList("a1", "b2", "c3"), kept(TEMPS));
        assertEquals(Arrays.asList("b2"), kept(b2));
        assertEquals("vnd.android.cursor.dir/vnd.com.example.capcutlatesttemplate.provider.temps", resolver.getType(TEMPS));
        assertEquals("vnd.android.cursor.item/vnd.com.example.capcutlatesttemplate.provider.temps", resolver.getType(a1));
        // On a row URI a selection narrows the id: it must match as well.
        assertEquals(0, resolver.delete(a1, "ids = ?", new String[]{"b2"}));
        assertEquals(1, resolver.delete(a1, "ids = ?", new String[]{"a1"}));
        // On a row URI with no selection, only that row is deleted.
        assertEquals(1, resolver.delete(b2, null, null));
        assertEquals(1, resolver.delete(TEMPS, "ids = ?", new String[]{"c3"}));
        assertEquals(Arrays.asList(), kept(TEMPS));
    }

    @Test
    public void providerRejectsUnknownUris() {
        // Two segments after temps match neither the table pattern nor the row pattern.
        Uri other = Uri.withAppendedPath(TEMPS, "x/y");
        assertEquals("unknown uri: " + other, assertThrows(IllegalStateException.class, () -> kept(other)).getMessage());
        assertEquals("error on delete unknown uri: " + other,
                assertThrows(IllegalStateException.class, () -> resolver.delete(other, null, null)).getMessage());
        assertEquals("error in gettype uri: " + other, assertThrows(IllegalStateException.class, () -> resolver.getType(other)).getMessage());
        // A row URI works for query and delete, but insert accepts only the table URI.
        Uri row = Uri.withAppendedPath(TEMPS, "1");
        assertEquals("error unknown uri: " + row, assertThrows(IllegalStateException.class, () -> resolver.insert(row, new ContentValues())).getMessage());
    }

    @Test
    public void favouriteItemShowsTheKeptStateAndEachTapTogglesIt() {
        keep("a1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempView.class).putExtra("u", BASE).putExtra("t", "a1");
        TempView view = Robolectric.buildActivity(TempView.class, intent).setup().get();
        // The options menu exists only once setup has settled, so the test polls for it.
        TemplateServerProcess.waitFor(() -> shadowOf(view).getOptionsMenu() != null);
        Menu menu = shadowOf(view).getOptionsMenu();
        MenuItem fav = menu.findItem(R.id.add_to_fav);
        String add = view.getString(R.string.add_to_fav), remove = view.getString(R.string.remove_from_fav);
        // Already kept: the item offers removal; a tap removes it, the next keeps it again.
        TemplateServerProcess.waitFor(() -> remove.equals(fav.getTitle().toString()));
        menu.performIdentifierAction(R.id.add_to_fav, 0);
        TemplateServerProcess.waitFor(() -> add.equals(fav.getTitle().toString()));
        assertEquals(Arrays.asList(), kept(TEMPS));
        // The view model's done value follows the kept state.
        assertEquals(Boolean.FALSE, view.getViewModel().done.getValue());
        menu.performIdentifierAction(R.id.add_to_fav, 0);
        TemplateServerProcess.waitFor(() -> remove.equals(fav.getTitle().toString()));
        assertEquals(Arrays.asList("a1"), kept(TEMPS));
        assertEquals(Boolean.TRUE, view.getViewModel().done.getValue());
    }

    /**
     * Opens the bookmarks screen with the server base as "u", the extra it needs for thumbnails
     * and for the intents it starts.
     */
    private static ActivityController<BookmarkedActivity> bookmarks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkedActivity.class).putExtra("u", BASE);
        return Robolectric.buildActivity(BookmarkedActivity.class, intent).setup();
    }

    /**
     * Drawable of the thumbnail in the child at index. It stays null until Picasso delivers.
     */
    private static Object thumbnail(RecyclerView list, int index) {
        return ((ImageView) list.getChildAt(index).findViewById(R.id.item_id)).getDrawable();
    }

    /**
     * Taps the centre of a list child by sending a down and an up, 10 ms apart, to its
     * RecyclerView.
     */
    private void tap(View child) {
        RecyclerView list = (RecyclerView) child.getParent();
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bookmarksListTheKeptTemplatesOpenATappedOneAndReloadOnResume() throws Exception {
        // Only a1 gets a picture. The server has none for b2.
        server.put("a1", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        keep("a1");
        keep("b2");
        ActivityController<BookmarkedActivity> controller = bookmarks();
        BookmarkedActivity bookmarks = controller.get();
        RecyclerView list = bookmarks.findViewById(R.id.bm_recyclerview);
        // Waits for both the data and the laid-out children, because tapping needs child views.
        TemplateServerProcess.waitFor(() -> bookmarks.adapter.currentData.equals(Arrays.asList("a1", "b2")) && list.getChildCount() == 2);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The thumbnail comes from "u" + id.
        TemplateServerProcess.waitFor(() -> thumbnail(list, 0) != null);

        // The second child is b2, so the started intent must carry "b2".
        tap(list.getChildAt(1));
        Intent next = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(TempView.class.getName(), next.getComponent().getClassName());
        assertEquals("b2", next.getStringExtra("t"));
        assertEquals(BASE, next.getStringExtra("u"));

        // Added while the screen is open, so only the pause and resume below can make it appear.
        keep("c3");
        controller.pause().resume();
        TemplateServerProcess.waitFor(() -> bookmarks.adapter.currentData.equals(Arrays.asList("a1", "b2", "c3")));

        // Up finishes the screen.
        shadowOf(bookmarks).clickMenuItem(android.R.id.home);
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void bookmarksWithNoneKeptShowTheEmptyViewUntilOneIsKept() {
        ActivityController<BookmarkedActivity> controller = bookmarks();
        BookmarkedActivity bookmarks = controller.get();
        // With no rows the empty view shows and the list is hidden.
        TemplateServerProcess.waitFor(() -> bookmarks.findViewById(R.id.bm_empyt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bookmarks.findViewById(R.id.bm_recyclerview).getVisibility());
        keep("a1");
        controller.pause().resume();
        TemplateServerProcess.waitFor(() -> bookmarks.adapter.currentData.equals(Arrays.asList("a1")));
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.bm_recyclerview).getVisibility());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.bm_empyt).getVisibility());
    }
}
