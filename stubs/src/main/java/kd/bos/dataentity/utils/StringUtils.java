/*
 * Stand-in for the kd.bos platform's string helper: only the check the module calls.
 */
package kd.bos.dataentity.utils;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
