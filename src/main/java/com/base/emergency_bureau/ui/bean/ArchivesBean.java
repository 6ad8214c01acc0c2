/*
 * Mirrors the certificate-list reply for Gson: status and msg as in every reply, plus data holding
 * the list of certificates, each with its own training rows. Field names must match the JSON keys.
 * Keys missing from a reply leave objects and strings null and status 0.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's certificates (archives).
 */
public class ArchivesBean {
    private int status;
    private String msg;
    /**
     * data is an object that wraps the list, not the list itself, so the JSON has to carry
     * data.list.
     */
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
         * This is null when the reply has no list key; an empty array gives an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** one certificate; an Intent carries it to the details */
        public static class ListBean implements Serializable {
            private String name;
            /**
             * Hours and score arrive as strings, so any arithmetic on them needs parsing first.
             */
            private String hours;
            private String sumScore;
            private String entName;
            private String userName;
            private String createTime;
            /**
             * The path is kept exactly as the server sends it; no base address is added here.
             */
            private String path;
            /**
             * Gson fills this field with an ArrayList, which is Serializable. Together with
             * TrainDetailBean being Serializable, this lets a whole ListBean travel in an Intent
             * extra. If TrainDetailBean were not Serializable, writing such an Intent would fail
             * with NotSerializableException.
             */
            private List<TrainDetailBean> trainDetail;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getSumScore() {
                return sumScore;
            }

            public void setSumScore(String sumScore) {
                this.sumScore = sumScore;
            }

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public List<TrainDetailBean> getTrainDetail() {
                return trainDetail;
            }

            public void setTrainDetail(List<TrainDetailBean> trainDetail) {
                this.trainDetail = trainDetail;
            }

            /** one training row of the certificate */
            public static class TrainDetailBean implements Serializable {
                private String name;
                private String hours;
                /**
                 * The finish time is kept as a string, with no date parsing here.
                 */
                private String finishTime;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getHours() {
                    return hours;
                }

                public void setHours(String hours) {
                    this.hours = hours;
                }

                public String getFinishTime() {
                    return finishTime;
                }

                public void setFinishTime(String finishTime) {
                    this.finishTime = finishTime;
                }
            }
        }
    }
}
