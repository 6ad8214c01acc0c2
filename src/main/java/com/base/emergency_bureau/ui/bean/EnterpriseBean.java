/*
 * Wraps the reply to an enterprise lookup by name: status, message and one DataBean holding the
 * enterprise's name, four region codes from province down to town, its id and its manager's name
 * and id. Every field has a getter and a setter.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * The enterprise found by name: its region codes, id and manager.
 */
public class EnterpriseBean {
    private int status;
    private String msg;
    /**
     * A single object rather than a list, so one lookup gives at most one enterprise; it is null
     * when not filled.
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
        private String entName;
        /**
         * Region codes are Strings, so leading zeros survive, e.g. "0501" would become 501 as an
         * int.
         */
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        private String townCode;
        /**
         * A String id, while many other beans here use int ids; convert before comparing across
         * them.
         */
        private String entId;
        /**
         * manager holds a name and managerId the matching id, also as text.
         */
        private String manager;
        private String managerId;

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getManagerId() {
            return managerId;
        }

        public void setManagerId(String managerId) {
            this.managerId = managerId;
        }
    }
}
