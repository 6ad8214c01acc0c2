/*
 * Mirrors the course-details reply for Gson; data carries the course name and the cover image
 * path.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * 课程详情（名称、封面）
 */
public class CourseBean {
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

    /**
     * data stays null when the reply has no data key, so read status before reading data.
     */
    public static class DataBean {
        private String name;
        private String imgPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
