/*
 * Reads back one daily commitment record as a DataDTO: two counts, six status and five condition
 * strings, a person's name, a position and the special operations as EntitiessDTO items. Every
 * value has a getter only, except the two form flags on each special operation, which have setters
 * only.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * One daily commitment record (getEntDailyPromiseRecordInfo), under the server's reply keys.
 */
public class DailyPromitBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * productNum and workUserNum are the only int fields in DataDTO; the rest arrive as text.
         */
        private int productNum;
        /**
         * status1 to status6 and condition1 to condition5 are numbered slots read one by one;
         * nothing here names what each slot means.
         */
        private String status1;
        private String status2;
        private String status3;
        private String status4;
        private String status5;
        private String status6;
        private String condition1;
        private String condition2;
        private String condition3;
        private String condition4;
        private String condition5;
        private int workUserNum;
        private String puserName;
        private String lurkingPerilPosition;
        /**
         * Like EntitiesBean each item carries specialName and isApprove, but there is no
         * specialId.
         */
        private List<EntitiessDTO> entitiess;

        public int getProductNum() {
            return productNum;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        public String getStatus3() {
            return status3;
        }

        public String getStatus4() {
            return status4;
        }

        public String getStatus5() {
            return status5;
        }

        public String getStatus6() {
            return status6;
        }

        public String getCondition1() {
            return condition1;
        }

        public String getCondition2() {
            return condition2;
        }

        public String getCondition3() {
            return condition3;
        }

        public String getCondition4() {
            return condition4;
        }

        public String getCondition5() {
            return condition5;
        }

        public int getWorkUserNum() {
            return workUserNum;
        }

        public String getPuserName() {
            return puserName;
        }

        public String getLurkingPerilPosition() {
            return lurkingPerilPosition;
        }

        public List<EntitiessDTO> getEntitiess() {
            return entitiess;
        }

        public static class EntitiessDTO {
            private String specialName;
            /**
             * Text, "1" or "0" by the rule EntitiesBean states, so compare it with equals.
             */
            private String isApprove;
            /**
             * choose and check mirror the form flags of EntSpeciaListBean; here they can be set,
             * but this class never reads them.
             */
            private boolean choose;
            private boolean check;

            public String getSpecialName() {
                return specialName;
            }

            public String getIsApprove() {
                return isApprove;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
