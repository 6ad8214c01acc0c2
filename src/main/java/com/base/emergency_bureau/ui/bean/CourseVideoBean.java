/*
 * Wraps the decrypted catalog reply: status, message and one flat list of DataBean rows that mixes
 * chapters and sections. Grouping by parentId rebuilds the tree, e.g. rows with parentId 7 go
 * under the chapter row whose id is 7, while rows with parentId 0 are the chapters themselves.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * 课程目录（解密后）：章（parentId为0）与节平铺在一个列表中，status为本人观看状态（"1"已学完），times为已保存的播放进度（毫秒）
 */
public class CourseVideoBean {
    private int status;
    private String msg;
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
        private int id;
        private int parentId;
        private String title;
        private String description;
        /**
         * Typed Object, not String, so it holds whatever value arrived; check or convert its type
         * before using it as a path.
         */
        private Object videoPath;
        private String imgPath;
        /**
         * Held as text, so test for a finished section with "1".equals(status), which is also
         * false when status is null.
         */
        private String status;
        /**
         * An int kept apart from times; this class does not relate the two.
         */
        private int time;
        /**
         * Milliseconds as a long, e.g. a saved position of 2 min 30 s is stored as 150000.
         */
        private long times;
        /**
         * A second id beside id; the class keeps both without linking them.
         */
        private int videoId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(Object videoPath) {
            this.videoPath = videoPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public long getTimes() {
            return times;
        }

        public void setTimes(long times) {
            this.times = times;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }
}
