/*
 * Holds a list reply of posts, each with a name, a current price as text, the number already
 * opened, a count for this purchase and a show flag. One row type serves both the membership list
 * and the renewal list described above, so num and count sit side by side. num comes from the
 * reply, while count and show start at their Java defaults, 0 and false, and change through their
 * setters.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * 会员开通的岗位与单价（GetPost）；续费时为企业已开通的岗位（GetMemberInfo，到期时间 entTime 在顶层）
 */
public class PostDataBean {
    private int status;
    private String msg;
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

    /** num：已开通数量；count：本次开通数量（默认0）；show：续费明细是否展开（仅客户端） */
    public static class DataBean {
        private String postName;
        /**
         * Price kept as text; any arithmetic on it needs a parse by the caller.
         */
        private String currentPrice;
        private int num;
        /**
         * Zero unless set, so a row nobody touched adds nothing to a purchase.
         */
        private int count;
        /**
         * Plain boolean defaulting to false, so every renewal row starts collapsed.
         */
        private boolean show;

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
