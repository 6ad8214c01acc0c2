/*
 * Exercises the profile screen that the main hub opens. One test changes the department, post,
 * education and title fields, then checks the server's stored user and a freshly opened screen.
 * Three tests feed a photo from the camera or the album through the cropper and the upload. open()
 * logs in and waits for the form to fill, pick() answers the avatar dialog's intent,
 * takeCameraPhoto() writes the picture, and cropAndUpload() replays the crop result and checks the
 * uploaded file, the saved path and the cached Base64 copy. The last test lets the upload through
 * but blocks the save call, then checks that the screen stays open with its loading dialog closed.
 */
package com.base.emergency_bureau.ui.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.dialog.LoadingVerticalDialog;
import com.base.emergency_bureau.utils.SharePreferenceUtil;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangeUserInfoActivityTest extends AppTestBase {

    /** logs in a copy of the demo user and opens the profile from the hub, filled */
    private static ChangeUserInfoActivity open(String phone) throws Exception {
        MainActivity main = loginAs(phone, 1);
        click(main, R.id.changeUserInfoTv);
        ChangeUserInfoActivity activity = start(waitForStart(main));
        // The title field only holds the user's value once the profile has loaded. Waiting for it
        // keeps the callers from reading an empty form.
        waitFor(() -> "工程师".equals(text(activity, R.id.et_zhicheng)));
        return activity;
    }

    @Test
    public void departmentPostEducationAndTitleAreSavedAndShownAgain() throws Exception {
        // Each test uses its own phone number, so the server user it changes is not shared with
        // the other tests.
        ChangeUserInfoActivity activity = open("13922240003");
        assertEquals("安全生产部", text(activity, R.id.ed_bumen1));
        assertEquals("安全管理员", text(activity, R.id.postEt));
        assertEquals("本科及以上", text(activity, R.id.educationEt));

        // The second choice in both department pickers becomes ids 2 and 5, joined as "2,5" with
        // the names in the same order. The posts are stored the same way, and the education choice
        // at index 2 is stored as type 3.
        choose(activity, R.id.ed_bumen1, 1);
        choose(activity, R.id.ed_bumen2, 1);
        choose(activity, R.id.postEt, 1);
        choose(activity, R.id.postEt2, 1);
        choose(activity, R.id.educationEt, 2);
        type(activity, R.id.et_zhicheng, "高级工程师");
        click(activity, R.id.changeInfoBtn);
        waitFor(activity::isFinishing);

        JsonObject user = server.users.get("13922240003");
        assertEquals("2,5", user.get("departId").getAsString());
        assertEquals("生产技术部,设备科", user.get("departName").getAsString());
        assertEquals("2,5", user.get("postId").getAsString());
        assertEquals("操作工,电工", user.get("post").getAsString());
        assertEquals("3", user.get("educationType").getAsString());
        assertEquals("高级工程师", user.get("rank").getAsString());

        // The new instance gets no extras, so it can only show what it loads back from the server
        // after the save.
        ChangeUserInfoActivity again = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        waitFor(() -> "高级工程师".equals(text(again, R.id.et_zhicheng)));
        // The five fields are joined with spaces so one assertion checks them all in order.
        assertEquals("生产技术部 设备科 操作工 电工 专科", text(again, R.id.ed_bumen1) + " " + text(again, R.id.ed_bumen2)
                + " " + text(again, R.id.postEt) + " " + text(again, R.id.postEt2) + " " + text(again, R.id.educationEt));
    }

    /** a JPEG of that size */
    private static void writePhoto(OutputStream out, int width, int height) throws Exception {
        // A plain red picture is enough, since the test only checks sizes and bytes, not content.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The stream is closed here, so the caller hands over ownership and the bytes are complete
        // before the activity reads them.
        try (OutputStream stream = out) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    /** picks the source in the avatar dialog, and answers the intent it starts */
    private static Intent pick(ChangeUserInfoActivity activity, int choice, String action) {
        click(activity, R.id.ly_touxiang);
        // performClick() returns true only when the option has a click listener, so this fails if
        // the dialog option is not wired up.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(choice).performClick());
        // A one-element array lets the lambda keep the intent it found while waitFor polls until
        // the activity has started something.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(action, started[0].getAction());
        return started[0];
    }

    /** takes a 400x300 photo with the camera that the avatar dialog starts */
    private static void takeCameraPhoto(ChangeUserInfoActivity activity) throws Exception {
        Intent camera = pick(activity, R.id.tv_camera, MediaStore.ACTION_IMAGE_CAPTURE);
        // The picture goes to the EXTRA_OUTPUT URI the activity supplied, as a camera app would
        // write it. The result below carries no data, so the activity has to read the picture from
        // that URI.
        writePhoto(activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 400, 300);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** plays the crop screen that the picture goes to, waits for the upload and the save, and answers the avatar's URL */
    private static String cropAndUpload(ChangeUserInfoActivity activity, String phone) throws Exception {
        // After the picture arrives, the activity starts the crop screen with its own intent, and
        // that intent is replayed into a real UCropActivity.
        Intent crop = waitForStart(activity);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        // Only create() runs, and the cropper must already have set RESULT_OK by then. The crop
        // therefore completes without any user input.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor(activity::isFinishing);
        String url = server.users.get(phone).get("imgPath").getAsString();
        // The stored URL is baseUrl() + "files/" + key. Cutting that prefix gives the key under
        // which the server kept the uploaded bytes, e.g. "…/files/a.jpg" gives "a.jpg".
        byte[] uploaded = server.files.get(url.substring((server.baseUrl() + "files/").length()));
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Both inputs, 400x300 from the camera and 300x500 from the album, must come out as
        // 300x300.
        assertEquals("300x300", avatar.getWidth() + "x" + avatar.getHeight());
        // The exact uploaded bytes must also be cached as unwrapped Base64 under image_base64.
        assertEquals(Base64.encodeToString(uploaded, Base64.NO_WRAP), SharePreferenceUtil.getSharedStringData(activity, "image_base64"));
        return url;
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndBecomesTheReferenceFace() throws Exception {
        ChangeUserInfoActivity activity = open("13922240004");
        takeCameraPhoto(activity);

        String url = cropAndUpload(activity, "13922240004");
        // The new URL must replace the user's image path and also the cached header image URL.
        assertEquals(url, UserInfoSP.getImgPath(activity));
        assertEquals(url, SharePreferenceUtil.getSharedStringData(activity, "headerImageUrl"));
    }

    @Test
    public void albumContentWithoutAFilePathIsCopiedCroppedAndUploaded() throws Exception {
        ChangeUserInfoActivity activity = open("13922240005");
        Intent album = pick(activity, R.id.tv_album, Intent.ACTION_PICK);
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writePhoto(new FileOutputStream(picked), 300, 500);
        // A FileProvider URI has no file path. The activity must read the content through the
        // resolver. The authority must match the one the app declares.
        Uri content = FileProvider.getUriForFile(activity, "com.base.emergency_bureau.fileProvider", picked);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(content));
        cropAndUpload(activity, "13922240005");
    }

    @Test
    public void aFailedSaveAfterTheUploadClosesTheLoadingDialog() throws Exception {
        ChangeUserInfoActivity activity = open("13922240006");
        takeCameraPhoto(activity);
        Intent crop = waitForStart(activity);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        // The toast is awaited inside the block, so the failed save happens while the call is
        // still unreachable.
        unreachable("UpdateEntUser", () -> { // the upload goes through, the save does not
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
            waitForToast("无法连接到服务器！");
            return null;
        });
        // The latest dialog must be the loading dialog the upload opened. It must be dismissed
        // after the failure, and the screen must not finish.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingVerticalDialog);
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
    }
}
