/*
 * Holds the daily quiz history as a list of DataBean entries with getters only, each a creation
 * time and two answer counts.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The user's daily quiz records (GetUserQuestionAnswerList), newest first.
 */
public class DailyAnswerNoteBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        /**
         * rightNum plus wrongNum gives the questions in one record, e.g. 8 right and 2 wrong make
         * 10.
         */
        private int rightNum;
        private int wrongNum;

        public String getCreateTime() {
            return createTime;
        }

        public int getRightNum() {
            return rightNum;
        }

        public int getWrongNum() {
            return wrongNum;
        }
    }
}
