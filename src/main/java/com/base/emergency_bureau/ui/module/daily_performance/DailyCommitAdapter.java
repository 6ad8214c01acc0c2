/*
 * Binds each row of the special-operation list to a checkbox that shows or hides the row's detail
 * area, and to a two-button radio group. Both choices are written back into the row's bean, and
 * the activity later reads them through the adapter's data. Each bind first drops the old
 * listeners, then shows the bean's state, then attaches new listeners that keep the bean and the
 * views in step.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.EntSpeciaListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DailyCommitAdapter extends BaseQuickAdapter<EntSpeciaListBean.DataBean, BaseViewHolder> {
    public DailyCommitAdapter(int layoutResId, List<EntSpeciaListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EntSpeciaListBean.DataBean item) {

        helper.setText(R.id.tv_content, item.getSpecialName());//设置隐患内容
        // A recycled row still holds the last item's listeners: they are cleared before the row
        // shows this item's flags, as a new row shows them.
        RadioGroup rg_stage = helper.getView(R.id.radio_group);
        helper.setOnCheckedChangeListener(R.id.cb_0, null);
        rg_stage.setOnCheckedChangeListener(null);
        // Detail-area visibility follows choose, so a recycled row never keeps the previous item's
        // expanded state.
        helper.setChecked(R.id.cb_0, item.isChoose());
        helper.setVisible(R.id.ly_content, item.isChoose());
        // check true selects rb_0. False clears both buttons instead of selecting rb_1, so a row
        // the user has not answered shows no answer.
        if (item.isCheck()) {
            rg_stage.check(R.id.rb_0);
        } else {
            rg_stage.clearCheck();
        }
        helper.setOnCheckedChangeListener(R.id.cb_0, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helper.setVisible(R.id.ly_content, true);
                    item.setChoose(true);
                } else {
                    helper.setVisible(R.id.ly_content, false);
                    item.setChoose(false);
                }
            }
        });

        // Only rb_0 and rb_1 change check. Any other id, such as the -1 a cleared group reports,
        // leaves the bean as it is.
        rg_stage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_0) {
                    item.setCheck(true);
                } else if (checkedId == R.id.rb_1) {
                    item.setCheck(false);
                }
            }
        });


    }
}
