/*
 * Shows a course catalogue as grouped chapters in a RecyclerView and drives video playback and
 * tests from it. getData posts the course and user ids, then turns the flat server list into
 * chapter headers. Each header holds its sections plus a chapter-test item, and a final
 * formal-exam group with id -2 is added last. A section click posts a sticky COURSE_VIDEO_PLY
 * event with the video details. A test click either starts CourseExamActivity, whose result marks
 * that test finished, or checks and opens the formal exam. The host activity can mark items
 * watched or set their time by adapter position.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseAESRequestCallBack;
import com.base.emergency_bureau.base.BaseMainChildFragment;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.CourseCatalogContentListBean;
import com.base.emergency_bureau.ui.bean.CourseCatalogHeaderListBean;
import com.base.emergency_bureau.ui.bean.CourseVideoBean;
import com.base.emergency_bureau.ui.bean.VerifyExamBean;
import com.base.emergency_bureau.ui.module.test.ExamInfo2Activity;
import com.base.emergency_bureau.utils.BusVideoBean;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseVideoRightFragment extends BaseMainChildFragment {

    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    /**
     * Parent id that marks an entry as a chapter rather than a section: getData compares every
     * entry's parentId with it, so with 0 only top-level entries become chapter headers.
     */
    public static int CourseChapterFlag = 0;

    private String courseId = null;
    private MyCourseDetailsActivity mActivity;
    /**
     * Flat adapter source of headers, where each header carries its sections and test item as sub
     * items; refilled on each successful getData and read by canTest.
     */
    private List<MultiItemEntity> mMulitItemDataList = new ArrayList<>();    //分组数据源
    private MyCourseDesCatalogAdapter mCourseDetailCatalogAdapter = null;

    /**
     * Chapter numbers 1 to 19 mapped to Chinese numeral words, read only when getData titles the
     * final exam group.
     */
    private Map<Integer, String> hashMap = new HashMap<>();
    private String entUserCourseId;
    private int questionId;

    /**
     * The four strings are kept as arguments; getData, the test click and verifyFormalExam read
     * them back through getArguments(), so the fragment needs these arguments set.
     */
    public static MyCourseVideoRightFragment newInstance(String courseId, String questionId, String entUserCourseId, String type) {
        Bundle args = new Bundle();
        MyCourseVideoRightFragment fragment = new MyCourseVideoRightFragment();
        args.putString("courseId", courseId);
        args.putString("questionId", questionId);
        args.putString("entUserCourseId", entUserCourseId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course_video_right;
    }


    @Override
    protected void initView() {
        // The adapter must exist before getData's response arrives, because that callback fills
        // mMulitItemDataList and notifies the adapter.
        initAdapter();
        getData();

        hashMap.put(1, "一");
        hashMap.put(2, "二");
        hashMap.put(3, "三");
        hashMap.put(4, "四");
        hashMap.put(5, "五");
        hashMap.put(6, "六");
        hashMap.put(7, "七");
        hashMap.put(8, "八");
        hashMap.put(9, "九");
        hashMap.put(10, "十");
        hashMap.put(11, "十一");
        hashMap.put(12, "十二");
        hashMap.put(13, "十三");
        hashMap.put(14, "十四");
        hashMap.put(15, "十五");
        hashMap.put(16, "十六");
        hashMap.put(17, "十七");
        hashMap.put(18, "十八");
        hashMap.put(19, "十九");

    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so bus events reach this fragment only while
        // it is started.
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        BusUtils.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MyCourseDetailsActivity, or this cast throws ClassCastException; the
        // layout manager, adapter and exam intent all use this reference.
        mActivity = (MyCourseDetailsActivity) context;
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        item_recycler.setLayoutManager(manager);
        // The first callback handles a section click and the second a test click, either a chapter
        // test or the formal exam.
        mCourseDetailCatalogAdapter = new MyCourseDesCatalogAdapter(getContext(), mMulitItemDataList, mActivity,
                new MyCourseDesCatalogAdapter.IOnVedioItemClick() {
                    @Override
                    public void onClick(int id, String title, String url, String image, int position, String watch, int classHour, int catpterId, long times) {
                        //播放
                        BusVideoBean busVideoBean = new BusVideoBean();
                        busVideoBean.setTitle(title);
                        busVideoBean.setUrl(url);
                        busVideoBean.setImagePath(image);
                        busVideoBean.setPosition(position);
                        busVideoBean.setCatpterId(id);
                        busVideoBean.setWatch(watch);
                        busVideoBean.setClassHour(classHour);
                        busVideoBean.setTimes(times);
                        // Posted as sticky, so a subscriber that registers after the post still
                        // receives the last video chosen; the full redraw follows so the list
                        // reflects the selection.
                        BusUtils.postSticky("COURSE_VIDEO_PLY", busVideoBean);
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                    }
                },
                (isExamFinished, capterId, position, classHour, title, videoId) -> {
                    if (isExamFinished) {
                        ToastUtils.showShort("您已完成当前章节测试！");
                    } else {
                        // -2 is the id getData gives the final exam group, so this click is
                        // checked with the server instead of opening a chapter test.
                        if (capterId == -2) {
                            //结束测试
                            verifyFormalExam();
                            return;
                        }

                        // A chapter test opens only when canTest finds every sub item of that
                        // chapter marked watched "1".
                        if (canTest(capterId)) {
                            Intent intent = new Intent(mActivity, CourseExamActivity.class);
                            intent.putExtra("videoId", videoId + "");
                            intent.putExtra("questionId", getArguments().getString("questionId"));
                            intent.putExtra("courseId", getArguments().getString("courseId"));
                            intent.putExtra("position", position);
                            intent.putExtra("entUserCourseId", getArguments().getString("entUserCourseId"));
                            intent.putExtra("type", getArguments().getString("type"));
                            // Request code 100 pairs with onActivityResult, which marks the test
                            // item at the passed position finished.
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.showShort("请先完成该章所有小节的视频学习！");
                        }
                    }
                });


        // Shown by the adapter while mMulitItemDataList is empty, for example after a non-zero
        // status clears it.
        View emptyView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_nodata_layout, null);
        mCourseDetailCatalogAdapter.setEmptyView(emptyView);
        item_recycler.setAdapter(mCourseDetailCatalogAdapter);
    }

    /**
     * Marks the item at a flat adapter position as watched, which canTest relies on. The position
     * must hold a section or test item, because a header there fails the cast.
     */
    public void upDataAdapter(int index) {
        CourseCatalogContentListBean bean = (CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(index);
        bean.setWatch("1");
        mCourseDetailCatalogAdapter.notifyItemChanged(index);
    }

    /**
     * Stores a playback time on the content item at the given adapter position and redraws only
     * that row; the same cast rule as upDataAdapter applies.
     */
    public void changeTime(long time, int position) {
        CourseCatalogContentListBean bean = (CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(position);
        bean.setTimes(time);
        mCourseDetailCatalogAdapter.notifyItemChanged(position);
    }

    /**
     * 获取课程详情/目录
     */
    private void getData() {
        // Both ids come from the arguments set in newInstance and are kept in fields as well as
        // sent.
        courseId = getArguments().getString("courseId");
        entUserCourseId = getArguments().getString("entUserCourseId");
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("userId", UserInfoSP.getId(getContext()));
        map.put("entUserCourseId", entUserCourseId);
        BaseRequestParams params = new BaseRequestParams(Config.GetCourseVideo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseAESRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    // Only status 0 rebuilds the catalogue; any other status empties it and shows
                    // the server's msg.
                    if (status == 0) {
                        CourseVideoBean bean = GsonUtils.fromJson(result, CourseVideoBean.class);
                        // Cleared first so a repeated load replaces the catalogue instead of
                        // appending to it.
                        mMulitItemDataList.clear();
                        //遍历生成章节数据
                        for (int i = 0; i < bean.getData().size(); i++) {
                            CourseVideoBean.DataBean dataBean = bean.getData().get(i);
                            // The outer pass picks chapters, and the inner pass scans the whole
                            // list again for entries whose parentId is that chapter's id, keeping
                            // server order. Entries whose parent is neither 0 nor a chapter id are
                            // never shown. Example: chapters 5 and 9, with two entries under 5,
                            // give header 5 [s1, s2, test] and header 9 [test].
                            if (dataBean.getParentId() == CourseChapterFlag) {    //判断父类id
                                CourseCatalogHeaderListBean chapterHeader = new CourseCatalogHeaderListBean(dataBean.getId(), dataBean.getTitle(), dataBean.getDescription());
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    if (bean.getData().get(j).getParentId() == dataBean.getId()) {

                                        CourseVideoBean.DataBean sectionData = bean.getData().get(j);
                                        CourseCatalogContentListBean section = new CourseCatalogContentListBean(sectionData.getId(), sectionData.getTitle(), (String) sectionData.getVideoPath(), sectionData.getDescription(), sectionData.getImgPath(), "0", sectionData.getStatus(), false, false, dataBean.getId(), sectionData.getTime(), sectionData.getTimes(), sectionData.getVideoId());
                                        chapterHeader.addSubItem(section);

                                    }
                                }
                                //添加章节考试
                                CourseCatalogContentListBean exam = new CourseCatalogContentListBean(dataBean.getId(), dataBean.getTitle(), "", "章节测试", "", "", "1", true, false, dataBean.getId(), dataBean.getTime(), 10, dataBean.getVideoId());
                                // The test item reuses the chapter's id both as its own id and as
                                // its chapter id, and is added after the sections so it is the
                                // last row of the chapter.
                                chapterHeader.addSubItem(exam);
                                mMulitItemDataList.add(chapterHeader);
                            }

                        }

                        //生成末章节
                        List<CourseVideoBean.DataBean> chapters = new ArrayList<>();
                        // This second pass counts the chapters alone, to number the final group.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getParentId() == CourseChapterFlag) {
                                chapters.add(bean.getData().get(i));
                            }
                        }

                        String finalTitle;
                        // Below 19 chapters the final group takes the next chapter number; for
                        // example, 3 chapters look up key 4 and give "第四章". From 19 on, the map
                        // has no key for the next number, so a fixed title is used.
                        if (chapters.size() < 19) {
                            finalTitle = hashMap.get(chapters.size() + 1);
                            finalTitle = "第" + finalTitle + "章";
                        } else {
                            finalTitle = "最后章节";
                        }
                        // Id -2 is the value the test click checks to route to verifyFormalExam;
                        // the group's single sub item is the formal exam row.
                        CourseCatalogHeaderListBean finalHeader = new CourseCatalogHeaderListBean(-2, finalTitle, "正式考试");
                        CourseCatalogContentListBean exam = new CourseCatalogContentListBean(-2, "", "", "正式考试", "", "", "1", true, false, -2, -2, 10, -2);
                        finalHeader.addSubItem(exam);
                        mMulitItemDataList.add(finalHeader);

                        // A single full redraw after the whole list has been rebuilt.
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                    } else {
                        mMulitItemDataList.clear();
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response only logs, leaving the previous catalogue in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * 是否完成前章节测试
     */
    private boolean isAheadTestFinish(int capterId) {
        int index = 0;
        List<CourseCatalogHeaderListBean> lables = new ArrayList<>();
        if (Utils.isListCanUse(mMulitItemDataList)) {
            for (int i = 0; i < mMulitItemDataList.size(); i++) {
                if (mMulitItemDataList.get(i) instanceof CourseCatalogHeaderListBean) {
                    lables.add((CourseCatalogHeaderListBean) mMulitItemDataList.get(i));
                }
            }
        }

        if (Utils.isListCanUse(lables)) {
            for (int i = 0; i < lables.size(); i++) {
                if (capterId == lables.get(i).getId()) {
                    index = i;
                    break;
                }

            }

        }

        if (index == 0) {
            return true;
        }
        for (int i = 0; i < index; i++) {
            if (Utils.isListCanUse(lables.get(i).getSubItems())) {
                for (int j = 0; j < lables.get(i).getSubItems().size(); j++) {
                    if (lables.get(i).getSubItems().get(j).isExam() && !lables.get(i).getSubItems().get(j).isExamFinished()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Finds the header whose id matches and returns false at the first sub item whose watch is not
     * "1". Returns true if that header has no usable sub items, or if no header matches.
     */
    private boolean canTest(int capterId) {
        if (Utils.isListCanUse(mMulitItemDataList)) {
            for (int i = 0; i < mMulitItemDataList.size(); i++) {
                if (mMulitItemDataList.get(i) instanceof CourseCatalogHeaderListBean) {
                    CourseCatalogHeaderListBean bean = (CourseCatalogHeaderListBean) mMulitItemDataList.get(i);
                    if (capterId == bean.getId()) {
                        if (Utils.isListCanUse(bean.getSubItems())) {
                            for (int j = 0; j < bean.getSubItems().size(); j++) {
                                CourseCatalogContentListBean contentListBean = bean.getSubItem(j);
                                if (!"1".equals(contentListBean.getWatch())) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data counts as a finished test. position defaults to 0 when
        // absent and is a flat adapter position, so it must point at a content item.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            int position = data.getIntExtra("position", 0);
            CourseCatalogContentListBean bean = (CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(position);
            // Only exam items are flagged finished, but the row at that position is redrawn either
            // way.
            if (bean.isExam()) {
                bean.setExamFinished(true);
            }
            mCourseDetailCatalogAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Posts only the user id. On status 0 it opens ExamInfo2Activity with the returned data, the
     * fragment's type passed twice and examType "1". The question id, course id and course key
     * come from UserInfoSP, not from this fragment's arguments.
     */
    private void verifyFormalExam() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.VerifyFormalExam, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                VerifyExamBean bean = GsonUtils.fromJson(result, VerifyExamBean.class);
                if (bean.getStatus() == 0) {
                    Intent intent = new Intent(getContext(), ExamInfo2Activity.class);
                    intent.putExtra("data", bean.getData());
                    intent.putExtra("postType", getArguments().getString("type"));
                    intent.putExtra("examType", "1");
                    intent.putExtra("type", getArguments().getString("type"));
                    intent.putExtra("id", UserInfoSP.getAnuQuestionId(getContext()));
                    intent.putExtra("courseId", UserInfoSP.getAnuCourseId(getContext()));
                    intent.putExtra("entUserCourseKey", UserInfoSP.getAnuEntUserCourseKey(getContext()));
                    startActivity(intent);
                } else {
                    // Any non-zero status only shows the server's msg and opens nothing.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
