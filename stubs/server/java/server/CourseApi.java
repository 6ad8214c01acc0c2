/*
 * Part of the server stand-in: the user's courses, a course's catalog (AES-encrypted), watch progress
 * and completion, chapter tests, and the formal exam with its certificate. It serves each section's
 * video as a small MP4 (a movie header that gives its length) made here. What a user watched and scored
 * is kept in memory, by user and section.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Builds a header-only MP4 for each course video that has a seconds value, stores it in the
 * server's files, then wires eight routes to one instance's methods. Watch records sit in a map
 * keyed by user id and section id and are created empty on first lookup, so reading the catalog or
 * issuing a certificate also adds entries. updateStatus fills in position, status and finish date,
 * while chapter test scores go in a second map that the catalog reads as the chapter's status.
 * verifyFormalExam opens the exam only once every non-chapter video of some course of the user's
 * enterprise is watched, and a passing addFormalExamRecord builds a certificate from the chapters'
 * hours and the latest finish date among each chapter's sections. The catalog reply, success or
 * failure alike, is AES/ECB-encrypted with the key from the data and Base64-encoded; the
 * certificate image is drawn once and its URL reused.
 */
class CourseApi {
    private final StubServer server;
    /** per "userId:sectionId": {status ("1" watched), times (ms), finishTime} */
    private final Map<String, JsonObject> watch = new ConcurrentHashMap<>();
    /** per "userId:chapter videoId": the chapter test's score */
    private final Map<String, Integer> chapterTests = new ConcurrentHashMap<>();
    private String certificateUrl;

