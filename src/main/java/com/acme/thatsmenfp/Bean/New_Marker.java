/*
 * Holds a marker with the same id, answer, name and language fields as Marker. It has no intro
 * image, icon or sequence fields. Every field is a String with a plain getter and setter.
 */
package com.acme.thatsmenfp.Bean;

public class New_Marker {

    /**
     * MarkerName_fr sits beside MarkerName, so a caller picks which name to show. This bean itself
     * holds no selection logic.
     */
    String ID,Answer,MarkerID,MarkerName,AnswerID,Marker_LangID, MarkerName_fr;

    public String getMarker_LangID() {
        return Marker_LangID;
    }

    public void setMarker_LangID(String marker_LangID) {
        Marker_LangID = marker_LangID;
    }

    public String getMarkerName_fr() {
        return MarkerName_fr;
    }

    public void setMarkerName_fr(String markerName_fr) {
        MarkerName_fr = markerName_fr;
    }








    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getAnswerID() {
        return AnswerID;
    }

    public void setAnswerID(String answerID) {
        AnswerID = answerID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMarkerID() {
        return MarkerID;
    }

    public void setMarkerID(String markerID) {
        MarkerID = markerID;
    }

    public String getMarkerName() {
        return MarkerName;
    }

    public void setMarkerName(String markerName) {
        MarkerName = markerName;
    }
}
