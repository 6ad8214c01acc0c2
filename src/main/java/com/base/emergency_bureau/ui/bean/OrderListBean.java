/*
 * Holds one page of the order list reply: an int status and msg text around a list of DataBean
 * rows, each row one order with its number, image path, product name, creation time, amount, QR
 * content and payment codes. Every field is a string or int, kept as received behind plain getters
 * and setters with no checks. Callers read status first, then walk data and parse amounts or codes
 * themselves.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * 我的订单（GetThirdOrderList），一页
 */
public class OrderListBean {
    private int status;
    private String msg;
    /**
     * Stays null until setData is called; nothing here supplies an empty list, so callers check
     * for null before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** payStatus：1未支付，2支付成功；payType：0免费，1微信，2支付宝，3全民付，4银联，5卡密兑换；groupKey：二维码内容 */
    public static class DataBean {
        private String orderNo;
        private String imgPath;
        private String productName;
        private String gmtCreate;
        /**
         * Kept as text, so summing or comparing amounts needs a parse by the caller.
         */
        private String payAmount;
        private String groupKey;
        /**
         * payStatus and payType are strings, so they are compared against "1", "2" and so on as
         * text, following the codes listed above the class.
         */
        private String payStatus;
        private String payType;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
