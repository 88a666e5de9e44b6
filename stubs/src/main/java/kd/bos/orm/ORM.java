/* Stand-in for the host platform's ORM. */
package kd.bos.orm;

public class ORM {

    public static ORM create() {
        return new ORM();
    }
}
