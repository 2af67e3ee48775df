/*
 * Tests of the template preview screen. Before each test, a server with one template, t1, serves a
 * 7 by 3 pixel PNG at "t1" and 10000 seeded random bytes as its video at "v/t1", and cached names
 * the app cache file where the video should land. open() builds TempView with the extras "u" (base
 * URL) and "t" (template id) and returns once its view model reports busy. prepare() plays the
 * part of the VideoView player: it registers a 5000 ms clip for the cached file, creates a
 * MediaPlayer and calls the view's prepared listener by hand. Several tests open a second screen
 * to check what a first one kept.
 */
package com.elreria.capcutlatesttemplate;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.elreria.capcutlatesttemplate.TemplateServerProcess.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TempViewTest {
    private TemplateServerProcess server;
    /**
     * A fixed seed gives the same bytes on every run. Seeds 2 and 3 below give different content,
     * so byte comparisons tell the versions apart.
     */
    private final byte[] video = bytes(10000, 1);
    private File cached;

    @Before
    public void startServer() throws Exception {
        server = TemplateServerProcess.start("t1,New");
        BufferedImage image = new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.put("t1", png.toByteArray());
        server.put("v/t1", video);
        // Only a path; cachedIs checks whether the file exists.
        cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t1");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static byte[] bytes(int n, long seed) {
        byte[] b = new byte[n];
        new Random(seed).nextBytes(b);
        return b;
    }

    private static ActivityController<TempView> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempView.class)
                .putExtra("u", TemplateServerProcess.BASE).putExtra("t", "t1");
        ActivityController<TempView> c = Robolectric.buildActivity(TempView.class, intent).setup();
        // open() returns only once the view model's busy value reads true.
        waitFor(() -> c.get().getViewModel().busy.getValue());
        return c;
    }

    private boolean cachedIs(byte[] expected) {
        try {
            // Any read failure counts as a mismatch, so polling with waitFor retries instead of
            // failing.
            return cached.exists() && Arrays.equals(expected, Files.readAllBytes(cached.toPath()));
        } catch (Exception e) {
            return false;
        }
    }

    /** What VideoView does once its player has opened the cached file: prepared listener. */
    private MediaPlayer prepare(TempView a) {
        Uri uri = Uri.fromFile(cached);
        VideoView videoView = a.findViewById(R.id.tp_videoView);
        // The video view must play the cached file, not the server URL.
        assertEquals(uri.toString(), shadowOf(videoView).getVideoURIString());
        // MediaInfo gives a duration of 5000 ms and no preparation delay, so the shadow player
        // reports that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer mp = MediaPlayer.create(a, uri);
        // No real playback happens here, so the prepared callback is invoked directly.
        shadowOf(videoView).getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    @Test
    public void openingShowsThePictureDownloadsTheVideoOnceAndReusesIt() throws Exception {
        TempView a = open().get();
        assertTrue(cachedIs(video));
        // The first open downloads the video fully, leaving the bar at 100.
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.tp_pb)).getProgress());
        ImageView picture = a.findViewById(R.id.tp_imageview);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertEquals(3, ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());

        // The server now holds different bytes, yet the second open shows 0 progress and the cache
        // still holds the first video, so the cached file was reused.
        server.put("v/t1", bytes(10000, 2));
        TempView again = open().get();
        assertEquals(0, ((ProgressBar) again.findViewById(R.id.tp_pb)).getProgress());
        assertTrue(cachedIs(video));
    }

    @Test
    public void preparedVideoLoopsCountsSecondsSeeksAndReplaysOnResume() {
        ActivityController<TempView> c = open();
        TempView a = c.get();
        MediaPlayer mp = prepare(a);
        assertTrue(mp.isLooping());
        assertEquals(View.GONE, a.findViewById(R.id.tp_imageview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_loading_d).getVisibility());
        SeekBar seekBar = a.findViewById(R.id.seekBar);
        // The seek bar counts seconds: 5000 ms gives a maximum of 5.
        assertEquals(5, seekBar.getMax());
        mp.seekTo(2000);
        // A player position of 2000 ms shows as 2 once the looper has run the update.
        waitFor(() -> seekBar.getProgress() == 2);
        // A user move to 4 seeks the player to 4000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4, true);
        waitFor(() -> mp.getCurrentPosition() == 4000);

        VideoView videoView = a.findViewById(R.id.tp_videoView);
        MediaPlayer.OnPreparedListener first = shadowOf(videoView).getOnPreparedListener();
        c.pause().resume();
        // Pause and resume install a new prepared listener, so the video is set up again.
        assertNotSame(first, shadowOf(videoView).getOnPreparedListener());
    }

    @Test
    public void playerErrorDownloadsTheVideoAgain() throws Exception {
        TempView a = open().get();
        MediaPlayer mp = prepare(a);
        byte[] fresh = bytes(10000, 3);
        server.put("v/t1", fresh);
        VideoView videoView = a.findViewById(R.id.tp_videoView);
        // After the error the screen drops its player and downloads again, until the cache holds
        // the seed-3 bytes.
        shadowOf(videoView).getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(a.getMediaPlayer());
        waitFor(() -> cachedIs(fresh));
    }

    @Test
    public void speakerMutesAndUnmutesOnceReadyAndIsKept() {
        TempView a = open().get();
        ImageView speaker = a.findViewById(R.id.tv_speaker);
        // Before the player is ready, a tap only changes the icon and stores nothing.
        speaker.performClick();
        assertEquals(R.drawable.speaker_on, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        assertFalse(a.getSharedPreferences("Speaker", 0).contains("speaker"));

        MediaPlayer mp = prepare(a);
        // Once prepared, a tap mutes the player, setting its volume to 0.
        speaker.performClick();
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0);
        assertEquals(R.drawable.speaker_off, shadowOf(speaker.getDrawable()).getCreatedFromResId());

        // A new screen reads the kept setting: it opens showing the off icon and starts its player
        // muted.
        TempView next = open().get();
        ImageView nextSpeaker = next.findViewById(R.id.tv_speaker);
        assertEquals(R.drawable.speaker_off, shadowOf(nextSpeaker.getDrawable()).getCreatedFromResId());
        MediaPlayer nextMp = prepare(next);
        assertEquals(0f, shadowOf(nextMp).getLeftVolume(), 0);
        nextSpeaker.performClick();
        assertEquals(1f, shadowOf(nextMp).getLeftVolume(), 0);
        assertEquals(R.drawable.speaker_on, shadowOf(nextSpeaker.getDrawable()).getCreatedFromResId());
        // Unmuting stores true under "speaker" in the "Speaker" preferences.
        assertTrue(next.getSharedPreferences("Speaker", 0).getBoolean("speaker", false));
    }

    @Test
    public void useOpensTheEditorLinkOrSaysItIsNotInstalled() {
        TempView a = open().get();
        // With activity checking on, starting an intent that no app resolves fails, which leads to
        // the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.tv_use_btn).performClick();
        assertEquals(a.getString(R.string.cc_not_inst), ShadowToast.getTextOfLatestToast());

        // The editor link carries the template id t1; once a resolver is registered for it, the
        // same tap starts it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("editor://template?template_id=t1"));
        ResolveInfo editor = new ResolveInfo();
        editor.activityInfo = new ActivityInfo();
        editor.activityInfo.packageName = "editor.app";
        editor.activityInfo.name = "editor.app.Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(link, editor);
        a.findViewById(R.id.tv_use_btn).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link.getData(), started.getData());
    }

    @Test
    public void howToUseOpensItsLinkAndTheInfoMenuShowsTheDialog() {
        TempView a = open().get();
        a.findViewById(R.id.tv_how_to_use).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(a.getString(R.string.how_to_use_link), started.getDataString());

        // The info menu item opens a dialog whose title is found by the AppCompat alertTitle id.
        shadowOf(a).clickMenuItem(R.id.info_menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(a.getString(R.string.how_to_use_title), title.getText().toString());
    }

    @Test
    public void upAndBackClose() {
        TempView a = open().get();
        // Both the up button and back finish the screen.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
        TempView b = open().get();
        b.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(b.isFinishing());
    }
}
