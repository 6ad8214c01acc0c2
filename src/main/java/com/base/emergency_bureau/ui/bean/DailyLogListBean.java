/*
 * Holds the journal entry list; each DataBean pairs a creation time with its work description and
 * offers getters only.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The user's journal entries (GetEntDailyLogRecordList), newest first.
 */
public class DailyLogListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String, so sorting or comparing dates needs parsing first.
         */
        private String createTime;
        private String workDescription;

        public String getCreateTime() {
            return createTime;
        }

        public String getWorkDescription() {
            return workDescription;
        }
    }
}
