/*
 * Shows a long toast with the cleared cache size, using Java's default float text, so 12.5 appears
 * as 12.5MB.
 */
package app.template;

import android.widget.Toast;

import com.elreria.capcutlatesttemplate.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CacheClearedToast implements Runnable {
    public final MainActivity activity;
    public final float sizeMb;

    public CacheClearedToast(MainActivity mainActivity, float f) {
        this.activity = mainActivity;
        this.sizeMb = f;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Throws if the task was built without an activity.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Toast.makeText(mainActivity, "Cache cleard " + this.sizeMb + "MB", Toast.LENGTH_LONG).show();
    }
}
