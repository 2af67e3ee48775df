package r3;

import app.template.DownloadViewModel;

/**
 * Posted to the main thread when the template video has been downloaded (kind 5): busy becomes
 * true, which starts playback.
 */
public final class VideoDownloadedTask implements Runnable {
    public final DownloadViewModel owner;
    public final int kind;

    public VideoDownloadedTask(DownloadViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.owner.busy.setValue(Boolean.TRUE);
    }
}
