package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The users of the enterprise whose name contains the typed text (GetEntUserList).
 */
public class UserNameListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
