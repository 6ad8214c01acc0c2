/*
 * Holds the formal exam eligibility reply: status and msg around a DataBean with the exam time in
 * minutes, the pass score and the course name. Only DataBean implements Serializable. The inner
 * data can therefore be passed where a Serializable is required, such as an Intent extra, while
 * the outer envelope cannot.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;

/**
 * 正式考试资格校验：考试时长（分钟）、及格分、课程名称
 */
public class VerifyExamBean {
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

    public static class DataBean implements Serializable {
        /**
         * Minutes as an int, 0 if the reply leaves it out; turning it into a countdown needs a
         * multiply, e.g. 60 minutes is 3600 seconds.
         */
        private int time;
        /**
         * An int, so a score is checked against it with a plain numeric comparison.
         */
        private int passScore;
        private String trainingCourseName;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getPassScore() {
            return passScore;
        }

        public void setPassScore(int passScore) {
            this.passScore = passScore;
        }

        public String getTrainingCourseName() {
            return trainingCourseName;
        }

        public void setTrainingCourseName(String trainingCourseName) {
            this.trainingCourseName = trainingCourseName;
        }
    }
}
