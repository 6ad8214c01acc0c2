/*
 * Shows order records in a RecyclerView, one item_order_enterprise_list row per DataBean.
 * onBindViewHolder fills each row from the bean at its position, loads the image through
 * GlideLoderUtil with img_error as the error image, and turns the numeric pay status and pay type
 * codes into display text. Tapping a row's copy button passes that order's group key to the
 * listener registered through setOnItemClick, if there is one. The adapter keeps the caller's list
 * reference, so the row count and contents are read from that list each time they are needed.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.OrderListBean;
import com.base.emergency_bureau.utils.GlideLoderUtil;

import java.util.List;

public class OrderListEnterpriseAdapter extends RecyclerView.Adapter<OrderListEnterpriseAdapter.ViewHolder> {
    private List<OrderListBean.DataBean> list;
    private Context context;

    public void setOnItemClick(OrderListEnterpriseAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private onItemClick onItemClick;

    /**
     * Callback for the copy button; it receives the group key of the tapped row's order, converted
     * with toString.
     */
    interface onItemClick{
        void onItemClickLis(String groupKey);
    }

    public OrderListEnterpriseAdapter(Context context, List<OrderListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OrderListEnterpriseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_enterprise_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The order number gets a label prefix, so an order number 123 is shown as 订单编号：123.
        holder.tv_order_number.setText("订单编号："+list.get(position).getOrderNo());
        GlideLoderUtil.loadUrl(context,list.get(position).getImgPath(),holder.iv_order,R.mipmap.img_error);
        holder.tv_order_name.setText(list.get(position).getProductName());
        holder.tv_order_time.setText(list.get(position).getGmtCreate());
        holder.tv_order_money.setText(list.get(position).getPayAmount());
        // A new listener is set on every bind, so a recycled row's copy button reports the order
        // it now shows, not the one it first held.
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before setOnItemClick has been called do nothing.
                if (onItemClick!=null){
                    onItemClick.onItemClickLis(list.get(position).getGroupKey().toString());
                }
            }
        });
        //支付状态（1未支付，2支付成功）
        if ("1".equals(list.get(position).getPayStatus())){
            holder.tv_order_type.setText("未支付");
        }else if ("2".equals(list.get(position).getPayStatus())){
            holder.tv_order_type.setText("交易成功");
        }
        //支付类型（1微信支付，2支付宝支付，3全民付支付,4-银联支付,5-卡密兑换）
        if ("1".equals(list.get(position).getPayType())){
            holder.tv_pay_type.setText("支付方式：微信支付");
        }else if ("2".equals(list.get(position).getPayType())){
            holder.tv_pay_type.setText("支付方式：支付宝支付");
        }else if ("3".equals(list.get(position).getPayType())){
            holder.tv_pay_type.setText("支付方式：全民付支付");
        }else if ("4".equals(list.get(position).getPayType())){
            holder.tv_pay_type.setText("支付方式：银联支付");
        }else if ("5".equals(list.get(position).getPayType())){
            holder.tv_pay_type.setText("支付方式：卡密兑换");
        }else if ("0".equals(list.get(position).getPayType())){
            holder.tv_pay_type.setText("支付方式：免费");
        }else {
            holder.tv_pay_type.setText("支付方式：未知");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size at the moment RecyclerView asks.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //订单编号
        TextView tv_order_number;
        TextView tv_order_type;
        //订单名称
        TextView tv_order_name;
        //订单时间
        TextView tv_order_time;
        //订单金额
        TextView tv_order_money;
        //订单图标
        ImageView iv_order;
        //粘贴按钮
        TextView tv_copy;
        TextView tv_tv_password;
        //订单总价
        TextView tv_order_sum;
        //支付方式
        TextView tv_pay_type;


        /**
         * Each child view is looked up once per inflated row, so later binds can reuse the
         * references; an id missing from the layout leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_number= itemView.findViewById(R.id.tv_order_number);
            tv_order_type = itemView.findViewById(R.id.tv_order_type);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_order_money = itemView.findViewById(R.id.tv_order_money);
            iv_order = itemView.findViewById(R.id.iv_order);
            tv_copy= itemView.findViewById(R.id.tv_copy);
            tv_tv_password= itemView.findViewById(R.id.tv_password);
            tv_order_sum= itemView.findViewById(R.id.tv_order_sum);
            tv_pay_type= itemView.findViewById(R.id.tv_pay_type);
        }
    }
}
