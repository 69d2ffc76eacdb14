/*
 * Holds one answer option: its id, its text and the id of the question it belongs to, all as
 * Strings.
 */
package com.acme.thatsmenfp.Bean;

public class Option {

    String OptionID,Option,QuestionID;

    public String getOptionID() {
        return OptionID;
    }

    public void setOptionID(String optionID) {
        OptionID = optionID;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String option) {
        Option = option;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }
}
