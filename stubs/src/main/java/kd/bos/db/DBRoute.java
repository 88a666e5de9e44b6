/* Stand-in for the host platform's database route; DB has one database. */
package kd.bos.db;

public class DBRoute {

    private DBRoute() {
    }

    public static DBRoute of(String routeKey) {
        return new DBRoute();
    }
}
