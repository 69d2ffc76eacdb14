/*
 * Holds one answer record as a plain mutable bean. Every field is a package-private String with a
 * matching getter and setter, and no method checks, converts or defaults a value. An unset field
 * therefore reads as null.
 */
package com.acme.thatsmenfp.Bean;

public class Answer {

    /**
     * Type codes, sequence values and ids are all kept as text. Callers compare them as Strings,
     * not numbers.
     */
    String ID,QuestionID,Answer,MarkerID,MarkerName,QuestionType, SequenceID , SequenceType;
    /**
     * isStar is a String, not a boolean, so any flag test depends on the exact text the caller
     * stored.
     */
    String isStar;
    String parentID;

    String Marker_Icon;
    String EditTextID;
    /**
     * HasSubQuestion is text like the other flags. The three id fields link this answer to other
     * records only through values callers copy in.
     */
    String HasSubQuestion,UserID,QdID, RefUserID;

    public String getRefUserID() {
        return RefUserID;
    }

    public void setRefUserID(String refUserID) {
        RefUserID = refUserID;
    }

    public String getQdID() {
        return QdID;
    }

    public void setQdID(String qdID) {
        QdID = qdID;
    }

    public String getHasSubQuestion() {
        return HasSubQuestion;
    }

    public void setHasSubQuestion(String hasSubQuestion) {
        HasSubQuestion = hasSubQuestion;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }





    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getAnsQdID() {
        return ansQdID;
    }

    public void setAnsQdID(String ansQdID) {
        this.ansQdID = ansQdID;
    }

    /**
     * This field is declared after its accessors. Field position in a class body does not change
     * its use, so it behaves like the fields above.
     */
    String ansQdID;

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getSequenceID() {
        return SequenceID;
    }

    public void setSequenceID(String sequenceID) {
        SequenceID = sequenceID;
    }

    public String getSequenceType() {
        return SequenceType;
    }

    public void setSequenceType(String sequenceType) {
        SequenceType = sequenceType;
    }

    public String getMarkerName() {
        return MarkerName;
    }

    public void setMarkerName(String markerName) {
        MarkerName = markerName;
    }

    public String getMarkerID() {
        return MarkerID;
    }

    public void setMarkerID(String markerID) {
        MarkerID = markerID;
    }

    public String getMarker_Icon() {
        return Marker_Icon;
    }

    public void setMarker_Icon(String marker_Icon) {
        Marker_Icon = marker_Icon;
    }

    public String getEditTextID() {
        return EditTextID;
    }

    public void setEditTextID(String editTextID) {
        EditTextID = editTextID;
    }

    public String getID() {
        return ID;
    }

    /**
     * Setters for capitalised fields assign without "this." because the parameter differs by case.
     * setID, setParentID and setIsStar need "this." because their parameter has the same name as
     * the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

}
