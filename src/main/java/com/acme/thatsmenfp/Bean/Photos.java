/*
 * Plain data holder for one photo row. The stored image path, caption and description go with the
 * marker the photo belongs to, a date-time and a sync flag. Every getter and setter passes its
 * text through unchanged.
 */
package com.acme.thatsmenfp.Bean;

/**
 * One row of the Photos table: the image path, its caption and description, the marker it belongs to and the sync flag.
 */
public class Photos {

    /**
     * All values stay text, even the ID, Marker_id and the Is_sync flag. Comparing or counting
     * them means parsing them first, since this class does no conversion.
     */
    String ID,Photo,Caption,Description,Marker_id,Date_time,Is_sync;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMarker_id() {
        return Marker_id;
    }

    public void setMarker_id(String marker_id) {
        Marker_id = marker_id;
    }

    public String getDate_time() {
        return Date_time;
    }

    public void setDate_time(String date_time) {
        Date_time = date_time;
    }

    public String getIs_sync() {
        return Is_sync;
    }

    public void setIs_sync(String is_sync) {
        Is_sync = is_sync;
    }
}
