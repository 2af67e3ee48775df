/*
 * Handles the category list delivered to the main screen. It hides the loading spinner, stops
 * observing the list, marks All as selected and binds the shared click handler to each of the
 * twelve category labels. It then reveals the category row and hands the list and template URL to
 * the adapter. Observers are removed first, so later list changes do not repeat this setup.
 */
package app.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.elreria.capcutlatesttemplate.MainActivity;
import com.elreria.capcutlatesttemplate.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryListUpdater extends Lambda implements Function1 {
    public final MainActivity activity;

    public CategoryListUpdater(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be an ArrayList of strings; the adapter appends each entry to its URL
        // prefix to load one image.
        ArrayList<String> arrayList = (ArrayList) obj;
        MainActivity mainActivity = this.activity;
        ((ProgressBar) mainActivity.findViewById(R.id.ma_pb)).setVisibility(View.GONE);
        LiveData<ArrayList<String>> liveData = mainActivity.getViewModel().list;
        // remove every observer registered by this activity
        liveData.removeObservers(mainActivity);
        // Records All as the selected category before any label gets its listener.
        mainActivity.selectedButtonId = R.id.c_All;
        View findViewById = mainActivity.findViewById(R.id.c_All);
        // Each lookup is checked, so a layout missing one of these ids throws here, leaving the
        // remaining labels unbound and the category row hidden.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.c_All)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById);
        View findViewById2 = mainActivity.findViewById(R.id.c_New);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.c_New)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById2);
        View findViewById3 = mainActivity.findViewById(R.id.c_Viral_TikTok);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.c_Viral_TikTok)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById3);
        View findViewById4 = mainActivity.findViewById(R.id.c_Trend);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.c_Trend)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById4);
        View findViewById5 = mainActivity.findViewById(R.id.c_Love);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.c_Love)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById5);
        View findViewById6 = mainActivity.findViewById(R.id.c_TikTok_Trending);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.c_TikTok_Trending)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById6);
        View findViewById7 = mainActivity.findViewById(R.id.c_Travel);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.c_Travel)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById7);
        View findViewById8 = mainActivity.findViewById(R.id.c_Popular);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.c_Popular)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById8);
        View findViewById9 = mainActivity.findViewById(R.id.c_Wedding);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.c_Wedding)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById9);
        View findViewById10 = mainActivity.findViewById(R.id.c_Top);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.c_Top)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById10);
        View findViewById11 = mainActivity.findViewById(R.id.c_Birthday);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.c_Birthday)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById11);
        View findViewById12 = mainActivity.findViewById(R.id.c_Funny);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.c_Funny)");
        MainActivity.bindClickListener(mainActivity, (TextView) findViewById12);
        ((LinearLayout) mainActivity.findViewById(R.id.cat_linear)).setVisibility(View.VISIBLE);
        Intrinsics.checkNotNullExpressionValue(arrayList, "it");
        String templateUrl = mainActivity.getTemplateUrl();
        // setData also resets the adapter's paging, so the list restarts with its first page of up
        // to 20 entries.
        mainActivity.adapter.setData(templateUrl, arrayList);
        return Unit.INSTANCE;
    }
}
