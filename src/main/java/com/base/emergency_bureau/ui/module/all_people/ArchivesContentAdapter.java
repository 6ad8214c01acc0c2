/*
 * Fills one list row per training detail of a certificate, writing the course name, the hours with
 * a 学时 suffix and the finish date into three text views. BaseQuickAdapter calls convert for each
 * item as its row is bound, and the constructor passes the row layout and the list straight to it.
 */
package com.base.emergency_bureau.ui.module.all_people;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.ArchivesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The training rows of a certificate: course, hours and the day it was finished.
 */
public class ArchivesContentAdapter extends BaseQuickAdapter<ArchivesBean.DataBean.ListBean.TrainDetailBean, BaseViewHolder> {

    public ArchivesContentAdapter(int layoutResId, List<ArchivesBean.DataBean.ListBean.TrainDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArchivesBean.DataBean.ListBean.TrainDetailBean item) {
        // Concatenation turns the hours into text, e.g. 12 becomes "12学时"; if getHours returns a
        // null reference, the row shows "null学时".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_hours, item.getHours() + "学时")
                .setText(R.id.tv_finish_time, item.getFinishTime());
    }
}
