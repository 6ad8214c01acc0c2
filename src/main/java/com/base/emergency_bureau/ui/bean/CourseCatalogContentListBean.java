/*
 * Holds one child row of a course catalog for a multi-type list adapter; isExam decides whether
 * the row is a video section or a test. Most values are fixed when the row is built. Watch state,
 * exam completion and playback position have setters, so a row can be updated in place.
 */
package com.base.emergency_bureau.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 课程目录的子项：一节视频，或章节测试/正式考试（isExam）
 */
public class CourseCatalogContentListBean implements MultiItemEntity {
    private int id;
    private String title;
    private String vedioPath;
    private String description;
    private String imgPath;
    // 视频为"0"，测试为""
    private String flag;
    // 观看状态："1"已学完
    private String watch;
    private boolean isExam;
    private boolean isExamFinished;
    private int catpterId;
    private int classHour;
    // 已保存的播放进度（毫秒）
    private long times;
    private int videoId;

    /**
     * All thirteen values are positional, and five of the first six are Strings, so swapping two
     * of them still compiles; keep the argument order.
     */
    public CourseCatalogContentListBean(int id, String title, String vedioPath, String description, String imgPath, String flag,
                                        String watch, boolean isExam, boolean isExamFinished, int catpterId, int classHour,
                                        long times, int videoId) {
        this.id = id;
        this.title = title;
        this.vedioPath = vedioPath;
        this.description = description;
        this.imgPath = imgPath;
        this.flag = flag;
        this.watch = watch;
        this.isExam = isExam;
        this.isExamFinished = isExamFinished;
        this.catpterId = catpterId;
        this.classHour = classHour;
        this.times = times;
        this.videoId = videoId;
    }

    @Override
    public int getItemType() {
        // The adapter picks a layout from this value: a row built with isExam true gives 2, and
        // any other row gives 1.
        return isExam ? 2 : 1;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public String getDescription() {
        return description;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public boolean isExam() {
        return isExam;
    }

    public boolean isExamFinished() {
        return isExamFinished;
    }

    public void setExamFinished(boolean examFinished) {
        isExamFinished = examFinished;
    }

    public int getCatpterId() {
        return catpterId;
    }

    public int getClassHour() {
        return classHour;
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
}
