/*
 * Renders each mock-exam record as a row with its pass status text and color, its score and its
 * time.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Context;
import android.graphics.Color;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.FindMockExamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindMockExamAdapter extends BaseQuickAdapter<FindMockExamBean.DataBean.ListBean, BaseViewHolder> {
    private List<FindMockExamBean.DataBean.ListBean> data;
    private Context context;

    public FindMockExamAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindMockExamBean.DataBean.ListBean item) {
        // Only the string "1" counts as a pass. Any other value is shown in orange as not passed.
        if (item.getIsPass().equals("1")) {
            helper.setText(R.id.tv_status, "合格");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4948ff"));
        } else {
            helper.setText(R.id.tv_status, "不合格");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FB5B34"));
        }
        // Score and time are shown exactly as the record holds them.
        helper.setText(R.id.tv_fenshu, item.getSumScore());
        helper.setText(R.id.tv_time, item.getCreateTime());

    }
}
