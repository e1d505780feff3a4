/*
 * Reads one lead question from JSON via Gson, matching keys such as Question and ChoiceType to
 * private fields that are read back through getters.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class LeadQuestion_BO {

    @SerializedName("Question")
    private String question;

    @SerializedName("ChoiceType")
    private String choiceType;

    /**
     * ChoiceCount is kept as a string, so a caller has to parse it before counting with it.
     */
    @SerializedName("ChoiceCount")
    private String choiceCount;

    @SerializedName("Id")
    private String id;

    /**
     * If IsActive is missing from the JSON, active stays false.
     */
    @SerializedName("IsActive")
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
