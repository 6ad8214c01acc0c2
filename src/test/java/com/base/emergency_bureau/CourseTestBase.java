package com.base.emergency_bureau;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.all_people.MyCourseDetailsActivity;
import com.base.emergency_bureau.utils.AESUtils;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.SharePreferenceUtil;
import com.base.emergency_bureau.video.videoplayer.HeaderGSYVideoPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the demo course of a user of its own, from MainActivity, and reads the catalog it shows.
 */
public abstract class CourseTestBase extends AppTestBase {
    public static final String COURSE = "安全生产基础知识";
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** a face photo as JPEG: a light disc on a dark ground, or the reverse */
    public static byte[] face(boolean light) throws Exception {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(light ? Color.DARK_GRAY : Color.WHITE);
        g.fillRect(0, 0, 120, 160);
        g.setColor(light ? new Color(0xF2C9A0) : Color.BLACK);
        g.fillOval(20, 30, 80, 100);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** the avatar the user uploaded (the precondition of playing a video): kept by the server and the app */
    public static void setAvatar(String phone, byte[] jpeg) {
        Context context = RuntimeEnvironment.getApplication();
        String url = server.store("avatar.jpg", jpeg);
        server.users.get(phone).addProperty("imgPath", url);
        SharePreferenceUtil.setSharedStringData(context, "image_base64", Base64.getEncoder().encodeToString(jpeg));
        SharePreferenceUtil.setSharedStringData(context, "headerImageUrl", url);
        UserInfoSP.setImgPath(context, url);
    }

    /** logs in, opens the course from MainActivity and answers the course page, catalog loaded */
    public MyCourseDetailsActivity openCourse(String phone) throws Exception {
        MainActivity main = login(phone, DEMO_PASSWORD);
        waitForText(main.findViewById(R.id.courseListLl), COURSE).performClick();
        Intent intent = waitForStart(main);
        MyCourseDetailsActivity details = open(intent);
        waitFor(() -> row(details, "第一章：安全生产法律法规") != null);
        return details;
    }

    /** starts the activity of the intent, and stops it after the test */
    @SuppressWarnings("unchecked")
    public <T extends android.app.Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** takes the activities that finished through their end (pause, stop, destroy), as the system would */
    public void closeFinished() {
        for (ActivityController<?> controller : controllers) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    public static RecyclerView catalog(MyCourseDetailsActivity details) {
        return details.findViewById(R.id.item_recycler);
    }

    /** the catalog row that shows this text, or null */
    public static View row(MyCourseDetailsActivity details, String text) {
        RecyclerView recycler = catalog(details);
        if (recycler == null) {
            return null;
        }
        layOut(recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (findText(recycler.getChildAt(i), text) != null) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** the row's view of that id (e.g. its watch status) */
    public static TextView rowView(MyCourseDetailsActivity details, String text, int id) {
        View row = row(details, text);
        assertNotNull("no row " + text, row);
        return row.findViewById(id);
    }

    public static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    /** taps the catalog row that shows this text */
    public static void tapRow(MyCourseDetailsActivity details, String text) {
        View row = row(details, text);
        assertNotNull("no row " + text, row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the section and waits until its video plays */
    public static HeaderGSYVideoPlayer play(MyCourseDetailsActivity details, String section) {
        tapRow(details, section);
        HeaderGSYVideoPlayer player = details.findViewById(R.id.detail_player);
        waitFor(() -> player.getDuration() > 0);
        return player;
    }

    /** taps the dialog's upload button and answers the camera with that photo */
    public static void takePhoto(Activity activity, Dialog dialog, byte[] jpeg) throws Exception {
        dialog.findViewById(R.id.show).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.base.emergency_bureau.fileProvider", output.getAuthority());
        // the provider's folder for the app's pictures
        try (OutputStream out = new FileOutputStream(new File(HeaderImageUtil.getFileStore(activity), output.getLastPathSegment()))) {
            out.write(jpeg);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** lets time pass on the app's clock */
    public static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** the section in the server's catalog for the user (GetCourseVideo, decrypted) */
    public static JsonObject serverSection(String userId, int sectionId) {
        try {
            String body = new String(post("GetCourseVideo", "{\"courseId\":\"1\",\"userId\":\"" + userId + "\"}"), StandardCharsets.UTF_8);
            JsonObject reply = new JsonParser().parse(AESUtils.decrypt(body, Config.AES_PS)).getAsJsonObject();
            for (JsonElement video : reply.getAsJsonArray("data")) {
                if (video.getAsJsonObject().get("id").getAsInt() == sectionId) {
                    return video.getAsJsonObject();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("no section " + sectionId);
    }

    /** marks a section watched on the server, as the app does at its end */
    public static void watched(String userId, int sectionId) throws Exception {
        post("UpdateStatus", "{\"courseId\":\"1\",\"userId\":\"" + userId + "\",\"videoId\":" + sectionId
                + ",\"videoType\":\"1\",\"status\":1}");
    }

    private static byte[] post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** the exam page of that question (0-based), shown */
    public static View page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        layOut(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView question = pager.getChildAt(i).findViewById(R.id.text_question);
            if (question.getText().toString().startsWith((position + 1) + " / ")) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** taps the options of the exam page, in this order ("A".."E"; "A"/"B" for true/false) */
    public static void answer(ViewPager pager, int position, String... letters) {
        View page = page(pager, position);
        for (String letter : letters) {
            int id = page.findViewById(R.id.judgeLayout).getVisibility() == View.VISIBLE
                    ? ("A".equals(letter) ? R.id.judgeRightBtn : R.id.judgeRongBtn)
                    : page.getResources().getIdentifier("optionBtnLayout" + letter, "id", page.getContext().getPackageName());
            page.findViewById(id).performClick();
        }
    }

    /** the view under this one that shows the text, or null */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView waitForText(View parent, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = findText(parent, text)) != null);
        return found[0];
    }
}
