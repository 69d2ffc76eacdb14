/*
 * Plain data holder for one profile row. Each of its five text fields is read and written through
 * its own getter and setter with no checks, so any value, null included, is kept as given.
 */
package com.acme.thatsmenfp.Bean;

/**
 * One row of the Aboutme profile table; all fields are text.
 */
public class Aboutme {

    /**
     * The fields are package-private, so code in this package can also read them directly. Dob is
     * plain text and no date format is enforced here.
     */
    String First_name,Last_name,Display_name,Bio,Dob;

    public String getFirst_name() {
        return First_name;
    }

    public void setFirst_name(String first_name) {
        First_name = first_name;
    }

    public String getLast_name() {
        return Last_name;
    }

    public void setLast_name(String last_name) {
        Last_name = last_name;
    }

    public String getDisplay_name() {
        return Display_name;
    }

    public void setDisplay_name(String display_name) {
        Display_name = display_name;
    }

    public String getBio() {
        return Bio;
    }

    public void setBio(String bio) {
        Bio = bio;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }
}
