package passwords;

/**
 * A saved Wi-Fi password: text is the password (column note), timestamp the network name
 * (column header).
 */
public class Note {
    public int id;
    public String text;
    public String timestamp;

    public Note(int id, String note, String header) {
        this.id = id;
        this.text = note;
        this.timestamp = header;
    }
}
