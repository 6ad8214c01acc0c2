/*
 * Wraps the reply listing the user's courses: a status code, a message and a list of DataBean
 * entries, each a course described only by String fields.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * 我的课程列表
 */
public class CourseListBean {
    /**
     * This class attaches no meaning to any status value; msg carries the reply's text beside it.
     */
    private int status;
    private String msg;
    /**
     * Nothing initializes the list, so it stays null when not filled; check it before iterating.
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
         * Every id here is a String, unlike the int ids of CourseVideoBean, so matching one
         * against an int needs parsing first.
         */
        private String id;
        private String name;
        private String questionId;
        private String entUserCourseKey;
        /**
         * videoType and type are separate codes; this class neither links them nor limits their
         * values.
         */
        private String videoType;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getEntUserCourseKey() {
            return entUserCourseKey;
        }

        public void setEntUserCourseKey(String entUserCourseKey) {
            this.entUserCourseKey = entUserCourseKey;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
