/*
 * Wraps the formal exam paper reply: status, message and a ResultBean with the per-type score
 * table and three question lists, one of true-or-false items and two of lettered questions. Unlike
 * ExamInfoBean there is no pass score, every question has an int id and options run to E. BaseBean
 * and ParamListBean implement Serializable, so each question and score row can go into a Bundle or
 * Intent as a Serializable extra, while ResultBean and the outer class cannot.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 正式考试试卷：判断题、单选题、多选题，以及各题型每题分值
 */
public class NewExamInfoBean {
    private int status;
    private String msg;
    /**
     * Typed ResultBean and null until filled; check it before reading any list.
     */
    private ResultBean data;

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

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    /**
     * 各类题目的共同父类
     */
    public static class BaseBean implements Serializable {
    }

    public static class ResultBean {
        /**
         * Prices each question by its type code, e.g. if type "2" scores 1, ten right
         * true-or-false answers give 10 points.
         */
        private List<ParamListBean> paramList;
        /**
         * True-or-false items with no options, only content and rightAnswer.
         */
        private List<JudgeQuestionListBean> judgeQuestionList;
        /**
         * questionList1 and questionList2 have the same field shape, so only the list a question
         * sits in separates single from multiple choice.
         */
        private List<QuestionList1Bean> questionList1;
        private List<QuestionList2Bean> questionList2;

        /**
         * Returns the list itself, so changes made through it show in this ResultBean.
         */
        public List<ParamListBean> getParamList() {
            return paramList;
        }

        public void setParamList(List<ParamListBean> paramList) {
            this.paramList = paramList;
        }

        public List<JudgeQuestionListBean> getJudgeQuestionList() {
            return judgeQuestionList;
        }

        public void setJudgeQuestionList(List<JudgeQuestionListBean> judgeQuestionList) {
            this.judgeQuestionList = judgeQuestionList;
        }

        public List<QuestionList1Bean> getQuestionList1() {
            return questionList1;
        }

        public void setQuestionList1(List<QuestionList1Bean> questionList1) {
            this.questionList1 = questionList1;
        }

        public List<QuestionList2Bean> getQuestionList2() {
            return questionList2;
        }

        public void setQuestionList2(List<QuestionList2Bean> questionList2) {
            this.questionList2 = questionList2;
        }

        /**
         * 题型（"0"单选、"1"多选、"2"判断）及每题分值
         */
        public static class ParamListBean implements Serializable {
            /**
             * Compare with equals, e.g. "0".equals(type) for the single-choice row.
             */
            private String type;
            /**
             * Points for one question of that type.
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
         * A true-or-false item; extending BaseBean makes it Serializable.
         */
        public static class JudgeQuestionListBean extends BaseBean {
            /**
             * An int id on every question, which the questions of ExamInfoBean lack, so an answer
             * can be keyed to its question.
             */
            private int id;
            private String content;
            /**
             * This class fixes no letters for it; the true-or-false answers of ExamInfoBean use
             * "A" and "B".
             */
            private String rightAnswer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

        /**
         * One lettered question with up to five options and its id.
         */
        public static class QuestionList1Bean extends BaseBean {
            private int id;
            private String content;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            /**
             * Nothing marks how many options a question uses, so an unused one is told only by its
             * own value.
             */
            private String answerE;
            /**
             * Letters as text; ExamInfoBean writes a multiple-choice answer comma-joined, e.g.
             * "A,C", which splits into A and C.
             */
            private String rightAnswer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getAnswerE() {
                return answerE;
            }

            public void setAnswerE(String answerE) {
                this.answerE = answerE;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }
        }

        /**
         * Field for field the same as QuestionList1Bean; a change to one class is not carried over
         * to the other.
         */
        public static class QuestionList2Bean extends BaseBean {
            private int id;
            private String content;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            /**
             * Same rule as answerE in QuestionList1Bean: an unused option shows only in its own
             * value.
             */
            private String answerE;
            /**
             * Compared as text; split on "," if it joins several letters, e.g. "B,D" gives B and
             * D.
             */
            private String rightAnswer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getAnswerE() {
                return answerE;
            }

            public void setAnswerE(String answerE) {
                this.answerE = answerE;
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
