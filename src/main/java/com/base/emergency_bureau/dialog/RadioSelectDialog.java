/*
 * Shows a modal single-choice list. A Builder gathers a title, parallel lists of item ids and
 * names, a preselected id and two click callbacks, and build() passes them to the dialog. When the
 * dialog is first shown, initView adds one RadioButton per id, uses the list index as the button's
 * view id, and checks the button whose id equals the preselected one. A RadioGroup listener keeps
 * checkedItemId and checkedItemName in step with the user's pick, and the confirm button hands
 * that pair to the caller. Back and outside taps don't close the dialog and neither button
 * dismisses it, so callers must call dismiss themselves.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.emergency_bureau.R;

import java.util.List;

public class RadioSelectDialog extends Dialog {
    /**
     * Kept for creating the RadioButtons in initView.
     */
    private Context mcontext;
    //标题内容
    private String titleContent;
    //标题组件
    private TextView titleTextTv;
  //确认按钮
    private Button btnConfirm;
    private RadioGroup group;
    //取消按钮
    private Button btnCancel;
    /**
     * Item ids and display names are parallel lists read by the same index; itemstr must have at
     * least as many entries as itemid, or initView throws.
     */
    private List<String> itemid;
    private List<String> itemstr;
    /**
     * Starts as the preselected id and is overwritten whenever a button is checked;
     * checkedItemName stays null until an item matches or is picked.
     */
    private String checkedItemId;
    private String checkedItemName;
    //确认点击事件
    private final OnConfirmClickListener onConfirmClickListener;
    //取消点击事件
    private final OnCancelClickListener onCancelClickListener;

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param titleContent 标题内容
     * @param onConfirmClickListener   确定按钮
     * @param onCancelClickListener    取消按钮
     */
    private RadioSelectDialog(Context context, String titleContent, List<String> itemid,List<String> itemstr, String checkedItemId ,final OnConfirmClickListener onConfirmClickListener,
                              final OnCancelClickListener onCancelClickListener) {
        // Both constructors are private, so instances come only from the Builder, whose build()
        // calls this one.
        super(context, R.style.MyUsualDialog);
        mcontext=context;
        this.titleContent = titleContent;
        this.itemid = itemid;
        this.itemstr = itemstr;
        this.checkedItemId = checkedItemId;
        this.onConfirmClickListener = onConfirmClickListener;
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param titleContent 标题内容
     * @param onConfirmClickListener   确定按钮
     * @param onCancelClickListener    取消按钮
     */
    private RadioSelectDialog(Context context, String titleContent, List<String> itemid,List<String> itemstr, String checkedItemId,String parentId,final OnConfirmClickListener onConfirmClickListener,
                              final OnCancelClickListener onCancelClickListener) {
        super(context, R.style.MyUsualDialog);
        mcontext=context;
        this.titleContent = titleContent;
        this.itemid = itemid;
        this.itemstr = itemstr;
        this.checkedItemId = checkedItemId;
        this.onConfirmClickListener = onConfirmClickListener;
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_select_layout);
        // Neither outside taps nor the back key close the dialog, so the two buttons are the
        // user's only exits.
        setCanceledOnTouchOutside(false);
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
        titleTextTv = findViewById(R.id.titleTextTv);
        if (titleContent != null)
            titleTextTv.setText(titleContent);
        group = findViewById(R.id.group);
        // A null itemid list throws here. An empty one gives a group with no buttons, and confirm
        // then reports the preselected id with a null name.
        for (int i = 0; i < itemid.size(); i++) {
            RadioButton button = new RadioButton(mcontext);
            button.setButtonDrawable(R.drawable.radiobutton_draw_select);
            button.setPadding(10, 45, 0, 45);
            button.setText(itemstr.get(i));
            button.setTextSize(15);
            // The index doubles as the view id, which lets the change listener below map checkedId
            // straight back into both lists.
            button.setId(i);
            //设置按钮的宽和高
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置默认选中
            if ((checkedItemId != null) && !("".equals(checkedItemId)) && checkedItemId.equals(itemid.get(i))) {
                button.setChecked(true);
                checkedItemId = itemid.get(i);
                checkedItemName = itemstr.get(i);
            }
            group.addView(button);
        }
        //RadioGroup点击事件
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedItemId = itemid.get(checkedId);
                checkedItemName = itemstr.get(checkedId);
            }
        });
        //确定按钮
        btnConfirm = findViewById(R.id.sureBtn);
        //取消按钮
        btnCancel = findViewById(R.id.cancelBtn);

        //设置按钮点击事件
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener makes the click throw rather than being skipped, and the
                // dialog is not dismissed here.
                if(onConfirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }else {
                    onConfirmClickListener.onClick(checkedItemId,checkedItemName);
                }
            }
        });
        //设置取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as confirm: the callback gets the clicked view and has to close the
                // dialog itself.
                if(onCancelClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                }else {
                    onCancelClickListener.onCancelClick(v);
                }
            }
        });
    }
    /**
     * 显示对话框
     */
    public RadioSelectDialog shown() {
        // Returns the dialog so a caller can keep the reference needed to dismiss it later.
        show();
        return this;
    }

    /**
     * 对外提供的类建造者
     */
    public static class Builder {
        private Context mContext;
        private String titleText;
        private String checkedItemId;
        private List<String> itemid;
        private List<String> itemName;
        /**
         * 确认点击事件
         */
        private OnConfirmClickListener mOnConfirmClickListener;
        //取消点击事件
        private OnCancelClickListener monCancelClickListener;

        /**
         * Reached only through the dialog's static Builder(Context) method.
         */
        private Builder(Context context) {
            mContext = context;
        }
        public Builder setTitleText(String  titleText){
            this.titleText = titleText;
            return this;
        }
        public Builder setItemId(List<String> itemid){
            this.itemid = itemid;
            return this;
        }
        public Builder setItemName(List<String> itemstr){
            this.itemName = itemstr;
            return this;
        }
        public Builder setCheckItemId(String checkedItemId){
            this.checkedItemId = checkedItemId;
            return this;
        }

        /**
         * 设置确认事件
         * @param confirmclickListener
         * @return
         */
        public Builder setOnConfirmClickListener(OnConfirmClickListener confirmclickListener) {
            this.mOnConfirmClickListener = confirmclickListener;
            return this;
        }

        /**
         * 设置取消事件
         * @param onCancelClickListener
         * @return
         */
        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.monCancelClickListener = onCancelClickListener;
            return this;
        }
        /**
         * Fields left unset pass through as null; a null id list fails only later, when the dialog
         * is shown.
         */
        public RadioSelectDialog build() {
            return new RadioSelectDialog(mContext,titleText,itemid,itemName,checkedItemId, mOnConfirmClickListener, monCancelClickListener);
        }
    }

    /**
     * 取消点击监听
     */
    public interface OnCancelClickListener {
        /**
         * @param view
         */
        void onCancelClick(View view);
    }


    /**
     * 确定点击监听
     */
    public interface OnConfirmClickListener {
        /**
         * @param checkedItemId 选中项目编号
         * @param checkedItemName  选中项目名称
         */
        void onClick(String checkedItemId,String checkedItemName);
    }
    /**
     * 确定点击监听,返回带父级id
     */
    public interface OnConfirmClickListener2 {
        /**
         * @param checkedItemId 选中项目编号
         * @param checkedItemName  选中项目名称
         */
        void onClick(String checkedItemId,String checkedItemName,String parendId);
    }
}
