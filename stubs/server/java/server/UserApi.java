/*
 * Part of the server stand-in: log in, register and the password.
 */
package server;

import com.google.gson.JsonObject;

class UserApi {

    static void register(StubServer server) {
        server.openRoute("UserLogin", request -> {
            JsonObject user = server.users.get(String.valueOf(request.field("loginName")));
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(request.field("password"))) {
                return StubServer.fail("密码错误");
            }
            JsonObject data = user.deepCopy();
            data.remove("password");
            data.addProperty("token", server.newToken(user));
            return StubServer.ok(data);
        });
        server.openRoute("UserRegistered", request -> {
            String phone = request.field("loginName");
            if (server.users.containsKey(phone)) {
                return StubServer.fail("该手机号已注册");
            }
            JsonObject user = server.list("users").get(0).getAsJsonObject();
            for (String key : user.keySet()) {
                user.addProperty(key, "");
            }
            user.addProperty("id", server.users.size() + 1);
            user.addProperty("loginName", phone);
            user.addProperty("name", phone);
            user.addProperty("password", request.field("password"));
            user.addProperty("isRealname", "0");
            server.users.put(phone, user);
            return StubServer.reply(0, "注册成功", null);
        });
        server.openRoute("UpdatePassword", request -> {
            JsonObject user = server.users.get(String.valueOf(request.field("loginName")));
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            user.addProperty("password", request.field("password"));
            return StubServer.reply(0, "密码修改成功", null);
        });
    }
}
