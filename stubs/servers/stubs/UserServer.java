/*
 * Stand-in for the app's user server (register and login), which can't be had here. It keeps the
 * registered users in memory and answers in the JSON that BaseResultData reads:
 * {"code": 200, "msg": ..., "data": {"phone": ..., "token": ...}}, or another code with a msg.
 * Start by hand with: java ... stubs.UserServer PORT (it listens on 127.0.0.1).
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UserServer {
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final HttpServer server;

    public UserServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/user/register", exchange -> answer(exchange, true));
        server.createContext("/v1/user/login", exchange -> answer(exchange, false));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean register) throws IOException {
        JsonObject reply = new JsonObject();
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply.addProperty("code", 405);
            reply.addProperty("msg", "请使用 POST");
        } else {
            JsonObject body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String phone = text(body, "phone");
            String password = text(body, "password");
            String error;
            if (phone.isEmpty() || password.isEmpty()) {
                error = "手机号和密码不能为空";
            } else if (register && !password.equals(text(body, "re_password"))) {
                error = "两次密码不一致";
            } else if (register && passwords.putIfAbsent(phone, password) != null) {
                error = "该手机号已注册";
            } else if (!register && !password.equals(passwords.get(phone))) {
                error = "手机号或密码错误";
            } else {
                error = null;
            }
            reply.addProperty("code", error == null ? 200 : 400);
            reply.addProperty("msg", error == null ? (register ? "注册成功" : "登录成功") : error);
            if (error == null) {
                JsonObject data = new JsonObject();
                data.addProperty("phone", phone);
                data.addProperty("token", UUID.randomUUID().toString());
                reply.add("data", data);
            }
        }
        send(exchange, reply);
    }

    /** Answers 200 with the JSON reply; the cartoon stand-in answers the same way. */
    static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        System.out.println("user server on 127.0.0.1:" + new UserServer(Integer.parseInt(args[0])).port());
    }
}
