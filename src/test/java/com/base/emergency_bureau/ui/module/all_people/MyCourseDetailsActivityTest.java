/*
 * Tests the course catalog and video screen. It covers the course keys saved in UserInfoSP, the
 * chapter and section rows, the avatar required before a section plays, and the playback position
 * saved to the server and restored. It also checks that the player is released on leaving, that a
 * section played to its end is marked learned, and that a face check pauses playback. pass
 * advances playback time and serverSection reads a section's stored state, both from
 * CourseTestBase.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.CourseTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.dialog.CompareFacesDialog;
import com.base.emergency_bureau.ui.bean.CourseCatalogContentListBean;
import com.base.emergency_bureau.video.videoplayer.HeaderGSYVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCourseDetailsActivityTest extends CourseTestBase {
    /**
     * Row titles are used to find catalog rows by text. SECTION_111 and SECTION_121 are the first
     * sections of chapters one and two.
     */
    private static final String CHAPTER_1 = "第一章：安全生产法律法规";
    private static final String CHAPTER_2 = "第二章：事故隐患排查治理";
    private static final String SECTION_111 = "第一节：安全生产法概述";
    private static final String SECTION_121 = "第一节：隐患的分级与治理";

    @Test
    public void theCatalogShowsTheCoursesChaptersAndSections() throws Exception {
        MyCourseDetailsActivity details = openCourse(newUser("13900000501", 501));
        Context context = RuntimeEnvironment.getApplication();
        // Example: user 501 in course 1 gives the key "501-1", the user id followed by the course
        // id.
        assertEquals("1", UserInfoSP.getAnuCourseId(context));
        assertEquals("1", UserInfoSP.getAnuQuestionId(context));
        assertEquals("501-1", UserInfoSP.getAnuEntUserCourseKey(context));
        assertEquals(COURSE, ((TextView) details.findViewById(R.id.tv_title)).getText().toString());

        details.findViewById(R.id.rb_2).performClick();
        assertNotNull(row(details, CHAPTER_2));
        assertNotNull(row(details, "第三章：正式考试"));
        // Tapping a chapter row shows its sections and its 章节测试 row.
        tapRow(details, CHAPTER_1);
        assertEquals("未学完", rowView(details, SECTION_111, R.id.courseLearnStatusTv).getText().toString());
        assertEquals("未学完", rowView(details, "第二节：生产经营单位的安全生产保障", R.id.courseLearnStatusTv).getText().toString());
        assertNotNull(row(details, "章节测试"));
    }

    @Test
    public void withoutAnAvatarNoSectionPlays() throws Exception {
        MyCourseDetailsActivity details = openCourse(newUser("13900000502", 502));
        tapRow(details, CHAPTER_1);
        tapRow(details, SECTION_111);
        waitForToast("视频观看中会进行人脸识别，请先上传真实头像后进行观看。");
        // The player view stays GONE, so no video was started.
        assertEquals(View.GONE, details.findViewById(R.id.detail_player).getVisibility());
    }

    @Test
    public void aSectionPlaysOnFromThePositionSavedOnTheServerWhenLeft() throws Exception {
        String phone = newUser("13900000503", 503);
        setAvatar(phone, face(true));
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, CHAPTER_2);
        HeaderGSYVideoPlayer player = play(details, SECTION_121);
        // A section with no saved progress starts at position 0.
        assertEquals(0, player.getCurrentPositionWhenPlaying());
        pass(Duration.ofSeconds(3));
        // pass advances the playback clock, so 3 s gives a position of 3000 ms.
        assertEquals(3000, player.getCurrentPositionWhenPlaying());

        player.getBackButton().performClick();
        assertTrue(details.isFinishing());
        // The back button finishes the page, and its save reaches the server later, hence the wait
        // for 3000 ms.
        waitFor(() -> serverSection("503", 121).get("times").getAsLong() == 3000);
        closeFinished();

        details = openCourse(phone);
        tapRow(details, CHAPTER_2);
        // closing the page (onPause) saves the position once more: it plays on from what the server kept
        assertEquals(serverSection("503", 121).get("times").getAsLong(), play(details, SECTION_121).getCurrentPositionWhenPlaying());
    }

    @Test
    public void progressSavedOnPauseGoesOntoTheRowOfTheSectionThatPlayed() throws Exception {
        String phone = newUser("13900000509", 509);
        setAvatar(phone, face(true));
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, CHAPTER_1);
        tapRow(details, CHAPTER_2);
        play(details, SECTION_121);
        pass(Duration.ofSeconds(3));
        play(details, SECTION_111);
        pass(Duration.ofSeconds(2));
        // Pausing saves the progress of the section now playing. The row of section 121 matches
        // the server's value, so each save lands on the row of the section it belongs to.
        getInstrumentation().callActivityOnPause(details);
        waitFor(() -> rowTimes(details, SECTION_111) > 0);
        assertEquals(serverSection("509", 121).get("times").getAsLong(), rowTimes(details, SECTION_121));
    }

    @Test
    public void leavingThePageReleasesThePlayer() throws Exception {
        String phone = newUser("13900000519", 519);
        setAvatar(phone, face(true));
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, CHAPTER_1);
        HeaderGSYVideoPlayer player = play(details, SECTION_111);
        player.getBackButton().performClick();
        closeFinished();
        // A released player reports a duration of 0.
        assertEquals(0, player.getDuration());
    }

    @Test
    public void playingASectionToItsEndMarksItLearned() throws Exception {
        String phone = newUser("13900000504", 504);
        setAvatar(phone, face(true));
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, CHAPTER_1);
        play(details, SECTION_111);
        // Five seconds take this section to its end, after which both the row and the server mark
        // it learned.
        pass(Duration.ofSeconds(5));
        waitFor(() -> "已学完".equals(rowView(details, SECTION_111, R.id.courseLearnStatusTv).getText().toString()));
        assertEquals("1", serverSection("504", 111).get("status").getAsString());
        // The sibling section stays unlearned, so only the played section changes.
        assertEquals("未学完", rowView(details, "第二节：生产经营单位的安全生产保障", R.id.courseLearnStatusTv).getText().toString());
    }

    @Test
    public void theFaceCheckPassesTheSameFaceAndCountsAnotherFacesFailure() throws Exception {
        String phone = newUser("13900000505", 505);
        byte[] avatar = face(true);
        setAvatar(phone, avatar);
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, CHAPTER_1);
        HeaderGSYVideoPlayer player = play(details, "第二节：生产经营单位的安全生产保障");
        // Twelve minutes of playback bring up CompareFacesDialog.
        pass(Duration.ofMinutes(12));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CompareFacesDialog && dialog.isShowing());
        assertEquals("视频观看本人认证", ((TextView) dialog.findViewById(R.id.titleTextTv)).getText().toString());
        int paused = player.getCurrentPositionWhenPlaying();
        pass(Duration.ofSeconds(5));
        // While the dialog shows, playback is held, and the position does not move over 5 s.
        assertEquals(paused, player.getCurrentPositionWhenPlaying());

        takePhoto(details, dialog, face(false));
        TextView result = dialog.findViewById(R.id.resultTv);
        // A different face counts as one failure, shown over a total of 3.
        waitFor(() -> "比对失败（1/ 3）".equals(result.getText().toString()));

        Thread.sleep(2100); // the button takes one tap in 2 s
        takePhoto(details, dialog, avatar);
        Button button = dialog.findViewById(R.id.show);
        waitFor(() -> "继续观看".equals(button.getText().toString()));
        assertEquals("比对成功", result.getText().toString());
        Thread.sleep(2100);
        button.performClick();
        assertFalse(dialog.isShowing());
        pass(Duration.ofSeconds(5));
        // After continuing, playback resumes where it paused, so 5 s later the position is exactly
        // 5000 ms further.
        assertEquals(paused + 5000, player.getCurrentPositionWhenPlaying());
    }

    /** the progress that the catalog keeps for the section */
    private static long rowTimes(MyCourseDetailsActivity details, String section) {
        RecyclerView list = catalog(details);
        int position = list.getChildAdapterPosition(row(details, section));
        return ((CourseCatalogContentListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position)).getTimes();
    }
}
