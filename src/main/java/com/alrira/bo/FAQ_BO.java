/*
 * Holds one question and answer pair through accessors, plus two public fields that are used
 * directly.
 */
package com.alrira.bo;

public class FAQ_BO {

    private String question;
    private String answer;
    /**
     * categoryName and isExpanded have no accessors and are accessed as public fields; isExpanded
     * starts false.
     */
    public String categoryName;
    public boolean isExpanded;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
