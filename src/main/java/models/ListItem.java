package models;

/**
 * A row of the ping screen's site list: a category header or a site.
 */
public abstract class ListItem {
}
