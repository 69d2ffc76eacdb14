/*
 * Declares methods that each return a String from the native library "keys". The static
 * initializer loads that library when the class is first initialised. If loading fails,
 * initialisation throws and none of the methods can be called.
 */
package com.acme.thatsmenfp.Helper;

public  class MyNativeMethods {

    static {
        System.loadLibrary("keys");
    }

    public native String registerUser();
    public native String loginUser();
    public native String logout();
    public native String sendOTP();
    public native String verifyOTP();
    public native String resetPassword();
    public native String getQuestion();
    public native String getNews();
    public native String getMarkers();
    public native String UpdateFirebaseToken();
    public native String getUserProfile();
    public native String updateUserProfile();
    public native String loginCheck();
    public native String ChangePassword();
    public native String getSinkData();
    public native String storeAudit();
    public native String updateGFiles();
    public native String getGfiles();
    public native String getLanguages();

}
