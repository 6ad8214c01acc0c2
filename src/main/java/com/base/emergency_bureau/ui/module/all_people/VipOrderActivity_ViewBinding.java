/*
 * Connects VipOrderActivity's layout to its view fields and click handlers, matching the
 * annotations on that class. The constructor looks up each required view in the source tree,
 * assigns the field, and gives clickable views a DebouncingOnClickListener that calls the handler.
 * Each payment channel has two views, such as ly_yunshanfu and ly_yun_, and both call the same
 * method. The clickable views are kept so that unbind can detach their listeners before it clears
 * every field.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class VipOrderActivity_ViewBinding implements Unbinder {
    private VipOrderActivity target;

    /**
     * Hold the seven clickable views so that unbind can remove their listeners. ly_yun_, ly_zhi_,
     * ly_wei_ and back have no field in the activity.
     */
    private View yunshanfuClick;
    private View zhifubaoClick;
    private View weixinClick;
    private View yunClick;
    private View zhiClick;
    private View weiClick;

    private View backClick;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public VipOrderActivity_ViewBinding(VipOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is absent. The description string names the field or
     * method that the error message reports.
     */
    public VipOrderActivity_ViewBinding(final VipOrderActivity target, View source) {
        this.target = target;

        // The same view is both cast into the ly_yunshanfu field and given the click listener for
        // buyYunShanFu.
        View view = Utils.findRequiredView(source, R.id.ly_yunshanfu, "field 'ly_yunshanfu' and method 'buyYunShanFu'");
        target.ly_yunshanfu = Utils.castView(view, R.id.ly_yunshanfu, "field 'ly_yunshanfu'", LinearLayout.class);
        yunshanfuClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyYunShanFu();
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_zhifubao, "field 'ly_zhifubao' and method 'buyZhiFuBao'");
        target.ly_zhifubao = Utils.castView(view, R.id.ly_zhifubao, "field 'ly_zhifubao'", LinearLayout.class);
        zhifubaoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyZhiFuBao();
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_weixin, "field 'ly_weixin' and method 'buyWeiXin'");
        target.ly_weixin = Utils.castView(view, R.id.ly_weixin, "field 'ly_weixin'", LinearLayout.class);
        weixinClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyWeiXin();
            }
        });

        // Views without click handlers are found and cast in one call, and no extra reference is
        // kept for them.
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.iv_type_yunshanfu = Utils.findRequiredViewAsType(source, R.id.iv_type_yunshanfu, "field 'iv_type_yunshanfu'", ImageView.class);
        target.iv_type_zhifubao = Utils.findRequiredViewAsType(source, R.id.iv_type_zhifubao, "field 'iv_type_zhifubao'", ImageView.class);
        target.iv_type_weixin = Utils.findRequiredViewAsType(source, R.id.iv_type_weixin, "field 'iv_type_weixin'", ImageView.class);
        target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_first_buy = Utils.findRequiredViewAsType(source, R.id.tv_first_buy, "field 'tv_first_buy'", TextView.class);

        // This second view only gets a listener: no activity field is assigned from it.
        view = Utils.findRequiredView(source, R.id.ly_yun_, "method 'buyYunShanFu'");
        yunClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyYunShanFu();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_zhi_, "method 'buyZhiFuBao'");
        zhiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyZhiFuBao();
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_wei_, "method 'buyWeiXin'");
        weiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyWeiXin();
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'vipFinish'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.vipFinish();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // nulling fields twice.
        VipOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ly_yunshanfu = null;
        target.ly_zhifubao = null;
        target.ly_weixin = null;
        target.tv_total = null;
        target.iv_type_yunshanfu = null;
        target.iv_type_zhifubao = null;
        target.iv_type_weixin = null;
        target.list_item_recycler = null;
        target.tv_time = null;
        target.tv_buy = null;
        target.tv_add_time = null;
        target.tv_first_buy = null;

        // Listeners are removed before the references are dropped, so detached views no longer
        // call into the activity.
        yunshanfuClick.setOnClickListener(null);
        yunshanfuClick = null;
        zhifubaoClick.setOnClickListener(null);
        zhifubaoClick = null;
        weixinClick.setOnClickListener(null);
        weixinClick = null;

        yunClick.setOnClickListener(null);
        yunClick = null;
        zhiClick.setOnClickListener(null);
        zhiClick = null;
        weiClick.setOnClickListener(null);
        weiClick = null;

        backClick.setOnClickListener(null);
        backClick = null;
    }
}
