/*
 * Shows bookmarked templates in a three-column grid. It uses the same adapter type as the main
 * screen, fed by the templateNames LiveData of a TemplateViewModel through BookmarkObserver and
 * BookmarkListHandler. Each resume runs a LoadItemsTask with the content resolver and a
 * main-looper handler on a single-thread executor. Tapping an item opens TempView with the
 * template name and a URL taken from this activity's own "u" extra. The launch goes through
 * MainActivity's ad-then-start path.
 */
package com.elreria.capcutlatesttemplate;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.template.BounceEdgeEffectFactory;
import app.template.BookmarkListHandler;
import app.template.BookmarkObserver;
import app.template.LoadItemsTask;
import app.template.TemplateListAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkedActivity extends AppCompatActivity implements RecyclerTouchListener.OnItemClickListener {
    public static final int initialCode;
    /**
     * The ViewModelProvider lookup is deferred to first use in onCreate, when the activity is
     * attached, instead of running during construction.
     */
    public final Lazy viewModel$delegate;
    public final TemplateListAdapter adapter;
    public final Lazy urlExtra$delegate;

    static {
        initialCode = 0;
    }

    public BookmarkedActivity() {
        this.viewModel$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return (TemplateViewModel) new ViewModelProvider(BookmarkedActivity.this).get(TemplateViewModel.class);
            }
        });
        this.adapter = new TemplateListAdapter(new ArrayList<>());
        // Read lazily from the launching intent. It is null when no "u" extra was sent, and
        // onItemClick then passes a null "u" extra along.
        this.urlExtra$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return BookmarkedActivity.this.getIntent().getStringExtra("u");
            }
        });
    }

    @Override
    public final void onItemClick(int position, View view) {
        Intent intent;
        TemplateListAdapter adapter = this.adapter;
        // Ignores taps that arrive before any data has loaded, and touches that resolve to a
        // negative position.
        if (adapter.currentData.size() == 0 || position < 0) {
            return;
        }
        intent = new Intent(this, TempView.class);
        Object obj = adapter.currentData.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "arrayList[position]");
        intent.putExtra("t", (String) obj);
        String str = (String) this.urlExtra$delegate.getValue();
        // Every "ys" in the URL is doubled, so "abys" becomes "abyys"; a missing URL stays null.
        intent.putExtra("u", str != null ? str.replace("ys", "yys") : null);
        new MainActivity().showAdThenStart(this, intent, true);
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_shrink_fade_out_from_bottom);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bookmarked);
        Toolbar toolbar = (Toolbar) findViewById(R.id.bm_toolbar);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.bm_recyclerview);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerTouchListener touchListener = new RecyclerTouchListener(this, this, recyclerView);
        recyclerView.addOnItemTouchListener(touchListener);
        TemplateViewModel templateViewModel = (TemplateViewModel) this.viewModel$delegate.getValue();
        // The observer is bound to this activity's lifecycle, so it receives list changes only
        // while the activity is started and is removed on destroy.
        templateViewModel.templateNames.observe(this, new BookmarkObserver(new BookmarkListHandler(this)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        TemplateViewModel templateViewModel = (TemplateViewModel) this.viewModel$delegate.getValue();
        ContentResolver contentResolver = getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
        Handler handler = new Handler(Looper.getMainLooper());
        // Calling shutdown right after execute lets the queued task finish and then releases the
        // thread, so each resume gets a fresh executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor()");
        executor.execute(new LoadItemsTask(this, templateViewModel, contentResolver, handler));
        executor.shutdown();
        // Ad setup is requested on every resume; initAds returns early while AdState.loading is
        // set.
        new MainActivity().initAds(this, "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The up button finishes this screen, with its exit transition, instead of navigating to a
        // parent activity.
        finishAfterTransition();
        return true;
    }
}
