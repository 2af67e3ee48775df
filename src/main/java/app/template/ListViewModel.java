/*
 * Loads a list in the background and keeps only the first result. load starts a task for the given
 * URL on a one-shot executor thread. publish stores its second list in cache and posts the first
 * through the handler, but only on its first call.
 */
package app.template;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class ListViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<String>> list = new MutableLiveData<>();
    public boolean loaded;
    public final ArrayList<String> cache = new ArrayList<>();

    public final void load(String str) {
        Intrinsics.checkNotNullParameter(str, "u");
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        Handler handler = new Handler(Looper.getMainLooper());
        newSingleThreadExecutor.execute(new androidx.emoji2.text.IndexLoadTask(str, this, handler, 4));
        // Each call makes its own executor; shutting it down right after submitting lets the
        // queued task finish and then ends the thread.
        newSingleThreadExecutor.shutdown();
    }

    public final void publish(ArrayList<String> arrayList, ArrayList<String> arrayList2, Handler handler) {
        // Later calls are ignored, so repeated loads neither duplicate cache entries nor post a
        // second result.
        if (!this.loaded) {
            this.cache.addAll(arrayList2);
            handler.post(new com.applovin.exoplayer2.b.ResultTask(5, this, arrayList));
            this.loaded = true;
        }
    }
}
