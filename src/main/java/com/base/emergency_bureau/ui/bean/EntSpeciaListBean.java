package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The special operations (GetSysEntSpecialOperationAll) that a daily commitment can name.
 */
public class EntSpeciaListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int specialId;
        private String specialName;
        /** chosen in the form (not from the server) */
        private boolean choose;
        /** approved in the form (not from the server) */
        private boolean check;

        public int getSpecialId() {
            return specialId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
