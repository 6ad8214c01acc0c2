/*
 * Renders each PostDataBean.DataBean row of the order list with its post name, current price and
 * count, and registers minus and plus as child clicks that the activity handles. When type is
 * true, rows also show the enterprise name, the member number, the count to add, and an arrow that
 * shows or hides the detail section according to the item's isShow flag. The adapter keeps the
 * list it was given, so the activity edits counts in that list and calls notifyItemChanged to
 * redraw.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.PostDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipOrderAdapter extends BaseQuickAdapter<PostDataBean.DataBean, BaseViewHolder> {
    private boolean type;
    private sumTextChangedLs textChangedLs;
    private String entName;

    public void TextChangesLs(sumTextChangedLs textChangedLs) {
        this.textChangedLs = textChangedLs;
    }

    public VipOrderAdapter(int layoutResId, List<PostDataBean.DataBean> data,
                           boolean type, String entName) {
        super(layoutResId, data);
        this.type = type;
        this.entName = entName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDataBean.DataBean item) {
        // When type is false, this block is skipped, so ly_jiantou keeps its layout visibility and
        // gets no listener.
        if (type) {
            helper.getView(R.id.ly_jiantou).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ly_jiantou);
            helper.setText(R.id.tv_name, entName)
                    .setText(R.id.tv_number, item.getNum() + "/份")
                    .setText(R.id.tv_add_number, item.getCount() + "/份");
            // isShow true expands ly_add_content with the downward arrow; false collapses it with
            // the upward one.
            if (item.isShow()) {
                helper.getView(R.id.ly_add_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_jiantou).setBackgroundResource(R.mipmap.jiantou_down);
            } else {
                helper.getView(R.id.ly_add_content).setVisibility(View.GONE);
                helper.getView(R.id.iv_jiantou).setBackgroundResource(R.mipmap.jiantou_top);
            }
        }
        helper.setText(R.id.tv_vip_content, item.getPostName())
                .setText(R.id.tv_vip_money, "" + item.getCurrentPrice())
                .setText(R.id.tv_sum, "" + item.getCount());
        // Registers the child views that the activity's setOnItemChildClickListener routes to
        // subtract and add.
        helper.addOnClickListener(R.id.tv_subtract);
        helper.addOnClickListener(R.id.tv_add);
    }


    interface sumTextChangedLs {
        void onListener(int count, int tag);
    }
}
