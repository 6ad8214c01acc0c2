/*
 * Screen for writing a daily log entry: a text box, a debounced submit button, a link to the log
 * list, and a back button. On submit, an empty text is refused with a toast. Otherwise the text is
 * sent together with the user's id, name and enterprise details read from UserInfoSP, as a POST to
 * Config.AddEntDailyLogRecord through XHttpUtils. The server's msg is always toasted, and the
 * screen closes only when the returned status is 0.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志填报
 */
public class DailyJournalActivity extends BaseActivity {

    @BindView(R.id.bt_submit)
    Button bt_submit;

    @BindView(R.id.ed_content)
    EditText ed_content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_journal;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Single debouncing ignores further taps for a short window, so one quick double tap
        // cannot post the same entry twice.
        ClickUtils.applySingleDebouncing(bt_submit, view -> {
            submit();
        });

    }

    @Override
    protected void onResumeAction() {
    }




    /**
     * Opens the list of earlier entries without closing this screen, so back from the list returns
     * to the unsent text.
     */
    @OnClick(R.id.tv_jilu)
    public void intentDailyList() {

        Intent intent = new Intent(mcontext,DailyListActivity.class);

        startActivity(intent);
    }

    private void submit() {
        // Only zero-length text is refused; text made of spaces passes this check and is then
        // trimmed when the request is built.
        if (!StringUtils.isEmpty(ed_content.getText().toString())) {

        } else {
            ToastUtils.showShort("请填写日志内容");
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserInfoSP.getId(this));
        param.put("userName", UserInfoSP.getRealName(this));
        // The text is trimmed and then passed through Utils.replaceBlank before it is sent.
        param.put("workDescription", Utils.replaceBlank(ed_content.getText().toString().trim()));
        param.put("entId", UserInfoSP.getEntId(this));
        param.put("entName", UserInfoSP.getEntName(this));



        BaseRequestParams params = new BaseRequestParams(Config.AddEntDailyLogRecord, param);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when status is absent or not a number; the catch then only
                    // logs it, so neither the toast nor finish happens.
                    int status = jsonObject.getInt("status");


                    // Status 0 is the only success case: the screen finishes, and the server's msg
                    // is still shown afterwards for every status.
                    if (status == 0) {
                        DailyJournalActivity.this.finish();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors go to the base callback only, and the activity stays open with the text
                // intact.
                super.onError(ex, isOnCallback);

            }
        });
    }


    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }


}
