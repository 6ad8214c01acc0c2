/*
 * Hosts a three-question quiz in a ViewPager, scores it from the "answer" shared preferences, and
 * posts the right and wrong counts for the logged-in user. onCreate() clears those preferences
 * before building the pages. Each of the three fragments gets this activity as its getCurrentPage
 * callback, and that callback decides whether the submit button shows. Submitting compares three
 * stored correct answers with three stored user answers, sends the result through XHttpUtils, and
 * opens a result dialog at once without waiting for the reply.
 */
package com.base.emergency_bureau.ui.module.question;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.module.daily_performance.DailyAnswerNoteActivity;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentOne;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentThree;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentTwo;
import com.base.emergency_bureau.ui.module.question.fragment.MyFragmentPagerAdapter;
import com.base.emergency_bureau.ui.module.question.fragment.getCurrentPage;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends FragmentActivity implements getCurrentPage {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvCurPage)
    TextView tvCurPage;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    @BindView(R.id.viewPagerExam)
    ViewPager viewPagerExam;
    @BindView(R.id.tvAnswerNote)
    TextView tvAnswerNote;
    private List<Fragment> fragmentList;
    SharedPreferences pref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        fragmentList = new ArrayList<>();
        //进入页面时清空本地答题数据
        pref = getSharedPreferences("answer", MODE_PRIVATE);
        // commit() writes synchronously, so the store is empty before any fragment is created and
        // answers from an earlier visit cannot be scored.
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
        // Binding must follow setContentView(), because viewPagerExam stays null until this call
        // and the adapter is set on it below.
        ButterKnife.bind(this);
        FragmentOne fragOne = new FragmentOne();
        FragmentTwo fragTwo = new FragmentTwo();
        FragmentThree fragThree = new FragmentThree();
        fragOne.setGetCurrentPage(this);
        fragTwo.setGetCurrentPage(this);
        fragThree.setGetCurrentPage(this);
        fragmentList.add(fragOne);
        fragmentList.add(fragTwo);
        fragmentList.add(fragThree);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);//初始化适配器
        viewPagerExam.setAdapter(adapter);
    }

    @OnClick({R.id.llBack, R.id.tvSubmit,R.id.tvAnswerNote})
    public void onClick(View view) {
        // One handler serves all three bound views and branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.llBack:
                //点击返回逻辑
                finish();
                break;
            case R.id.tvSubmit:
                //点击提交逻辑
                subData();
                break;
            case R.id.tvAnswerNote:
                //跳转到日常答题记录界面
                Intent intent=new Intent(AnswerActivity.this, DailyAnswerNoteActivity.class);
                startActivity(intent);
            default:

                break;
        }
    }

    private void subData() {
        //取到本地数据并计算
        String rightAnswerOne = pref.getString("rightAnswerOne", "0");
        String rightAnswerTwo = pref.getString("rightAnswerTwo", "0");
        String rightAnswerThree = pref.getString("rightAnswerThree", "0");
        String userOne=pref.getString("UserOne","0");
        // the fragments put a comma before every letter but A
        String userTwo=pref.getString("UserTwo","0").replaceFirst("^,", "");
        String userThree=pref.getString("UserThree","0");
        // sum counts the matched questions from 0 to 3. For example, if questions one and three
        // match, sum is 2, so rightNum 2 and wrongNum 1 are sent.
        int sum=0;
        if(rightAnswerOne.equals(userOne)){
            sum++;
        }
        if(rightAnswerTwo.equals(userTwo)){
            sum++;
        }
        if(rightAnswerThree.equals(userThree)){
            sum++;
        }

        //上传数据
        Map<String, Object> map = new HashMap<>();
        // The user and enterprise values come from UserInfoSP and are sent under the fixed key
        // names this request uses.
        map.put("principalId", UserInfoSP.getId(this));
        map.put("principalName", UserInfoSP.getRealName(this));
        map.put("entId", UserInfoSP.getEntId(this));
        map.put("entName", UserInfoSP.getEntName(this));
        map.put("rightNum", sum);
        map.put("wrongNum", 3-sum);
        LogUtils.v(
                "rightAnswerOne:"+rightAnswerOne+";rightAnswerTwo:"+rightAnswerTwo+";rightAnswerThree:"+rightAnswerThree+";Userone:"+userOne+";Usertwo:"+userTwo+";Userthree:"+userThree+";sum:"+sum+";"
        );
        BaseRequestParams params = new BaseRequestParams(Config.UserQuestionAnswer, this, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // A status of 0 in the reply means success. Any other status shows the
                    // server's msg text, and a body that is not valid JSON is only printed.
                    if (status == 0) {
                        ToastUtils.showShort("提交成功");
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
            }
        });


        // alertDialog对话框弹出
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_question_answer).create();
        dialog.show();

        //隐藏dialog顶部白色空格
        dialog.getWindow().setBackgroundDrawable(null);

        // The button is looked up on the dialog window after show(), once the dialog's layout is
        // in place.
        View bt_back_home = dialog.getWindow().findViewById(R.id.bt_back_home);
        bt_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish(), so it closes before its host activity
                // goes away.
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public int getPage(int position) {
        // The submit button is visible only when a caller reports position 3 and hidden for any
        // other value; the return value is always 0.
        if (position == 3) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
        return 0;
    }
}
