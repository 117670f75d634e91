/*
 * Stand-in for the kd.bos platform's service dispatch: calls the method of that name, with those
 * arguments, on the class kd.{cloud}.{app}.service.{service} (the stand-ins of the app's services
 * in stubs/).
 */
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public method with that name and argument count on a new instance, without comparing
 * argument types, and rethrows its runtime exceptions as they are.
 */
public class DispatchServiceHelper {

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        Class<?> service;
        try {
            service = Class.forName("kd." + cloudId + "." + appId + ".service." + serviceName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No business service " + cloudId + "/" + appId + "/" + serviceName, e);
        }
        for (Method method : service.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == params.length) {
                try {
                    return method.invoke(service.getDeclaredConstructor().newInstance(), params);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + methodName + " on business service " + serviceName);
    }
}
