/*
 * Tests the archives screen that lists a user's certificates, added straight to
 * server.certificates. Each row shows name, hours and score, and a tapped row opens
 * ArchivesDetailsActivity with the certificate's header fields and its training rows. Failed page
 * requests leave earlier rows in place, and the same page is asked for again. row, certificates
 * and archives build the seed data and navigation the tests share, and rows are read with rowText
 * from FindMockExamActivityTest.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import static com.base.emergency_bureau.ui.module.all_people.FindMockExamActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyArchivesActivityTest extends AppTestBase {

    /**
     * Builds one training row in the form the details screen reads from the certificate's
     * trainDetail array.
     */
    private static JsonObject row(String name, int hours, String finishTime) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("hours", hours);
        row.addProperty("finishTime", finishTime);
        return row;
    }

    /** that many certificates of the user, named 证书1, 证书2, ... */
    private static void certificates(int userId, int count) {
        // Each certificate has 8 hours and score 90, and names count from 1, so a count of 12
        // gives 证书1 to 证书12.
        for (int i = 1; i <= count; i++) {
            JsonObject certificate = new JsonObject();
            certificate.addProperty("userId", String.valueOf(userId));
            certificate.addProperty("name", "证书" + i);
            certificate.addProperty("hours", 8);
            certificate.addProperty("sumScore", "90");
            server.certificates.add(certificate);
        }
    }

    /** the archives screen of that user, opened from MainActivity (the first page asked for) */
    private static Intent archives(String phone, int id) throws Exception {
        // newUser creates the account and returns its phone number, which login takes with the
        // shared demo password.
        MainActivity main = login(newUser(phone, id), DEMO_PASSWORD);
        click(main, R.id.myArchivesTv);
        // It returns the intent rather than a started activity, so a test can start it inside
        // unreachable.
        return waitForStart(main);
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
        // A real 300 x 200 PNG is stored on the server, and the returned path goes into the
        // certificate for the details screen to load.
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
        // The adapter can still be null before the first page arrives, so it is checked first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("危险化学品安全培训", rowText(list, 0, R.id.tv_name));
        // Hours get the 学时 suffix, so 32 shows as "32学时". The score is shown bare in the list but
        // with 分 on the details screen.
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
        // Both trainDetail rows are listed in the order they were added.
        assertEquals(2, training.getAdapter().getItemCount());
        assertEquals("第二章 危化品储存", rowText(training, 1, R.id.tv_name));
        assertEquals("16学时", rowText(training, 1, R.id.tv_hours));
        assertEquals("2024-05-18", rowText(training, 1, R.id.tv_finish_time));

        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aFailedFirstPageStillLetsTheNextPageShow() throws Exception {
        certificates(620, 12);
        Intent intent = archives("13966000020", 620);
        // The first page request fails, so start returns an activity with no rows.
        MyArchivesActivity archives = unreachable("GetSysCertificateList", () -> start(intent));
        // The test waits for the latest dialog to close before asking for more.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((SmartRefreshLayout) archives.findViewById(R.id.refreshLayout)).autoLoadMore());
        RecyclerView list = archives.findViewById(R.id.recyclerView);
        // Example: with page one lost, load-more asks for page two. That page holds the last 2 of
        // the 12 certificates, so the list shows only those, starting with 证书11.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("证书11", rowText(list, 0, R.id.tv_name));
    }

    @Test
    public void failedLoadsKeepTheRowsAndTheSamePageIsAskedAgain() throws Exception {
        certificates(621, 12);
        MyArchivesActivity archives = start(archives("13966000021", 621));
        RecyclerView list = archives.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = archives.findViewById(R.id.refreshLayout);
        // The load-more request fails, and the ten rows already shown stay.
        assertTrue(unreachable("GetSysCertificateList", refresh::autoLoadMore));
        waitFor(refresh::autoLoadMore); // once the failure is handled
        // Retrying gets page two, so the failed attempt did not advance the page.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // A failed refresh keeps all twelve rows instead of clearing them, as the row 11 check
        // below shows.
        assertTrue(unreachable("GetSysCertificateList", refresh::autoRefresh));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("证书12", rowText(list, 11, R.id.tv_name));
        // Tapping row 11 opens that same certificate, so the rows still line up with their data
        // after the failed refresh.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        ArchivesDetailsActivity details = start(waitForStart(archives));
        assertEquals("证书12", ((TextView) details.findViewById(R.id.tv_kemu)).getText().toString());
    }
}
