/*
 * Holds one professional sub-category: its own ID, a separate proffID, a name and an int photo
 * value, each behind a plain getter and setter. No field is checked or linked to another, so unset
 * Strings read as null and the photo as 0.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class ProfessionalSubCategoryItem {

     String professionalSubCategoryID;
     /**
      * Set independently of the sub-category ID, and nothing here checks that the two agree.
      */
     String proffID;
    String professionalSubCategoryName;
     int professionalSubCategoryPhoto;

    public String getProfessionalSubCategoryID() {
        return professionalSubCategoryID;
    }

    public void setProfessionalSubCategoryID(String professionalSubCategoryID) {
        this.professionalSubCategoryID = professionalSubCategoryID;
    }

    public String getProffID() {
        return proffID;
    }

    public void setProffID(String proffID) {
        this.proffID = proffID;
    }

    public String getProfessionalSubCategoryName() {
        return professionalSubCategoryName;
    }

    public void setProfessionalSubCategoryName(String professionalSubCategoryName) {
        this.professionalSubCategoryName = professionalSubCategoryName;
    }

    public int getProfessionalSubCategoryPhoto() {
        return professionalSubCategoryPhoto;
    }

    public void setProfessionalSubCategoryPhoto(int professionalSubCategoryPhoto) {
        this.professionalSubCategoryPhoto = professionalSubCategoryPhoto;
    }
}
