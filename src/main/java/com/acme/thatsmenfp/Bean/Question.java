/*
 * Holds one question record as plain string fields, each with a getter and setter that store and
 * return the value unchanged, with no parsing or validation. A new instance has every field null
 * until it is set. Fields have package access, so other classes in this package can read or write
 * them without going through the accessors.
 */
package com.acme.thatsmenfp.Bean;

public class Question
{
    String QuestionID;
    String QuestionType;
    String MarkerID;
    String ImpMarked;
    /**
     * Separate from QuestionText: setQuestion and setQuestionText each write only their own field,
     * so setting one never changes the other.
     */
    String Question;
    String LangID;
    String MarkerText;

    /**
     * Returns the stored string as is, so callers get null when it was never set.
     */
    public String getHasSubQuestion() {
        return HasSubQuestion;
    }

    public void setHasSubQuestion(String hasSubQuestion) {
        HasSubQuestion = hasSubQuestion;
    }

    String HasSubQuestion;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    String UserID;

    public String getQdID() {
        return QdID;
    }

    public void setQdID(String qdID) {
        QdID = qdID;
    }

    String QdID;
    public String getQuestionText() {
        return QuestionText;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
    }

    String QuestionText;

    public String getMarkerText() {
        return MarkerText;
    }

    public void setMarkerText(String markerText) {
        MarkerText = markerText;
    }

    public String getSequenceID() {
        return SequenceID;
    }

    public void setSequenceID(String sequenceID) {
        SequenceID = sequenceID;
    }

    String SequenceID;

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getMarkerID() {
        return MarkerID;
    }

    public void setMarkerID(String markerID) {
        MarkerID = markerID;
    }

    public String getImpMarked() {
        return ImpMarked;
    }

    public void setImpMarked(String impMarked) {
        ImpMarked = impMarked;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getLangID() {
        return LangID;
    }

    public void setLangID(String langID) {
        LangID = langID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        // Needs this. because the parameter has exactly the same name as the field; without it the
        // assignment would write the parameter back to itself and leave the field untouched.
        this.parentID = parentID;
    }

    String parentID;
    public String getSequenceType() {
        return SequenceType;
    }

    public void setSequenceType(String sequenceType) {
        SequenceType = sequenceType;
    }

    String SequenceType;
}
