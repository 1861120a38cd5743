/*
 * Lists saved notes, each row showing a note's text and its header, with copy and share buttons.
 * On every bind the row's buttons get a new CopyClickListener and ShareClickListener that hold
 * this adapter and the row's holder, and read the context and the holder's views when clicked.
 */
package app.wifi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ea.NoteStore;
import passwords.Note;
import fixwifi.repairtool.mywifi.R;
import x9.NoteListener;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {
    public NoteStore noteStore;
    /**
     * The click listeners reach this context through the adapter for the clipboard, the toast and
     * starting the share chooser.
     */
    public Context context;
    public List<Note> notes;


    public NoteAdapter(Context context, List<Note> notes, NoteListener myNoteAdapterListener) {
        this.context = context;
        this.notes = notes;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_list_row, parent, false);

        return new NoteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        // A new NoteStore replaces the field on each bind.
        noteStore = new NoteStore(context);
        final Note note = notes.get(position);
        new AlertDialog.Builder(context);
        holder.noteText.setText(note.text);
        holder.timestamp.setText(note.header);
        // Listeners are replaced on each bind, so a recycled row never keeps the handlers of its
        // previous note; they read the holder's views at click time, not this note object.
        holder.copyButton.setOnClickListener(new CopyClickListener(this, holder));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView noteText;
        public TextView timestamp;
        public ImageView copyButton;
        public ImageView shareButton;

        public NoteViewHolder(View view) {
            super(view);
            noteText = view.findViewById(R.id.note);
            timestamp = view.findViewById(R.id.timestamp);
            shareButton = view.findViewById(R.id.share);
            copyButton = view.findViewById(R.id.copy);
        }
    }
}
