package androidx.activity;

import app.template.DownloadViewModel;

/**
 * Posted to the main thread when the template video is in the cache, already (kind 6) or just
 * downloaded (kind 5): busy becomes true, which starts playback.
 */
public final class VideoReadyTask implements Runnable {
    public final DownloadViewModel owner;
    public final int kind;

    public VideoReadyTask(DownloadViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // setValue, not postValue, because this runs on the main thread, which LiveData.setValue
        // requires. Both kinds do the same.
        this.owner.busy.setValue(Boolean.TRUE);
    }
}
