/*
 * Serves three button actions through one click listener, choosing by kind and casting target to
 * the matching type. Kind 1 clears f_2's i text and calls q. Kind 2 toggles password masking on
 * v_2's f, keeping the cursor, and calls q. Any other kind opens BookmarkedActivity with a
 * shared-element transition and then calls showAdThenStart.
 */
package app.ui

import android.app.ActivityOptions
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Pair
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elreria.capcutlatesttemplate.BookmarkedActivity
import com.elreria.capcutlatesttemplate.MainActivity

import q4.f_2
import q4.v_2

/**
 * Kind 0 and any value other than 1 or 2 fall through to the MainActivity branch.
 */
class ButtonClickDispatcher(private val target: Any, private val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val f = target as f_2
                val editText = f.i
                // If i is null, nothing happens and q is not called.
                if (editText != null) {
                    editText.text?.clear()
                    f.q()
                }
            }

            2 -> {
                val v = target as v_2
                // The selection end is read before the transformation is swapped so it can be
                // restored; a value of -1 means there is no selection, and restoring is skipped.
                v.f?.let { tv ->
                    val p = tv.selectionEnd
                    // toggle between hidden and plain text
                    tv.transformationMethod = if (tv.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    // restore cursor position
                    if (p >= 0) tv.setSelection(p)
                    v.q()
                }
            }

            else -> {
                val m = target as MainActivity
                // The clicked view must be a FloatingActionButton, and it is shared in the
                // transition under the name "heart".
                val view_ = view as FloatingActionButton
                val intent = Intent(m, BookmarkedActivity::class.java)
                // The template URL travels under the extra key "u".
                intent.putExtra("u", m.templateUrl)
                m.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(m, Pair.create(view_, "heart")).toBundle())
                // Called right after startActivity, with null and false as its last two arguments.
                m.showAdThenStart(m, null, false)

            }
        }
    }
}
