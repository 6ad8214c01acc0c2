/*
 * Part of the server stand-in: the daily quiz, commitments and journal, with their records.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps quiz answers, commitments and journal entries in three in-memory lists made in register,
 * each record getting an id one past the list's size and a timestamp. The day's paper takes, for
 * each of three types, the question at the epoch day modulo that type's count, so it rotates by
 * day and throws an ArithmeticException when a type has none. Listings keep the records whose
 * named field equals the request's field of the same name, newest first.
 */
class DailyApi {

    static void register(StubServer server) {
        List<JsonObject> answers = new CopyOnWriteArrayList<>();
        List<JsonObject> promises = new CopyOnWriteArrayList<>();
        List<JsonObject> logs = new CopyOnWriteArrayList<>();

        // asked without a token: the day's paper is the same for everyone
        server.route("QuestionLoad", request -> StubServer.ok(paper(server)));
        server.route("UserQuestionAnswer", request -> {
            answers.add(record(request.json(), answers.size()));
            return StubServer.ok(null);
        });
        server.route("GetUserQuestionAnswerList", request -> StubServer.ok(mine(answers, "principalId", request)));

        server.route("GetSysEntSpecialOperationAll", request -> StubServer.ok(server.list("specialOperations")));
        server.route("AddEntDailyPromiseRecord", request -> {
            promises.add(record(request.json(), promises.size()));
            return StubServer.reply(0, "提交成功", null);
        });
        server.route("GetEntDailyPromiseRecordList", request -> StubServer.ok(mine(promises, "pUserId", request)));
        server.route("getEntDailyPromiseRecordInfo", request -> {
            for (JsonObject promise : promises) {
                if (promise.get("id").getAsString().equals(request.field("id"))) {
                    // the record under the keys of the server's record (puserName, entitiess), counts as numbers
                    JsonObject info = promise.deepCopy();
                    info.add("puserName", info.remove("pUserName"));
                    info.add("entitiess", info.remove("entities"));
                    info.addProperty("workUserNum", number(info, "workUserNum"));
                    info.addProperty("productNum", number(info, "productNum"));
                    return StubServer.ok(info);
                }
            }
            return StubServer.fail("记录不存在");
        });

        server.route("AddEntDailyLogRecord", request -> {
            logs.add(record(request.json(), logs.size()));
            return StubServer.reply(0, "提交成功", null);
        });
        server.route("GetEntDailyLogRecordList", request -> StubServer.ok(mine(logs, "userId", request)));
    }

    /** the day's paper: one question of each type from the bank, picked by the date */
    static JsonObject paper(StubServer server) {
        long day = LocalDate.now().toEpochDay();
        JsonObject paper = new JsonObject();
        String[] lists = {"choiceList", "multipleChoiceList", "trueOrFalseList"};
        for (int type = 0; type < lists.length; type++) {
            JsonArray ofType = new JsonArray();
            for (JsonElement question : server.list("dailyQuestions")) {
                if (question.getAsJsonObject().get("type").getAsString().equals(String.valueOf(type))) {
                    ofType.add(question);
                }
            }
            JsonArray one = new JsonArray();
            one.add(ofType.get((int) (day % ofType.size())));
            paper.add(lists[type], one);
        }
        return paper;
    }

    /** the sent fields as a stored record, with an id and the time */
    private static JsonObject record(JsonObject fields, int count) {
        JsonObject record = fields.deepCopy();
        record.addProperty("id", count + 1);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return record;
    }

    /** the records whose field names the requesting user, newest first */
    private static JsonArray mine(List<JsonObject> records, String field, StubServer.Request request) {
        JsonArray mine = new JsonArray();
        for (JsonObject record : records) {
            if (record.has(field) && record.get(field).getAsString().equals(request.field(field))) {
                mine.add(record);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newestFirst.add(mine.get(i));
        }
        return newestFirst;
    }

    private static int number(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : Integer.parseInt(value.getAsString());
    }
}
