/*
 * Blocking notice with a single confirm button that calls a caller-set listener. Touching outside
 * and the back key cannot close it, so the user can only continue through that button. Build it
 * with Builder, set the listener, then call shown().
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.base.emergency_bureau.R;

public class ExamTimeoutDialog extends Dialog {

    private onConfirmClickListener monConfirmClickListener;

    private ExamTimeoutDialog(Context context, onConfirmClickListener onConfirmClickListener) {
        super(context, R.style.MyUsualDialog);
        this.monConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_timeout_layout);
        // Both are turned off so that only the confirm button can move the user on.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    public static Builder Builder(Context mContext) {
        return new Builder(mContext);
    }

    /**
     * The button does not close the dialog, so the listener must call dismiss if it should close.
     */
    private void initView() {
        Button btn_confirm = findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap throws; since the dialog cannot be cancelled, the
                // builder must always be given one.
                if (monConfirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    monConfirmClickListener.onClick(v);
                }
            }
        });
    }

    public static class Builder {
        private Context mContext;
        private onConfirmClickListener mOnConfirmClickListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOnConfirmClickListener(onConfirmClickListener confirmclickListener) {
            this.mOnConfirmClickListener = confirmclickListener;
            return this;
        }

        public ExamTimeoutDialog build() {
            return new ExamTimeoutDialog(mContext, mOnConfirmClickListener);
        }

        /**
         * Does exactly the same as build.
         */
        public ExamTimeoutDialog buildOn() {
            return new ExamTimeoutDialog(mContext, mOnConfirmClickListener);
        }
    }

    public ExamTimeoutDialog shown() {
        show();
        return this;
    }

    public interface onConfirmClickListener {
        void onClick(View view);
    }
}
