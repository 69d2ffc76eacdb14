/*
 * Holds one marker row: ids, answer text, names, image and icon values, and a sequence value. All
 * are package-private Strings with plain accessors, and none are checked. SpinnerAdapter reads
 * getMarkerID and getAnswer to fill each spinner row.
 */
package com.acme.thatsmenfp.Bean;

public class Marker {

    /**
     * Images and the icon are stored as text, and MarkerSequence is text too. Any ordering by
     * sequence compares Strings unless a caller converts them.
     */
    String ID,Answer,MarkerID,MarkerName,AnswerID, MarkerIntroImg, MarkerIcon ;

    public String getMarkerIntroImg() {
        return MarkerIntroImg;
    }

    public void setMarkerIntroImg(String markerIntroImg) {
        MarkerIntroImg = markerIntroImg;
    }

    public String getMarkerIcon() {
        return MarkerIcon;
    }

    public void setMarkerIcon(String markerIcon) {
        MarkerIcon = markerIcon;
    }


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

    /**
     * These fields sit between accessors. Java allows fields anywhere in the class body, so they
     * work like the ones above.
     */
    String Marker_LangID, MarkerName_fr, MarkerSequence;

    public String getMarkerSequence() {
        return MarkerSequence;
    }

    public void setMarkerSequence(String markerSequence) {
        MarkerSequence = markerSequence;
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
