/*
 * Waits for the ads SDK to report that initialization has finished. It then hands the activity,
 * context and ad unit id to a task on a newly started background thread, so the follow-up work
 * does not run on the thread delivering the callback.
 */
package app.template;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.elreria.capcutlatesttemplate.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;
    public final Context context;
    public final String unitId;

    public AdsInitListener(Context context2, MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.context = context2;
        this.unitId = str;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainActivity mainActivity = this.activity;
        // Each captured value is checked in turn; a null one throws here and no thread is started.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "$context");
        String str = this.unitId;
        Intrinsics.checkNotNullParameter(str, "$unitID");
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
        new Thread(new com.applovin.exoplayer2.b.MainActivityTask(mainActivity, context2, str, 3)).start();
    }
}
