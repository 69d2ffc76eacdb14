/*
 * Describes one professional with an int photo value and seven String fields, among them name,
 * degree, bio, sub-category, type and designation. An instance is either built empty and filled
 * through the setters, or filled in one step by the eight-argument constructor. Both paths write
 * the same fields without checks, and because the fields are package-private, same-package code
 * may bypass the setters.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class Professionals {
    int professionalPhoto;
    String professionalsID;
    String ProfessionalsName;
    String professionalsDegree;
    String professionalsBIO;
    String ProfessionalsSubCat;
    String professionalType;
    String designation;

    public int getProfessionalPhoto() {
        return professionalPhoto;
    }

    public void setProfessionalPhoto(int professionalPhoto) {
        this.professionalPhoto = professionalPhoto;
    }


    public String getProfessionalsID() {
        return professionalsID;
    }

    public void setProfessionalsID(String professionalsID) {
        this.professionalsID = professionalsID;
    }

    public String getProfessionalsName() {
        return ProfessionalsName;
    }

    public void setProfessionalsName(String professionalsName) {
        // Writes the capitalised field ProfessionalsName. The lower-case parameter keeps the two
        // names apart without this, as in setProfessionalsSubCat.
        ProfessionalsName = professionalsName;
    }

    public String getProfessionalsDegree() {
        return professionalsDegree;
    }

    public void setProfessionalsDegree(String professionalsDegree) {
        this.professionalsDegree = professionalsDegree;
    }

    public String getProfessionalsBIO() {
        return professionalsBIO;
    }

    public void setProfessionalsBIO(String professionalsBIO) {
        this.professionalsBIO = professionalsBIO;
    }

    public String getProfessionalsSubCat() {
        return ProfessionalsSubCat;
    }

    public void setProfessionalsSubCat(String professionalsSubCat) {
        ProfessionalsSubCat = professionalsSubCat;
    }

    public String getProfessionalType() {
        return professionalType;
    }

    public void setProfessionalType(String professionalType) {
        this.professionalType = professionalType;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Leaves every String null and professionalPhoto 0, so callers using it must set whatever
     * fields they later read.
     */
    public Professionals() {
    }

    /**
     * Takes the photo first and then seven Strings in a fixed order. Since the Strings all share
     * one type, passing two of them swapped still compiles and silently stores them in the wrong
     * fields.
     */
    public Professionals(int professionalPhoto, String professionalsID, String professionalsName, String professionalsDegree, String professionalsBIO, String professionalsSubCat, String professionalType, String designation) {
        this.professionalPhoto = professionalPhoto;
        this.professionalsID = professionalsID;
        ProfessionalsName = professionalsName;
        this.professionalsDegree = professionalsDegree;
        this.professionalsBIO = professionalsBIO;
        ProfessionalsSubCat = professionalsSubCat;
        this.professionalType = professionalType;
        this.designation = designation;
    }
}
