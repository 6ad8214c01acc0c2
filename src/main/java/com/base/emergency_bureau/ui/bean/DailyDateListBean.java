/*
 * Holds the list of daily commitment records, each an int id, a creation time and a position
 * string, all read through getters only.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The user's daily commitment records (GetEntDailyPromiseRecordList), newest first.
 */
public class DailyDateListBean {
    /**
     * There is no setter, so the list can only be filled by writing the field directly.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String createTime;
        private String lurkingPerilPosition;

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLurkingPerilPosition() {
            return lurkingPerilPosition;
        }
    }
}
