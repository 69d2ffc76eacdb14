/*
 * Holds one action recorded against an answer. Every field is a package-private String with a
 * plain getter and setter, and none is checked or converted.
 */
package com.acme.thatsmenfp.Bean;

public class AnswerAction {

    /**
     * Date and IsCompleted are plain text. No date parsing or boolean test happens here, so format
     * and meaning are left to whoever fills the bean.
     */
    String ID,AnsID,Actions,Date,EditTextID,IsCompleted, MarkerID, QdID;

    public String getQdID() {
        return QdID;
    }

    public void setQdID(String qdID) {
        QdID = qdID;
    }

    public String getMarkerID() {
        return MarkerID;
    }

    public void setMarkerID(String markerID) {
        MarkerID = markerID;
    }

    public String getIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        IsCompleted = isCompleted;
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

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAnsID() {
        return AnsID;
    }

    public void setAnsID(String ansID) {
        AnsID = ansID;
    }

    public String getActions() {
        return Actions;
    }

    public void setActions(String actions) {
        Actions = actions;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
