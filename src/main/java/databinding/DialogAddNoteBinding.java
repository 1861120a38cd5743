package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fixwifi.repairtool.mywifi.R;

/**
 * View binding of the password screen's add dialog (layout dialog_add_note): the network name,
 * the password (noteView) and the save and close buttons.
 */
public class DialogAddNoteBinding {

    public final LinearLayout rootView;
    public final EditText nameText;
    public final EditText noteView;
    public final TextView saveButton;
    public final TextView closeButton;

    /**
     * rootView must be the dialog_add_note root. A missing id leaves its field null.
     */
    public DialogAddNoteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.nameText = rootView.findViewById(R.id.note_header_edittext);
        this.noteView = rootView.findViewById(R.id.note_edittext);
        this.saveButton = rootView.findViewById(R.id.note_save);
        this.closeButton = rootView.findViewById(R.id.note_close);
    }

    public static DialogAddNoteBinding inflate(LayoutInflater inflater) {
        // This is inflated detached, for the caller to set as the dialog's content. The root must
        // be a LinearLayout.
        return new DialogAddNoteBinding((LinearLayout) inflater.inflate(R.layout.dialog_add_note, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
