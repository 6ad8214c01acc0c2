/*
 * Binds each recorded special-operation row: its name, its checkbox always set checked, and rb_0
 * or rb_1 selected from the row's isApprove string. Listeners attached afterwards write later
 * changes back into the row's choose and check fields. The radio group is handled as in
 * DailyCommitAdapter, but the checkbox listener acts only when the box becomes checked.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.DailyPromitBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DailyCommitDetailAdapter extends BaseQuickAdapter<DailyPromitBean.DataDTO.EntitiessDTO, BaseViewHolder> {
    public DailyCommitDetailAdapter(int layoutResId, List<DailyPromitBean.DataDTO.EntitiessDTO> data) {
        super(layoutResId, data);
    }
    /**
     * Hands holder creation to the base class with the same arguments.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DailyPromitBean.DataDTO.EntitiessDTO item) {

        helper.setText(R.id.tv_content, item.getSpecialName());//设置隐患内容
        // A recycled row still holds the last item's listeners: they are cleared before the
        // checks below, which would otherwise fire them for that item.
        RadioGroup rg_stage = helper.getView(R.id.radio_group);
        helper.setOnCheckedChangeListener(R.id.cb_0, null);
        rg_stage.setOnCheckedChangeListener(null);

        // isApprove "1" selects rb_0. Any other value, such as "0", selects rb_1, and the group
        // deselects the other button.
        if (item.getIsApprove().equals("1")){
            helper.setChecked(R.id.rb_0,true);
        }else {
            helper. setChecked(R.id.rb_1,true);
        }

        // The checkbox is forced on for every row, while ly_content visibility is not set in this
        // method, so it stays as the layout or an earlier bind left it.
        helper.setChecked(R.id.cb_0,true);

        helper.setOnCheckedChangeListener(R.id.cb_0, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the box changes neither choose nor the detail area; only a change to
                // checked updates them.
                if (isChecked) {
                    helper.setVisible(R.id.ly_content, true);
                    item.setChoose(true);
                }
            }
        });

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
