/*
 * Holds a marker screen record: its own id, the marker id it belongs to, a screen image, an icon
 * image and a set flag. All are Strings with plain accessors.
 */
package com.acme.thatsmenfp.Bean;

public class Marker_screenImage {

    /**
     * MarkerScreen_markerId links this record to a marker only by value. IS_SET is text, so tests
     * on it compare Strings.
     */
    String MarkerScreenID, MarkerScreen_markerId, MarkerScreen_Image, IS_SET, Marker_IconImage;

    public String getMarker_IconImage() {
        return Marker_IconImage;
    }

    public void setMarker_IconImage(String marker_IconImage) {
        Marker_IconImage = marker_IconImage;
    }

    public String getMarkerScreenID() {
        return MarkerScreenID;
    }

    public void setMarkerScreenID(String markerScreenID) {
        MarkerScreenID = markerScreenID;
    }

    public String getMarkerScreen_markerId() {
        return MarkerScreen_markerId;
    }

    public void setMarkerScreen_markerId(String markerScreen_markerId) {
        MarkerScreen_markerId = markerScreen_markerId;
    }

    public String getMarkerScreen_Image() {
        return MarkerScreen_Image;
    }

    public void setMarkerScreen_Image(String markerScreen_Image) {
        MarkerScreen_Image = markerScreen_Image;
    }

    public String getIS_SET() {
        return IS_SET;
    }

    public void setIS_SET(String IS_SET) {
        this.IS_SET = IS_SET;
    }
}
