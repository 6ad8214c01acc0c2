/*
 * Carries a face comparison result through two getter and setter pairs.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * 人脸比对结果：errno为0时confidence为同一个人的可信度（0-100）
 */
public class FaceCompareBean {
    private int errno;
    /**
     * A double, so a threshold such as 80 leaves a value like 79.6 below it.
     */
    private double confidence;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }
}
