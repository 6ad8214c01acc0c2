/*
 * Stand-in for the app's backend and the outside services it calls, which cannot be had: one small
 * program on the JDK's HTTP server. It keeps users, tokens, records, orders and uploads in memory; its
 * fixed data is data.json beside it. Every endpoint answers {status, msg, data}: status 0 for success,
 * 101 for a token it does not know.
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=server.StubServer
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public static final int DEFAULT_PORT = 8686;
    public static final int DEFAULT_SMS_PORT = 8687;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: answers a request with the reply's JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public final JsonObject data;
    /** the users, by login name (phone) */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /**
     * certificates, issued when a formal exam is passed: each {userId, name, hours, sumScore, entName, userName,
     * createTime, path, trainDetail: [{name, hours, finishTime}]}
     */
    public final List<JsonObject> certificates = new CopyOnWriteArrayList<>();
    /** served files (uploads and placeholders), by name */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    /** endpoints that a stale token may call */
    final Set<String> open = new HashSet<>();
    private final HttpServer http;
    public final SmsService sms;

    /** the server on that port and the SMS service on smsPort (0: free ports) */
    public StubServer(int port, int smsPort) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("loginName").getAsString(), user.getAsJsonObject());
        }
        UserApi.register(this);
        ExamApi.register(this);
        DailyApi.register(this);
        ProfileApi.register(this);
        CourseApi.register(this);
        OrderApi.register(this);
        FaceService.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        DangerApi.register(this);
        http.createContext("/", this::serve);
        http.start();
        sms = new SmsService(smsPort);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(DEFAULT_PORT, DEFAULT_SMS_PORT);
        System.out.println("server stand-in at " + server.baseUrl() + ", SMS service at " + server.sms.domain());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds an endpoint; the app reaches it at base URL + path. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds an endpoint that answers whatever token the request carries. */
    public void openRoute(String path, Handler handler) {
        route(path, handler);
        open.add(path);
    }

    /** A new token for the user; requests that carry it act as that user. */
    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Stores a file that the server then serves, and answers its URL. */
    public String store(String name, byte[] bytes) {
        String stored = UUID.randomUUID().toString().substring(0, 8) + "_" + name;
        files.put(stored, bytes);
        return baseUrl() + "files/" + stored;
    }

    public static JsonObject ok(Object data) {
        return reply(0, "操作成功", data);
    }

    public static JsonObject fail(String msg) {
        return reply(1, msg, null);
    }

    public static JsonObject reply(int status, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json";
        int code = 200;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                out = files.get(path.substring(6));
                type = contentType(path);
            } else if (!routes.containsKey(path)) {
                code = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                String token = request.header("token");
                Object reply;
                if (token != null && !token.isEmpty() && !tokens.containsKey(token) && !open.contains(path)) {
                    reply = reply(101, "登录已过期，请重新登录", null);
                } else {
                    request.user = token == null ? null : tokens.get(token);
                    reply = routes.get(path).handle(request);
                }
                out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "image/jpeg";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** A request: its headers, its JSON body, its multipart parts, and the user its token names. */
    public static class Request {
        public final HttpExchange exchange;
        public final byte[] body;
        public JsonObject user;
        private JsonObject json;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** the JSON body ({} when the body is not JSON) */
        public JsonObject json() {
            if (json == null) {
                try {
                    json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** a body field as text, or null */
        public String field(String name) {
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** a multipart part, or null */
        public Part part(String name) {
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) return null;
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String section : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = section.indexOf("\r\n\r\n");
                if (headEnd < 0 || !section.substring(0, headEnd).contains("name=\"" + name + "\"")) continue;
                String head = section.substring(0, headEnd);
                int fileAt = head.indexOf("filename=\"");
                String fileName = fileAt < 0 ? name : head.substring(fileAt + 10, head.indexOf('"', fileAt + 10));
                String content = section.substring(headEnd + 4, section.length() - 2);
                return new Part(content.getBytes(StandardCharsets.ISO_8859_1), fileName);
            }
            return null;
        }
    }

    /** one part of a multipart body */
    public static class Part {
        public final byte[] bytes;
        public final String fileName;

        Part(byte[] bytes, String fileName) {
            this.bytes = bytes;
            this.fileName = fileName;
        }
    }

    /** a copy of a JSON array from data.json */
    public JsonArray list(String name) {
        return data.getAsJsonArray(name).deepCopy();
    }
}
