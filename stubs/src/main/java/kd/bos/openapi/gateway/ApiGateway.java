/*
 * Stand-in for the kd.bos platform's open-API host, and the start of this module. It loads a JSON
 * data file into the in-memory store and serves each @ApiPostMapping method of every @ApiController
 * class at POST /{controller value}/{mapping value} on 127.0.0.1. The request body is a JSON object
 * whose keys are the method's parameter names; the reply is the method's CustomApiResult as JSON.
 * Arguments, each optional: data file (stubs/data.json), port (8080), current user id (the data's
 * first user).
 */
package kd.bos.openapi.gateway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.orm.MemoryStore;
import kd.bos.servicehelper.user.UserServiceHelper;

/**
 * Builds its routes once at start-up by walking class files in directory roots of the class path
 * (jar roots are skipped). It answers only POST requests whose path matches a route exactly. Each
 * call runs on a new controller made through its no-argument constructor. A failure inside the
 * method is unwrapped, so the reply carries the thrown exception's own message.
 */
public class ApiGateway {

    public static void main(String[] args) throws Exception {
        MemoryStore.load(args.length > 0 ? args[0] : "stubs/data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        UserServiceHelper.setCurrentUserId(args.length > 2 ? Long.parseLong(args[2])
                : MemoryStore.rows("bos_user").get(0).getLongValue("id"));
        Map<String, Method> routes = routes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> serve(exchange, routes));
        server.start();
        System.out.println("Serving " + routes.size() + " endpoints on http://127.0.0.1:" + port + " as user "
                + UserServiceHelper.getCurrentUserId());
    }

    /** Path -> method, for every @ApiController class compiled under kd/. */
    private static Map<String, Method> routes() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Method> routes = new TreeMap<>();
        Enumeration<URL> roots = loader.getResources("kd");
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            Path root = Paths.get(url.toURI()).getParent();
            try (Stream<Path> files = Files.walk(root.resolve("kd"))) {
                Iterator<Path> classFiles = files.filter(file -> file.toString().endsWith(".class")).iterator();
                while (classFiles.hasNext()) {
                    String name = root.relativize(classFiles.next()).toString().replace('/', '.').replace('\\', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    ApiController controller = type.getAnnotation(ApiController.class);
                    for (Method method : controller == null ? new Method[0] : type.getMethods()) {
                        ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
                        if (mapping != null) {
                            routes.put("/" + controller.value() + "/" + mapping.value(), method);
                        }
                    }
                }
            }
        }
        return routes;
    }

    private static void serve(HttpExchange exchange, Map<String, Method> routes) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Method method = "POST".equals(exchange.getRequestMethod()) ? routes.get(path) : null;
        int status = 200;
        Object reply;
        if (method == null) {
            status = 404;
            reply = Collections.singletonMap("message", "No endpoint " + exchange.getRequestMethod() + " " + path);
        } else {
            try {
                byte[] body = readAll(exchange);
                JSONObject params = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                Parameter[] parameters = method.getParameters();
                Object[] arguments = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    // JSON keys are matched to reflected parameter names, which are real names
                    // only when classes are compiled with -parameters, else arg0, arg1 and so on.
                    arguments[i] = params == null ? null : params.getObject(parameters[i].getName(), parameters[i].getParameterizedType());
                }
                reply = method.invoke(method.getDeclaringClass().getDeclaredConstructor().newInstance(), arguments);
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                status = 500;
                reply = Collections.singletonMap("message", String.valueOf(cause.getMessage()));
            }
        }
        byte[] bytes = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
