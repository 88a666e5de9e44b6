/* Stand-in for the host platform's log, on standard error. */
package kd.bos.logging;

public class Log {

    public void info(String message) {
        System.err.println("INFO " + message);
    }

    public void error(String message) {
        System.err.println("ERROR " + message);
    }
}
