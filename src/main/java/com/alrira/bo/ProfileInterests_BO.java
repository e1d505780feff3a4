/*
 * Holds a name, an interest and an interestId as strings, each passed through its getter and
 * setter unchanged.
 */
package com.alrira.bo;

public class ProfileInterests_BO {

    private String name;
    private String interest;
    /**
     * interestId is a string, so compare ids with equals.
     */
    private String interestId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterestId() {
        return interestId;
    }

    public void setInterestId(String interestId) {
        this.interestId = interestId;
    }
}
