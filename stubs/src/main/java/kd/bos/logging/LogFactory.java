/*
 * Stand-in for the kd.bos platform's log factory: one plain Log per class.
 */
package kd.bos.logging;

public class LogFactory {

    public static Log getLog(Class<?> type) {
        return new Log(type.getName());
    }
}
