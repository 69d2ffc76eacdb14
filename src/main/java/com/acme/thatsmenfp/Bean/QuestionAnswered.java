/*
 * Holds an ID, a QuestionID and an Is_Answered value, all as strings that the accessors store and
 * return unchanged; any field not set stays null.
 */
package com.acme.thatsmenfp.Bean;

public class QuestionAnswered {

    String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getIs_Answered() {
        return Is_Answered;
    }

    public void setIs_Answered(String is_Answered) {
        Is_Answered = is_Answered;
    }

    String QuestionID;

    String Is_Answered;




}
