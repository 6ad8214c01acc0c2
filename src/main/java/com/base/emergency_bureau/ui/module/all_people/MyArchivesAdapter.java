/*
 * Binds one archive record per row: its name, its hours with the 学时 unit, and its total score,
 * using the row layout the caller passes in.
 */
package com.base.emergency_bureau.ui.module.all_people;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.ArchivesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyArchivesAdapter extends BaseQuickAdapter<ArchivesBean.DataBean.ListBean, BaseViewHolder> {

    public MyArchivesAdapter(int layoutResId, List<ArchivesBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArchivesBean.DataBean.ListBean item) {
        // The unit is appended as text, so hours of 12 show as 12学时.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_class_time, item.getHours() + "学时")
                .setText(R.id.tv_achievement_, item.getSumScore());
    }
}
