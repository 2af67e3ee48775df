// Stand-in for Material's password-toggle end icon delegate: f is the field's EditText; q() refreshes
// the end icon, checked while the password is shown in plain text.
package q4;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public final class v_2 {
    public EditText f;
    public boolean passwordVisible;

    public v_2(EditText editText) {
        f = editText;
    }

    public void q() {
        passwordVisible = f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
