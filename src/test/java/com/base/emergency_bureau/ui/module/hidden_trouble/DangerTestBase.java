package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the hidden-danger tests: each test's user has an enterprise of its own, so its lists hold its records only. */
public abstract class DangerTestBase extends AppTestBase {

    /** logs in a copy of the demo user with that id, in an enterprise of its own */
    protected static MainActivity loginAs(String phone, int id, String entId) throws Exception {
        addUser(phone, id, "张三", entId);
        return login(phone, DEMO_PASSWORD);
    }

    protected static void addUser(String phone, int id, String name, String entId) {
        JsonObject user = server.users.get(newUser(phone, id));
        user.addProperty("name", name);
        user.addProperty("entId", entId);
    }

    /** a record of the enterprise with that status, as the registration sends it */
    protected static JsonObject addRecord(String entId, int status) {
        JsonObject record = new JsonObject();
        record.addProperty("typeId", 12);
        record.addProperty("typeName", "疏散通道堵塞");
        record.addProperty("lurkingPerilLevel", 0);
        record.addProperty("description", "二号车间疏散通道堆放物料");
        record.addProperty("checkDate", "2024-03-01");
        record.addProperty("checkUserId", "1");
        record.addProperty("checkUser", "张三");
        record.addProperty("entId", entId);
        record.addProperty("lurkingPerilUrl", server.store("hazard.jpg", new byte[]{1}) + ",");
        record.addProperty("sort", 0);
        record.addProperty("organizationType", 2);
        record.addProperty("status", status);
        record.addProperty("lurkingPerilStandard", "疏散通道保持畅通");
        synchronized (server.data) {
            record.addProperty("id", server.data.getAsJsonArray("lurkingPerilChecks").size() + 1);
            server.data.getAsJsonArray("lurkingPerilChecks").add(record);
        }
        return record;
    }

    /** the enterprise's only record */
    protected static JsonObject recordOf(String entId) {
        JsonObject found = null;
        for (JsonElement record : server.data.getAsJsonArray("lurkingPerilChecks")) {
            if (record.getAsJsonObject().get("entId").getAsString().equals(entId)) {
                found = record.getAsJsonObject();
            }
        }
        return found;
    }

    /** opens the hub's list entry, and from it the first record's screen */
    protected static <T extends Activity> T openFirst(MainActivity main, int entry) throws Exception {
        click(main, entry);
        DangerVerificationListActivity list = start(waitForStart(main));
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_des) != null);
        assertTrue(rows.getChildAt(0).performClick());
        return start(waitForStart(list));
    }

    /** lets the debouncing time of the screen's buttons pass */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** taps the date field and sets the date (month from 0) in the picker */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the photo tile, plays the camera and the crop screen, and waits for the upload (its loading dialog) */
    protected static void takePhoto(Activity activity, int id) throws Exception {
        click(activity, id);
        Intent[] camera = new Intent[1];
        waitFor(() -> (camera[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera[0], Activity.RESULT_OK, null);
        Intent crop = waitForStart(activity);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
