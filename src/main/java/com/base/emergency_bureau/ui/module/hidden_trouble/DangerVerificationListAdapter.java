/*
 * Fills each item_danger_verification row from one hidden-danger record, showing its description,
 * a level label, its type name, its check date and its status text.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DangerVerificationListAdapter extends BaseQuickAdapter<LurkingPerilCheckList.DataBean.ListBean, BaseViewHolder> {
    public DangerVerificationListAdapter(int layoutResId, List<LurkingPerilCheckList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LurkingPerilCheckList.DataBean.ListBean item) {
        String levelText;
        // Only the exact string "0" maps to the general label; any other value, including null,
        // shows the major label.
        if("0".equals(item.getLurkingPerilLevel())){
            levelText = "一般";
        }else {
            levelText = "重大";
        }

        helper.setText(R.id.tv_des, item.getDescription()).setText(R.id.tv_level,levelText)
        .setText(R.id.tv_type, item.getTypeName()).setText(R.id.tv_time, item.getCheckDate())
        .setText(R.id.tv_status, Utils.rtStatusSt(item.getStatus()));
    }
}
