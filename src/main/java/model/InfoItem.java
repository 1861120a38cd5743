package model;

/**
 * One row of the IP configuration list: a title and its value.
 */
public class InfoItem {
    public String titleText;
    public String valueText;

    public InfoItem(String titleText, String valueText) {
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
