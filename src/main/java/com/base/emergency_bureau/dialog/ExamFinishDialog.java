/*
 * Confirm dialog before handing in an exam, with a title and confirm and cancel buttons that each
 * call a caller-set listener. The Builder has default Chinese texts for all three labels, so only
 * the listeners must be set. build passes the values to the private constructor, and shown()
 * displays the dialog and returns it. Tapping outside or pressing back closes it without calling
 * either listener.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.emergency_bureau.R;

public class ExamFinishDialog extends Dialog {

    private String titleText, cancleText, confirmText;
    private onCancelClickListener monCancelClickListener;
    private onConfirmClickListener monConfirmClickListener;

    /**
     * The confirm text comes before the cancel text here; build passes them in this same order.
     */
    private ExamFinishDialog(Context context, String titleText, String confirmText,String cancleText, onConfirmClickListener onConfirmClickListener, onCancelClickListener onCancelClickListener) {
        super(context, R.style.MyUsualDialog);
        this.titleText = titleText;
        this.cancleText = cancleText;
        this.confirmText = confirmText;
        this.monCancelClickListener = onCancelClickListener;
        this.monConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_finish_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    public static Builder Builder(Context mContext) {
        return new Builder(mContext);
    }

    /**
     * Neither button closes the dialog on its own, so a listener that should close it must call
     * dismiss itself.
     */
    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_cancel = findViewById(R.id.btn_cancel);

        btn_confirm.setText(confirmText);
        btn_cancel.setText(cancleText);
        tv_title.setText(titleText);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener throws a NullPointerException only when the button is
                // clicked, not at build time, so both listeners need to be set on the builder.
                if (monConfirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    monConfirmClickListener.onClick(v);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as confirm: with no cancel listener, a tap on cancel throws.
                if (monCancelClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    monCancelClickListener.onClick(v);
                }
            }
        });
    }

    public static class Builder {
        private Context mContext;
        /**
         * Defaults are "确认要交卷么？" for the title, "确认交卷" for confirm and "继续答题" for cancel; each
         * setter replaces one of them.
         */
        private String titleText = "确认要交卷么？", confirmText ="确认交卷", cancleText="继续答题";
        private onConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCcancelClickListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Required unless no one will tap confirm, since the dialog throws on a click when this is
         * null.
         */
        public Builder setOnConfirmClickListener(onConfirmClickListener confirmclickListener) {
            this.mOnConfirmClickListener = confirmclickListener;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setOnCancelClickListener(onCancelClickListener onCancelclickListener) {
            this.mOnCcancelClickListener = onCancelclickListener;
            return this;
        }

        public ExamFinishDialog build() {
            return new ExamFinishDialog(mContext, titleText, confirmText,cancleText, mOnConfirmClickListener, mOnCcancelClickListener);
        }
    }

    /**
     * Shows the dialog and returns it, so a listener can later dismiss it through the kept
     * reference.
     */
    public ExamFinishDialog shown() {
        show();
        return this;
    }

    public interface onCancelClickListener {
        void onClick(View view);
    }

    public interface onConfirmClickListener {
        void onClick(View view);
    }
}
