/*
 * Shows a non-cancelable exam result card with the score, a pass or fail style picked from an int
 * type, and a confirm button and back text that forward clicks to caller callbacks. A Builder
 * collects the settings. build() ignores isThree, while build2() passes it on. initView applies
 * everything to the layout when the dialog is first shown. Neither click dismisses the dialog, so
 * closing it is left to the callbacks.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.blankj.utilcode.util.StringUtils;

public class ShowResultDialog2 extends Dialog {
    private Context context;
    /**
     * Starts empty and is replaced by the constructor's value; a null or empty value leaves the
     * back text from the layout.
     */
    private String  backStr="";
    private boolean isShowResult=true;
    /**
     * True only when the dialog is built with build2() after setIsThree(true); the tip text is
     * then removed from the layout.
     */
    private boolean isThree=false;
    private int type;
    private int score;
    //确认点击事件
    private final onConfirmClickListener confirmClickListener;
    //取消点击事件
    private final onCancelClickListener cancelClickListener;
    /**
     * 构造方法
     * @param context      上下文
     * @param onConfirmClickListener   确定按钮
     * @param onCancelClickListener    取消按钮
     */
    private ShowResultDialog2(Context context, int type,int score,boolean isShowResult, String backStr, final onConfirmClickListener onConfirmClickListener, final onCancelClickListener onCancelClickListener) {
        super(context, R.style.MyUsualDialog);
        this.context=context;
        this.score=score;
        this.type=type;
        this.isShowResult=isShowResult;
        this.backStr=backStr;
        this.confirmClickListener = onConfirmClickListener;
        this.cancelClickListener = onCancelClickListener;
    }
    /**
     * Same as the first constructor plus isThree; build2() calls this one.
     */
    private ShowResultDialog2(Context context, int type,int score,boolean isShowResult, String backStr, boolean isThree , final onConfirmClickListener onConfirmClickListener, final onCancelClickListener onCancelClickListener) {
        super(context, R.style.MyUsualDialog);
        this.context=context;
        this.score=score;
        this.type=type;
        this.isShowResult=isShowResult;
        this.backStr=backStr;
        this.confirmClickListener = onConfirmClickListener;
        this.cancelClickListener = onCancelClickListener;
        this.isThree=isThree;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_dialog2);
        setCanceledOnTouchOutside(false);
        // Outside taps and back presses are ignored, so the two clickable views are the only way
        // to leave.
        setCancelable(false);
        initView();
    }
    public static Builder Builder(Context context) {
        return new Builder(context);
    }
    /**
     * 初始化界面控件
     */
    private void initView() {
        ImageView backgroundImg=findViewById(R.id.backgroundImg);
        TextView scoreTv=findViewById(R.id.scoreTv);
        TextView passStateTv=findViewById(R.id.passStateTv);
        TextView tipTv=findViewById(R.id.tv_tip);
        TextView backTv=findViewById(R.id.backTv);
        Button sureBtn=findViewById(R.id.surebtn);
        if(isShowResult){
            sureBtn.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the button is hidden.
            sureBtn.setVisibility(View.INVISIBLE);
        }
        if(isThree){
            // GONE removes the tip's space entirely, unlike the hidden confirm button above.
            tipTv.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the int into its decimal text, e.g. 90 becomes
        // "90".
        scoreTv.setText(""+score);
        // StringUtils.isEmpty is true for null and zero-length strings, so both keep the layout's
        // own text.
        if(!StringUtils.isEmpty(backStr)){
            backTv.setText(backStr);
        }
        // Only 0 selects the fail look. Any other value, e.g. 1 or 2, gets the pass icon, the
        // purple button and "恭喜、成绩合格".
        if(type==0){
            backgroundImg.setImageResource(R.mipmap.exam_unpass_icon);
            sureBtn.setBackgroundResource(R.drawable.gray_grident_background);
            passStateTv.setText("遗憾、成绩不合格");
            passStateTv.setTextColor(Color.parseColor("#666666"));
        }else {
            backgroundImg.setImageResource(R.mipmap.exam_pass_icon);
            sureBtn.setBackgroundResource(R.drawable.purple_gradient_background);
            passStateTv.setText("恭喜、成绩合格");
            passStateTv.setTextColor(Color.parseColor("#7B79FF"));
        }

        //确认点击事件
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing confirm listener makes the click throw; the callback receives the
                // button view.
                if(confirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }else {
                    confirmClickListener.onClick(v);
                }
            }
        });
        //设置返回事件
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule for the back text: without a listener the click throws.
                if(cancelClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }else {
                    cancelClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * 显示对话框
     */
    public ShowResultDialog2 shown() {
        show();
        return this;
    }

    /**
     * 对外提供的类建造者
     */
    public static class Builder {
        private Context mContext;
        private int type;
        private int score;
        /**
         * Defaults to showing the confirm button unless setIsShowResult(false) is called.
         */
        private boolean isShowResult=true;
        private String  backStr;
        private boolean  isThree=false;
        /**
         * 确认点击事件
         */
        private onConfirmClickListener mOnConfirmClickListener;
        //取消点击事件
        private onCancelClickListener monCancelClickListener;

        private Builder(Context context) {
            mContext = context;
        }
        /**
         * 设置当前状态 0 为答题失败  1 为成功
         * @param type
         * @return
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * 设置成绩
         * @param score
         * @return
         */
        public Builder setScore(int score) {
            this.score = score;
            return this;
        }
        /**
         * 设置是否显示确认按钮  默认true 显示  false  不显示
         * @param showResult
         * @return
         */
        public Builder setIsShowResult(boolean showResult) {
            isShowResult = showResult;
            return this;
        }
        /**
         * 设置返回文字内容
         * @param backStr
         * @return
         */
        public Builder setBackStr(String backStr) {
            this.backStr = backStr;
            return this;
        }

        /**
         * Read only by build2(); with build() the value is dropped.
         */
        public Builder setIsThree(boolean isThree) {
            this.isThree = isThree;
            return this;
        }

        /**
         * 设置确认事件
         * @param confirmclickListener
         * @return
         */
        public Builder setOnConfirmClickListener(onConfirmClickListener confirmclickListener) {
            this.mOnConfirmClickListener = confirmclickListener;
            return this;
        }

        /**
         * 设置返回事件
         * @param onCancelClickListener
         * @return
         */
        public Builder setOnCancelClickListener(onCancelClickListener onCancelClickListener) {
            this.monCancelClickListener = onCancelClickListener;
            return this;
        }

        public  ShowResultDialog2 build() {
            // type and score default to 0 when unset, which shows a fail result with score 0.
            return new  ShowResultDialog2(mContext, type,score,isShowResult,backStr, mOnConfirmClickListener, monCancelClickListener);
        }
        public  ShowResultDialog2 build2() {
            return new  ShowResultDialog2(mContext, type,score,isShowResult,backStr,isThree, mOnConfirmClickListener, monCancelClickListener);
        }
    }

    /**
     * 取消点击监听
     */
    public interface onCancelClickListener {
        /**
         * @param view
         */
        void onClick(View view);
    }
    /**
     * 确认点击监听
     */
    public interface onConfirmClickListener {
        /**
         * @param view
         */
        void onClick(View view);
    }
}
