/*
 * Wraps a popup built from item_pop_tips that shows a tip message with a submit action and a
 * cancel action. Submit calls the optional click listener without closing the popup, while cancel
 * closes it.
 */
package com.base.emergency_bureau.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.emergency_bureau.R;

import razerdp.basepopup.BasePopupWindow;

public class TipsPopup extends BasePopupWindow {
    private TextView tv_submit;
    public interface onBuyClickLis{
        void onClickListener();
    }
    private onBuyClickLis clickLis;

    public void setClickLis(onBuyClickLis clickLis) {
        this.clickLis = clickLis;
    }

    public TipsPopup(Context context, String tips) {
        super(context);
        // Views are looked up right after super(context), using the content view returned by
        // onCreateContentView.
        TextView tv_tips = findViewById(R.id.tv_tips);
        tv_tips.setText(tips);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, a submit tap does nothing.
                if (clickLis != null) {
                    clickLis.onClickListener();
                }
            }
        });
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow().dismiss();
            }
        });
    }
    public void setTv_submit(String text){
        // Guards the call, so a null text view is skipped rather than written to.
        if(tv_submit!=null) {
            tv_submit.setText(text);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.item_pop_tips);
    }
}
