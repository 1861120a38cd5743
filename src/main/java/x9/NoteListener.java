package x9;

/**
 * Marks the screen that hosts the saved passwords list (PasswordManagerActivity).
 */
public interface NoteListener {
}
