/*
 * Holds one survey question as a plain data holder: its id, text, answer type, comment label, a
 * flag for a required answer, a flag for allowed comments, a list of option ids, a list of option
 * texts and a selection limit. It has no logic of its own; callers fill it through the setters and
 * read it back through the getters.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class SurveyQues_BO
{
    private String qId;

    private String ques;

    private String ansType;

    private String commentlable;

    private boolean isMandatory;

    private boolean areCommnetsAllow;

    /**
     * The getter returns this same list and the setter keeps the list it is given, so a caller
     * that changes either list also changes this object's state.
     */
    private ArrayList<String> optIds;

    private ArrayList<String > optns;

    /**
     * Stays 0 until setMaxSelectionCount is called; the class puts no range on it.
     */
    private int maxSelectionCount;




    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getAnsType() {
        return ansType;
    }

    public void setAnsType(String ansType) {
        this.ansType = ansType;
    }

    public String getCommentlable() {
        return commentlable;
    }

    public void setCommentlable(String commentlable) {
        this.commentlable = commentlable;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public boolean isAreCommnetsAllow() {
        return areCommnetsAllow;
    }

    public void setAreCommnetsAllow(boolean areCommnetsAllow) {
        this.areCommnetsAllow = areCommnetsAllow;
    }

    public ArrayList<String> getOptIds() {
        return optIds;
    }

    public void setOptIds(ArrayList<String> optIds) {
        this.optIds = optIds;
    }

    public ArrayList<String> getOptns() {
        return optns;
    }

    public void setOptns(ArrayList<String> optns) {
        this.optns = optns;
    }

    public int getMaxSelectionCount() {
        return maxSelectionCount;
    }

    public void setMaxSelectionCount(int maxSelectionCount) {
        this.maxSelectionCount = maxSelectionCount;
    }
}
