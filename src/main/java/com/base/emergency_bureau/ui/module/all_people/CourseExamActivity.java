/*
 * Runs a chapter quiz for one video: it fetches single-choice, multiple-choice and true/false
 * questions, pages through them in a ViewPager, and posts the summed score with a finished status
 * once the user confirms. Answers and per-question scores live in two public static maps keyed by
 * 1-based question number. No code in this class writes to them; initView clears them, and
 * getFinishNum and getFinalScore read them. After a successful save the activity returns result
 * code 100 carrying the chapter position, then finishes.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.ExamFinishDialog;
import com.base.emergency_bureau.ui.bean.CourseExamListBean;
import com.base.emergency_bureau.ui.bean.QuestionTestBean;
import com.base.emergency_bureau.ui.module.test.CourseExamAdapter;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表中某章节考试页面
 */
public class CourseExamActivity extends BaseActivity {

    @BindView(R.id.courseViewPage)
    ViewPager courseViewPage;
    @BindView(R.id.subResultLl)
    LinearLayout subResultLl;//提交结果Ll

    private CourseExamAdapter mCourseExamAdapter;

    /**
     * Questions are stored in fetch order. Index i in this list matches key i + 1 in both static
     * maps.
     */
    private List<CourseExamListBean.ResultBean> examQuestionLists = new ArrayList<>();
    /**
     * Because the field is static, its answers outlive this activity. That is why initView clears
     * it before each quiz.
     */
    public static Map<Integer, String> mapAnswer = new HashMap<>();//答题卡集合
    /**
     * The values are points per question. getFinalScore adds them up for the saved score.
     */
    public static Map<Integer, Integer> mapEveryItemScore = new HashMap<>();//答题卡的得分集合
    private ExamFinishDialog mExamFinishDialog;
    /**
     * This is updated by the page listener and read from outside through getCurrentPage.
     */
    private int currentPage = 0;// 当前页码

    private int mClassHour;
    private String mProductId;
    private String mTitle;
    private int mCatalogId;
    /**
     * This is the chapter position from the launching Intent, sent back unchanged in the result so
     * the caller knows which chapter finished.
     */
    private int mPosition;

    private String videoId;
    private String courseId;
    private String questionId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("章节测试");
        // Clearing both maps stops answers and scores from an earlier quiz being counted in this
        // one.
        mapAnswer.clear();
        mapEveryItemScore.clear();
        //接收课程id、题目id、课程title、视频id、章节位置
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        questionId = intent.getStringExtra("questionId");
        mTitle = intent.getStringExtra("title");
        videoId = intent.getStringExtra("videoId");
        // The position defaults to 0 when the caller sends no "position" extra.
        mPosition = intent.getIntExtra("position", 0);

        subResultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });
        // The adapter must exist before the fetch. The success callback refills examQuestionLists
        // in place and calls notifyDataSetChanged on mCourseExamAdapter.
        initPagerAdapter();
        getExamData();
    }

    /**
     * 处理试卷数据
     */
    private void getExamData() {

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("videoId",videoId);
        parameter.put("questionId",questionId);
        showLoadingHorizontalDialog("正在加载测试数据...");
        BaseRequestParams params = new BaseRequestParams(Config.GetTrainingQuestionDetailList, parameter);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // The loading dialog is dismissed before parsing, so it closes even if parsing
                // throws.
                dissLoadingHorizontalDialog();

                try {
                    QuestionTestBean questionParentBean = GsonUtils.fromJson(result, QuestionTestBean.class);
                    // A status of 0 means success. Any other status shows the server's message and
                    // leaves the pager empty.
                    if(questionParentBean.getStatus() == 0){
                        // The three groups are concatenated in a fixed order, which sets the
                        // numbering. With 5 single, 3 multiple and 2 true/false questions, the
                        // true/false ones become numbers 9 and 10.
                        examQuestionLists.clear();
                        examQuestionLists.addAll(questionParentBean.getData().getChoiceList());
                        examQuestionLists.addAll(questionParentBean.getData().getMultipleChoiceList());
                        examQuestionLists.addAll(questionParentBean.getData().getTrueOrFalseList());
                        mCourseExamAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showShort(questionParentBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取考试数据失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
                ToastUtils.showShort("获取考试数据失败！");
                // On a network failure there is nothing to answer, so the quiz screen closes.
                finish();
            }
        });
    }

    private void initPagerAdapter() {
        //设置适配器
        mCourseExamAdapter = new CourseExamAdapter(CourseExamActivity.this
                , examQuestionLists);
        courseViewPage.setAdapter(mCourseExamAdapter);

        //缓存页面个数为2
        courseViewPage.setOffscreenPageLimit(2);
        // viewPager的滑动监听
        courseViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Counts the numbers 1 to the list size that have an answer accepted by Utils.isStrCanUse, and
     * ignores keys outside that range. With 10 questions and usable answers under keys 1, 3 and
     * 12, the result is 2.
     */
    private int getFinishNum() {
        int answeredCount = 0;
        if (mapAnswer != null && mapAnswer.size() > 0) {
            for (int i = 0; i < examQuestionLists.size(); i++) {
                if (mapAnswer.containsKey(i + 1)) {
                    if (Utils.isStrCanUse(mapAnswer.get(i + 1))) {
                        answeredCount++;
                    }
                }
            }
        }
        return answeredCount;
    }

    /**
     * Sums the stored points for numbers 1 to the list size; a question with no entry adds
     * nothing. With scores {1:5, 2:0, 4:5}, the result is 10.
     */
    private int getFinalScore() {
        int finalScore = 0;
        if(mapEveryItemScore!=null&&mapEveryItemScore.size()>0){
            for(int i=0;i<examQuestionLists.size();i++){
                if(mapEveryItemScore.containsKey(i + 1)){
                    finalScore+=mapEveryItemScore.get(i + 1);
                }
            }
        }
        return finalScore;
    }

    /**
     * A new dialog is built on every tap so its text shows the current counts. Cancel only
     * dismisses it. Confirm starts the save and leaves the dialog open; onDestroy closes it once
     * the activity finishes.
     */
    public void showFinishDialog() {
        mExamFinishDialog = ExamFinishDialog.Builder(mcontext)
                .setTitleText("该次测试一共" + examQuestionLists.size() + "道题目，您已完成" + getFinishNum() + "道题目，是否结束测试？")
                .setOnCancelClickListener(new ExamFinishDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        dissFinishDialog();
                    }
                }).setOnConfirmClickListener(new ExamFinishDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击确认,保存结果
                        saveFinishCapter();
                    }
                }).build();
        if (!mExamFinishDialog.isShowing()) {
            mExamFinishDialog.shown();
        }
    }

    private void dissFinishDialog() {
        if (mExamFinishDialog != null && mExamFinishDialog.isShowing()) {
            mExamFinishDialog.dismiss();
        }
    }

    /**
     * 保存最后的结果
     */
    private void saveFinishCapter() {
        // videoType and status are always sent as 1. entUserCourseId is read straight from the
        // launching Intent, and score is the sum from getFinalScore.
        Map<String, Object> maps = new HashMap<>();
        maps.put("courseId",courseId);
        maps.put("userId", UserInfoSP.getId(this));
        maps.put("videoId",videoId);
        maps.put("videoType",1);
        maps.put("status",1);
        maps.put("entUserCourseId",getIntent().getStringExtra("entUserCourseId"));
        maps.put("score", getFinalScore());

        BaseRequestParams params= new BaseRequestParams(Config.UpdateStatus,maps);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On status 0 the caller gets result code 100 with the chapter position. The
                    // server message is shown as a toast whatever the status.
                    if (status == 0) {
                        Intent intent =new Intent();
                        intent.putExtra("position",mPosition);
                        setResult(100,intent);
                        finish();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the dialog stays up.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures here only run the base handling, so the user stays on the quiz
                // with the dialog open.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here closes a dialog still showing when the activity goes away, such as after
        // a confirmed save, so its window does not outlive the activity.
        dissFinishDialog();
    }

    @Override
    protected void onResumeAction() {
    }

}
