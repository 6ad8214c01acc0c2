/*
 * Runs a mock exam fetched from the server. Once the paper loads, its three question lists are
 * joined into one paged list, and the pass mark and per-type scores are stored. The activity
 * passes itself to MockExamPageAdapter as both callback listeners and exposes the score table,
 * answer card and per-question scores through getters; this class only reads the answer and score
 * maps. Submitting sums the scores and posts them with a pass flag. It then sets isExamFinish,
 * hides the submit bar and refreshes the pages before showing the result dialog.
 */
package com.base.emergency_bureau.ui.module.test;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.ExamFinishDialog;
import com.base.emergency_bureau.dialog.ShowResultDialog2;
import com.base.emergency_bureau.ui.bean.ExamInfoBean;
import com.base.emergency_bureau.ui.module.all_people.MockExamPageAdapter;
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
 * 模拟考试: loads a paper, scores each answer as it is given, submits the score, then shows on each
 * page whether it was right, wrong or unanswered.
 */
public class MockExamActivity extends BaseActivity implements MockExamPageAdapter.OnSubClick, MockExamPageAdapter.OnItemOptionClick {

    private ViewPager mockViewPage;
    private LinearLayout subResultLl;//交卷Ll
    private MockExamPageAdapter mMockExamPageAdapter;
    /**
     * Empty until the paper loads, so a submit dialog opened before then reports 0 questions.
     */
    private List<ExamInfoBean.BaseBean> examQuestionLists = new ArrayList<>();
    private Map<String, Integer> mapScore = new HashMap<>();//每种题型的分值
    private Map<Integer, String> mapAnswer = new HashMap<>();//答题卡集合
    private Map<Integer, Integer> mapEveryItemScore = new HashMap<>();//答题卡的得分集合
    /**
     * Public, and set to true only after a successful submit. It is set before
     * notifyDataSetChanged, so pages rebuilt by that call can read it.
     */
    public boolean isExamFinish = false;
    private int currentPage = 0;// 当前页码
    /**
     * Replaced by the server's pass mark when the paper loads.
     */
    private int passScore = 0;
    private ExamFinishDialog mExamFinishDialog;
    private ShowResultDialog2 mShowResultDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mock_exam;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        setCommonTitle("模拟考试");
        mockViewPage = findViewById(R.id.mockViewPage);
        subResultLl = findViewById(R.id.subResultLl);
        subResultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });
        // The pager gets its adapter only when this request succeeds.
        getExamData();
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * 获取模拟试卷
     */
    private void getExamData() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("userId", UserInfoSP.getId(this));
        showLoadingHorizontalDialog("正在加载考试数据...");
        BaseRequestParams params = new BaseRequestParams(Config.GetMockExam, parameter);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Closed before parsing, so the loading dialog goes away on every reply.
                dissLoadingHorizontalDialog();
                try {
                    // Parsing and data access sit inside the try. Malformed JSON, or a missing
                    // data block or list, therefore ends in the generic failure toast, and the
                    // activity stays open.
                    ExamInfoBean bean = GsonUtils.fromJson(result, ExamInfoBean.class);
                    if (bean.getStatus() == 0) {
                        passScore = bean.getData().getPassScore();
                        for (ExamInfoBean.DataBean.ParamListBean param : bean.getData().getParamList()) {
                            mapScore.put(param.getType(), param.getScore());
                        }
                        // Cleared first so a repeated load does not append duplicates; the page
                        // order is choiceList, multipleList, then trueOrFalseList.
                        examQuestionLists.clear();
                        examQuestionLists.addAll(bean.getData().getChoiceList());
                        examQuestionLists.addAll(bean.getData().getMultipleList());
                        examQuestionLists.addAll(bean.getData().getTrueOrFalseList());
                        initPagerAdapter();
                    } else {
                        // A non-zero status shows the server message and leaves the activity open
                        // with no pages.
                        ToastUtils.showShort(bean.getMsg());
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
                // A network failure closes the activity, unlike a bad reply.
                finish();
            }
        });
    }

    private void initPagerAdapter() {
        // Built once per successful load; the page listener is added alongside it, so loading
        // again would add a second listener.
        mMockExamPageAdapter = new MockExamPageAdapter(this, passScore, examQuestionLists, this, this);
        mockViewPage.setAdapter(mMockExamPageAdapter);
        mockViewPage.setOffscreenPageLimit(2);
        mockViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Map<String, Integer> getMapScore() {
        return mapScore;
    }

    public Map<Integer, String> getMapAnswer() {
        return mapAnswer;
    }

    public Map<Integer, Integer> getMapEveryItemScore() {
        return mapEveryItemScore;
    }

    /**
     * Both callbacks are left empty here; submitting goes through subResultLl instead.
     */
    @Override
    public void onItemSubClick() {

    }

    @Override
    public void onClick() {

    }

    /**
     * 已答题数: questions 1..size with a usable answer
     */
    private int getFinishNum() {
        // Index i is checked as key i + 1 because answers are keyed from 1; with 2 questions only
        // keys 1 and 2 are read.
        int num = 0;
        for (int i = 0; i < examQuestionLists.size(); i++) {
            if (Utils.isStrCanUse(mapAnswer.get(i + 1))) {
                num++;
            }
        }
        return num;
    }

    /**
     * 总分: the sum of the scores of questions 1..size
     */
    private int getFinalScore() {
        // For example, scores {1: 3, 2: 0, 5: 3} with 3 questions give 3: key 5 is outside the
        // range, and key 2 adds nothing.
        int finalScore = 0;
        for (int i = 0; i < examQuestionLists.size(); i++) {
            if (mapEveryItemScore.containsKey(i + 1)) {
                finalScore += mapEveryItemScore.get(i + 1);
            }
        }
        return finalScore;
    }

    private void showFinishDialog() {
        // Confirm does not close this dialog; it stays up until the submit succeeds, so after a
        // failed submit it is still there to try again.
        mExamFinishDialog = ExamFinishDialog.Builder(mcontext)
                .setTitleText("该次考试一共" + examQuestionLists.size() + "道题目，您已完成" + getFinishNum() + "道题目，是否交卷？")
                .setOnCancelClickListener(new ExamFinishDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        dissFinishDialog();
                    }
                }).setOnConfirmClickListener(new ExamFinishDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        subExamResult();
                    }
                }).build();
        mExamFinishDialog.shown();
    }

    private void dissFinishDialog() {
        if (mExamFinishDialog != null && mExamFinishDialog.isShowing()) {
            mExamFinishDialog.dismiss();
        }
    }

    /**
     * 提交成绩, then every page shows its result
     */
    private void subExamResult() {
        // Computed once; the same value is posted, compared with passScore and shown.
        final int score = getFinalScore();
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", UserInfoSP.getId(this));
        maps.put("sumScore", score);
        // Sent as the string "1" or "0"; with passScore 60, a score of exactly 60 sends "1".
        maps.put("isPass", score >= passScore ? "1" : "0");
        BaseRequestParams params = new BaseRequestParams(Config.AddMockExam, maps);
        // No onError override and no loading dialog here; network failures get only
        // BaseRequestCallBack's default handling.
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        dissFinishDialog();
                        // The flag is set and the submit bar hidden before the refresh, so the
                        // refreshed pages see the finished state and no further submit is offered.
                        isExamFinish = true;
                        subResultLl.setVisibility(View.GONE);
                        mMockExamPageAdapter.notifyDataSetChanged();
                        showResultDialog(score);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // An unreadable reply leaves the exam unsubmitted, with the finish dialog
                    // still open.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showResultDialog(int score) {
        // Type 1 for a score at or above passScore, otherwise 0.
        mShowResultDialog = ShowResultDialog2.Builder(mcontext)
                .setType(score >= passScore ? 1 : 0)
                .setScore(score)
                .setOnConfirmClickListener(new ShowResultDialog2.onConfirmClickListener() {
                    // Only dismisses, so the user stays on the refreshed pages.
                    @Override
                    public void onClick(View view) {
                        // 查看答案
                        mShowResultDialog.dismiss();
                    }
                }).setOnCancelClickListener(new ShowResultDialog2.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing the result this way also ends the activity.
                        mShowResultDialog.dismiss();
                        finish();
                    }
                }).build();
        mShowResultDialog.shown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog windows do not outlive the activity.
        dissFinishDialog();
        if (mShowResultDialog != null && mShowResultDialog.isShowing()) {
            mShowResultDialog.dismiss();
        }
    }
}
