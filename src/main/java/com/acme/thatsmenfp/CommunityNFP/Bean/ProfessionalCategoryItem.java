/*
 * Holds one professional category as a mutable record of an ID, a display name and an int photo
 * value. Each field has a plain getter and setter with no validation, so every field starts as
 * null or 0 until a caller sets it.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class ProfessionalCategoryItem {
    String professionalCategoryID;
    String professionalCategoryName;
    int professionalCategoryPhoto;

    public String getProfessionalCategoryID() {
        return professionalCategoryID;
    }

    public void setProfessionalCategoryID(String professionalCategoryID) {
        this.professionalCategoryID = professionalCategoryID;
    }

    public String getProfessionalCategoryName() {
        return professionalCategoryName;
    }

    public void setProfessionalCategoryName(String professionalCategoryName) {
        this.professionalCategoryName = professionalCategoryName;
    }

    public int getProfessionalCategoryPhoto() {
        return professionalCategoryPhoto;
    }

    public void setProfessionalCategoryPhoto(int professionalCategoryPhoto) {
        this.professionalCategoryPhoto = professionalCategoryPhoto;
    }
}
