/*
 * Carries one professional question as twelve String fields, read and written through plain
 * getters and setters. Nothing is parsed or checked: date, time, keywords, file and the visited
 * marker all stay as whatever text the caller supplies, and unset fields read back as null. The
 * fields have package access, so classes in the same package can also change them without going
 * through the setters.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class ProfessionalQuestion {
    String PQuestionID;
    String PQuestionText;
    String PAddedByUser;
    String PQuestionDate;
    String PQuestionTime;
    String Pkeywords;
    String PqsFile;
    String PqssubCatID;
    String PqsDescription;
    String ProfessionalID;
    String PQuestiontype;
    /**
     * Held as a String rather than a boolean, so any comparison against it must match the exact
     * text stored.
     */
    String isPQVisited;

    public String getPQuestionID() {
        return PQuestionID;
    }

    public void setPQuestionID(String PQuestionID) {
        this.PQuestionID = PQuestionID;
    }

    public String getPQuestionText() {
        return PQuestionText;
    }

    public void setPQuestionText(String PQuestionText) {
        this.PQuestionText = PQuestionText;
    }

    public String getPAddedByUser() {
        return PAddedByUser;
    }

    public void setPAddedByUser(String PAddedByUser) {
        this.PAddedByUser = PAddedByUser;
    }

    public String getPQuestionDate() {
        return PQuestionDate;
    }

    public void setPQuestionDate(String PQuestionDate) {
        this.PQuestionDate = PQuestionDate;
    }

    public String getPQuestionTime() {
        return PQuestionTime;
    }

    public void setPQuestionTime(String PQuestionTime) {
        this.PQuestionTime = PQuestionTime;
    }

    public String getPkeywords() {
        return Pkeywords;
    }

    public void setPkeywords(String pkeywords) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // assignment reaches the field. Renaming the parameter to Pkeywords would make it assign
        // to itself and leave the field unchanged; the same holds for the setters below that omit
        // this.
        Pkeywords = pkeywords;
    }

    public String getPqsFile() {
        return PqsFile;
    }

    public void setPqsFile(String pqsFile) {
        PqsFile = pqsFile;
    }

    public String getPqssubCatID() {
        return PqssubCatID;
    }

    public void setPqssubCatID(String pqssubCatID) {
        PqssubCatID = pqssubCatID;
    }

    public String getPqsDescription() {
        return PqsDescription;
    }

    public void setPqsDescription(String pqsDescription) {
        PqsDescription = pqsDescription;
    }

    public String getProfessionalID() {
        return ProfessionalID;
    }

    public void setProfessionalID(String professionalID) {
        ProfessionalID = professionalID;
    }

    public String getPQuestiontype() {
        return PQuestiontype;
    }

    public void setPQuestiontype(String PQuestiontype) {
        this.PQuestiontype = PQuestiontype;
    }

    public String getIsPQVisited() {
        return isPQVisited;
    }

    public void setIsPQVisited(String isPQVisited) {
        this.isPQVisited = isPQVisited;
    }
}
