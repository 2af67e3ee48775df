package dispatch;

import android.app.Activity;

import com.elreria.capcutlatesttemplate.MainActivity;

/**
 * Run on the UI thread when the grid nears its end (kind 6): the adapter reveals its next page
 * after itemCount.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    /**
     * itemCount is the count already shown when this was posted, and the next page starts after
     * it.
     */
    public final int itemCount;

    public UiRunnable(int kind, Activity activity, int itemCount) {
        this.kind = kind;
        this.activity = activity;
        this.itemCount = itemCount;
    }

    @Override
    public final void run() {
        ((MainActivity) this.activity).adapter.appendPage(this.itemCount);
    }
}
