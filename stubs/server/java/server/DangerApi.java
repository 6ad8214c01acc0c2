/*
 * Part of the server stand-in: hidden dangers. The hazard types (two levels, by parentId); the records that
 * the app registers (status 0), verifies (1 pass, 7 fail), rectifies (2) and accepts (3 pass, 4 fail); deleting
 * an uploaded picture; the enterprise's users by name; and the listing standard, a one-page PDF.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Prefixes users' standard URLs with the base URL and serves a generated PDF under files. Records
 * are appended to a JsonArray in server.data while holding its lock, each numbered one past the
 * array's size. Updates accept only the old-new status pairs in STEPS, then copy every sent field
 * onto the record, renaming correctLimitDate to correctDate. Listing takes the user's enterprise
 * records of one status, newest first, and hands them to ExamApi.page. The PDF builder writes each
 * object's offset into the xref table as a character count, which matches bytes because the output
 * is ASCII.
 */
class DangerApi {
    /** the key of the records in server.data */
    static final String RECORDS = "lurkingPerilChecks";
    /** the status changes a record may take: verified, rectified, accepted */
    private static final List<String> STEPS = Arrays.asList("0-1", "0-7", "1-2", "2-3", "2-4");

    /** called once the server has its address: the users' standard URL is relative in data.json */
    static void register(StubServer server) {
        server.files.put("listing_standard.pdf", pdf("Hidden danger listing standard"));
        for (JsonObject user : server.users.values()) {
            if (user.has("setListingStandardUrl")) {
                user.addProperty("setListingStandardUrl", server.baseUrl() + user.get("setListingStandardUrl").getAsString());
            }
        }
        server.data.add(RECORDS, new JsonArray());

        server.route("LurkingPerilTypeByParentId", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement type : server.list("lurkingPerilTypes")) {
                if (type.getAsJsonObject().get("parentId").getAsString().equals(request.field("parentId"))) {
                    found.add(type);
                }
            }
            return StubServer.ok(found);
        });
        server.route("AddLurkingPerilCheck", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject record = request.json().deepCopy();
            synchronized (server.data) {
                JsonArray records = server.data.getAsJsonArray(RECORDS);
                record.addProperty("id", records.size() + 1);
                record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                records.add(record);
            }
            return StubServer.reply(0, "登记成功", null);
        });
        server.route("DelPic", request -> {
            String path = String.valueOf(request.field("imgPath"));
            String prefix = server.baseUrl() + "files/";
            if (!path.startsWith(prefix) || server.files.remove(path.substring(prefix.length())) == null) {
                return StubServer.fail("图片不存在");
            }
            return StubServer.reply(0, "删除成功", null);
        });
        server.route("LurkingPerilCheckList", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            List<JsonObject> found = new ArrayList<>();
            synchronized (server.data) {
                for (JsonElement element : server.data.getAsJsonArray(RECORDS)) {
                    JsonObject record = element.getAsJsonObject();
                    if (record.get("entId").getAsString().equals(request.user.get("entId").getAsString())
                            && record.get("status").getAsString().equals(request.field("status"))) {
                        found.add(0, record.deepCopy());
                    }
                }
            }
            return StubServer.ok(ExamApi.page(found, request));
        });
        server.route("GetEntUserList", request -> {
            JsonArray found = new JsonArray();
            for (JsonObject user : server.users.values()) {
                if (user.get("entId").getAsString().equals(request.field("entId"))
                        && user.get("name").getAsString().contains(String.valueOf(request.field("name")))) {
                    JsonObject named = new JsonObject();
                    named.add("id", user.get("id"));
                    named.add("name", user.get("name"));
                    found.add(named);
                }
            }
            return StubServer.ok(found);
        });
        // verification, rectification and acceptance: the sent fields go into the record, the deadline
        // (correctLimitDate) as correctDate, the record's list reads
        server.route("UpdateCheckLurkingPerilCheck", request -> {
            synchronized (server.data) {
                for (JsonElement element : server.data.getAsJsonArray(RECORDS)) {
                    JsonObject record = element.getAsJsonObject();
                    if (!record.get("id").getAsString().equals(request.field("id"))) {
                        continue;
                    }
                    if (!STEPS.contains(record.get("status").getAsString() + "-" + request.field("status"))) {
                        return StubServer.fail("该隐患已处理");
                    }
                    for (Map.Entry<String, JsonElement> field : request.json().entrySet()) {
                        record.add(field.getKey().equals("correctLimitDate") ? "correctDate" : field.getKey(), field.getValue());
                    }
                    return StubServer.reply(0, "提交成功", null);
                }
            }
            return StubServer.fail("隐患记录不存在");
        });
    }

    /** a valid one-page PDF (A4) that shows the text in Helvetica */
    static byte[] pdf(String text) {
        String content = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
