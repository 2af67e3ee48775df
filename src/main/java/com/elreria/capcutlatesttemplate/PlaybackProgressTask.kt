/*
 * A timer task that copies the media player's position, in whole seconds, into a seek bar. Once
 * the player stops answering, it trims the activity's list of timers.
 */
package com.elreria.capcutlatesttemplate

import android.media.MediaPlayer
import android.widget.SeekBar
import java.util.TimerTask

class PlaybackProgressTask( private val mediaPlayer: MediaPlayer, private val activity: TempView, private val progressBar: SeekBar) : TimerTask() {
    override fun run() {
        val currentPositionInSec: Int? = try {
            val currentPositionInMs = mediaPlayer.currentPosition
            // Integer division truncates, so 2999 ms shows as 2.
            currentPositionInMs / 1000
        } catch (e: IllegalStateException) {
            // The player is no longer usable: drop the oldest timer when two or more are queued
            if (activity.playbackTimers.size >= 2) {
                activity.playbackTimers[0].cancel()
                activity.playbackTimers.removeAt(0)
            }
            null
        }

        if (currentPositionInSec != null) {
            progressBar.progress = currentPositionInSec
        }
    }
}
