/*
 * Holds one message in a conversation as plain fields with paired accessors: sender and recipient
 * ids, subject, body, sent time, status text, photo references for both parties, and three flags.
 * Values are only stored and returned. Ids read 0, flags read false and strings read null until
 * set.
 */
package com.alrira.bo;

public class Conversation_BO {
    /**
     * Capitalised unlike its siblings, but its accessors getReceiverPhotoGUID and
     * setReceiverPhotoGUID use the usual casing.
     */
    private String ReceiverPhotoGUID;
    /**
     * Kept as a string, so sorting messages by time needs the caller to parse it.
     */
    private String dateTimeSent;
    private boolean isActive;
    private boolean isExhibitorChat;
    private boolean isMessageDeleted;
    private String message;
    /**
     * An int with no range check, and 0 is also the unset value, so a real id of 0 cannot be told
     * apart from a blank record.
     */
    private int messageId;
    private String receiverPhotoText;
    private int senderPersonId;
    private String senderPhotoGUID;
    private String senderPhotoText;
    private String status;
    private String subject;
    private int toPersonId;

    public int getMessageId() {
        return this.messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getSenderPersonId() {
        return this.senderPersonId;
    }

    public void setSenderPersonId(int senderPersonId) {
        this.senderPersonId = senderPersonId;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateTimeSent() {
        return this.dateTimeSent;
    }

    public void setDateTimeSent(String dateTimeSent) {
        this.dateTimeSent = dateTimeSent;
    }

    /**
     * The boolean accessors drop the is prefix on the setter side: isMessageDeleted pairs with
     * setMessageDeleted, isActive with setActive, and isExhibitorChat with setExhibitorChat.
     */
    public boolean isMessageDeleted() {
        return this.isMessageDeleted;
    }

    public void setMessageDeleted(boolean messageDeleted) {
        this.isMessageDeleted = messageDeleted;
    }

    public int getToPersonId() {
        return this.toPersonId;
    }

    public void setToPersonId(int toPersonId) {
        this.toPersonId = toPersonId;
    }

    /**
     * Free text; no fixed set of values is enforced here.
     */
    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public String getSenderPhotoGUID() {
        return this.senderPhotoGUID;
    }

    public void setSenderPhotoGUID(String senderPhotoGUID) {
        this.senderPhotoGUID = senderPhotoGUID;
    }

    public String getReceiverPhotoGUID() {
        return this.ReceiverPhotoGUID;
    }

    public void setReceiverPhotoGUID(String receiverPhotoGUID) {
        this.ReceiverPhotoGUID = receiverPhotoGUID;
    }

    public String getSenderPhotoText() {
        return this.senderPhotoText;
    }

    public void setSenderPhotoText(String senderPhotoText) {
        this.senderPhotoText = senderPhotoText;
    }

    public String getReceiverPhotoText() {
        return this.receiverPhotoText;
    }

    public void setReceiverPhotoText(String receiverPhotoText) {
        this.receiverPhotoText = receiverPhotoText;
    }

    public boolean isExhibitorChat() {
        return this.isExhibitorChat;
    }

    public void setExhibitorChat(boolean exhibitorChat) {
        this.isExhibitorChat = exhibitorChat;
    }
}
