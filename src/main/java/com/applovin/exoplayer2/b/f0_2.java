package com.applovin.exoplayer2.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.n_2;

import app.tasks.BackgroundTask;

import com.elreria.capcutlatesttemplate.MainActivity;
import com.elreria.capcutlatesttemplate.R;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Runs on its own thread. 2: a category tap (a = MainActivity, b = the category text, c = its
 * TextView): filters the index lines held in ListViewModel.cache, then shows the result. 3: the
 * ads SDK is initialised (a = MainActivity, b = Context, c = unit id): starts an interstitial load.
 */
public final class f0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public f0_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                showCategory((MainActivity) this.a, (CharSequence) this.b, (TextView) this.c);
                return;
            case 3: {
                MainActivity activity = (MainActivity) this.a;
                Context context = (Context) this.b;
                String unitId = (String) this.c;
                // A load is under way until AdLoadCallback reports its end.
                n_2.e = true;
                AdRequest request = new AdRequest.Builder().build();
                new Handler(Looper.getMainLooper()).post(new BackgroundTask(context, unitId, request, activity, 1));
                return;
            }
            default:
        }
    }

    private static void showCategory(final MainActivity activity, CharSequence text, final TextView textView) {
        final ArrayList<String> ids = new ArrayList<>();
        // Index lines are "<id>,<Category>"; the category is what follows the first comma.
        for (String line : activity.getViewModel().cache) {
            int comma = line.indexOf(',');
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
