/*
 * Part of the server stand-in: the SMS service (Aliyun dysms SendSms) that the app's SMS SDK calls, on
 * its own port. It sends nothing: each message goes to the outbox, which it prints. An illegal phone
 * number and more than DAILY_LIMIT messages to one phone in a day give the service's error codes.
 * It answers over a plain socket, as the SDK reads the header "Content-Type" by that exact spelling.
 */
package server;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsService {
    static final int DAILY_LIMIT = 10;
    /** the messages sent, each {phone, param, date} */
    public static final List<JsonObject> outbox = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    SmsService(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    answer(client);
                } catch (IOException e) {
                    // closed, or a client that went away
                }
            }
        }, "sms-service");
        thread.setDaemon(true);
        thread.start();
    }

    /** host:port, the SDK's endpoint */
    public String domain() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        int length = 0;
        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        char[] form = new char[length];
        for (int read = 0; read < length; ) {
            read += in.read(form, read, length - read);
        }
        String target = requestLine.split(" ")[1];
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        byte[] body = send(parse(query + "&" + new String(form))).toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static JsonObject send(Map<String, String> params) {
        String phone = params.getOrDefault("PhoneNumbers", "");
        String today = LocalDate.now().toString();
        JsonObject reply = new JsonObject();
        reply.addProperty("RequestId", Long.toHexString(System.nanoTime()));
        if (!phone.matches("1\\d{10}")) {
            reply.addProperty("Code", "isv.MOBILE_NUMBER_ILLEGAL");
            reply.addProperty("Message", "invalid mobile number");
        } else if (outbox.stream().filter(m -> m.get("phone").getAsString().equals(phone)
                && m.get("date").getAsString().equals(today)).count() >= DAILY_LIMIT) {
            reply.addProperty("Code", "isv.BUSINESS_LIMIT_CONTROL");
            reply.addProperty("Message", "daily limit reached");
        } else {
            JsonObject message = new JsonObject();
            message.addProperty("phone", phone);
            message.addProperty("param", params.get("TemplateParam"));
            message.addProperty("date", today);
            outbox.add(message);
            System.out.println("SMS to " + phone + ": " + params.get("TemplateParam"));
            reply.addProperty("Code", "OK");
            reply.addProperty("Message", "OK");
            reply.addProperty("BizId", Long.toString(System.currentTimeMillis()));
        }
        return reply;
    }

    /** the code in the last message to that phone, or null */
    public static String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).get("phone").getAsString().equals(phone)) {
                return StubServer.GSON.fromJson(outbox.get(i).get("param").getAsString(), JsonObject.class).get("code").getAsString();
            }
        }
        return null;
    }
}
