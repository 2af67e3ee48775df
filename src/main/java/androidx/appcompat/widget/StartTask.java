package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;

import app.template.DownloadViewModel;

import com.elreria.capcutlatesttemplate.MainActivity;

/**
 * Small app task chosen by kind: 4 is the splash delay (run on its own thread), 5 puts the
 * download progress back to 0 (posted to the main thread as a video download starts).
 */
public final class StartTask implements Runnable {
    public final Object target;
    public final int kind;

    public StartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                final Activity splash = (Activity) this.target;
                try {
                    // The splash stays up for about a second.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the splash still moves on to the next
                    // screen, only sooner.
                    Thread.currentThread().interrupt();
                }
                // Starting the next screen and finishing the splash happen on the UI thread.
                splash.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        splash.startActivity(new Intent(splash, MainActivity.class));
                        splash.finish();
                    }
                });
                return;
            }
            // This runs on the main thread, as LiveData.setValue requires.
            case 5:
                ((DownloadViewModel) this.target).progress.setValue(Integer.valueOf(0));
                return;
            // Any other kind does nothing.
            default:
        }
    }
}
