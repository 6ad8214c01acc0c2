/*
 * Wraps one page of hidden-danger records: data holds a list of ListBean rows, each carrying the
 * registration details together with the later verification, rectification and acceptance fields.
 * Only ListBean implements Serializable, so a single row, not the page, can go into a Bundle or
 * Intent as a Serializable extra. Only lurkingPerilLevel, correctType and correctDate have
 * setters; every other field keeps its received value.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the enterprise's hidden-danger records with one status (LurkingPerilCheckList).
 */
public class LurkingPerilCheckList {
    /**
     * Null until filled; check it and its list before reading rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Rows of this page only; no total or page number is kept.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A record: as registered, then verified (correct*), rectified (correctContent, correctUrl,
         * correctFinishDate) and accepted (status).
         */
        public static class ListBean implements Serializable {
            /**
             * The int key of the record.
             */
            private int id;
            private String description;
            private String lurkingPerilLevel;
            private String typeName;
            /**
             * checkDate and the other dates are Strings, so comparing or formatting them needs
             * parsing.
             */
            private String checkDate;
            /**
             * Text, so compare codes with equals rather than ==.
             */
            private String status;
            private String checkUser;
            /**
             * The link set at registration, kept apart from correctUrl, which is set at
             * rectification.
             */
            private String lurkingPerilUrl;
            /**
             * A String, so ordering by it is textual, e.g. "10" sorts before "9".
             */
            private String sort;
            private String correctType;
            private String correctDate;
            private String correctUser;
            /**
             * The int counterpart of the text in correctUser.
             */
            private int correctUserId;
            private String lurkingPerilStandard;
            private String organizationType;
            private String correctContent;
            private String correctUrl;
            /**
             * Unlike correctDate, this date has no setter.
             */
            private String correctFinishDate;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getLurkingPerilLevel() {
                return lurkingPerilLevel;
            }

            public void setLurkingPerilLevel(String lurkingPerilLevel) {
                this.lurkingPerilLevel = lurkingPerilLevel;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public String getStatus() {
                return status;
            }

            public String getCheckUser() {
                return checkUser;
            }

            public String getLurkingPerilUrl() {
                return lurkingPerilUrl;
            }

            public String getSort() {
                return sort;
            }

            public String getCorrectType() {
                return correctType;
            }

            public void setCorrectType(String correctType) {
                this.correctType = correctType;
            }

            public String getCorrectDate() {
                return correctDate;
            }

            public void setCorrectDate(String correctDate) {
                this.correctDate = correctDate;
            }

            public String getCorrectUser() {
                return correctUser;
            }

            public int getCorrectUserId() {
                return correctUserId;
            }

            public String getLurkingPerilStandard() {
                return lurkingPerilStandard;
            }

            public String getOrganizationType() {
                return organizationType;
            }

            public String getCorrectContent() {
                return correctContent;
            }

            public String getCorrectUrl() {
                return correctUrl;
            }

            public String getCorrectFinishDate() {
                return correctFinishDate;
            }
        }
    }
}
