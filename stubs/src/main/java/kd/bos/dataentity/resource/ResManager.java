/*
 * Stand-in for the kd.bos platform's resource manager: there are no translations here, so the
 * default text is given back as it is.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
