/*
 * Stores a download percentage in the view model's progress LiveData, truncated toward zero, so
 * 99.9 becomes 99. setValue must be called on the main thread, so this has to run there, for
 * example through a main-looper handler.
 */
package app.template;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {
    public final DownloadViewModel owner;
    public final double progress;

    public ProgressUpdater(DownloadViewModel downloadViewModel, double d) {
        this.owner = downloadViewModel;
        this.progress = d;
    }

    @Override
    public final void run() {
        DownloadViewModel downloadViewModel = this.owner;
        Intrinsics.checkNotNullParameter(downloadViewModel, "this$0");
        downloadViewModel.progress.setValue(Integer.valueOf((int) this.progress));
    }
}
