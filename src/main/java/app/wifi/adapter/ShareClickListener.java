/*
 * Shares a note row through the system share chooser as plain text, using the app name as the
 * subject.
 */
package app.wifi.adapter;

import android.content.Intent;
import android.view.View;

import fixwifi.repairtool.mywifi.R;

public class ShareClickListener implements View.OnClickListener {

    public final NoteAdapter        adapter;
    public final NoteAdapter.NoteViewHolder holder;

    public ShareClickListener(NoteAdapter adapter, NoteAdapter.NoteViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getResources().getString(R.string.app_name));
            // The body reads the row's views at click time: the timestamp view, which NoteAdapter
            // fills with the note header, is labelled as the name, and the note text as the
            // password.
            sharingIntent.putExtra(Intent.EXTRA_TEXT,"Name :  "+holder.timestamp.getText()+"\n Password : "+holder.noteText.getText());
            // Any exception while building the intent or starting the chooser is caught, so a
            // failed share ends the click with no message.
            adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share Via"));
        }
        catch (Exception e){

        }
    }
}
