/*
 * Holds a chapter test paper reply: status and msg, then three lists for single choice, multiple
 * choice and true or false questions. All three lists hold CourseExamListBean.ResultBean items, so
 * test papers reuse the exam row type rather than having one of their own. Each list stays null
 * until set, and each setter replaces a whole list rather than adding to it.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * 章节测试试卷：单选、多选、判断题
 */
public class QuestionTestBean {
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

    public static class DataBean {
        /**
         * Same element type as the other two lists; which list an item sits in is what tells its
         * question kind here.
         */
        private List<CourseExamListBean.ResultBean> choiceList;
        private List<CourseExamListBean.ResultBean> multipleChoiceList;
        private List<CourseExamListBean.ResultBean> trueOrFalseList;

        public List<CourseExamListBean.ResultBean> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<CourseExamListBean.ResultBean> choiceList) {
            this.choiceList = choiceList;
        }

        public List<CourseExamListBean.ResultBean> getMultipleChoiceList() {
            return multipleChoiceList;
        }

        public void setMultipleChoiceList(List<CourseExamListBean.ResultBean> multipleChoiceList) {
            this.multipleChoiceList = multipleChoiceList;
        }

        public List<CourseExamListBean.ResultBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }

        public void setTrueOrFalseList(List<CourseExamListBean.ResultBean> trueOrFalseList) {
            this.trueOrFalseList = trueOrFalseList;
        }
    }
}
