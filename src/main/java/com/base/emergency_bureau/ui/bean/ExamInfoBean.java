/*
 * Wraps the mock exam paper reply: status, message and a DataBean with the pass score, a per-type
 * score table and one list per question kind. The three question classes all extend the empty
 * BaseBean, so one List<BaseBean> can hold a mixed paper whose items are told apart with
 * instanceof. No total is computed here; a score follows from paramList and is set against
 * passScore.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * The mock exam paper: the pass line, the score of each question type and the questions.
 */
public class ExamInfoBean {
    private int status;
    private String msg;
    /**
     * Null until filled; every list below sits inside it.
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

    /** the common type of the three kinds of question */
    public static class BaseBean {
    }

    public static class DataBean {
        /**
         * The line a total score is set against, e.g. 20 right single-choice answers at 2 points
         * and 10 right true-or-false answers at 1 point give 50, measured against this value.
         */
        private int passScore;
        /**
         * One row per type code, giving that type's score per question; a type with no row gets no
         * score from this table.
         */
        private List<ParamListBean> paramList;
        /**
         * The single-choice questions, code "0" in the score table.
         */
        private List<ChoiceListBean> choiceList;
        /**
         * The multiple-choice questions, code "1".
         */
        private List<MultipleListBean> multipleList;
        /**
         * The true-or-false questions, code "2".
         */
        private List<TrueOrFalseListBean> trueOrFalseList;

        public int getPassScore() {
            return passScore;
        }

        public void setPassScore(int passScore) {
            this.passScore = passScore;
        }

        /**
         * Returns the list itself, so changes made through it show in this DataBean.
         */
        public List<ParamListBean> getParamList() {
            return paramList;
        }

        public void setParamList(List<ParamListBean> paramList) {
            this.paramList = paramList;
        }

        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<ChoiceListBean> choiceList) {
            this.choiceList = choiceList;
        }

        public List<MultipleListBean> getMultipleList() {
            return multipleList;
        }

        public void setMultipleList(List<MultipleListBean> multipleList) {
            this.multipleList = multipleList;
        }

        public List<TrueOrFalseListBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }

        public void setTrueOrFalseList(List<TrueOrFalseListBean> trueOrFalseList) {
            this.trueOrFalseList = trueOrFalseList;
        }

        /** score of one question of a type: "0" single choice, "1" multiple choice, "2" true or false */
        public static class ParamListBean {
            /**
             * Compare with equals, e.g. "1".equals(type) picks the multiple-choice row.
             */
            private String type;
            /**
             * Points for one question of that type, not for the whole type.
             */
            private int score;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }

        /**
         * Four options and no id, unlike the questions of NewExamInfoBean, which add answerE and
         * an int id.
         */
        public static class ChoiceListBean extends BaseBean {
            private String content;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            private String rightAnswer;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAnswerA() {
                return answerA;
            }

            public void setAnswerA(String answerA) {
                this.answerA = answerA;
            }

            public String getAnswerB() {
                return answerB;
            }

            public void setAnswerB(String answerB) {
                this.answerB = answerB;
            }

            public String getAnswerC() {
                return answerC;
            }

            public void setAnswerC(String answerC) {
                this.answerC = answerC;
            }

            public String getAnswerD() {
                return answerD;
            }

            public void setAnswerD(String answerD) {
                this.answerD = answerD;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }
        }

        /** rightAnswer: the letters joined by commas, e.g. "A,C" */
        public static class MultipleListBean extends BaseBean {
            private String content;
            /**
             * The fields match ChoiceListBean one for one; only the format of rightAnswer differs.
             */
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            /**
             * Split on "," before comparing with picked options, e.g. "A,C" gives A then C, in the
             * order written.
             */
            private String rightAnswer;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAnswerA() {
                return answerA;
            }

            public void setAnswerA(String answerA) {
                this.answerA = answerA;
            }

            public String getAnswerB() {
                return answerB;
            }

            public void setAnswerB(String answerB) {
                this.answerB = answerB;
            }

            public String getAnswerC() {
                return answerC;
            }

            public void setAnswerC(String answerC) {
                this.answerC = answerC;
            }

            public String getAnswerD() {
                return answerD;
            }

            public void setAnswerD(String answerD) {
                this.answerD = answerD;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }
        }

        /** rightAnswer: "A" 正确, "B" 错误 */
        public static class TrueOrFalseListBean extends BaseBean {
            /**
             * Only a statement and its answer; there are no options to show.
             */
            private String content;
            /**
             * Letters rather than a boolean, so it is checked the same way as a choice letter.
             */
            private String rightAnswer;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }
        }
    }
}
