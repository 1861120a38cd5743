/*
 * Saves a new entry from a dialog's title field. An empty title only shows a toast. Otherwise the
 * dialog closes and the keyboard is toggled. The title and the activity's note text are then
 * inserted into password_tb, the row is read back by its new id, and the resulting Note goes first
 * in the activity's list before the adapter and list refresh.
 */
package app.ixtetia.handlers;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import passwords.Note;
import taltetra.wifirefresh.ixtetia.Activity.PasswordManagerActivity;

public class AddPasswordListener implements View.OnClickListener {

    public final PasswordManagerActivity activity;
    public final EditText text;
    public final Dialog dialog;

    public AddPasswordListener(PasswordManagerActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // isEmpty is true only for a zero-length string, so a title made only of spaces is still
        // saved.
        if (TextUtils.isEmpty(text.getText().toString())) {
            Toast.makeText(activity, "Please enter text!", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT, 0);

            // Insert the new entry into the database
            String header = text.getText().toString();
            String note = activity.binding.noteView.getText().toString();
            SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("header", header);
            values.put("note", note);
            // insert returns the id of the new row, which keys the read-back query below.
            long rowId = db.insert("password_tb", null, values);
            db.close();

            // Retrieve the note from the database using the ID of the newly inserted row
            db = activity.dbHelper.getReadableDatabase();
            // The id is passed as a bound selection argument, so the query matches exactly that
            // one row.
            Cursor cursor = db.query("password_tb", new String[]{"id", "note", "header"}, "id=?", new String[]{String.valueOf(rowId)}, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
            }

            // Create a Note object with the inserted values and update the list
            Note newNote = new Note(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("note")),
                    cursor.getString(cursor.getColumnIndexOrThrow("header")));
            cursor.close();
            // Index 0 puts the newest note at the top of the list, and the adapter is notified
            // only after the list has changed.
            activity.notes.add(0, newNote);
            activity.adapter.notifyDataSetChanged();
            activity.updateList();
        }
    }
}
