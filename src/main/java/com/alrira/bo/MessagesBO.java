/*
 * Represents one message entry as eleven strings, one int and one boolean, each stored and
 * returned as given. formatedDate is a string and is never parsed here. Identifiers such as
 * messageId and personId need equals for comparison.
 */
package com.alrira.bo;

public class MessagesBO {

    private String messageId;
    private String subject;
    private String message;
    private String status;
    private String formatedDate;
    private String personId;
    private String personName;
    private String companyName;
    /**
     * unreadCount starts at 0 and accepts any int, including negatives, because the setter has no
     * check.
     */
    private int unreadCount;
    /**
     * photoGuid and photoGUIDText are independent fields that differ in casing and suffix, and
     * each has its own accessors.
     */
    private String photoGuid;
    private String photoGUIDText;
    /**
     * Despite the is prefix, isLastConversationSenderId is a string, not a boolean, so callers
     * compare its text.
     */
    private String isLastConversationSenderId;
    /**
     * exhibitorChat starts false until setExhibitorChat is called.
     */
    private boolean exhibitorChat;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFormatedDate() {
        return formatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.formatedDate = formatedDate;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    public String getIsLastConversationSenderId() {
        return isLastConversationSenderId;
    }

    public void setIsLastConversationSenderId(String isLastConversationSenderId) {
        this.isLastConversationSenderId = isLastConversationSenderId;
    }

    public boolean isExhibitorChat() {
        return exhibitorChat;
    }

    public void setExhibitorChat(boolean exhibitorChat) {
        this.exhibitorChat = exhibitorChat;
    }
}
