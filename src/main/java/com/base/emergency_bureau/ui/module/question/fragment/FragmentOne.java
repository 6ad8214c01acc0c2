/*
 * Shows the first question of a quiz and records the user's choice in the "answer" shared
 * preferences. onCreate opens the preferences and onCreateView looks up the views and attaches the
 * selection listeners. onViewCreated then starts the question request, so both the preferences and
 * the views exist before the response is handled. The response's single-choice, multiple-choice
 * and true/false lists are merged into one list in that order, and only its first entry is
 * displayed; its type decides which of three answer panels is visible. Selections are saved under
 * UserOne, UserTwo or UserThree, and the correct answer is saved under rightAnswerOne.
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

public class FragmentOne extends Fragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rg_1)
    RadioGroup rg1;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.ll_mul)
    LinearLayout llMul;
    @BindView(R.id.rb_ture)
    RadioButton rbTure;
    @BindView(R.id.rb_fslse)
    RadioButton rbFslse;
    @BindView(R.id.rg_2)
    RadioGroup rg2;
    @BindView(R.id.ll_ture_false)
    LinearLayout llTureFalse;
    /**
     * Typed form of the last successful response; it is only read inside the success callback.
     */
    private QuestionBean questionBean;
    /**
     * Merged question list: single-choice entries first, then multiple-choice, then true/false.
     * Each successful load appends to it.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    /**
     * Question text prefixed with a type label, built from the first list entry.
     */
    private String content;
    @BindView(R.id.rg_3)
    RadioGroup rg3;
    /**
     * Told which page this fragment is whenever it becomes visible. It must be set through
     * setGetCurrentPage before the fragment is shown, because setUserVisibleHint calls it without
     * a null check.
     */
    public getCurrentPage getCurrentPage;

    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }

    /**
     * The "answer" preferences are opened in onCreate; editor is the channel every listener and
     * the load callback write through.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Posts to Config.QuestionLoad. On status 0 it fills the merged list and renders the first
     * entry; on any other status it shows the server's msg as a toast. It needs onCreate to have
     * set sharedPreferences and onCreateView to have assigned the views.
     */
    public void getQuestionDate() {
        // Replaces the editor, and the listeners write through whichever editor is current when
        // they fire.
        editor = sharedPreferences.edit();
        BaseRequestParams params = new BaseRequestParams(Config.QuestionLoad);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        // The status is checked on the raw JSON first, and only then is the body
                        // parsed with Gson into the typed bean.
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);

                        // 求单选题
                        for (int i = 0; i < questionBean.getData().getChoiceList().size(); i++) {
                            // Copies each single-choice entry into a common bean, so all three
                            // kinds of question can share one list.
                            QuestionSampleBean bean = new QuestionSampleBean();
                            bean.setId(questionBean.getData().getChoiceList().get(i).getId());
                            bean.setAnswerA(questionBean.getData().getChoiceList().get(i).getAnswerA());
                            bean.setAnswerB(questionBean.getData().getChoiceList().get(i).getAnswerB());
                            bean.setAnswerC(questionBean.getData().getChoiceList().get(i).getAnswerC());
                            bean.setAnswerD(questionBean.getData().getChoiceList().get(i).getAnswerD());
                            bean.setRightAnswer(questionBean.getData().getChoiceList().get(i).getRightAnswer());
                            bean.setContent(questionBean.getData().getChoiceList().get(i).getContent());
                            bean.setType(questionBean.getData().getChoiceList().get(i).getType());
                            QuestionSampleBeanlist.add(bean);
                        }
                        //求多选题
                        for (int i = 0; i < questionBean.getData().getMultipleChoiceList().size(); i++) {
                            // Multiple-choice entries are copied the same way and follow every
                            // single-choice entry.
                            QuestionSampleBean bean = new QuestionSampleBean();
                            bean.setId(questionBean.getData().getMultipleChoiceList().get(i).getId());
                            bean.setAnswerA(questionBean.getData().getMultipleChoiceList().get(i).getAnswerA());
                            bean.setAnswerB(questionBean.getData().getMultipleChoiceList().get(i).getAnswerB());
                            bean.setAnswerC(questionBean.getData().getMultipleChoiceList().get(i).getAnswerC());
                            bean.setAnswerD(questionBean.getData().getMultipleChoiceList().get(i).getAnswerD());
                            bean.setType(questionBean.getData().getMultipleChoiceList().get(i).getType());
                            bean.setRightAnswer(questionBean.getData().getMultipleChoiceList().get(i).getRightAnswer());
                            bean.setContent(questionBean.getData().getMultipleChoiceList().get(i).getContent());
                            QuestionSampleBeanlist.add(bean);
                        }
                        // 求判断题
                        for (int i = 0; i < questionBean.getData().getTrueOrFalseList().size(); i++) {
                            // True/false entries carry only answers A and B; C and D stay unset on
                            // these beans.
                            QuestionSampleBean bean = new QuestionSampleBean();
                            bean.setId(questionBean.getData().getTrueOrFalseList().get(i).getId());
                            bean.setAnswerA(questionBean.getData().getTrueOrFalseList().get(i).getAnswerA());
                            bean.setAnswerB(questionBean.getData().getTrueOrFalseList().get(i).getAnswerB());
                            bean.setType(questionBean.getData().getTrueOrFalseList().get(i).getType());
                            bean.setRightAnswer(questionBean.getData().getTrueOrFalseList().get(i).getRightAnswer());
                            bean.setContent(questionBean.getData().getTrueOrFalseList().get(i).getContent());
                            QuestionSampleBeanlist.add(bean);
                        }

                        // Saves the correct answer of the first entry. The list must not be empty
                        // here, because get(0) throws on an empty list.
                        editor.putString("rightAnswerOne", QuestionSampleBeanlist.get(0).getRightAnswer()).commit();

                        // Type codes: "0" is single choice, "1" is multiple choice, and any other
                        // number is true/false. A non-numeric type throws NumberFormatException,
                        // which the JSONException handler does not catch.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 0) {
                            content = "(单选题)" + QuestionSampleBeanlist.get(0).getContent();
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 1) {
                            content = "(多选题)" + QuestionSampleBeanlist.get(0).getContent();
                        } else {
                            content = "(判断题)" + QuestionSampleBeanlist.get(0).getContent();
                        }
                        tvContent.setText(content);
                        // The same type test picks the panel: exactly one of the three layouts
                        // becomes visible, and only that panel's buttons get answer texts.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 0) {
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(QuestionSampleBeanlist.get(0).getAnswerA());
                            rb2.setText(QuestionSampleBeanlist.get(0).getAnswerB());

                            rb3.setText(QuestionSampleBeanlist.get(0).getAnswerC());

                            rb4.setText(QuestionSampleBeanlist.get(0).getAnswerD());
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 1) {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(QuestionSampleBeanlist.get(0).getAnswerA());
                            cb2.setText(QuestionSampleBeanlist.get(0).getAnswerB());

                            cb3.setText(QuestionSampleBeanlist.get(0).getAnswerC());

                            cb4.setText(QuestionSampleBeanlist.get(0).getAnswerD());
                        } else {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            // The two true/false labels come from answers A and B, which match the
                            // "A" and "B" values the rg3 listener saves.
                            rbTure.setText(QuestionSampleBeanlist.get(0).getAnswerA());
                            rbFslse.setText(QuestionSampleBeanlist.get(0).getAnswerB());

                        }

                    } else {
                        // For a non-zero status, neither the list nor any view is touched.
                        ToastUtils.showShort(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the screen keeps its inflated content.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are left entirely to the base callback.
                super.onError(ex, isOnCallback);
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private preferences file named "answer". getActivity() is available here because
        // onCreate runs after the fragment is attached.
        sharedPreferences = getActivity().getSharedPreferences("answer", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the root of
        // activity_answer_single_choice are not applied.
        View view = inflater.inflate(R.layout.activity_answer_single_choice, null);
        tvContent = view.findViewById(R.id.tv_content);
        rb1 = view.findViewById(R.id.rb_1);
        rb2 = view.findViewById(R.id.rb_2);
        rb3 = view.findViewById(R.id.rb_3);
        rb4 = view.findViewById(R.id.rb_4);
        rg1 = view.findViewById(R.id.rg_1);
        llSingle = view.findViewById(R.id.ll_single);
        cb1 = view.findViewById(R.id.cb_1);
        cb2 = view.findViewById(R.id.cb_2);
        cb3 = view.findViewById(R.id.cb_3);
        cb4 = view.findViewById(R.id.cb_4);
        llMul = view.findViewById(R.id.ll_mul);
        rbTure = view.findViewById(R.id.rb_ture);
        rbFslse = view.findViewById(R.id.rb_fslse);
        rg2 = view.findViewById(R.id.rg_2);
        rg3 = view.findViewById(R.id.rg_3);
        llTureFalse = view.findViewById(R.id.ll_ture_false);

        // A single-choice selection is saved as a letter; for example, checking rb_3 writes
        // UserOne = "C". commit() writes the value synchronously.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (R.id.rb_1 == checkedId) {
                    editor.putString("UserOne", "A").commit();
                }
                if (R.id.rb_2 == checkedId) {
                    editor.putString("UserOne", "B").commit();
                }
                if (R.id.rb_3 == checkedId) {
                    editor.putString("UserOne", "C").commit();
                }
                if (R.id.rb_4 == checkedId) {
                    editor.putString("UserOne", "D").commit();
                }
            }
        });
        // One listener instance serves all four check boxes.
        FragmentOne.BoxOnCheckedChangeListener boxListener = new FragmentOne.BoxOnCheckedChangeListener();
        cb1.setOnCheckedChangeListener(boxListener);
        cb2.setOnCheckedChangeListener(boxListener);
        cb3.setOnCheckedChangeListener(boxListener);
        cb4.setOnCheckedChangeListener(boxListener);

        // The true/false choice is read through rg3: rb_ture saves "A" and rb_fslse saves "B"
        // under UserThree.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (R.id.rb_ture == checkedId) {
                    editor.putString("UserThree", "A").commit();
                }
                if (R.id.rb_fslse == checkedId) {
                    editor.putString("UserThree", "B").commit();
                }
            }
        });

        return view;
    }

    /**
     * Whenever any box changes, rebuilds the whole multiple-choice answer from the current state
     * of all four boxes, so the order of clicks doesn't matter. For example, with cb1 and cb3
     * checked it saves UserTwo = "A,C", and with none checked it saves an empty string. All four
     * branches build the same string.
     */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.cb_1) {
                StringBuilder builder = new StringBuilder();
                if (cb1.isChecked()) {
                    builder.append("A");
                }
                if (cb2.isChecked()) {
                    builder.append(",B");
                }
                if (cb3.isChecked()) {
                    builder.append(",C");
                }
                if (cb4.isChecked()) {
                    builder.append(",D");
                }
                editor.putString("UserTwo", builder.toString()).commit();
            }
            if (buttonView.getId() == R.id.cb_2) {
                StringBuilder builder = new StringBuilder();
                if (cb1.isChecked()) {
                    builder.append("A");
                }
                if (cb2.isChecked()) {
                    builder.append(",B");
                }
                if (cb3.isChecked()) {
                    builder.append(",C");
                }
                if (cb4.isChecked()) {
                    builder.append(",D");
                }
                editor.putString("UserTwo", builder.toString()).commit();
            }
            if (buttonView.getId() == R.id.cb_3) {
                StringBuilder builder = new StringBuilder();
                if (cb1.isChecked()) {
                    builder.append("A");
                }
                if (cb2.isChecked()) {
                    builder.append(",B");
                }
                if (cb3.isChecked()) {
                    builder.append(",C");
                }
                if (cb4.isChecked()) {
                    builder.append(",D");
                }
                editor.putString("UserTwo", builder.toString()).commit();
            }
            if (buttonView.getId() == R.id.cb_4) {
                StringBuilder builder = new StringBuilder();
                if (cb1.isChecked()) {
                    builder.append("A");
                }
                if (cb2.isChecked()) {
                    builder.append(",B");
                }
                if (cb3.isChecked()) {
                    builder.append(",C");
                }
                if (cb4.isChecked()) {
                    builder.append(",D");
                }
                editor.putString("UserTwo", builder.toString()).commit();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only here, after onCreateView has assigned the views the success
        // callback writes to.
        getQuestionDate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    //通过boolean类型判断是否显示
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports page 1 to the registered callback each time the fragment becomes visible to the
        // user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCurrentPage.getPage(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

}
