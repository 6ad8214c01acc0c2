package com.base.emergency_bureau.ui.module.all_people;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static com.base.emergency_bureau.ui.module.all_people.FindMockExamActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyArchivesActivityTest extends AppTestBase {

    private static JsonObject row(String name, int hours, String finishTime) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("hours", hours);
        row.addProperty("finishTime", finishTime);
        return row;
    }

    @Test
    public void certificatesAreListedAndOpenWithTheirTrainingRows() throws Exception {
        newUser("13966000004", 604);
        JsonObject certificate = new JsonObject();
        certificate.addProperty("userId", "604");
        certificate.addProperty("name", "危险化学品安全培训");
        certificate.addProperty("hours", 32);
        certificate.addProperty("sumScore", "92");
        certificate.addProperty("entName", "应急示范企业有限公司");
        certificate.addProperty("userName", "王五");
        certificate.addProperty("createTime", "2024-05-20 10:00:00");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        certificate.addProperty("path", server.store("certificate.png", png.toByteArray()));
        JsonArray rows = new JsonArray();
        rows.add(row("第一章 安全生产法规", 16, "2024-05-10"));
        rows.add(row("第二章 危化品储存", 16, "2024-05-18"));
        certificate.add("trainDetail", rows);
        server.certificates.add(certificate);

        MainActivity main = login("13966000004", DEMO_PASSWORD);
        click(main, R.id.myArchivesTv);
        MyArchivesActivity archives = start(waitForStart(main));
        RecyclerView list = archives.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("危险化学品安全培训", rowText(list, 0, R.id.tv_name));
        assertEquals("32学时", rowText(list, 0, R.id.tv_class_time));
        assertEquals("92", rowText(list, 0, R.id.tv_achievement_));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ArchivesDetailsActivity details = start(waitForStart(archives));
        assertEquals("应急示范企业有限公司", ((TextView) details.findViewById(R.id.tv_ent_name)).getText().toString());
        assertEquals("王五", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("危险化学品安全培训", ((TextView) details.findViewById(R.id.tv_kemu)).getText().toString());
        assertEquals("92分", ((TextView) details.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("2024-05-20 10:00:00", ((TextView) details.findViewById(R.id.tv_time)).getText().toString());
        RecyclerView training = details.findViewById(R.id.recyclerView);
        assertEquals(2, training.getAdapter().getItemCount());
        assertEquals("第二章 危化品储存", rowText(training, 1, R.id.tv_name));
        assertEquals("16学时", rowText(training, 1, R.id.tv_hours));
        assertEquals("2024-05-18", rowText(training, 1, R.id.tv_finish_time));

        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }
}
