/*
 * Packs a branch selector and two untyped objects into one Runnable so that several small jobs
 * share a class; run() switches on taskType and casts target and argument to whatever that branch
 * needs. The branches tag views, forward to static helpers, complete a CallableFuture from a
 * Callable, check how near a RecyclerView is to its end, or reset a menu item's title. The
 * constructor only stores the three values, so a mismatched pair fails with ClassCastException
 * only when run() executes.
 */
package app.motion;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.template.DownloadViewModel;

import com.elreria.capcutlatesttemplate.MainActivity;
import com.elreria.capcutlatesttemplate.R;

import dispatch.UiRunnable;

import kotlin.jvm.internal.Intrinsics;

import future.BaseFuture;

import java.util.concurrent.Callable;

import task.CallableFuture;

public final class MenuRefreshTask implements Runnable {
    /**
     * Picks the branch in run(): 0 to 6 have their own cases, and any other value, negative ones
     * included, falls to the default branch.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        int taskType = this.taskType;
        Integer remaining = null;
        Object arg = argument;
        Object target = this.target;
        switch (taskType) {
            case 0: {
                androidx.constraintlayout.motion.widget.c_2 ml = (androidx.constraintlayout.motion.widget.c_2)
                        target;
                View[] views = (View[])arg;
                // A tag key of -1 skips its pass; otherwise every view gets the current
                // System.nanoTime() under the first key, and its tag under the second key is
                // cleared to null.
                if (ml.p != -1) {
                    for (View view : views) {
                        view.setTag(ml.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (ml.q != -1) {
                    for (View view : views) {
                        view.setTag(ml.q, null);
                    }
                }
                return;
            }
            case 1: {
                // Cases 1 to 4 only cast the stored pair and pass both to a static method on the
                // target's class.
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2)target, (com.applovin.exoplayer2.c.e_2)arg);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.b.g_2.a_2.j((com.applovin.exoplayer2.b.g_2.a_2)target, (Exception)arg);
                return;
            }
            case 3: {
                com.applovin.exoplayer2.m.n_2.a_2.h((com.applovin.exoplayer2.m.n_2.a_2)target, (com.applovin.exoplayer2.m.o)arg);
                return;
            }
            case 4: {
                com.applovin.exoplayer2.m.n_2.a_2.d((com.applovin.exoplayer2.m.n_2.a_2)target, (com.applovin.exoplayer2.c.e_2)arg);
                return;
            }
            case 5: {
                Callable callable = (Callable)target;
                CallableFuture.Completer completer = (CallableFuture.Completer)arg;
                try {
                    Object result = callable.call();
                    CallableFuture future = ((CallableFuture.CompleterImpl)completer).outer;
                    // A null result is swapped for the BaseFuture.nullValue marker, so a null in
                    // the future's value slot can keep meaning that no value has been set yet.
                    if (result == null) {
                        result = BaseFuture.nullValue;
                    }

                    // The compare-and-set succeeds only while the future still holds null, so a
                    // future that was already completed keeps its value and complete() is not run
                    // again.
                    if (BaseFuture.valueUpdater.compareAndSet(future, null, result)) {
                        BaseFuture.complete(future);
                    }
                } catch (Exception exception) {
                    ((CallableFuture.CompleterImpl)completer).setException(exception);
                }

                return;
            }
            case 6: {
                Activity activity = (MainActivity) target;
                RecyclerView rvv = (RecyclerView) arg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(rvv, "$rvv");

                // Any NullPointerException thrown during the check is caught and ignored, and the
                // task then ends without posting anything.
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvv.getLayoutManager();
                    if (layoutManager != null) {
                        int items = layoutManager.findLastVisibleItemPosition();
                        RecyclerView.Adapter<?> adapter = rvv.getAdapter();
                        Integer itemCount = null;
                        if (adapter != null) {
                            itemCount = (adapter.getItemCount());
                        }
                        if (itemCount != null) {
                            // remaining counts items past the last visible one: with 50 items and
                            // position 42 last visible, remaining is 8, below 10, so a UiRunnable
                            // of type 6 carrying 50 is posted to the UI thread.
                            remaining = itemCount - items;
                            if (remaining < 10) {
                                activity.runOnUiThread(new UiRunnable(6, activity, itemCount));
                            }
                        }
                    }
                } catch (NullPointerException ignored) {
                }

                return;
            }
            default: {
                // Reached by every taskType not matched above: clears the done value to FALSE and
                // sets the item's title back to the add_to_fav string.
                DownloadViewModel download = (DownloadViewModel) target;
                MenuItem item = (MenuItem)arg;
                Intrinsics.checkNotNullParameter(download, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                download.done.setValue(Boolean.FALSE);
                item.setTitle(R.string.add_to_fav);
            }
        }
    }

    public MenuRefreshTask(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }
}
