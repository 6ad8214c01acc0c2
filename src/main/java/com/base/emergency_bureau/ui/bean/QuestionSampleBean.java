/*
 * Holds one question with an id, its text, four answer texts, the right answer and a type string,
 * with a getter and setter for each of the eight fields. QuestionBean.ChoiceListBean has the same
 * fields but only getters. This type can instead be built and filled field by field, so questions
 * of all three types can be copied into one list of this shape.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * One quiz question of any type, as the question pages show it.
 */
public class QuestionSampleBean {
    private int id;
    private String content;
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    /**
     * rightAnswer and type are strings, so checks compare text, e.g. type "2" as a string, not the
     * int 2.
     */
    private String rightAnswer;
    private String type;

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

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
