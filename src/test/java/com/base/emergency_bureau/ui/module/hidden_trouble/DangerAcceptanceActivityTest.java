/*
 * Tests accepting a rectified hazard: it seeds a status-2 record with rectification fields, opens
 * the first record on the acceptance list, checks the shown description, rectification text and
 * finish time, and submits with the second pass option, which moves the record to status 4.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DangerAcceptanceActivityTest extends DangerTestBase {

    @Test
    public void rectifiedHazardThatFailsAcceptanceIsMarkedSo() throws Exception {
        MainActivity main = loginAs("13980000051", 8051, "851");
        JsonObject record = addRecord("851", 2);
        record.addProperty("correctContent", "已清理物料");
        record.addProperty("correctUrl", server.store("rectified.jpg", new byte[]{1}));
        record.addProperty("correctFinishDate", "2024-06-28");
        DangerAcceptanceActivity form = openFirst(main, R.id.entryDangerAcceptance);
        assertEquals("二号车间疏散通道堆放物料 已清理物料 2024-06-28", text(form, R.id.tv_des) + " "
                + text(form, R.id.tv_zhenggai) + " " + text(form, R.id.tv_time));

        choose(form, R.id.sp_is_pass, 1);
        click(form, R.id.tv_submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功", latestToast());
        // The record is the same JsonObject the server holds, so the asserted status is the one
        // the submission wrote.
        assertEquals("4", record.get("status").getAsString());
    }
}
