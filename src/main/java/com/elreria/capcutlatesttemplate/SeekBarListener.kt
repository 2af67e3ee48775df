/*
 * Seeks the media player when the user drags the seek bar, reading the bar's progress as seconds,
 * but only while the activity is alive.
 */
package com.elreria.capcutlatesttemplate

import android.media.MediaPlayer
import android.widget.SeekBar

class SeekBarListener(private val activity: TempView, private val mediaPlayer: MediaPlayer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && !activity.isDestroyed) {
            // Progress 5 seeks to 5000 ms, the inverse of the seconds PlaybackProgressTask writes.
            mediaPlayer.seekTo((progress * 1000).toLong().toInt())
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
