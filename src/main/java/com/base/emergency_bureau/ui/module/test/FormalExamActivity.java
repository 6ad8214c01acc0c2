/*
 * Runs a timed formal exam: the question lists passed in the intent are joined into one list and
 * shown one per page, while a CountDownTimer counts down the allowed minutes. The activity hands
 * itself to FormalExamPagerAdapter as both callback listeners and exposes the score table, answer
 * card and per-question scores through getters; this class only reads the answer and score maps.
 * Submitting, by the confirm dialog or on timeout, cancels the timer, sums the per-question
 * scores, posts them, and shows a pass or fail result whose close button ends the activity.
 */
package com.base.emergency_bureau.ui.module.test;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.ExamFinishDialog;
import com.base.emergency_bureau.dialog.ExamTimeoutDialog;
import com.base.emergency_bureau.dialog.ShowResultDialog2;
import com.base.emergency_bureau.ui.bean.NewExamInfoBean;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正式考试答题页：单选、多选、判断题依次分页，倒计时，交卷后提交成绩并显示是否合格
 */
public class FormalExamActivity extends BaseActivity implements FormalExamPagerAdapter.OnSubClick, FormalExamPagerAdapter.OnItemOptionClick {

    private TextView examTimeTv;
    private TextView answerNumTv;
    /**
     * All questions in paging order; its size is the total count and sets the 1..size key range
     * that getFinishNum and getFinalScore read from the answer maps.
     */
    private List<NewExamInfoBean.BaseBean> dataItems = new ArrayList<>();
    private Map<String, Integer> mapScore = new HashMap<>();//各题型每题分值
    private Map<Integer, String> mapAnswer = new HashMap<>();//答题卡集合
    private Map<Integer, Integer> mapEveryItemScore = new HashMap<>();//答题卡的得分集合
    private int currentPage = 0;// 当前页码
    /**
     * Read from the intent, defaulting to 0, and compared with the summed score: a score equal to
     * passScore counts as a pass.
     */
    private int passScore;
    /**
     * Kept so subExam and onDestroy can cancel it; once cancelled, onFinish no longer fires and
     * the timeout dialog cannot appear.
     */
    private CountDownTimer countDownTimer;
    private ExamFinishDialog mExamFinishDialog;
    private ExamTimeoutDialog mExamTimeoutDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_formal_exam;
    }

    @Override
    protected void initWindow() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        setCommonTitle("正式考试");
        examTimeTv = findViewById(R.id.examTimeTv);
        answerNumTv = findViewById(R.id.answerNumTv);
        passScore = getIntent().getIntExtra("passScore", 0);
        // Each param entry maps a question type to its per-question score, and a later entry with
        // the same type overwrites an earlier one. If the extra is missing, the loop below throws
        // NullPointerException, so callers must supply it.
        List<NewExamInfoBean.ResultBean.ParamListBean> paramLists = (List<NewExamInfoBean.ResultBean.ParamListBean>) getIntent().getSerializableExtra("paramLists");
        for (NewExamInfoBean.ResultBean.ParamListBean param : paramLists) {
            mapScore.put(param.getType(), param.getScore());
        }
        // The three lists are appended in this fixed order, so page index i holds item i of the
        // combined list; a missing extra makes addAll throw.
        dataItems.addAll((List<NewExamInfoBean.BaseBean>) getIntent().getSerializableExtra("questionLists1"));
        dataItems.addAll((List<NewExamInfoBean.BaseBean>) getIntent().getSerializableExtra("questionLists2"));
        dataItems.addAll((List<NewExamInfoBean.BaseBean>) getIntent().getSerializableExtra("judgeQuestionLists"));
        // Called once before any answer exists, so the counter shows "已答：0 / N" from the start.
        onClick();

        ViewPager examViewPager = findViewById(R.id.examViewPager);
        examViewPager.setAdapter(new FormalExamPagerAdapter(this, passScore, dataItems, this, this));
        // Keeps two pages on each side of the visible one built.
        examViewPager.setOffscreenPageLimit(2);
        examViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        findViewById(R.id.subExamLl).setOnClickListener(v -> onItemSubClick());

        // The intent gives minutes; examTime * 60 is still an int, and * 1000L makes the result
        // long. For 30 minutes that is 1,800,000 ms, ticking once a second. A missing extra gives
        // 0 ms, and the timer finishes at once.
        countDownTimer = new CountDownTimer(getIntent().getIntExtra("examTime", 0) * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, split into minutes and seconds: 125,000 ms gives 125 s and
                // shows "02:05". %02d only pads, so 100 minutes or more shows three digits.
                long seconds = millisUntilFinished / 1000;
                examTimeTv.setText(String.format("剩余时间：%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // The last tick may still show a second left, so zero is set explicitly.
                examTimeTv.setText("剩余时间：00:00");
                // Closes any open submit-confirm dialog, so only the timeout dialog remains; its
                // confirm button is the only way on, and it submits.
                dissFinishDialog();
                mExamTimeoutDialog = ExamTimeoutDialog.Builder(mcontext)
                        .setOnConfirmClickListener(view -> {
                            mExamTimeoutDialog.dismiss();
                            subExam();
                        }).build();
                mExamTimeoutDialog.shown();
            }
        }.start();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Map<String, Integer> getMapScore() {
        return mapScore;
    }

    /**
     * Returns the field itself, keyed by 1-based question number, so entries put through it are
     * what getFinishNum counts.
     */
    public Map<Integer, String> getMapAnswer() {
        return mapAnswer;
    }

    public Map<Integer, Integer> getMapEveryItemScore() {
        return mapEveryItemScore;
    }

    /**
     * 作答后更新已答题数
     */
    @Override
    public void onClick() {
        // Recomputes the count from the answer map on each call, so changed or cleared answers are
        // reflected.
        answerNumTv.setText("已答：" + getFinishNum() + " / " + dataItems.size());
    }

    /**
     * 交卷确认
     */
    @Override
    public void onItemSubClick() {
        // The counts in the title are taken when the dialog is built. Confirming closes it and
        // submits; cancelling only closes it.
        mExamFinishDialog = ExamFinishDialog.Builder(mcontext)
                .setTitleText("本次考试一共" + dataItems.size() + "道题目，您已完成" + getFinishNum() + "道题目，确认要交卷么？")
                .setOnCancelClickListener(view -> dissFinishDialog())
                .setOnConfirmClickListener(view -> {
                    dissFinishDialog();
                    subExam();
                }).build();
        mExamFinishDialog.shown();
    }

    /**
     * Guarded so that the timer, the confirm button and onDestroy can all call it whether or not
     * the dialog exists or is showing.
     */
    private void dissFinishDialog() {
        if (mExamFinishDialog != null && mExamFinishDialog.isShowing()) {
            mExamFinishDialog.dismiss();
        }
    }

    /**
     * Counts question numbers 1..size whose answer passes Utils.isStrCanUse; keys outside that
     * range are ignored. With 3 questions and answers stored for 1 and 3 that pass the check, the
     * result is 2.
     */
    private int getFinishNum() {
        int num = 0;
        for (int i = 1; i <= dataItems.size(); i++) {
            if (Utils.isStrCanUse(mapAnswer.get(i))) {
                num++;
            }
        }
        return num;
    }

    /**
     * containsKey skips unanswered numbers, so no null is unboxed. With scores {1: 2, 3: 2} and 3
     * questions, the result is 4.
     */
    private int getFinalScore() {
        int score = 0;
        for (int i = 1; i <= dataItems.size(); i++) {
            if (mapEveryItemScore.containsKey(i)) {
                score += mapEveryItemScore.get(i);
            }
        }
        return score;
    }

    /**
     * 提交成绩，显示考试结果
     */
    private void subExam() {
        // Cancelled first, so the timeout dialog cannot open during or after submitting; the timer
        // is not restarted if the request fails.
        countDownTimer.cancel();
        // Fixed before the request, so the same value is posted and shown.
        final int score = getFinalScore();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        // Request fields come straight from intent extras; a missing one is put as null.
        map.put("questionId", getIntent().getStringExtra("id"));
        map.put("courseId", getIntent().getStringExtra("courseId"));
        map.put("entUserCourseKey", getIntent().getStringExtra("entUserCourseKey"));
        map.put("postType", getIntent().getStringExtra("postType"));
        map.put("examType", getIntent().getStringExtra("examType"));
        map.put("score", score);
        showLoadingDialog("成绩提交中...");
        XHttpUtils.getInstance().doHttpPost(new BaseRequestParams(Config.AddFormalExamRecord, map), new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 counts as success; otherwise the server's msg is shown and the
                    // user stays on the exam.
                    if (jsonObject.getInt("status") == 0) {
                        // Type 1 when the score reached passScore, otherwise 0; closing the dialog
                        // ends the activity.
                        ShowResultDialog2.Builder(mcontext)
                                .setType(score >= passScore ? 1 : 0)
                                .setScore(score)
                                .setIsShowResult(false)
                                .setOnCancelClickListener(view -> finish())
                                .build().shown();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                // The confirm dialog is already closed, so the user resubmits with the submit
                // button; the timer stays cancelled.
                ToastUtils.showShort("成绩提交失败，请重新交卷！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot build a dialog for a destroyed activity; both dialogs
        // are dismissed so their windows do not outlive it.
        countDownTimer.cancel();
        dissFinishDialog();
        if (mExamTimeoutDialog != null && mExamTimeoutDialog.isShowing()) {
            mExamTimeoutDialog.dismiss();
        }
    }

    @Override
    protected void onResumeAction() {
    }
}
