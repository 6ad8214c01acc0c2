/*
 * Shows one question on a quiz page and records the user's answer in the "answer" shared
 * preferences. Once the view exists, getQuestionDate posts a load request and copies the
 * response's single-choice, multiple-choice and true/false lists into one list, in that order. It
 * stores the correct answer of the item at index 2, then shows that item's text and options in
 * whichever of three layouts matches its type. Listeners on the radio groups and check boxes write
 * the chosen letters under UserOne, UserTwo or UserThree as soon as the selection changes. When
 * the page becomes visible, it reports page 3 to the getCurrentPage callback.
 */
package com.base.emergency_bureau.ui.module.question.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.QuestionBean;
import com.base.emergency_bureau.ui.bean.QuestionSampleBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentThree extends Fragment {

    @BindView(R.id.tv_content)
    TextView tvContent; //内容
    @BindView(R.id.rb_1)
    RadioButton rb1;  //可选A
    @BindView(R.id.rb_2)
    RadioButton rb2; //可选B
    @BindView(R.id.rb_3)
    RadioButton rb3; //可选C
    @BindView(R.id.rb_4)
    RadioButton rb4; //可选D
    @BindView(R.id.rg_1)
    RadioGroup rg1; //单选框选择
    @BindView(R.id.ll_single)
    LinearLayout llSingle; //单选
    @BindView(R.id.cb_1)
    CheckBox cb1; //多选
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.ll_mul)
    LinearLayout llMul; //多选布局
    @BindView(R.id.rb_ture)
    RadioButton rbTure; //正确
    @BindView(R.id.rb_fslse)
    RadioButton rbFslse; //错误
    @BindView(R.id.rg_2)
    RadioGroup rg2;
    @BindView(R.id.ll_ture_false)
    LinearLayout llTureFalse; //判断
    @BindView(R.id.rg_3)
    RadioGroup rg3; //判断选中

    /**
     * Text shown in tvContent, built in getQuestionDate as a type label followed by the question
     * content.
     */
    private String content;


    /**
     * Opened on the "answer" file in onCreate; the correct answer and every user answer this page
     * records go into this file.
     */
    SharedPreferences sharedPreferences;
    /**
     * Every putString here is followed by commit(), which writes synchronously, so the value is on
     * disk before the listener returns.
     */
    SharedPreferences.Editor editor;

    /**
     * Parsed load response; it is only set and read inside the success callback.
     */
    private QuestionBean questionBean; //题目数据

    public FragmentThree() {

    }

    //数组接收所有题目数据
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();

    /**
     * Callback told which page is showing. setUserVisibleHint calls it directly when the page
     * becomes visible, so it has to be set through setGetCurrentPage before then.
     */
    public getCurrentPage getCurrentPage;

    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }

    /**
     * Needs sharedPreferences from onCreate and the view fields from onCreateView; onViewCreated
     * calls it after both have run.
     */
    public void getQuestionDate() {
        editor = sharedPreferences.edit();
        // Posts to Config.QuestionLoad; no extra parameters are added here.
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.QuestionLoad);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    // status is read before anything else; the body is mapped to QuestionBean only
                    // when status is 0.
                    JSONObject jsonObject = new JSONObject(result);
                    // 0为成功
                    if (jsonObject.getInt("status") == 0) {
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);

                        // The three loops fix the list order: single-choice first, then
                        // multiple-choice, then true/false. Index 2 is therefore the third
                        // single-choice question when there are at least three. With 2
                        // single-choice and 5 multiple-choice items, it is the first
                        // multiple-choice question instead.
                        for (int i = 0; i < questionBean.getData().getChoiceList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getId());
                            questionSampleBean.setAnswerA(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getAnswerB());
                            questionSampleBean.setAnswerC(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getAnswerC());
                            questionSampleBean.setAnswerD(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getAnswerD());
                            questionSampleBean.setRightAnswer(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getRightAnswer());
                            questionSampleBean.setContent(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getContent());
                            questionSampleBean.setType(FragmentThree.this.questionBean.getData().getChoiceList().get(i).getType());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }

                        for (int i = 0; i < FragmentThree.this.questionBean.getData().getMultipleChoiceList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getId());
                            questionSampleBean.setAnswerA(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getAnswerB());
                            questionSampleBean.setAnswerC(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getAnswerC());
                            questionSampleBean.setAnswerD(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getAnswerD());
                            questionSampleBean.setType(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getType());
                            questionSampleBean.setRightAnswer(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getRightAnswer());
                            questionSampleBean.setContent(FragmentThree.this.questionBean.getData().getMultipleChoiceList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }

                        // True/false items copy only answers A and B; C and D are not set.
                        for (int i = 0; i < FragmentThree.this.questionBean.getData().getTrueOrFalseList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(FragmentThree.this.questionBean.getData().getTrueOrFalseList().get(i).getId());
                            questionSampleBean.setAnswerA(FragmentThree.this.questionBean.getData().getTrueOrFalseList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(FragmentThree.this.questionBean.getData().getTrueOrFalseList().get(i).getAnswerB());
                            questionSampleBean.setType(FragmentThree.this.questionBean.getData().getTrueOrFalseList().get(i).getType());
                            questionSampleBean.setRightAnswer(FragmentThree.this.questionBean.getData().getTrueOrFalseList().get(i).getRightAnswer());
                            questionSampleBean.setContent(FragmentThree.this.questionBean.getData().getTrueOrFalseList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);

                        }


                        //数据存储
                        //正确答案
                        editor.putString("rightAnswerThree", QuestionSampleBeanlist.get(2).getRightAnswer());
                        // Persists, under rightAnswerThree, the correct answer of the item at
                        // index 2, the question this page shows; the combined list needs at least
                        // three items.
                        editor.commit();
                        //内容
                        if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 0) {
                            // The type is parsed as an integer: 0 is labelled single choice, 1
                            // multiple choice, and any other number true/false.
                            content = "(单选题)" + QuestionSampleBeanlist.get(2).getContent();
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 1) {
                            content = "(多选题)" + QuestionSampleBeanlist.get(2).getContent();
                        } else {
                            content = "(判断题)" + QuestionSampleBeanlist.get(2).getContent();
                        }
                        tvContent.setText(content);

                        //可选ABCD
                        if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 0) {
                            // The same type test picks which option layout is visible; the other
                            // two are set to GONE, so they take no space.
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(QuestionSampleBeanlist.get(2).getAnswerA());
                            rb2.setText(QuestionSampleBeanlist.get(2).getAnswerB());
                            rb3.setText(QuestionSampleBeanlist.get(2).getAnswerC());
                            rb4.setText(QuestionSampleBeanlist.get(2).getAnswerD());
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 1) {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(QuestionSampleBeanlist.get(2).getAnswerA());
                            cb2.setText(QuestionSampleBeanlist.get(2).getAnswerB());
                            cb3.setText(QuestionSampleBeanlist.get(2).getAnswerC());
                            cb4.setText(QuestionSampleBeanlist.get(2).getAnswerD());
                        } else {
                            // The two true/false buttons show answerA and answerB; the rg3
                            // listener records rbTure as "A" and rbFslse as "B" to match.
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            rbTure.setText(QuestionSampleBeanlist.get(2).getAnswerA());
                            rbFslse.setText(QuestionSampleBeanlist.get(2).getAnswerB());
                        }

                    } else {

                        // On a non-zero status, the server's msg is shown and nothing is stored or
                        // displayed.
                        ToastUtils.showShort(jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the view keeps whatever it already
                    // showed.
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are left to the base callback's handling.
                super.onError(ex, isOnCallback);

            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached;
        // MODE_PRIVATE limits the file to this app.
        sharedPreferences = getActivity().getSharedPreferences("answer", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.activity_answer_single_choice, null);
        tvContent = view.findViewById(R.id.tv_content);
        rb1 = view.findViewById(R.id.rb_1);
        rb2 = view.findViewById(R.id.rb_2);
        rb3 = view.findViewById(R.id.rb_3);
        rb4 = view.findViewById(R.id.rb_4);
        rg1 = view.findViewById(R.id.rg_1);
        rg3 = view.findViewById(R.id.rg_3);
        llSingle = view.findViewById(R.id.ll_single);
        cb1 = view.findViewById(R.id.cb_1);
        cb2 = view.findViewById(R.id.cb_2);
        cb3 = view.findViewById(R.id.cb_3);
        cb4 = view.findViewById(R.id.cb_4);
        llMul = view.findViewById(R.id.ll_mul);
        rbTure = view.findViewById(R.id.rb_ture);
        rbFslse = view.findViewById(R.id.rb_fslse);
        rg2 = view.findViewById(R.id.rg_2);
        llTureFalse = view.findViewById(R.id.ll_ture_false);

        //单选选中
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a letter under UserOne; a cleared group reports -1,
                // which matches no branch and leaves the last stored value.
                if (R.id.rb_1 == checkedId) {
                    editor.putString("UserOne", "A");
                    editor.commit();
                }
                if (R.id.rb_2 == checkedId) {
                    editor.putString("UserOne", "B");
                    editor.commit();
                }
                if (R.id.rb_3 == checkedId) {
                    editor.putString("UserOne", "C");
                    editor.commit();
                }
                if (R.id.rb_4 == checkedId) {
                    editor.putString("UserOne", "D");
                    editor.commit();
                }

            }
        });

        //多选选中
        BoxOnCheckedChangeListener listenter = new BoxOnCheckedChangeListener();
        // One shared listener serves all four boxes, since any change rebuilds the whole answer.
        cb1.setOnCheckedChangeListener(listenter);
        cb2.setOnCheckedChangeListener(listenter);
        cb3.setOnCheckedChangeListener(listenter);
        cb4.setOnCheckedChangeListener(listenter);

        //判断选中
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_ture stores "A" and rb_fslse stores "B" under UserThree, in the same order as
                // the answerA and answerB labels.
                if (R.id.rb_ture == checkedId) {
                    editor.putString("UserThree", "A");
                    editor.commit();
                }
                if (R.id.rb_fslse == checkedId) {
                    editor.putString("UserThree", "B");
                    editor.commit();
                }

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the question here, so every view field assigned in onCreateView is already set
        // when the response arrives.
        getQuestionDate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {

            getCurrentPage.getPage(3);

        }
    }

    /**
     * Whichever box changes, rebuilds the answer from the current state of all four boxes and
     * stores it under UserTwo, so the saved value always reflects the full selection. Each id
     * matches exactly one of the four identical branches, so one write happens per change.
     */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            if (compoundButton.getId() == R.id.cb_1) {
                StringBuilder answer = new StringBuilder();
                // Letters after A get a leading comma: A and C checked gives "A,C", B and D alone
                // gives ",B,D", and nothing checked stores an empty string.
                if (cb1.isChecked()) {
                    answer.append("A");
                }
                if (cb2.isChecked()) {
                    answer.append(",B");
                }
                if (cb3.isChecked()) {
                    answer.append(",C");
                }
                if (cb4.isChecked()) {
                    answer.append(",D");
                }
                editor.putString("UserTwo", answer.toString());
                editor.commit();
            }
            // Same rebuild as the cb_1 branch, run when the second box changes.
            if (compoundButton.getId() == R.id.cb_2) {
                StringBuilder answer = new StringBuilder();
                if (cb1.isChecked()) {
                    answer.append("A");
                }
                if (cb2.isChecked()) {
                    answer.append(",B");
                }
                if (cb3.isChecked()) {
                    answer.append(",C");
                }
                if (cb4.isChecked()) {
                    answer.append(",D");
                }
                editor.putString("UserTwo", answer.toString());
                editor.commit();
            }
            // Same rebuild, run when the third box changes.
            if (compoundButton.getId() == R.id.cb_3) {
                StringBuilder answer = new StringBuilder();
                if (cb1.isChecked()) {
                    answer.append("A");
                }
                if (cb2.isChecked()) {
                    answer.append(",B");
                }
                if (cb3.isChecked()) {
                    answer.append(",C");
                }
                if (cb4.isChecked()) {
                    answer.append(",D");
                }
                editor.putString("UserTwo", answer.toString());
                editor.commit();
            }
            // Same rebuild, run when the fourth box changes.
            if (compoundButton.getId() == R.id.cb_4) {
                StringBuilder answer = new StringBuilder();
                if (cb1.isChecked()) {
                    answer.append("A");
                }
                if (cb2.isChecked()) {
                    answer.append(",B");
                }
                if (cb3.isChecked()) {
                    answer.append(",C");
                }
                if (cb4.isChecked()) {
                    answer.append(",D");
                }
                editor.putString("UserTwo", answer.toString());
                editor.commit();
            }

        }
    }
}
