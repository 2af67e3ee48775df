package androidx.activity;

import app.template.DownloadViewModel;

/**
 * Posted to the main thread when the template video is already cached (kind 6): busy becomes
 * true, which starts playback.
 */
public final class VideoCachedTask implements Runnable {
    public final DownloadViewModel owner;
    public final int kind;

    public VideoCachedTask(DownloadViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.owner.busy.setValue(Boolean.TRUE);
    }
}
