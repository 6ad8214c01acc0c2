/*
 * Holds the payment query reply: the outer int status and msg, then a DataBean whose own string
 * status carries the trade result. The two status fields are separate, so a caller checks the
 * outer one before reading data.getStatus().
 */
package com.base.emergency_bureau.ui.bean;

/**
 * 订单支付结果查询（ThirdQuery）
 */
public class PayQueryBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** status："1" 交易成功 */
    public static class DataBean {
        /**
         * Unlike the outer int status, this one is a string, so the success check compares against
         * "1" as text.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
