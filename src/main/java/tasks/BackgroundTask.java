package tasks;

import app.template.CacheClearedToast;

import com.elreria.capcutlatesttemplate.MainActivity;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Menu "cc", run on its own thread (kind 3): measures the cache folder, deletes what it holds,
 * then shows the freed size in MB on the UI thread.
 */
public final class BackgroundTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public BackgroundTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        File cacheDir = activity.getCacheDir();
        // The size is measured before deleting, so the toast reports what was freed.
        long size = MainActivity.getFolderSize(cacheDir);
        // The folder itself stays; only its contents go.
        File[] children = cacheDir.listFiles();
        // listFiles gives null for a missing or unreadable folder, and then nothing is deleted.
        if (children != null) {
            for (File child : children) {
                FilesKt.deleteRecursively(child);
            }
        }
        // For example, 5242880 bytes shows as 5.0 MB.
        activity.runOnUiThread(new CacheClearedToast(activity, size / (1024f * 1024f)));
    }
}
