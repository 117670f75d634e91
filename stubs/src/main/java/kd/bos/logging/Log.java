/*
 * Stand-in for the kd.bos platform's logger: errors go to standard error with their stack trace.
 */
package kd.bos.logging;

public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void error(String message, Throwable throwable) {
        System.err.println("ERROR " + name + " - " + message);
        throwable.printStackTrace();
    }
}
