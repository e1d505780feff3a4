package com.alrira.bo;

public class LeadQuestion_BO {

    private String question;
    private String choiceType;
    private String choiceCount;
    private String id;
    private boolean active;

    public String getQuestion() {
        return question;
    }

    public String getChoiceType() {
        return choiceType;
    }

    public String getChoiceCount() {
        return choiceCount;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }
}
