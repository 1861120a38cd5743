package models;

public class HeaderItem extends ListItem {
    public String category;
}
