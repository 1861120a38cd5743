package ea;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import passwords.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved passwords database: table password_tb(id, note, header).
 */
public class NoteStore extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "password_db";

    public NoteStore(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE password_tb (id INTEGER PRIMARY KEY AUTOINCREMENT, note TEXT, header TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // there is only version 1
    }

    /** All saved rows, newest first. */
    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("password_tb", new String[]{"id", "note", "header"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            notes.add(new Note(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return notes;
    }
}
