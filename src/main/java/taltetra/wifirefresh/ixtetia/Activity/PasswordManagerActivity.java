package taltetra.wifirefresh.ixtetia.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ixtetia.handlers.AddPasswordListener;
import app.ixtetia.handlers.CloseKeyboardListener;
import app.wifi.adapter.NoteAdapter;
import databinding.DialogAddNoteBinding;
import ea.NoteStore;
import fixwifi.repairtool.mywifi.R;
import passwords.Note;
import x9.NoteListener;

import java.util.List;

/**
 * Saved Wi-Fi passwords, newest first. The add dialog's binding is kept in binding while it is
 * open, where AddPasswordListener reads the password.
 */
public class PasswordManagerActivity extends AppCompatActivity implements NoteListener {
    public InputMethodManager inputMethodManager;
    public DialogAddNoteBinding binding;
    public NoteStore dbHelper;
    public List<Note> notes;
    public NoteAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manager);
        dbHelper = new NoteStore(this);
        notes = dbHelper.getAllNotes();
        emptyView = findViewById(R.id.empty_notes_view);
        recyclerView = findViewById(R.id.notes_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteAdapter(this, notes, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.add_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
        updateList();
    }

    public void showAddDialog() {
        Dialog dialog = new Dialog(this);
        binding = DialogAddNoteBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.saveButton.setOnClickListener(new AddPasswordListener(this, binding.nameText, dialog));
        binding.closeButton.setOnClickListener(new CloseKeyboardListener(this, binding.nameText, dialog));
        dialog.show();
    }

    /** Shows the empty-list view when nothing is saved, the list otherwise. */
    public void updateList() {
        emptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(notes.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
