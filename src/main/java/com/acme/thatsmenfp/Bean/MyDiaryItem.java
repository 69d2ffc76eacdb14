package com.acme.thatsmenfp.Bean;

/**
 * One diary entry: its ID, its text and the date it belongs to.
 */
public class MyDiaryItem {

    String Diary_ID,Diary_content,Diary_date;

    public String getDiary_ID() {
        return Diary_ID;
    }

    public void setDiary_ID(String diary_ID) {
        Diary_ID = diary_ID;
    }

    public String getDiary_content() {
        return Diary_content;
    }

    public void setDiary_content(String diary_content) {
        Diary_content = diary_content;
    }

    public String getDiary_date() {
        return Diary_date;
    }

    public void setDiary_date(String diary_date) {
        Diary_date = diary_date;
    }
}
