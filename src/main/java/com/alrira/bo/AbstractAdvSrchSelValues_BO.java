/*
 * Carries the values chosen in an advanced search as public fields with no accessors; the ints
 * start at 0 and the Strings at null.
 */
package com.alrira.bo;

public class AbstractAdvSrchSelValues_BO {

    public int groupId;
    public int trackId;
    public String groupName;
    public String trackName;
    public String advTitle;
    public String advAuthor;
    public String advAbstractNumber;
    public String advpresentationNumber;
    public String advposterBoardNumber;
    public String advKeywords;


}
