package com.acme.thatsmenfp.Bean;

/**
 * One row of the Events table (plans and events); the date is text and is_notified a text flag.
 */
public class Events {

    String ID,Title,Date,Description,Is_notified;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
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

    public String getIs_notified() {
        return Is_notified;
    }

    public void setIs_notified(String is_notified) {
        Is_notified = is_notified;
    }
}
