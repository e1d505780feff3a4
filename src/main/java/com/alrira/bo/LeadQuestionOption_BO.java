/*
 * Maps one answer option from JSON through Gson, whose SerializedName keys bind the capitalised
 * JSON names to these private fields.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class LeadQuestionOption_BO {

    @SerializedName("OptionText")
    private String optionText;

    @SerializedName("OptionId")
    private String optionId;

    /**
     * If IsMandatory is absent from the JSON, mandatory keeps its default of false.
     */
    @SerializedName("IsMandatory")
    private boolean mandatory;

    @SerializedName("AnswerType")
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
