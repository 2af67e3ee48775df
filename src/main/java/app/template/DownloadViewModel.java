package app.template;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.tasks.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<Boolean> done = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Each call creates a new single-thread executor and a main-looper handler, so background work
     * happens off the UI thread and results come back on it.
     */
    public final void download(File file, String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        newSingleThreadExecutor.execute(new BackgroundTask(file, handler, v, this, 2));
        newSingleThreadExecutor.shutdown();
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks, posting progress against the
     * expected total contentLength to the handler.
     */
    public final byte[] readWithProgress(InputStream inputStream, int contentLength, Handler handler) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[1024];
        int remaining = 1024;
        double total = 0.0d;
        double lastPercent = 0.0d;
        while (true) {
            int read = inputStream.read(bArr, 0, remaining);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
                // Adds the bytes actually read, so the percentage reaches 100 at the end.
                total += (double) read;
                // Example: after 3 chunks with contentLength = 10240, total = 3072 and the
                // percentage is 30.0; contentLength = 0 gives Infinity.
                double percent = (total / ((double) contentLength)) * 100.0d;
                // post only when the percentage changed
                if (percent != lastPercent) {
                    handler.post(new ProgressUpdater(this, percent));
                    lastPercent = percent;
                }
            } else {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
                return byteArray;
            }
        }
    }
}
