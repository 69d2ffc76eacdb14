/*
 * Pairs a marker intro id with its image value, both Strings with plain accessors.
 */
package com.acme.thatsmenfp.Bean;

public class Marker_IntroImages {

    String MarkerIntroID, MarkerIntroImage;

    public String getMarkerIntroID() {
        return MarkerIntroID;
    }

    public void setMarkerIntroID(String markerIntroID) {
        MarkerIntroID = markerIntroID;
    }

    public String getMarkerIntroImage() {
        return MarkerIntroImage;
    }

    public void setMarkerIntroImage(String markerIntroImage) {
        MarkerIntroImage = markerIntroImage;
    }
}
