/*
 * Wraps one page of mock exam records: status, message and a DataBean whose list holds ListBean
 * entries, each a pass flag, a total score and a creation time, all as Strings.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * One page of the user's mock exam records on a date.
 */
public class FindMockExamBean {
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

    public static class DataBean {
        /**
         * Only this page's entries; nothing here records the page number or the total count.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** isPass: "1" 合格 */
        public static class ListBean {
            /**
             * "1".equals(isPass) tests for a pass; it is false for any other value, null included.
             */
            private String isPass;
            /**
             * Text, unlike the int passScore of ExamInfoBean, so a numeric comparison needs
             * parsing first.
             */
            private String sumScore;
            /**
             * A String, so ordering by date needs parsing.
             */
            private String createTime;

            public String getIsPass() {
                return isPass;
            }

            public void setIsPass(String isPass) {
                this.isPass = isPass;
            }

            public String getSumScore() {
                return sumScore;
            }

            public void setSumScore(String sumScore) {
                this.sumScore = sumScore;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
