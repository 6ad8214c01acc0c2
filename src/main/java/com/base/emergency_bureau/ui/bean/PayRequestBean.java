/*
 * Holds the reply to placing a member order: the outer status and msg, then a DataBean with the
 * payment parameters as one JSON string and a nested entity carrying the order number. Reaching
 * the order number takes three steps, getData().getOrderDetailEntity().getOrderNo(). Any step can
 * be null if the reply lacks that part, so each one needs a check.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * 会员下单（MemberOrder）：支付参数 appPayRequest（JSON 文本）与订单号
 */
public class PayRequestBean {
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

    /** appPayRequest：交给支付 SDK 的 JSON 文本 */
    public static class DataBean {
        /**
         * Kept as raw text rather than parsed into fields, so it can be handed on unchanged.
         */
        private String appPayRequest;
        /**
         * Nested one level deeper than appPayRequest; null when the reply has no order entity.
         */
        private OrderDetailEntityBean orderDetailEntity;

        public String getAppPayRequest() {
            return appPayRequest;
        }

        public void setAppPayRequest(String appPayRequest) {
            this.appPayRequest = appPayRequest;
        }

        public OrderDetailEntityBean getOrderDetailEntity() {
            return orderDetailEntity;
        }

        public void setOrderDetailEntity(OrderDetailEntityBean orderDetailEntity) {
            this.orderDetailEntity = orderDetailEntity;
        }

        /** 订单 */
        public static class OrderDetailEntityBean {
            private String orderNo;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }
    }
}
