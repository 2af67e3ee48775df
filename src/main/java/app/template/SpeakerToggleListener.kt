/*
 * Toggles muting of TempView's media player on each click, swaps the speaker icon to match, and
 * saves the new state in the "Speaker" preferences under the key "speaker".
 */
package app.template

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.elreria.capcutlatesttemplate.R
import com.elreria.capcutlatesttemplate.TempView

class SpeakerToggleListener(private val tempView: TempView) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no player yet, a click does nothing: the state, the icon and the saved preference
        // all stay as they were.
        if (tempView.mediaPlayer != null) {
            // The clicked view must be an ImageView, or the cast throws.
            val imageView = v as ImageView
            if (tempView.speakerOn) {
                tempView.speakerOn = false
                tempView.mediaPlayer?.setVolume(0f, 0f)
                imageView.setImageDrawable(ResourcesCompat.getDrawable(tempView.resources, R.drawable.speaker_off, null))
            } else {
                tempView.speakerOn = true
                tempView.mediaPlayer?.setVolume(1f, 1f)
                imageView.setImageDrawable(ResourcesCompat.getDrawable(tempView.resources, R.drawable.speaker_on, null))
            }
            // Remember the chosen speaker state
            val sph = tempView.getSharedPreferences("Speaker", Context.MODE_PRIVATE)
            val boole = tempView.speakerOn
            // apply() writes the preference asynchronously.
            sph.edit()
                .putBoolean("speaker", boole)
                .apply()
        }
    }

}
