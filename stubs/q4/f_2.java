// Stand-in for Material's clear-text end icon delegate: i is the field's EditText; q() refreshes the
// end icon, which shows only while the field holds text.
package q4;

import android.widget.EditText;

public final class f_2 {
    public EditText i;
    public boolean iconVisible;

    public f_2(EditText editText) {
        i = editText;
    }

    public void q() {
        iconVisible = i != null && i.getText() != null && i.getText().length() > 0;
    }
}
