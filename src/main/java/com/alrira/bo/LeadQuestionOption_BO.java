package com.alrira.bo;

public class LeadQuestionOption_BO {

    private String optionText;
    private String optionId;
    private boolean mandatory;
    private String answerType;

    public String getOptionText() {
        return optionText;
    }

    public String getOptionId() {
        return optionId;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getAnswerType() {
        return answerType;
    }
}
