/*
 * Holds one quick-solution user as an ID, a name and an int photo value, each with a plain getter
 * and setter and no checks, so unset fields read as null or 0.
 */
package com.acme.thatsmenfp.CommunityNFP.Bean;

public class QuickSolutionUser {
    String qsUserID;
    String qsUserName;
    int qsUserPhoto;

    public String getQsUserID() {
        return qsUserID;
    }

    public void setQsUserID(String qsUserID) {
        this.qsUserID = qsUserID;
    }

    public String getQsUserName() {
        return qsUserName;
    }

    public void setQsUserName(String qsUserName) {
        this.qsUserName = qsUserName;
    }

    public int getQsUserPhoto() {
        return qsUserPhoto;
    }

    public void setQsUserPhoto(int qsUserPhoto) {
        this.qsUserPhoto = qsUserPhoto;
    }
}
