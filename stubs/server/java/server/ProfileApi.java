/*
 * Part of the server stand-in: the enterprise lookup, real-name verification, the enterprise's departments
 * and posts (two levels, by parentId), the profile update and the image upload.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ProfileApi {

    static void register(StubServer server) {
        server.route("GetEnterprise", request -> {
            JsonObject ent = find(server, "entName", request.field("entName"));
            return ent == null ? StubServer.fail("未查询到该企业，请核对企业名称") : StubServer.ok(ent);
        });
        server.route("RealName", request -> {
            JsonObject ent = find(server, "entId", request.field("entId"));
            if (request.user == null || ent == null) {
                return StubServer.fail(request.user == null ? "请先登录" : "未查询到该企业");
            }
            request.user.addProperty("name", request.field("name"));
            request.user.addProperty("idCard", request.field("idCard"));
            for (String key : new String[]{"entId", "entName", "manager", "managerId"}) {
                request.user.addProperty(key, ent.get(key).getAsString());
            }
            request.user.addProperty("isRealname", "1");
            return StubServer.reply(0, "实名认证成功", null);
        });
        server.route("GetEntDepartAll", request -> children(server, "departments", request));
        server.route("GetEntPostAll", request -> children(server, "posts", request));
        server.route("UpdateEntUser", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            for (String key : new String[]{"imgPath", "departId", "departName", "postId", "post", "educationType", "rank"}) {
                request.user.add(key, request.json().get(key));
            }
            return StubServer.reply(0, "修改成功", null);
        });
        server.route("ImgUpload", request -> {
            StubServer.Part file = request.part("file");
            return file == null ? StubServer.fail("请选择要上传的图片") : StubServer.ok(server.store(file.fileName, file.bytes));
        });
    }

    /** the enterprise whose key has that value, or null */
    private static JsonObject find(StubServer server, String key, String value) {
        for (JsonElement ent : server.list("enterprises")) {
            if (ent.getAsJsonObject().get(key).getAsString().equals(value)) {
                return ent.getAsJsonObject();
            }
        }
        return null;
    }

    /** the user's enterprise's entries of that list under the request's parentId */
    private static Object children(StubServer server, String list, StubServer.Request request) {
        if (request.user == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray found = new JsonArray();
        for (JsonElement entry : server.list(list)) {
            JsonObject item = entry.getAsJsonObject();
            if (item.get("parentId").getAsString().equals(request.field("parentId"))
                    && item.get("entId").getAsString().equals(request.user.get("entId").getAsString())) {
                found.add(item);
            }
        }
        return StubServer.ok(found);
    }
}
