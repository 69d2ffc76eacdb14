/*
 * Plain data holder for one forum question row, moved around as text only. Each field has a getter
 * and setter that store the value unchanged, with no parsing or validation.
 */
package com.acme.thatsmenfp.Bean;

/**
 * One row of the Forum_Question table; all fields are text.
 */
public class Forum_Question {

    /**
     * Keywords is one string rather than a list, and Date is kept as text, so any splitting or
     * date parsing is left to the code that reads these.
     */
    String Id,Question,Keywords,Date,Description;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
