/*
 * Holds one answer to a quick-solution question together with the answering user's name and int
 * image value. A single object can therefore carry both the answer and what is shown about its
 * author. All fields are set through plain setters with no checks.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class QuickAnswerItem {
    String qsQuestionAnswerID;
    String qsQuestionID;
    String qsAnswer;
    String qsAnswerUserID;
    String qsAnswerGivenDate;
    /**
     * The like count is kept as a String, so any arithmetic or sorting by it needs the caller to
     * parse it first; it is null if never set.
     */
    String LikeCount;

    /**
     * Holds the answering user's data, which is not tied to qsAnswerUserID and can drift from it
     * if the fields are set separately.
     */
    String userName;
    int userImage;

    public String getQsQuestionAnswerID() {
        return qsQuestionAnswerID;
    }

    public void setQsQuestionAnswerID(String qsQuestionAnswerID) {
        this.qsQuestionAnswerID = qsQuestionAnswerID;
    }

    public String getQsQuestionID() {
        return qsQuestionID;
    }

    public void setQsQuestionID(String qsQuestionID) {
        this.qsQuestionID = qsQuestionID;
    }

    public String getQsAnswer() {
        return qsAnswer;
    }

    public void setQsAnswer(String qsAnswer) {
        this.qsAnswer = qsAnswer;
    }

    public String getQsAnswerUserID() {
        return qsAnswerUserID;
    }

    public void setQsAnswerUserID(String qsAnswerUserID) {
        this.qsAnswerUserID = qsAnswerUserID;
    }

    public String getQsAnswerGivenDate() {
        return qsAnswerGivenDate;
    }

    public void setQsAnswerGivenDate(String qsAnswerGivenDate) {
        this.qsAnswerGivenDate = qsAnswerGivenDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserImage() {
        return userImage;
    }

    public void setUserImage(int userImage) {
        this.userImage = userImage;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

}
