package com.applovin.exoplayer2.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.AdState;

import app.tasks.BackgroundTask;

import com.elreria.capcutlatesttemplate.MainActivity;
import com.elreria.capcutlatesttemplate.R;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Runs on its own thread. 2: a category tap (activity = MainActivity, argument = the category
 * text, extra = its TextView): filters the index lines held in ListViewModel.cache, then shows the
 * result. 3: the ads SDK is initialised (activity = MainActivity, argument = Context, extra = unit
 * id): starts an interstitial load.
 */
public final class MainActivityTask implements Runnable {
    public final Object activity;
    public final Object argument;
    public final Object extra;
    public final int kind;

    public MainActivityTask(Object activity, Object argument, Object extra, int kind) {
        this.activity = activity;
        this.argument = argument;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // Filtering runs on this thread, and only the UI changes are posted to the UI
                // thread.
                showCategory((MainActivity) this.activity, (CharSequence) this.argument, (TextView) this.extra);
                return;
            case 3: {
                MainActivity activity = (MainActivity) this.activity;
                Context context = (Context) this.argument;
                String unitId = (String) this.extra;
                // A load is under way until AdLoadCallback reports its end.
                AdState.loading = true;
                AdRequest request = new AdRequest.Builder().build();
                // The request is built here, but the load itself is started on the main thread.
                new Handler(Looper.getMainLooper()).post(new BackgroundTask(context, unitId, request, activity, 1));
                return;
            }
            // Any other kind does nothing.
            default:
        }
    }

    private static void showCategory(final MainActivity activity, CharSequence text, final TextView textView) {
        // ids is filled before the post and only read afterwards, on the UI thread.
        final ArrayList<String> ids = new ArrayList<>();
        // Index lines are "<id>,<Category>"; the category is what follows the first comma.
        for (String line : activity.getViewModel().cache) {
            int comma = line.indexOf(',');
            // contentEquals compares characters, so a styled button text still matches a plain
            // string. The match is exact: "New" does not match "new".
            if (comma >= 0 && line.substring(comma + 1).contentEquals(text)) {
                ids.add(line.substring(0, comma));
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.adapter.setData(activity.getTemplateUrl(), ids);
                // Same restyling as the "All" branch of MainActivity.onClick: the old button
                // first, then the new one.
                activity.updateButtonStyle(R.drawable.cat_btn_click, R.color.black_white);
                activity.selectedButtonId = Integer.valueOf(textView.getId());
                activity.updateButtonStyle(R.drawable.c_back, R.color.white_black);
                activity.clickEnabled = true;
            }
        });
    }
}
