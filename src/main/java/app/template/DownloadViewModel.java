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
        File file2 = file;
        String str = v;
        Intrinsics.checkNotNullParameter(str, "v");
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        newSingleThreadExecutor.execute(new BackgroundTask(file2, handler, str, this, 2));
        newSingleThreadExecutor.shutdown();
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks, posting progress against the
     * expected total i7 to the handler.
     */
    public final byte[] readWithProgress(InputStream inputStream, int i7, Handler handler) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[1024];
        int remaining = 1024;
        double d = 0.0d;
        double d7 = 0.0d;
        while (true) {
            int read = inputStream.read(bArr, 0, remaining);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
                // Adds the bytes actually read, so the percentage reaches 100 at the end.
                d += (double) read;
                // Example: after 3 chunks with i7 = 10240, d = 3072 and the percentage is 30.0; i7
                // = 0 gives Infinity.
                double d9 = (d / ((double) i7)) * 100.0d;
                boolean z7 = d9 == d7;
                // post only when the percentage changed
                if (!z7) {
                    handler.post(new ProgressUpdater(this, d9));
                    d7 = d9;
                }
            } else {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
                return byteArray;
            }
        }
    }
}
