/*
 * Holds the day's quiz reply as three lists of ChoiceListBean, one per question type, all sharing
 * the same row shape. The class has getters only and no setters, and its fields are private, so
 * nothing outside can change them once filled. Every question carries four answer texts, even true
 * or false ones, which use only A and B according to the type note.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The day's quiz (QuestionLoad): one list per question type.
 */
public class QuestionBean {
    /**
     * Unlike the other reply beans here, there is no status or msg field; only data is kept.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All three lists use ChoiceListBean, and each item also carries its own type code, so the
         * list and the item both tell the kind.
         */
        private List<ChoiceListBean> choiceList;
        private List<ChoiceListBean> multipleChoiceList;
        private List<ChoiceListBean> trueOrFalseList;

        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public List<ChoiceListBean> getMultipleChoiceList() {
            return multipleChoiceList;
        }

        public List<ChoiceListBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }
    }

    /**
     * One question; type "0" single choice, "1" multiple choice, "2" true or false (answers A and B).
     */
    public static class ChoiceListBean {
        private int id;
        private String content;
        private String answerA;
        private String answerB;
        private String answerC;
        private String answerD;
        /**
         * A string, so checking a chosen answer is a text comparison.
         */
        private String rightAnswer;
        private String type;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAnswerA() {
            return answerA;
        }

        public String getAnswerB() {
            return answerB;
        }

        public String getAnswerC() {
            return answerC;
        }

        public String getAnswerD() {
            return answerD;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public String getType() {
            return type;
        }
    }
}
