/*
 * Closes the note dialog from its close button by hiding the soft keyboard, using the window token
 * of the dialog's text field, and then dismissing the dialog.
 */
package app.ixtetia.handlers;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import taltetra.wifirefresh.ixtetia.Activity.PasswordManagerActivity;

/**
 * Listener for handling the close button click event in a PasswordManagerActivity.
 */
public class CloseKeyboardListener implements View.OnClickListener {

    public final PasswordManagerActivity activity;
    public final EditText text;
    public final Dialog dialog;

    public CloseKeyboardListener(PasswordManagerActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("closebtm", "show");

        // Hide the soft keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard without the HIDE_IMPLICIT_ONLY restriction, and the token ties
        // the request to the window holding the EditText.
        inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);

        // Dismiss the dialog
        dialog.dismiss();
    }
}
