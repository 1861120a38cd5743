package passwords;

/**
 * A saved Wi-Fi password: text is the password (column note), header the network name
 * (column header).
 */
public class Note {
    public int id;
    public String text;
    public String header;

    public Note(int id, String note, String header) {
        this.id = id;
        this.text = note;
        this.header = header;
    }
}
