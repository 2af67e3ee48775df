/*
 * When the video is prepared, reveals the VideoView, hides the loading views, loops playback and
 * applies the saved mute state. It stores the player on TempView and starts a timer that updates a
 * seek bar once a second, with the bar measured in whole seconds.
 */
package app.template

import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.VideoView

import androidx.cardview.widget.CardView

import com.elreria.capcutlatesttemplate.PlaybackProgressTask
import com.elreria.capcutlatesttemplate.R
import com.elreria.capcutlatesttemplate.SeekBarListener
import com.elreria.capcutlatesttemplate.TempView

import java.util.Timer

class VideoPreparedListener(private val videoView: VideoView, private val tempView: TempView) :
    OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        videoView.setAlpha(1f)
        tempView.shouldPlayOnResume = true
        mp.isLooping = true
        // When speakerOn is true, the player keeps its default volume.
        if (!tempView.speakerOn) mp.setVolume(0f, 0f)
        tempView.findViewById<ImageView>(R.id.tp_imageview).visibility = View.GONE
        tempView.findViewById<CardView>(R.id.tv_loading_d).visibility = View.GONE
        tempView.mediaPlayer = mp
        val seekBar = tempView.findViewById<SeekBar>(R.id.seekBar)
        // For example, a duration of 95500 ms gives a max of 95, because the fractional second is
        // dropped.
        seekBar.max = (mp.duration / 1000)
        val timer = Timer()
        tempView.progressTimer = timer
        // Each preparation creates a new Timer and adds it to playbackTimers, while progressTimer
        // points only to the newest one.
        tempView.playbackTimers.add(timer)
        // Starts at once and repeats every 1000 ms on the Timer's own background thread.
        tempView.progressTimer?.scheduleAtFixedRate(PlaybackProgressTask(mp, tempView, seekBar), 0, 1000)
        seekBar.setOnSeekBarChangeListener(SeekBarListener(tempView, mp))
    }
}
