/*
 * Holds one question with its hint and answer, filled by Gson from the JSON keys named in the
 * annotations.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class TagLine_Question_Bo {

    /**
     * answer and questionId have setters while question and questionHintMessage are read-only, so
     * the text of a question comes only from the parsed JSON.
     */
    @SerializedName("Answer")
    private String answer;

    @SerializedName("QuestionId")
    private int questionId;

    @SerializedName("Question")
    private String question;

    @SerializedName("QuestionHintMessage")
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
