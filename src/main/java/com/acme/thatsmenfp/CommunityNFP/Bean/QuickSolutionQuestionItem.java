/*
 * Stores one quick-solution question for display: ID, text, author, date, time, keyword, category
 * ID, file, description, answer count, an int user photo, a filter flag, and the questionType and
 * isQSVisited strings. An instance can be built empty and filled by setters, or filled at once by
 * the fourteen-argument constructor. The two int constants give fixed codes for question and ad
 * entries, separate from the String questionType field, so any mapping between them happens in the
 * caller.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class QuickSolutionQuestionItem {

    String QuickSolutionQuestionID;
    String QuickSolutionQuestionText;
    String AddedByUser;
    String questionType;
    String isQSVisited;
    String QuickSolutionQuestionDate;
    String keyword;
    String questionTime;
    /**
     * A count held as text, with no parsing or range check here.
     */
    String answerCount;
    String qsCatID;
    int userPhoto;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    boolean isFiltered;
    String qsFile;
    String qsDescription;

    //variables for AD types of type QSQuestion
    public static final int QUESTION_TYPE = 0;
    /**
     * Both values are compile-time constants, so code that uses them has the values inlined and
     * must be recompiled if either changes.
     */
    public static final int AD_TYPE = 1;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getIsQSVisited() {
        return isQSVisited;
    }

    public void setIsQSVisited(String isQSVisited) {
        this.isQSVisited = isQSVisited;
    }

    public String getQuickSolutionQuestionID() {
        return QuickSolutionQuestionID;
    }

    public void setQuickSolutionQuestionID(String quickSolutionQuestionID) {
        QuickSolutionQuestionID = quickSolutionQuestionID;
    }

    public String getQuickSolutionQuestionText() {
        return QuickSolutionQuestionText;
    }

    public void setQuickSolutionQuestionText(String quickSolutionQuestionText) {
        QuickSolutionQuestionText = quickSolutionQuestionText;
    }

    public String getAddedByUser() {
        return AddedByUser;
    }

    public void setAddedByUser(String addedByUser) {
        AddedByUser = addedByUser;
    }

    public String getQuickSolutionQuestionDate() {
        return QuickSolutionQuestionDate;
    }

    public void setQuickSolutionQuestionDate(String quickSolutionQuestionDate) {
        QuickSolutionQuestionDate = quickSolutionQuestionDate;
    }

    /**
     * The getter is isFiltered and the setter setFiltered, the JavaBeans pattern for a boolean.
     * Tools that follow that pattern therefore see a property named filtered, not isFiltered.
     */
    public boolean isFiltered() {
        return isFiltered;
    }

    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(int userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getQsCatID() {
        return qsCatID;
    }

    public void setQsCatID(String qsCatID) {
        this.qsCatID = qsCatID;
    }

    public String getQsFile() {
        return qsFile;
    }

    public void setQsFile(String qsFile) {
        this.qsFile = qsFile;
    }

    public String getQsDescription() {
        return qsDescription;
    }

    public void setQsDescription(String qsDescription) {
        this.qsDescription = qsDescription;
    }

    /**
     * Parameter order differs from field declaration order and starts with questionType and
     * isQSVisited. The first ten parameters are all Strings, so swapped arguments still compile,
     * and calls must follow this exact order.
     */
    public QuickSolutionQuestionItem(String questionType, String isQSVisited, String quickSolutionQuestionID, String quickSolutionQuestionText, String addedByUser, String quickSolutionQuestionDate, String keyword, String questionTime, String answerCount, String qsCatID, int userPhoto, boolean isFiltered, String qsFile, String qsDescription) {
        this.questionType = questionType;
        this.isQSVisited = isQSVisited;
        QuickSolutionQuestionID = quickSolutionQuestionID;
        QuickSolutionQuestionText = quickSolutionQuestionText;
        AddedByUser = addedByUser;
        QuickSolutionQuestionDate = quickSolutionQuestionDate;
        this.keyword = keyword;
        this.questionTime = questionTime;
        this.answerCount = answerCount;
        this.qsCatID = qsCatID;
        this.userPhoto = userPhoto;
        this.isFiltered = isFiltered;
        this.qsFile = qsFile;
        this.qsDescription = qsDescription;
    }

    /**
     * Leaves all Strings null, userPhoto 0 and isFiltered false until the setters run.
     */
    public QuickSolutionQuestionItem() {
    }

}
