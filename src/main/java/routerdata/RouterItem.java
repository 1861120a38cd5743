package routerdata;

/**
 * One router's default login, read from a routersData entry: brand, model, user name, password.
 */
public class RouterItem {
    public String company;
    public String model;
    public String userName;
    public String password;

    public RouterItem(String company, String model, String userName, String password) {
        this.company = company;
        this.model = model;
        this.userName = userName;
        this.password = password;
    }
}
