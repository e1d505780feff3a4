/*
 * Pairs a comment string with a date string; both pass through their accessors unchanged, and the
 * date is never parsed.
 */
package com.alrira.bo;

public class MeetingCommentBo {

    private String comment;
    private String date;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
