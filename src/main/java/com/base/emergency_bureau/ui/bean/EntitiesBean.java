package com.base.emergency_bureau.ui.bean;

/**
 * A special operation as a daily commitment sends it: isApprove "1" approved, "0" not.
 */
public class EntitiesBean {
    private int specialId;
    private String specialName;
    private String isApprove;

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setIsApprove(String isApprove) {
        this.isApprove = isApprove;
    }
}
