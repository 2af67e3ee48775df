/*
 * Handles a playback error on the TempView screen by clearing its stored media player and then
 * recovering from a bad cached video. The cached file named after the template id is deleted and
 * downloaded again through the view model. If it cannot be deleted, the video view streams the
 * remote URL instead. When the id, the base URL or the cached file is missing, nothing more is
 * done.
 */
package app.template;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.elreria.capcutlatesttemplate.TempView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  public final TempView templateView;
  public final VideoView videoView;

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    TempView templateView = this.templateView;
    Intrinsics.checkNotNullParameter(templateView, "this$0");
    // This is cleared first, so the screen drops the failed player whichever recovery branch
    // follows.
    templateView.setMediaPlayer(null);
    String path = templateView.getTemplateId();
    if (path != null) {
      String url = templateView.getVideoUrl();
      if (url != null) {
        File file = new File(templateView.getCacheDir(), path);

        // A broken cached file is removed and downloaded again; if it can't be removed, stream it remotely.
        if (file.exists()) {
          if (file.delete()) {
            DownloadViewModel downloader = templateView.getViewModel();
            // The remote path is the base URL + "v/" + id; a base ending in / with id abc gives
            // base + "v/abc".
            String relativePath = url + "v/" + path;
            downloader.download(new File(templateView.getCacheDir(), path),
                relativePath);
          } else {
            Uri uri = Uri.parse(url + "v/" + path);
            videoView.setVideoURI(uri);
          }
        }
      }
    }
    // Returning true marks the error as handled, so the player does not go on to call its
    // completion listener.
    return true;
  }

  public VideoErrorListener(VideoView videoView, TempView templateView) {
    this.templateView = templateView;
    this.videoView = videoView;
  }
}
