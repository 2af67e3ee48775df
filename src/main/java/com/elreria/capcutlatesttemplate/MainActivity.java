/*
 * Runs the main screen: a template grid with a stored column count of 2, 3 or 4, category buttons
 * that filter the grid, and an options menu for columns, night mode and outside links. The
 * ListViewModel loads from the URL built by getTemplateUrl, and its list LiveData drives the
 * category UI through MainObserver and CategoryListUpdater. Category clicks and scrolling hand
 * their work to new threads running MainActivityTask and MenuRefreshTask. initAds and
 * showAdThenStart share the interstitial held in AdState, and BookmarkedActivity also uses them to
 * show an ad before opening TempView.
 */
package com.elreria.capcutlatesttemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.AdState;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import core.DefaultImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import tasks.BackgroundTask;

import app.motion.MenuRefreshTask;
import app.template.AdRedirectCallback;
import app.template.AdsInitListener;
import app.template.BounceEdgeEffectFactory;
import app.template.CategoryListUpdater;
import app.template.ListViewModel;
import app.template.MainObserver;
import app.template.TemplateListAdapter;
import app.ui.ButtonClickDispatcher;

import com.applovin.exoplayer2.b.MainActivityTask;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements RecyclerTouchListener.OnItemClickListener, View.OnClickListener {
    public static final int initialCode;
    public final TemplateListAdapter adapter;
    /**
     * Gate that stops overlapping category clicks. onClick clears it on entry and sets it back on
     * a reselect, on the first-category path, or on an exception. After a thread is started for
     * another category, onClick leaves it false.
     */
    public boolean clickEnabled;
    /**
     * Current grid span count. It is 3 until onCreate finds a stored value, and every setColumns
     * call overwrites it.
     */
    public int defaultValue;
    /**
     * Id of the highlighted category button. It stays null until the first category is picked, and
     * updateButtonStyle restyles whatever view this id finds.
     */
    public Integer selectedButtonId;
    public final Lazy viewModel$delegate;

    static {
        initialCode = 0;
    }

    public MainActivity() {
        this.viewModel$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return (ListViewModel) new ViewModelProvider(MainActivity.this).get(ListViewModel.class);
            }
        });
        this.adapter = new TemplateListAdapter(new ArrayList<>());
        this.clickEnabled = true;
        this.defaultValue = 3;
    }

    /**
     * Lets a caller that holds a TextView route its clicks to this activity's onClick.
     */
    public static final void bindClickListener(MainActivity activity, TextView view) {
        view.setOnClickListener(activity);
    }

    @Override
    public final void onItemClick(int position, View view) {
        Intent intent;
        TemplateListAdapter adapter = this.adapter;
        // Ignores taps before data has loaded and touches that resolve to a negative position.
        if (adapter.currentData.size() == 0 || position < 0) {
            return;
        }
        intent = new Intent(this, TempView.class);
        Object obj = adapter.currentData.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "arrayList[position]");
        intent.putExtra("t", (String) obj);
        // Unlike the bookmarks screen, the URL is rebuilt here from the package and resources, and
        // every "ys" in it is doubled.
        intent.putExtra("u", getTemplateUrl().replace("ys", "yys"));
        showAdThenStart(this, intent, true);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onClick(View view) {
        if (!this.clickEnabled) {
            return;
        }
        this.clickEnabled = false;
        if (view != null) {
            try {
                final TextView textView = (TextView) view;
                Integer num = this.selectedButtonId;
                int id = textView.getId();
                // Tapping the button that is already selected only reopens the gate.
                if (num != null && num.intValue() == id) {
                    this.clickEnabled = true;
                    return;
                }
                // The first entry of DefaultImpl.CATEGORIES restores the full view-model list into
                // the adapter on this thread, without starting a worker.
                if (Intrinsics.areEqual(textView.getText(), DefaultImpl.CATEGORIES[0])) {
                    // A LiveData that has never been given a value counts as no data.
                    ArrayList arrayList = getViewModel().list.getValue();
                    if (arrayList != null) {
                        this.adapter.setData(getTemplateUrl(), arrayList);
                    }
                    // The old button gets the unselected style before selectedButtonId moves, and
                    // the new button then gets the selected style. Swapping these steps would
                    // leave the old button highlighted.
                    updateButtonStyle(R.drawable.cat_btn_click, R.color.black_white);
                    this.selectedButtonId = Integer.valueOf(textView.getId());
                    updateButtonStyle(R.drawable.c_back, R.color.white_black);
                    this.clickEnabled = true;
                } else {
                    final CharSequence text = textView.getText();
                    // Any other category is handed to a new MainActivityTask thread along with the
                    // button and its text.
                    new Thread(new MainActivityTask(this, text, textView, 2)).start();
                }
            } catch (Exception unused) {
                this.clickEnabled = true;
            }
        }
    }

    @Override
    public final void onCreate(Bundle icon) {
        super.onCreate(icon);
        setContentView(R.layout.activity_main);
        SharedPreferences sharedPreferences = getSharedPreferences("column", MODE_PRIVATE);
        int columns = sharedPreferences.getInt("type", 0);
        // getInt returns 0 when nothing is stored, so 0 means no saved choice and the built-in 3
        // is used; a stored 4 gives a four-column grid.
        if (columns != 0) {
            this.defaultValue = columns;
        } else {
            columns = this.defaultValue;
        }
        // Installs the layout manager before the adapter is attached, and writes the count back to
        // preferences even when it was just read from them.
        setColumns(columns, null);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());
        RecyclerTouchListener touchListener = new RecyclerTouchListener(this, this, recyclerView);
        recyclerView.addOnItemTouchListener(touchListener);
        // The observer is registered before load is called below, so the loaded list reaches
        // CategoryListUpdater through MainObserver.
        getViewModel().list.observe(this, new MainObserver(new CategoryListUpdater(this)));
        initAds(this, "ca-app-pub-0000000000000000/0000000000");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView2, "rvv");
                // Every scroll callback, including each small movement, starts its own new thread.
                new Thread(new MenuRefreshTask(6, MainActivity.this, recyclerView2)).start();
            }
        });
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        floatingActionButton.setOnClickListener(new ButtonClickDispatcher(this, 3));
        getViewModel().load(getTemplateUrl());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu mRef) {
        getMenuInflater().inflate(R.menu.main_menu, mRef);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (gridLayoutManager != null) {
            // Checks the menu item that matches the current span count; any other count leaves all
            // three items unchecked.
            int spanCount = gridLayoutManager.getSpanCount();
            MenuItem menuItem = null;
            if (spanCount == 2) {
                if (mRef != null) {
                    menuItem = mRef.findItem(R.id._2col);
                }
                if (menuItem != null) {
                    menuItem.setChecked(true);
                }
            } else if (spanCount == 3) {
                if (mRef != null) {
                    menuItem = mRef.findItem(R.id._3col);
                }
                if (menuItem != null) {
                    menuItem.setChecked(true);
                }
            } else if (spanCount == 4) {
                if (mRef != null) {
                    menuItem = mRef.findItem(R.id._4col);
                }
                if (menuItem != null) {
                    menuItem.setChecked(true);
                }
            }
        }
        return super.onCreateOptionsMenu(mRef);
    }

    public final void initAds(Context context, String unitID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(unitID, "unitID");
        // Once AdState.loading is set, later calls skip ad initialisation.
        if (AdState.loading) return;
        // AdsInitListener receives the context, this activity and the unit id once MobileAds
        // finishes initialising.
        MobileAds.initialize(context, new AdsInitListener(context, this, unitID));
    }

    public final void showAdThenStart(Context context, Intent intent, boolean startAfter) {
        Intrinsics.checkNotNullParameter(context, "context");
        InterstitialAd ad = AdState.interstitial;
        // When no ad is ready, a load is requested for later and the target opens immediately if
        // startAfter is set, so navigation never waits for an ad.
        if (ad == null) {
            initAds(context, "ca-app-pub-0000000000000000/0000000000");
            if (startAfter) {
                context.startActivity(intent);
            }
            return;
        }
        if (ad != null) {
            // When an ad is present, the intent is not started here; AdRedirectCallback is given
            // the context, the intent and startAfter.
            ad.setFullScreenContentCallback(new AdRedirectCallback(context, intent, startAfter));
        }
        InterstitialAd ad2 = AdState.interstitial;
        if (ad2 != null) {
            // show requires an Activity, so the cast needs context to be one; any other context
            // fails here with ClassCastException.
            ad2.show((Activity) context);
        }
    }

    /**
     * A new GridLayoutManager is installed on every call so the grid lays out again with the new
     * span count. item is null when called from onCreate, which leaves the menu untouched.
     */
    public final void setColumns(int defaultValue, MenuItem item) {
        this.defaultValue = defaultValue;
        if (item != null) {
            item.setChecked(true);
        }
        View findViewById = findViewById(R.id.rv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.rv)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, defaultValue);
        gridLayoutManager.setSpanCount(defaultValue);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Saved under "type" in the "column" preferences, which onCreate reads back on the next
        // start.
        SharedPreferences.Editor edit = getSharedPreferences("column", MODE_PRIVATE).edit();
        edit.putInt("type", defaultValue);
        edit.apply();
        edit.commit();
    }

    // Builds the template base URL from the package name and string resources.
    public final String getTemplateUrl() {
        String packageName = getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        // Reduces the package name step by step. Every "com." and ".capcutlatesttemplate" is
        // removed, "od" becomes "o_d", and then underscores become hyphens. For example,
        // "com.good_app.capcutlatesttemplate" becomes "good_app", then "goo_d_app", then
        // "goo-d-app".
        String withoutPrefix = packageName.replace("com.", "");
        String withoutAppName = withoutPrefix.replace(".capcutlatesttemplate", "");
        String splitName = withoutAppName.replace("od", "o_d");
        String name = splitName.replace("_", "-");
        String string = getString(R.string.htp);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.htp)");
        String string2 = getString(R.string.dt);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dt)");
        String string3 = getString(R.string.g);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.g)");
        String string4 = getString(R.string.i);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.i)");
        StringBuilder sb = new StringBuilder();
        sb.append(string);
        sb.append(name);
        sb.append(string2);
        sb.append(string3);
        sb.append(string2);
        // The result joins the htp resource, the name, dt, g, dt a second time and i, then appends
        // "/ccnew/".
        return sb + string4 + "/ccnew/";
    }

    /**
     * Adds up file lengths recursively through subdirectories and skips entries that are neither a
     * file nor a directory. A path whose listFiles returns null, such as a plain file or an
     * unreadable directory, counts as 0.
     */
    public static long getFolderSize(File file) {
        long length;
        File[] listFiles = file.listFiles();
        long total = 0;
        if (listFiles == null) {
            return 0L;
        }
        for (File file2 : listFiles) {
            if (file2 != null && file2.isDirectory()) {
                length = getFolderSize(file2);
            } else if (file2 == null || !file2.isFile()) {
                continue;
            } else {
                length = file2.length();
            }
            total += length;
        }
        return total;
    }

    @Override
    public final void finish() {
        // Closes the database helper from TemplateDbHelper.factory for this context before the
        // activity finishes.
        TemplateDbHelper.factory.get(this).close();
        super.finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem mItem) {
        Intent intent;
        Intrinsics.checkNotNullParameter(mItem, "item");
        int itemId = mItem.getItemId();
        switch (itemId) {
            case R.id._2col:
                setColumns(2, mItem);
                return true;
            case R.id._3col:
                setColumns(3, mItem);
                return true;
            case R.id._4col:
                setColumns(4, mItem);
                return true;
            case R.id.cc:
                new Thread(new BackgroundTask(this, 3)).start();
                return true;
            case R.id.light_dark: {
                // The item's current title decides the mode. Both branches store it in the "mode"
                // preferences under the set_dark_mode string key, which Splachscree reads at
                // start. A title matching neither string returns false and stores nothing.
                SharedPreferences.Editor edit = getSharedPreferences("mode", MODE_PRIVATE).edit();
                CharSequence title = mItem.getTitle();
                SharedPreferences.Editor edit2;
                if (Intrinsics.areEqual(title, getString(R.string.set_dark_mode))) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    edit2 = edit.putInt(getString(R.string.set_dark_mode), AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    if (!Intrinsics.areEqual(title, getString(R.string.set_light_mode))) {
                        return false;
                    }
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    edit2 = edit.putInt(getString(R.string.set_dark_mode), AppCompatDelegate.MODE_NIGHT_NO);
                }
                edit2.apply();
                return true;
            }
            case R.id.pp:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example"));
                break;
            case R.id.ra:
                // The store link uses this app's own package name as the id.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                break;
            case R.id.tc:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/tc.html"));
                break;
            default:
                return false;
        }
        // Only the three link items reach this point; every other case returns earlier.
        startActivity(intent);
        return true;
    }

    public final ListViewModel getViewModel() {
        return (ListViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Restyles the currently selected button, if there is one. The stored id must resolve to a
     * TextView in this layout.
     */
    public final void updateButtonStyle(int drawableId, int colorResId) {
        Integer num = this.selectedButtonId;
        if (num != null) {
            TextView button = (TextView) this.findViewById(num.intValue());
            button.setBackgroundResource(drawableId);
            // Resources.getColor is called with a null theme, so the colour resolves without theme
            // attributes.
            button.setTextColor(button.getResources().getColor(colorResId, null));
        }
    }
}
