package com.alrira.bo;

public class TagLine_Question_Bo {

    private String answer;
    private int questionId;
    private String question;
    private String questionHintMessage;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionHintMessage() {
        return questionHintMessage;
    }
}
