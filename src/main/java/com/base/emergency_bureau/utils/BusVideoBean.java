/*
 * Plain mutable holder with one getter and setter per field and no logic; the sender fills the
 * fields and the receiver reads them back, so a field never set stays null, 0 or 0L.
 */
package com.base.emergency_bureau.utils;

/**
 * 目录中选中播放的视频，经总线交给课程详情页
 */
public class BusVideoBean {
    private String title;
    private String url;
    private String imagePath;
    /**
     * Defaults to 0, which cannot be told apart from a real first item.
     */
    private int position;
    private int catpterId;
    private String watch;
    private int classHour;
    /**
     * The only long field, so it can hold values past the int range that the other numeric fields
     * are limited to.
     */
    private long times;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCatpterId() {
        return catpterId;
    }

    public void setCatpterId(int catpterId) {
        this.catpterId = catpterId;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public int getClassHour() {
        return classHour;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
