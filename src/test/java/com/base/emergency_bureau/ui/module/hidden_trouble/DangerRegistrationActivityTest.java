/*
 * Tests the hazard registration form against the server's lurkingPerilChecks list. open waits
 * until the second-level type spinner shows the default for the first type, a sign the type lists
 * have loaded; tests then choose spinner items, a date and photos through the DangerTestBase
 * helpers and compare the record the server stored. Besides a full registration they cover the
 * standards PDF, refusal without a date or with a deleted or refused photo, the default sub-type,
 * and the three-photo limit. Each test logs in with its own enterprise id, so recordOf finds only
 * that test's record.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.view.DeleteImageView;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DangerRegistrationActivityTest extends DangerTestBase {

    private static DangerRegistrationActivity open(MainActivity main) throws Exception {
        click(main, R.id.entryDangerRegistration);
        DangerRegistrationActivity form = start(waitForStart(main));
        waitFor(() -> "消防器材缺失".equals(text(form, R.id.nsp_type2)));
        return form;
    }

    @Test
    public void hazardIsRegisteredWithTypeDateLevelPhotoAndStandard() throws Exception {
        DangerRegistrationActivity form = open(loginAs("13980000021", 8021, "821"));
        assertEquals("张三", text(form, R.id.tv_name));
        choose(form, R.id.nsp_type1, 1);
        // Choosing another first-level type reloads nsp_type2; waiting for its new first entry
        // keeps the next choice from landing in the old list.
        waitFor(() -> "私拉乱接电线".equals(text(form, R.id.nsp_type2)));
        choose(form, R.id.nsp_type2, 1);
        choose(form, R.id.nsp_way, 1);
        choose(form, R.id.nsp_level, 1);
        choose(form, R.id.nsp_organization, 2);
        pickDate(form, R.id.tv_time, 2024, 5, 20);
        type(form, R.id.ed_describe, "配电室 配电箱未上锁");
        type(form, R.id.ed_standard, "配电箱应上锁");
        takePhoto(form, R.id.iv_pic);
        waitFor(() -> form.findViewById(R.id.iv_pic_1).getVisibility() == View.VISIBLE);
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        assertEquals("登记成功", latestToast());

        JsonObject record = recordOf("821");
        // Spinner positions 1 give level 1 and sort 1, organization position 2 is stored as 3, new
        // records start at status 0, and the picked month 5 arrives as the sixth month.
        assertEquals("22 配电箱未上锁 1 1 3 2024-06-20 0", record.get("typeId").getAsString() + " " + record.get("typeName").getAsString()
                + " " + record.get("lurkingPerilLevel").getAsString() + " " + record.get("sort").getAsString()
                + " " + record.get("organizationType").getAsString() + " " + record.get("checkDate").getAsString()
                + " " + record.get("status").getAsString());
        // The description loses its typed space; checkUserId and checkUser come from the logged-in
        // user, not from form fields.
        assertEquals("配电室配电箱未上锁 配电箱应上锁 8021 张三", record.get("description").getAsString() + " "
                + record.get("lurkingPerilStandard").getAsString() + " " + record.get("checkUserId").getAsString()
                + " " + record.get("checkUser").getAsString());
        String url = record.get("lurkingPerilUrl").getAsString();
        // The photo URLs form a comma-terminated list: one photo gives one element and a trailing
        // comma, and the file key lies between the files/ prefix and that comma.
        assertEquals(1, url.split(",").length);
        assertEquals(',', url.charAt(url.length() - 1));
        assertTrue(server.files.containsKey(url.substring((server.baseUrl() + "files/").length(), url.length() - 1)));
    }

    @Test
    public void standardOpensTheLoginsPdfPageByPage() throws Exception {
        DangerRegistrationActivity form = open(loginAs("13980000024", 8024, "824"));
        click(form, R.id.tv_standard);
        Intent intent = waitForStart(form);
        assertEquals(server.baseUrl() + "files/listing_standard.pdf", intent.getStringExtra("url"));
        PdfActivity pdf = start(intent);
        LinearLayout pages = pdf.findViewById(R.id.ll_pages);
        // Either a rendered page or a toast ends the wait, so a failed render stops early and the
        // next assert reports it.
        waitFor(() -> pages.getChildCount() == 1 || latestToast() != null);
        assertEquals(1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int width = pdf.getResources().getDisplayMetrics().widthPixels;
        // The page is scaled to the screen width keeping the 595 by 842 ratio; a width of 1080
        // gives 1080 × 842 / 595 = 1528 by integer division.
        assertEquals(width + "x" + width * 842 / 595, page.getWidth() + "x" + page.getHeight());
    }

    @Test
    public void submitNeedsADateAndAPhotoThatWasNotDeleted() throws Exception {
        DangerRegistrationActivity form = open(loginAs("13980000022", 8022, "822"));
        type(form, R.id.ed_standard, "配电箱应上锁");
        click(form, R.id.bt_submit);
        // The standard is filled so that the date is the field refused here.
        assertEquals("请选择时间", latestToast());

        pickDate(form, R.id.tv_time, 2024, 5, 21);
        takePhoto(form, R.id.iv_pic);
        DeleteImageView slot = form.findViewById(R.id.iv_pic_1);
        waitFor(() -> slot.getVisibility() == View.VISIBLE);
        // Counting the stored files lets the test show that deleting the photo also removes its
        // upload from the server.
        int files = server.files.size();
        slot.findViewById(R.id.iv_delete).performClick();
        waitForToast("已删除");
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(files - 1, server.files.size());

        // later() lets the buttons' debounce time pass, so this submit is not ignored.
        later();
        click(form, R.id.bt_submit);
        // The only photo was deleted, so submit is refused and no record is created.
        assertEquals("请上传隐患实拍", latestToast());
        assertFalse(form.isFinishing());
        assertNull(recordOf("822"));
    }

    @Test
    public void theDefaultSecondLevelTypeIsSentWithItsOwnName() throws Exception {
        DangerRegistrationActivity form = open(loginAs("13980000025", 8025, "825"));
        pickDate(form, R.id.tv_time, 2024, 5, 22);
        type(form, R.id.ed_standard, "灭火器按规定配置");
        takePhoto(form, R.id.iv_pic);
        later();
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        JsonObject record = recordOf("825");
        // Without a choice, the default second-level type that open waited for is sent with id 11
        // and its own name.
        assertEquals("11 消防器材缺失", record.get("typeId").getAsString() + " " + record.get("typeName").getAsString());
    }

    @Test
    public void aPhotoTheServerRefusedIsNotSent() throws Exception {
        DangerRegistrationActivity form = open(loginAs("13980000026", 8026, "826"));
        pickDate(form, R.id.tv_time, 2024, 5, 23);
        type(form, R.id.ed_standard, "配电箱应上锁");
        String upload = Config.ImgUpload;
        // Config.ImgUpload is a static shared by all tests, so it points at a failing route only
        // for this photo and is restored in finally even if takePhoto throws.
        server.route("ImgUploadRefused", request -> StubServer.fail("图片格式不支持"));
        Config.ImgUpload = server.baseUrl() + "ImgUploadRefused";
        try {
            takePhoto(form, R.id.iv_pic);
        } finally {
            Config.ImgUpload = upload;
        }
        // The server's refusal message reaches the user, and the refused photo counts as no photo.
        assertEquals("图片格式不支持", latestToast());
        later();
        click(form, R.id.bt_submit);
        assertEquals("请上传隐患实拍", latestToast());
        assertNull(recordOf("826"));
    }

    @Test
    public void noFourthPhotoIsTakenWhileThreeAreShown() throws Exception {
        DangerRegistrationActivity form = open(loginAs("13980000027", 8027, "827"));
        // Three photos fill slots 1 to 3; later() between them lets each tap pass the debounce.
        for (int i = 0; i < 3; i++) {
            takePhoto(form, R.id.iv_pic);
            later();
        }
        click(form, R.id.iv_pic);
        assertEquals("最多上传3张隐患实拍", latestToast());
        // The fourth tap starts no camera, and the third slot stays shown.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_pic_3).getVisibility());
    }
}
