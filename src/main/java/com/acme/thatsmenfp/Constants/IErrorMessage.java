/*
 * User-facing message strings for no connectivity, a missing GUID and a failed request.
 */
package com.acme.thatsmenfp.Constants;

public interface IErrorMessage {
    public String NO_INTERNET = "Please check your internet connection";
    public String NO_GUID_CREATED = "Connection Problem! Please Close Application and Open Again.";
    public String ERROR_RESPONSE = "Oops! Error Occurred in request!";
}
