/*
 * Switches the dialog's password field between masked and plain text each time the show-password
 * checkbox changes. It reads the checkbox state from the dialog rather than from the isChecked
 * argument.
 */
package app.network;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ConnectWifiDialog dialog;

    public PasswordToggleListener(ConnectWifiDialog connectWifiDialog) {
        this.dialog = connectWifiDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditText editText;
        if (!this.dialog.showPasswordCheck.isChecked()) {
            this.dialog.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText = this.dialog.passwordEdit;
        } else {
            this.dialog.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText = this.dialog.passwordEdit;
        }
        // After the transformation method changes, the cursor is moved to the end of the text so
        // typing continues after the last character.
        editText.setSelection(editText.getText().length());
    }
}
