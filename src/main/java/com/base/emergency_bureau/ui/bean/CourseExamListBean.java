/*
 * Models chapter test questions; the outer class has no members, and each question is a nested
 * ResultBean holding its text, up to five options, the right answer and its own score, all through
 * plain getters and setters.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * 章节测试题目
 */
public class CourseExamListBean {

    /**
     * 一道题：type为"0"单选、"1"多选、"2"判断，rightAnswer多选时以逗号分隔，score为本题分值
     */
    public static class ResultBean {
        private int id;
        /**
         * A String code, so compare it with equals, e.g. "2".equals(type) for a true-or-false
         * question; == on Strings tests identity, not content.
         */
        private String type;
        private String content;
        private String answerA;
        private String answerB;
        private String answerC;
        private String answerD;
        /**
         * Options run from A to E, one more than the questions in ExamInfoBean.
         */
        private String answerE;
        /**
         * For multiple choice, splitting "A,C" on the comma gives the two letters A and C.
         */
        private String rightAnswer;
        /**
         * Points for this question alone, whereas ExamInfoBean and NewExamInfoBean give one score
         * per question type in ParamListBean.
         */
        private int score;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
