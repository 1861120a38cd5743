/*
 * Copies the note text currently shown in a NoteAdapter row to the system clipboard and confirms
 * with a short toast.
 */
package app.wifi.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyClickListener implements View.OnClickListener {
    public final NoteAdapter        adapter;
    public final NoteAdapter.NoteViewHolder holder;

    public CopyClickListener(NoteAdapter adapter,NoteAdapter.NoteViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The text is read from the holder's view at click time, so it copies whatever note the
        // row shows now; a null text skips both the copy and the toast.
        if(holder.noteText.getText()!=null) {
            ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setText(holder.noteText.getText());
            Toast.makeText(adapter.context, "Copied!", Toast.LENGTH_SHORT).show();
        }
    }


}
