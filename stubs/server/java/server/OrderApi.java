/*
 * Part of the server stand-in: VIP membership orders. The posts and prices and the enterprises' memberships
 * are the "vip" key of data.json; orders are kept under server.data's ORDERS key. Nothing here ever marks an
 * order paid (the payment SDKs are stand-ins that never pay), so the trade query answers unpaid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

public class OrderApi {
    /** the key of server.data under which the orders are kept: {orderNo, userId, payStatus ("1" unpaid, "2" paid), ...} */
    public static final String ORDERS = "vipOrders";

    static void register(StubServer server) throws IOException {
        server.data.add(ORDERS, new JsonArray());
        server.files.put("vip_order.png", placeholder());
        JsonObject vip = server.data.getAsJsonObject("vip");

        server.route("GetPost", request -> {
            JsonArray posts = new JsonArray();
            for (JsonElement post : vip.getAsJsonArray("posts")) {
                if (post.getAsJsonObject().get("parentId").getAsString().equals(request.field("parentId"))) {
                    posts.add(post.deepCopy());
                }
            }
            return StubServer.ok(posts);
        });
        server.route("GetMemberInfo", request -> {
            JsonObject member = member(vip, request.field("entId"));
            if (member == null) {
                return StubServer.fail("该企业还未开通会员");
            }
            JsonArray posts = new JsonArray();
            for (JsonElement element : vip.getAsJsonArray("posts")) {
                JsonObject post = element.getAsJsonObject().deepCopy();
                JsonElement num = member.getAsJsonObject("nums").get(post.get("id").getAsString());
                post.addProperty("num", num == null ? 0 : num.getAsInt());
                posts.add(post);
            }
            JsonObject reply = StubServer.ok(posts);
            reply.addProperty("entTime", member.get("entTime").getAsString());
            return reply;
        });
        server.route("MemberOrder", request -> {
            JsonObject user = null;
            for (JsonObject candidate : server.users.values()) {
                if (candidate.get("id").getAsString().equals(request.field("userId"))) {
                    user = candidate;
                }
            }
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            if (user.get("entName").getAsString().isEmpty()) {
                return StubServer.fail("您还未完成企业认证，无法进行企业购买");
            }
            boolean renewal = "4".equals(request.field("orderType"));
            JsonObject order = new JsonObject();
            synchronized (server.data) {
                JsonArray orders = server.data.getAsJsonArray(ORDERS);
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                order.addProperty("orderNo", now.replaceAll("\\D", "") + String.format("%04d", orders.size() + 1));
                order.addProperty("userId", request.field("userId"));
                order.addProperty("entId", user.get("entId").getAsString());
                order.addProperty("productName", (renewal ? "企业会员续费（" : "企业会员开通（") + request.field("employeeNum") + "人）");
                order.addProperty("imgPath", server.baseUrl() + "files/vip_order.png");
                order.addProperty("payAmount", request.field("payAmount"));
                order.addProperty("payType", request.field("payType"));
                order.addProperty("orderType", request.field("orderType"));
                order.addProperty("employeeNum", request.field("employeeNum"));
                order.addProperty("payStatus", "1");
                order.addProperty("groupKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                order.addProperty("gmtCreate", now);
                orders.add(order);
            }
            // what the payment SDK of the pay type reads: UnionPay the trade number, WeChat the app id
            JsonObject pay = new JsonObject();
            pay.addProperty("merOrderId", order.get("orderNo").getAsString());
            pay.addProperty("totalAmount", request.field("payAmount"));
            if ("4".equals(request.field("payType"))) {
                pay.addProperty("tn", order.get("orderNo").getAsString() + "01");
            } else if ("1".equals(request.field("payType"))) {
                pay.addProperty("appid", vip.get("wxAppId").getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("appPayRequest", pay.toString());
            data.add("orderDetailEntity", order.deepCopy());
            return StubServer.ok(data);
        });
        server.route("ThirdQuery", request -> {
            JsonObject order = order(server, request.field("merOrderId"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            JsonObject trade = new JsonObject();
            trade.addProperty("merOrderId", request.field("merOrderId"));
            trade.addProperty("status", "2".equals(order.get("payStatus").getAsString()) ? "1" : "0");
            return StubServer.ok(trade);
        });
        server.route("GetThirdOrderList", request -> {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (server.data) {
                for (JsonElement element : server.data.getAsJsonArray(ORDERS)) {
                    if (element.getAsJsonObject().get("userId").getAsString().equals(request.field("userId"))) {
                        mine.add(0, element.getAsJsonObject().deepCopy());
                    }
                }
            }
            int size = Integer.parseInt(request.field("pageSize"));
            int from = Math.min(mine.size(), (Integer.parseInt(request.field("pageNum")) - 1) * size);
            return StubServer.ok(mine.subList(from, Math.min(mine.size(), from + size)));
        });
    }

    private static JsonObject member(JsonObject vip, String entId) {
        for (JsonElement member : vip.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("entId").getAsString().equals(entId)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject order(StubServer server, String orderNo) {
        synchronized (server.data) {
            for (JsonElement order : server.data.getAsJsonArray(ORDERS)) {
                if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                    return order.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** the orders' picture: a plain card */
    private static byte[] placeholder() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8EAFF));
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color(0x5C66FF));
        g.fillRect(0, 36, 96, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
