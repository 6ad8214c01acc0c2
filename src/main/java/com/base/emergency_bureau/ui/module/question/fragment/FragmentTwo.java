/*
 * Shows the second question of a quiz and saves the user's answer in the "answer"
 * SharedPreferences file. onCreate opens the preferences editor. onCreateView finds the views and
 * attaches the answer listeners. onViewCreated starts a POST that loads every question, merges the
 * single-choice, multiple-choice and true/false lists into one list, and renders the entry at
 * index 1. The load callback and all listeners share the editor, so onCreate must run before any
 * of them, and the fragment reports page 2 through the getCurrentPage callback when it becomes
 * visible.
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

public class FragmentTwo extends Fragment {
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
    @BindView(R.id.rg_3)
    RadioGroup rg3;
    /**
     * Receives the page number when this fragment becomes visible. It must be set through
     * setGetCurrentPage before that happens, because setUserVisibleHint calls it without a null
     * check.
     */
    public getCurrentPage getCurrentPage;

    /**
     * Holds the parsed response of the last successful load; it is set only inside the network
     * callback.
     */
    private QuestionBean questionBean;
    /**
     * Holds the merged questions in server order: all single-choice, then multiple-choice, then
     * true/false. Each successful load appends entries and none are removed, so index 1 keeps
     * pointing at the entry from the first load.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    /**
     * Holds the question text with its type label prefixed, as shown in tvContent.
     */
    private String content;

    /**
     * Opened in onCreate on the "answer" file. Both the correct answer and the user's choices are
     * written through the editor with commit, so each write finishes before the call returns.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }

    /**
     * Posts to Config.QuestionLoad. On status 0 it builds the merged question list and fills the
     * view from the question at index 1, so the combined list needs at least two questions. For
     * example, with one single-choice and one true/false question, the true/false one is shown.
     * Any other status shows the server's msg as a toast.
     */
    public void getQuestionDate(){
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.QuestionLoad);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack(){
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 marks success; the whole body is then parsed a second time with
                    // Gson into QuestionBean.
                    if(jsonObject.getInt("status") == 0){
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);
                        // Copies each single-choice item field by field into a QuestionSampleBean,
                        // so all three kinds of question share one type in the list.
                        for (int i = 0; i < questionBean.getData().getChoiceList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getChoiceList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getChoiceList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getChoiceList().get(i).getAnswerB());
                            questionSampleBean.setAnswerC(questionBean.getData().getChoiceList().get(i).getAnswerC());
                            questionSampleBean.setAnswerD(questionBean.getData().getChoiceList().get(i).getAnswerD());
                            questionSampleBean.setRightAnswer(questionBean.getData().getChoiceList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getChoiceList().get(i).getContent());
                            questionSampleBean.setType(questionBean.getData().getChoiceList().get(i).getType());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }

                        for (int i = 0; i < questionBean.getData().getMultipleChoiceList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getMultipleChoiceList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getMultipleChoiceList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getMultipleChoiceList().get(i).getAnswerB());
                            questionSampleBean.setAnswerC(questionBean.getData().getMultipleChoiceList().get(i).getAnswerC());
                            questionSampleBean.setAnswerD(questionBean.getData().getMultipleChoiceList().get(i).getAnswerD());
                            questionSampleBean.setType(questionBean.getData().getMultipleChoiceList().get(i).getType());
                            questionSampleBean.setRightAnswer(questionBean.getData().getMultipleChoiceList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getMultipleChoiceList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }

                        // True/false items carry only two options, so answers C and D stay unset
                        // on these entries.
                        for (int i = 0; i < questionBean.getData().getTrueOrFalseList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getTrueOrFalseList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getTrueOrFalseList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getTrueOrFalseList().get(i).getAnswerB());
                            questionSampleBean.setType(questionBean.getData().getTrueOrFalseList().get(i).getType());
                            questionSampleBean.setRightAnswer(questionBean.getData().getTrueOrFalseList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getTrueOrFalseList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }

                        // Stores the correct answer of the shown question under rightAnswerTwo, in
                        // the same file as the User* keys the listeners write, so the correct
                        // answer and the user's answer can be read together.
                        editor.putString("rightAnswerTwo",QuestionSampleBeanlist.get(1).getRightAnswer());
                        editor.commit();

                        // The type is a numeric string: 0 is single-choice, 1 is multiple-choice,
                        // and any other number falls to true/false. A non-numeric type throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        if(Integer.parseInt(QuestionSampleBeanlist.get(1).getType()) == 0){
                            content = "(单选题)" + QuestionSampleBeanlist.get(1).getContent();
                        }else if(Integer.parseInt(QuestionSampleBeanlist.get(1).getType()) == 1){
                            content = "(多选题)" + QuestionSampleBeanlist.get(1).getContent();
                        }else{
                            content = "(判断题)" + QuestionSampleBeanlist.get(1).getContent();
                        }
                        tvContent.setText(content);

                        // Exactly one of the three option panels is made visible, chosen by type,
                        // and its buttons get the option texts. The other panels are set to GONE,
                        // so they take no space.
                        if(Integer.parseInt(QuestionSampleBeanlist.get(1).getType()) == 0){
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(QuestionSampleBeanlist.get(1).getAnswerA());
                            rb2.setText(QuestionSampleBeanlist.get(1).getAnswerB());
                            rb3.setText(QuestionSampleBeanlist.get(1).getAnswerC());
                            rb4.setText(QuestionSampleBeanlist.get(1).getAnswerD());
                        }else if(Integer.parseInt(QuestionSampleBeanlist.get(1).getType()) == 1){
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(QuestionSampleBeanlist.get(1).getAnswerA());
                            cb2.setText(QuestionSampleBeanlist.get(1).getAnswerB());
                            cb3.setText(QuestionSampleBeanlist.get(1).getAnswerC());
                            cb4.setText(QuestionSampleBeanlist.get(1).getAnswerD());
                        }else{
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            // For true/false, answer A labels the true button and answer B labels
                            // the false button, matching the A/B values the rg3 listener stores.
                            rbTure.setText(QuestionSampleBeanlist.get(1).getAnswerA());
                            rbFslse.setText(QuestionSampleBeanlist.get(1).getAnswerB());
                        }

                    }else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the view keeps its inflated contents.
                    e.printStackTrace();
                }
            }

            // Network errors go to the base callback only; the list and the view stay unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    //首次创建调用,然后会调用加载布局View
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after onAttach, so getActivity() is available here. The editor is created
        // once and reused by every write in this fragment.
        sharedPreferences = getActivity().getSharedPreferences("answer", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields are filled by findViewById below. This happens before the listeners are
        // attached and before onViewCreated starts the load that writes into them.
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

        // Maps the checked single-choice button to a letter and commits it under UserOne,
        // replacing the earlier choice. A checkedId of -1 from clearing the group matches no
        // branch, so the stored letter stays.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        // One listener instance is shared by all four check boxes, and it rebuilds the whole
        // answer on every change.
        BoxOnCheckedChangeListener boxOnCheckedChangeListener = new BoxOnCheckedChangeListener();
        cb1.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        cb2.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        cb3.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        cb4.setOnCheckedChangeListener(boxOnCheckedChangeListener);

        // Stores A for the true button and B for the false button under UserThree.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

    /**
     * Builds the multiple-choice answer from the current state of all four boxes, not only the one
     * that changed, and commits it under UserTwo. Letters follow box order and are joined by
     * commas: A and C checked gives "A,C". Only B and D checked gives ",B,D", because A is the
     * only letter written without a leading comma. No box checked stores an empty string.
     */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The four branches are identical, so for any of the four boxes the stored value
            // depends only on which boxes are checked, not on which box fired.
            if (buttonView.getId() == R.id.cb_1) {
                StringBuilder sb = new StringBuilder();
                if(cb1.isChecked()){
                    sb.append("A");
                }
                if(cb2.isChecked()){
                    sb.append(",B");
                }
                if(cb3.isChecked()){
                    sb.append(",C");
                }
                if(cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserTwo", sb.toString());
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_2) {
                StringBuilder sb = new StringBuilder();
                if(cb1.isChecked()){
                    sb.append("A");
                }
                if(cb2.isChecked()){
                    sb.append(",B");
                }
                if(cb3.isChecked()){
                    sb.append(",C");
                }
                if(cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserTwo", sb.toString());
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_3) {
                StringBuilder sb = new StringBuilder();
                if(cb1.isChecked()){
                    sb.append("A");
                }
                if(cb2.isChecked()){
                    sb.append(",B");
                }
                if(cb3.isChecked()){
                    sb.append(",C");
                }
                if(cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserTwo", sb.toString());
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_4) {
                StringBuilder sb = new StringBuilder();
                if(cb1.isChecked()){
                    sb.append("A");
                }
                if(cb2.isChecked()){
                    sb.append(",B");
                }
                if(cb3.isChecked()){
                    sb.append(",C");
                }
                if(cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserTwo", sb.toString());
                editor.commit();
            }
        }
    }

    //调用Fragment 内的 XMl 布局之后
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only after onCreateView has filled the view fields, so the callback can
        // write into them.
        getQuestionDate();
    }

    //当 Activity 的 onCreate方法和 Fragment 的 onCreateView方法返回之后运行
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reports page 2 each time the fragment is marked visible; being marked hidden reports
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCurrentPage.getPage(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