    private CourseApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        CourseApi api = new CourseApi(server);
        for (JsonElement course : server.data.getAsJsonArray("courses")) {
            for (JsonElement video : course.getAsJsonObject().getAsJsonArray("videos")) {
                JsonObject v = video.getAsJsonObject();
                if (v.has("seconds")) {
                    server.files.put("video_" + v.get("id").getAsInt() + ".mp4", mp4(v.get("seconds").getAsInt()));
                }
            }
        }
        server.route("GetUserCourseList", api::courseList);
        server.route("GetTrainingCourse", api::course);
        server.route("GetCourseVideo", api::catalog);
        server.route("UpdateStatus", api::updateStatus);
        server.route("GetTrainingQuestionDetailList", api::chapterQuestions);
        server.route("VerifyFormalExam", api::verifyFormalExam);
        server.route("FormalExam", api::formalExam);
        server.route("AddFormalExamRecord", api::addFormalExamRecord);
    }

    private JsonObject userById(String id) {
        for (JsonObject user : server.users.values()) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject courseById(String id) {
        for (JsonElement course : server.data.getAsJsonArray("courses")) {
            if (course.getAsJsonObject().get("id").getAsString().equals(id)) {
                return course.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bank(String id) {
        for (JsonElement bank : server.data.getAsJsonArray("questionBanks")) {
            if (bank.getAsJsonObject().get("id").getAsString().equals(id)) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isChapter(JsonObject video) {
        return video.get("parentId").getAsInt() == 0;
    }

    private JsonObject record(String userId, JsonObject video) {
        return watch.computeIfAbsent(userId + ":" + video.get("id").getAsInt(), key -> new JsonObject());
    }

    private boolean watched(String userId, JsonObject video) {
        JsonElement status = record(userId, video).get("status");
        return status != null && "1".equals(status.getAsString());
    }

    /** the user's courses: those of the user's enterprise */
    private Object courseList(StubServer.Request request) {
        JsonObject user = userById(request.field("userId"));
        if (user == null) {
            return StubServer.fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (!course.get("entId").getAsString().equals(user.get("entId").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "imgPath", "questionId", "videoType", "type"}) {
                item.add(key, course.get(key));
            }
            item.addProperty("entUserCourseKey", user.get("id").getAsString() + "-" + course.get("id").getAsString());
            list.add(item);
        }
        return StubServer.ok(list);
    }

    private Object course(StubServer.Request request) {
        JsonObject course = courseById(request.field("id"));
        if (course == null) {
            return StubServer.fail("课程不存在");
        }
        JsonObject data = new JsonObject();
        data.add("name", course.get("name"));
        data.add("imgPath", course.get("imgPath"));
        return StubServer.ok(data);
    }

    /** chapters and sections with this user's watch status and saved position, AES-encrypted */
    private Object catalog(StubServer.Request request) throws Exception {
        JsonObject course = courseById(request.field("courseId"));
        String userId = request.field("userId");
        JsonObject reply;
        if (course == null) {
            reply = StubServer.fail("课程不存在");
        } else {
            JsonArray list = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("videos")) {
                JsonObject video = element.getAsJsonObject().deepCopy();
                video.remove("seconds");
                if (isChapter(video)) {
                    video.add("videoPath", null);
                    video.addProperty("status", chapterTests.containsKey(userId + ":" + video.get("videoId").getAsInt()) ? "1" : "0");
                    video.addProperty("times", 0);
                } else {
                    JsonObject record = record(userId, video);
                    video.addProperty("videoPath", server.baseUrl() + "files/video_" + video.get("id").getAsInt() + ".mp4");
                    video.addProperty("status", watched(userId, video) ? "1" : "0");
                    video.addProperty("times", record.has("times") ? record.get("times").getAsLong() : 0);
                }
                video.addProperty("imgPath", "");
                list.add(video);
            }
            reply = StubServer.ok(list);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = server.data.get("courseVideoAesKey").getAsString().getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * videoType 2: saves the position (times); status 1: marks the section watched; a score: records the
     * chapter test of the chapter whose videoId it is.
     */
    private Object updateStatus(StubServer.Request request) {
        JsonObject course = courseById(request.field("courseId"));
        String userId = request.field("userId");
        if (course == null || userById(userId) == null) {
            return StubServer.fail("课程或用户不存在");
        }
        String videoId = request.field("videoId");
        if (request.field("score") != null) {
            int score = request.json().get("score").getAsInt();
            chapterTests.put(userId + ":" + videoId, score);
            return StubServer.reply(0, "提交成功，本次测试得分：" + score + "分", null);
        }
        for (JsonElement element : course.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (isChapter(video) || !video.get("id").getAsString().equals(videoId)) {
                continue;
            }
            JsonObject record = record(userId, video);
            if ("2".equals(request.field("videoType")) && request.field("times") != null) {
                record.addProperty("times", request.json().get("times").getAsLong());
            }
            if ("1".equals(request.field("status"))) {
                record.addProperty("status", "1");
                record.addProperty("finishTime", today());
            }
            return StubServer.ok(null);
        }
        return StubServer.fail("视频不存在");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JsonObject question(JsonObject question, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (question.has(key)) {
                copy.add(key, question.get(key));
            }
        }
        return copy;
    }

    private static int points(JsonObject bank, String type) {
        for (JsonElement param : bank.getAsJsonArray("params")) {
            if (param.getAsJsonObject().get("type").getAsString().equals(type)) {
                return param.getAsJsonObject().get("score").getAsInt();
            }
        }
        return 0;
    }

    private static final String[] FIELDS = {"id", "type", "content", "answerA", "answerB", "answerC", "answerD", "answerE", "rightAnswer"};

    /** the chapter's questions (by the chapter's videoId), each with its points */
    private Object chapterQuestions(StubServer.Request request) {
        JsonObject bank = bank(String.valueOf(request.field("questionId")));
        if (bank == null) {
            return StubServer.fail("暂无相关题库");
        }
        JsonObject data = new JsonObject();
        String[] lists = {"choiceList", "multipleChoiceList", "trueOrFalseList"};
        for (String list : lists) {
            data.add(list, new JsonArray());
        }
        for (JsonElement element : bank.getAsJsonArray("questions")) {
            JsonObject q = element.getAsJsonObject();
            if (q.get("videoId").getAsString().equals(request.field("videoId"))) {
                JsonObject copy = question(q, FIELDS);
                copy.addProperty("score", points(bank, q.get("type").getAsString()));
                data.getAsJsonArray(lists[q.get("type").getAsInt()]).add(copy);
            }
        }
        return StubServer.ok(data);
    }

    /** the first of the user's courses whose sections the user has all watched */
    private JsonObject examCourse(JsonObject user) {
        for (JsonElement element : server.data.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (!course.get("entId").getAsString().equals(user.get("entId").getAsString())) {
                continue;
            }
            boolean all = true;
            for (JsonElement video : course.getAsJsonArray("videos")) {
                if (!isChapter(video.getAsJsonObject()) && !watched(user.get("id").getAsString(), video.getAsJsonObject())) {
                    all = false;
                }
            }
            if (all) {
                return course;
            }
        }
        return null;
    }

    private Object verifyFormalExam(StubServer.Request request) {
        JsonObject user = userById(request.field("userId"));
        JsonObject course = user == null ? null : examCourse(user);
        if (course == null) {
            return StubServer.fail("请先完成课程全部视频的学习！");
        }
        JsonObject data = new JsonObject();
        data.add("time", course.get("examTime"));
        data.add("passScore", course.get("passScore"));
        data.add("trainingCourseName", course.get("name"));
        return StubServer.ok(data);
    }

    /** the paper: the bank's single, multiple and true/false questions (a type without any left out) and the points of each type */
    private Object formalExam(StubServer.Request request) {
        JsonObject bank = bank(String.valueOf(request.field("questionId")));
        if (bank == null) {
            return StubServer.ok(null);
        }
        JsonObject data = new JsonObject();
        data.add("paramList", bank.get("params"));
        String[] lists = {"questionList1", "questionList2", "judgeQuestionList"};
        for (JsonElement element : bank.getAsJsonArray("questions")) {
            JsonObject q = element.getAsJsonObject();
            String list = lists[q.get("type").getAsInt()];
            if (!data.has(list)) {
                data.add(list, new JsonArray());
            }
            data.getAsJsonArray(list).add(question(q, FIELDS));
        }
        return StubServer.ok(data);
    }

    /** records the formal exam's score; a pass (the course's pass score or more) issues a certificate */
    private Object addFormalExamRecord(StubServer.Request request) throws Exception {
        JsonObject user = userById(request.field("userId"));
        JsonObject course = courseById(request.field("courseId"));
        if (user == null || course == null) {
            return StubServer.fail("课程或用户不存在");
        }
        int score = request.json().get("score").getAsInt();
        if (score < course.get("passScore").getAsInt()) {
            return StubServer.reply(0, "考试未通过", null);
        }
        String userId = user.get("id").getAsString();
        JsonObject certificate = new JsonObject();
        certificate.add("userId", user.get("id"));
        certificate.add("name", course.get("name"));
        int hours = 0;
        JsonArray trainDetail = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("videos")) {
            JsonObject chapter = element.getAsJsonObject();
            if (!isChapter(chapter)) {
                continue;
            }
            hours += chapter.get("time").getAsInt();
            String finishTime = "";
            for (JsonElement section : course.getAsJsonArray("videos")) {
                JsonObject record = record(userId, section.getAsJsonObject());
                if (section.getAsJsonObject().get("parentId").getAsInt() == chapter.get("id").getAsInt()
                        && record.has("finishTime") && record.get("finishTime").getAsString().compareTo(finishTime) > 0) {
                    finishTime = record.get("finishTime").getAsString();
                }
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("name", chapter.get("title").getAsString() + "：" + chapter.get("description").getAsString());
            detail.add("hours", chapter.get("time"));
            detail.addProperty("finishTime", finishTime);
            trainDetail.add(detail);
        }
        certificate.addProperty("hours", hours);
        certificate.addProperty("sumScore", String.valueOf(score));
        certificate.add("entName", user.get("entName"));
        certificate.add("userName", user.get("name"));
        certificate.addProperty("createTime", today());
        certificate.addProperty("path", certificateUrl());
        certificate.add("trainDetail", trainDetail);
        server.certificates.add(certificate);
        return StubServer.reply(0, "考试通过，证书已发放", null);
    }

    /** a placeholder certificate image, served by the server */
    private synchronized String certificateUrl() throws Exception {
        if (certificateUrl == null) {
            BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xFFF4D6));
            g.fillRect(0, 0, 300, 200);
            g.setColor(new Color(0xC8102E));
            g.drawRect(10, 10, 279, 179);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            certificateUrl = server.store("certificate.png", png.toByteArray());
        }
        return certificateUrl;
    }

    /** an MP4 that holds only its file type and movie header (ftyp, moov/mvhd): the given length */
    static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(20 + 8 + 108);
        b.putInt(20).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0).put("isom".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0) // version 0, no flags
                .putInt(0).putInt(0) // creation and modification time
                .putInt(1000).putInt(seconds * 1000) // time scale (per second) and duration
                .putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]); // rate 1.0, volume 1.0, reserved
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(1); // pre-defined, next track id
        return b.array();
    }
}
