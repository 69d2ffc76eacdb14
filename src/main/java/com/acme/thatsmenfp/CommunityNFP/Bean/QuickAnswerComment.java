/*
 * Represents one comment on a quick answer: its ID and text, the answer ID and user ID it refers
 * to, its date and time as text, an int photo value for the commenter and a commentBy string.
 * Every accessor just reads or writes its field, so the caller keeps all relations between
 * comment, answer and user.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class QuickAnswerComment {
    String QuickAnswerCommentID;
    String quickAnswerCommentText;
    /**
     * Links the comment to its answer only by this ID string; no reference to an answer object is
     * kept.
     */
    String quickAnswerCommentAnswerID;
    String quickAnswerCommentUserID;
    String quickAnswerCommentDate;
    String quickAnswerCommentTime;
    /**
     * The only int field, so it defaults to 0 rather than null when never set.
     */
    int quickAnswerCommentUserPhoto;
    String commentBy;

    public String getQuickAnswerCommentID() {
        return QuickAnswerCommentID;
    }

    public void setQuickAnswerCommentID(String quickAnswerCommentID) {
        // Assigns the capitalised field QuickAnswerCommentID. Because the parameter name starts
        // lower-case, no this prefix is needed here, while the other setters in this class use
        // this.
        QuickAnswerCommentID = quickAnswerCommentID;
    }

    public String getQuickAnswerCommentText() {
        return quickAnswerCommentText;
    }

    public void setQuickAnswerCommentText(String quickAnswerCommentText) {
        this.quickAnswerCommentText = quickAnswerCommentText;
    }

    public String getQuickAnswerCommentAnswerID() {
        return quickAnswerCommentAnswerID;
    }

    public void setQuickAnswerCommentAnswerID(String quickAnswerCommentAnswerID) {
        this.quickAnswerCommentAnswerID = quickAnswerCommentAnswerID;
    }

    public String getQuickAnswerCommentUserID() {
        return quickAnswerCommentUserID;
    }

    public void setQuickAnswerCommentUserID(String quickAnswerCommentUserID) {
        this.quickAnswerCommentUserID = quickAnswerCommentUserID;
    }

    public String getQuickAnswerCommentDate() {
        return quickAnswerCommentDate;
    }

    public void setQuickAnswerCommentDate(String quickAnswerCommentDate) {
        this.quickAnswerCommentDate = quickAnswerCommentDate;
    }

    public String getQuickAnswerCommentTime() {
        return quickAnswerCommentTime;
    }

    public void setQuickAnswerCommentTime(String quickAnswerCommentTime) {
        this.quickAnswerCommentTime = quickAnswerCommentTime;
    }

    public int getQuickAnswerCommentUserPhoto() {
        return quickAnswerCommentUserPhoto;
    }

    public void setQuickAnswerCommentUserPhoto(int quickAnswerCommentUserPhoto) {
        this.quickAnswerCommentUserPhoto = quickAnswerCommentUserPhoto;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }
}
