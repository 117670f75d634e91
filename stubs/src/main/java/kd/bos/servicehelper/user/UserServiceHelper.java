/*
 * Stand-in for the kd.bos platform's user helper: the current user is the one the gateway was
 * started as (there is no sign-in here).
 */
package kd.bos.servicehelper.user;

public class UserServiceHelper {

    private static long currentUserId;

    public static long getCurrentUserId() {
        return currentUserId;
    }

    public static void setCurrentUserId(long userId) {
        currentUserId = userId;
    }
}
