/*
 * Wraps the reply listing departments or posts under one parent: status, message and a list of
 * DataBean id-name pairs.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The departments, or the posts, under one parent: id and name each.
 */
public class EntDepartListBean {
    private int status;
    private String msg;
    /**
     * Nothing initializes it, so read it only after checking for null.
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

    public static class DataBean {
        /**
         * id and name come as a pair; a name picked from the list maps back to its id only through
         * the same DataBean.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
