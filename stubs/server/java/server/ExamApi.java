/*
 * Part of the server stand-in: the mock exam (its paper, the scores the app submits and the records by
 * date) and the user's certificates (archives), with the image that the formal exam's pass issued.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamApi {
    /** the key of server.data under which the submitted mock exam records are kept */
    public static final String MOCK_RECORDS = "mockExamRecords";

    static void register(StubServer server) {
        server.data.add(MOCK_RECORDS, new JsonArray());

        server.route("GetMockExam", request -> StubServer.ok(server.data.getAsJsonObject("mockExam")));
        server.route("AddMockExam", request -> {
            if (request.field("userId") == null || request.field("sumScore") == null) {
                return StubServer.fail("成绩提交失败");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", request.field("userId"));
            record.addProperty("sumScore", request.field("sumScore"));
            record.addProperty("isPass", "1".equals(request.field("isPass")) ? "1" : "0");
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            synchronized (server.data) {
                server.data.getAsJsonArray(MOCK_RECORDS).add(record);
            }
            return StubServer.reply(0, "提交成功", null);
        });
        server.route("FindMockExam", request -> {
            List<JsonObject> found = new ArrayList<>();
            synchronized (server.data) {
                for (JsonElement element : server.data.getAsJsonArray(MOCK_RECORDS)) {
                    JsonObject record = element.getAsJsonObject();
                    if (record.get("userId").getAsString().equals(request.field("userId"))
                            && record.get("createTime").getAsString().startsWith(String.valueOf(request.field("createTime")))) {
                        found.add(0, record);
                    }
                }
            }
            return StubServer.ok(page(found, request));
        });
        server.route("GetSysCertificateList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject certificate : server.certificates) {
                if (certificate.get("userId").getAsString().equals(request.field("userId"))) {
                    found.add(certificate);
                }
            }
            return StubServer.ok(page(found, request));
        });
    }

    /** {list: the rows of page pageNum (from 1) of size pageSize} */
    static JsonObject page(List<JsonObject> rows, StubServer.Request request) {
        int size = Integer.parseInt(request.field("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(request.field("pageNum")) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
