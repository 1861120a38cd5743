package models;

public class SiteItem extends ListItem {
    public NetworkItem site;
}
