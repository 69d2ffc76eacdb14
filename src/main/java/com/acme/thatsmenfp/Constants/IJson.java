/*
 * JSON key names and response code strings shared across the app's requests and responses.
 */
package com.acme.thatsmenfp.Constants;

public interface IJson {
    public String AUTHORIZATION_KEY = "Authorization";
    public String CONN = "conn";
    public String DATA_KEY = "data";

    /**
     * The codes are Strings, so comparing a received code with them needs equals rather than ==.
     */
    public String RESPONSE_CODE_ERROR = "400";
    public String RESPONSE_SUCCESS_KEY = "Success";
    public String RESPONSE_CODE_ADD = "100";
    public String RESPONSE_CODE_SUCCESS = "200";
    public String RESPONSE_CODE_KEY = "ResponseCode";
    public String RESPONSE_MESSAGE = "Message";
    public String RESPONSE_GUID_KEY = "GUID";
    public String RESPONSE_INVALID_REQUEST = "201";
}
