package models;

/**
 * A site the ping screen measures: its display name, the address that is pinged and the category
 * it is listed under.
 */
public class NetworkItem {
    public String name;
    public String address;
    public String category;

    public NetworkItem(String name, String address, String category) {
        this.name = name;
        this.address = address;
        this.category = category;
    }
}
