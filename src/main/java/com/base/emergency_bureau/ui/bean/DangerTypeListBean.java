package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The hidden-danger types under one parent (LurkingPerilTypeByParentId; parentId 0 gives the first level).
 */
public class DangerTypeListBean {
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
