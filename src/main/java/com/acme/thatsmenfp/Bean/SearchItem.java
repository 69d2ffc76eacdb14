/*
 * Holds a marker ID, name and icon as strings, together with a list of Answer objects.
 */
package com.acme.thatsmenfp.Bean;

import java.util.ArrayList;

public class SearchItem
{
    String MarkerID;
    String MarkerName;
    String MarkerIcon;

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

    public String getMarkerIcon() {
        return MarkerIcon;
    }

    public void setMarkerIcon(String markerIcon) {
        MarkerIcon = markerIcon;
    }

    public ArrayList<Answer> getAnswerArrayList() {
        return answerArrayList;
    }

    public void setAnswerArrayList(ArrayList<Answer> answerArrayList) {
        this.answerArrayList = answerArrayList;
    }

    /**
     * Null until setAnswerArrayList is called. The setter keeps the caller's list reference and
     * the getter returns that same list, so later changes to it show through this bean.
     */
    ArrayList<Answer> answerArrayList;

    
}
