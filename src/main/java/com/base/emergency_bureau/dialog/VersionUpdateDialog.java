/*
 * Shows a version dialog whose content depends on dialogType. When it is true, the dialog
 * announces an update, keeps the progress button and help text, and blocks closing by back or
 * outside touch. When it is false, it says the app is current and hides both. The Builder collects
 * the type, version name, release text and confirm listener, and initView fills the layout when
 * the dialog is first created. The close icon dismisses the dialog in both modes, and the progress
 * button forwards its click to the caller's listener.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.emergency_bureau.R;

/**
 * 版本更新弹框
 */
public class VersionUpdateDialog extends Dialog {
    private Context mContext;
    //是否强制更新 false非强制更新，true强制更新
    private boolean dialogType;
    //版本名称
    private String versionNameStr;
    //版本更新内容
    private String versionContentStr;
    //更新进度按钮
    private Button progressBt;
    //确认点击事件
    private final OnConfirmClickListener onConfirmClickListener;

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param dialogType 是否强制更新 false不用，true是
     * @param versionNameStr 版本名字
     * @param versionContentStr 版本更新内容
     * @param onConfirmClickListener   点击回调
     */
    private VersionUpdateDialog(Context context, boolean dialogType, String versionNameStr,String versionContentStr,final OnConfirmClickListener onConfirmClickListener) {
        super(context, R.style.MyUsualDialog);
        this.mContext = context;
        this.dialogType = dialogType;
        this.versionNameStr = versionNameStr;
        this.versionContentStr = versionContentStr;
        this.onConfirmClickListener = onConfirmClickListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update_dialog_layout);
        // Cancelability is set here rather than in initView; in forced mode only the close icon or
        // the caller can end the dialog.
        if (dialogType) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
        initView();
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        ImageView colosIv = findViewById(R.id.colosIv);
        TextView versionNameTv = findViewById(R.id.versionNameTv);
        TextView versionContentTv = findViewById(R.id.versionContentTv);
        // Stored in a field, unlike the other views, so it stays reachable after initView returns.
        progressBt = findViewById(R.id.progressBt);
        TextView haveproblemsTv = findViewById(R.id.haveproblemsTv);
        if(dialogType){
            // Example: versionNameStr "2.1" gives "2.1 版本更新"; a null name appears as "null" in the
            // text.
            versionNameTv.setText(versionNameStr+" 版本更新");
            colosIv.setVisibility(View.VISIBLE);
            haveproblemsTv.setVisibility(View.VISIBLE);
        }else{
            versionNameTv.setText(versionNameStr+" 当前已是最新版本");
            colosIv.setVisibility(View.VISIBLE);
            haveproblemsTv.setVisibility(View.GONE);
            // With the progress button hidden here, its listener below can fire only in
            // forced-update mode.
            progressBt.setVisibility(View.GONE);
        }
        colosIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works even in forced mode, because a direct dismiss() is not blocked by
                // setCancelable(false).
                dismiss();
            }
        });
        versionContentTv.setText(versionContentStr);
        //设置按钮点击事件
        progressBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // There is no null check, so if no listener was set, tapping the button
                    // throws. The dialog stays open after the callback.
                    onConfirmClickListener.onClick(v);
            }
        });
    }






    /**
     * 显示对话框
     */
    public VersionUpdateDialog shown() {
        show();
        return this;
    }

    /**
     * 对外提供的类建造者
     */
    public static class Builder {
        private Context mContext;
        /**
         * Defaults to false, the non-forced layout.
         */
        private boolean dialogType;
        private String versionNameStr;
        private String versionContentStr;
        //确认点击事件
        private OnConfirmClickListener mOnConfirmClickListener;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * @param type
         * @return
         */
        public Builder setDialogType(boolean type) {
            this.dialogType = type;
            return this;
        }
        /**
         * @param versionNameStr
         * @return
         */
        public Builder setVersionNameStr(String versionNameStr) {
            this.versionNameStr = versionNameStr;
            return this;
        }
        /**
         * @param versionContentStr
         * @return
         */
        public Builder setVersionContentStr(String versionContentStr) {
            this.versionContentStr = versionContentStr;
            return this;
        }

        /**
         * 设置确认事件
         *
         * @param confirmclickListener
         * @return
         */
        public Builder setOnConfirmClickListener(OnConfirmClickListener confirmclickListener) {
            this.mOnConfirmClickListener = confirmclickListener;
            return this;
        }

        public VersionUpdateDialog build() {
            // Unset fields pass through as null or false.
            return new VersionUpdateDialog(mContext, dialogType, versionNameStr,versionContentStr, mOnConfirmClickListener);
        }
    }


    /**
     * 确定点击监听
     */
    public interface OnConfirmClickListener {
        /**
         * @param view 被点击的控件
         */
        void onClick(View view);
    }
}
