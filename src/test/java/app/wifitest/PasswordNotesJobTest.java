/*
 * Robolectric tests of the password notes screen, opened from the main screen's tools tab. Notes
 * are added through the screen's own add dialog and then checked in three places: the in-memory
 * list, the RecyclerView rows and the password_tb table. The screen is then rebuilt to show the
 * notes persist. add drives the dialog and idles the main looper so the save's posted work lands
 * before any assertion. table reads the database directly through the screen's helper. A second
 * test checks that an empty name is refused.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import taltetra.wifirefresh.ixtetia.Activity.PasswordManagerActivity;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordNotesJobTest {

    /**
     * Opens the add dialog, fills both fields and taps save. The idle afterwards runs whatever the
     * save posted to the main thread, so callers can assert on notes and the table right away.
     */
    private static void add(PasswordManagerActivity screen, String name, String password) {
        screen.findViewById(R.id.add_note).performClick();
        screen.binding.nameText.setText(name);
        screen.binding.noteView.setText(password);
        screen.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row count of password_tb, then the newest row's header and note. */
    private static String[] table(PasswordManagerActivity screen) {
        SQLiteDatabase db = screen.dbHelper.getReadableDatabase();
        // Sorted newest first by id, so the first row is the note saved last.
        Cursor c = db.rawQuery("SELECT header, note FROM password_tb ORDER BY id DESC", null);
        // moveToFirst is false on an empty table, so the result is {"0", null, null}. After saving
        // Home and then Office, the result is {"2", "Office", "secret2"}.
        String[] row = {String.valueOf(c.getCount()), c.moveToFirst() ? c.getString(0) : null, c.moveToFirst() ? c.getString(1) : null};
        c.close();
        return row;
    }

    @Test
    public void savesCopiesSharesAndKeepsPasswords() {
        Activity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_tools).performClick();
        // Advances the clock two seconds before the next tap, so posted or delayed work from the
        // tab switch has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.tools_passwordmanager).performClick();
        // The tap only records the intent. The screen is then built from that intent, the way the
        // system would start it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<PasswordManagerActivity> controller = Robolectric.buildActivity(PasswordManagerActivity.class, intent).setup();
        PasswordManagerActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_notes_view).getVisibility());

        add(screen, "Home", "secret1");
        // A new note goes in at index 0, so the list is newest first, the same order as the table
        // query.
        assertEquals("Home", screen.notes.get(0).header);
        assertEquals("secret1", screen.notes.get(0).text);
        assertEquals("Home", table(screen)[1]);
        add(screen, "Office", "secret2");
        assertEquals("Office", screen.notes.get(0).header);
        assertEquals("Home", screen.notes.get(1).header);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_notes_view).getVisibility());

        RecyclerView list = screen.findViewById(R.id.notes_recyclerview);
        // Home is at adapter position 1 because Office was added above it.
        View homeRow = list.findViewHolderForAdapterPosition(1).itemView;
        homeRow.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        homeRow.findViewById(R.id.share).performClick();
        // Sharing goes through a chooser, and the intent that actually sends the text is the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The match is exact, including the two spaces after the first colon and the newline
        // before Password.
        assertEquals("Name :  Home\n Password : secret1", share.getStringExtra(Intent.EXTRA_TEXT));

        // The first screen is torn down and a new one is built from the same intent. The notes
        // must therefore be reloaded from the database, not kept in memory.
        controller.pause().stop().destroy();
        PasswordManagerActivity reopened = Robolectric.buildActivity(PasswordManagerActivity.class, intent).setup().get();
        assertEquals(2, reopened.notes.size());
        assertEquals("Office", reopened.notes.get(0).header);
        String[] table = table(reopened);
        assertEquals("2", table[0]);
        assertEquals("Office", table[1]);
        assertEquals("secret2", table[2]);
    }

    @Test
    public void emptyNameIsRefused() {
        // Built without an intent, opening the screen directly.
        PasswordManagerActivity screen = Robolectric.buildActivity(PasswordManagerActivity.class).setup().get();
        add(screen, "", "secret1");
        assertEquals("Please enter text!", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refused save, so the name can be corrected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.notes.isEmpty());
        assertEquals("0", table(screen)[0]);
    }
}
