/*
 * Tests rectifying a hazard: it seeds a status-1 record assigned to the logged-in user, opens it
 * from the rectification list, enters text, photo and date, and checks the stored record moved to
 * status 2 with that text and date and a photo URL naming an uploaded file.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DangerRectificationActivityTest extends DangerTestBase {

    @Test
    public void rectificationWithTextPhotoAndDateAwaitsAcceptance() throws Exception {
        MainActivity main = loginAs("13980000041", 8041, "841");
        JsonObject record = addRecord("841", 1);
        record.addProperty("correctUserId", 8041);
        record.addProperty("correctUser", "张三");
        record.addProperty("correctDate", "2024-07-01");
        DangerRectificationActivity form = openFirst(main, R.id.entryDangerRectification);
        assertEquals("二号车间疏散通道堆放物料 车间级 疏散通道保持畅通", text(form, R.id.tv_des) + " "
                + text(form, R.id.tv_organization) + " " + text(form, R.id.ed_standard));

        type(form, R.id.ed_zhenggai, "已清理 物料");
        takePhoto(form, R.id.iv_pic_change);
        // Month 5 counts from 0, so the stored finish date falls in the sixth month; the typed
        // space is also gone from correctContent.
        pickDate(form, R.id.tv_time, 2024, 5, 28);
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功", latestToast());

        assertEquals("2 已清理物料 2024-06-28", record.get("status").getAsString() + " "
                + record.get("correctContent").getAsString() + " " + record.get("correctFinishDate").getAsString());
        String url = record.get("correctUrl").getAsString();
        // The URL is the server base plus files/ plus a key; stripping that prefix must leave a
        // key present in server.files.
        assertTrue(server.files.containsKey(url.substring((server.baseUrl() + "files/").length())));
    }
}
