/*
 * Carries the text and status for a pop-up as three private String fields with plain accessors;
 * all start as null and nothing checks what is set.
 */
package com.alrira.bo;

public class GiveAWay_BO {

    private String popUpDescription;
    private String status;
    private String submitButtonText;

    public String getPopUpDescription() {
        return popUpDescription;
    }

    public void setPopUpDescription(String popUpDescription) {
        this.popUpDescription = popUpDescription;
    }

    public String getSubmitButtonText() {
        return submitButtonText;
    }

    public void setSubmitButtonText(String submitButtonText) {
        this.submitButtonText = submitButtonText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
