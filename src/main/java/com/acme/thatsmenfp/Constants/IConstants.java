/*
 * Interface fields are implicitly public static final, so these numbers and string flags are
 * compile-time constants copied into callers.
 */
package com.acme.thatsmenfp.Constants;

public interface IConstants {
    public int SPLASH_TIME = 2000;
    public String SUCCESS_TRUE = "true";
    public String SUCCESS_FALSE = "false";
    public int WAITING_TIME = 2000;
    public int BACK_PRESSED = 1000;
    public String UNLIMITED = "Unlimited";
}
