/*
 * Holds one audit record as a mutable bean of String fields, each with a plain getter and setter
 * and no validation.
 */
package com.acme.thatsmenfp.Bean;

public class Audit {

    /**
     * IS_SYNC is a String rather than a boolean. Code testing it must compare against the exact
     * text stored, and an unset value reads as null.
     */
    String Audit_ID,audit_marker_id,audit_lang_id,audit_visitdate,IS_SYNC, shortcode;

    public String getAudit_ID() {
        return Audit_ID;
    }

    public void setAudit_ID(String audit_ID) {
        Audit_ID = audit_ID;
    }

    public String getAudit_lang_id() {
        return audit_lang_id;
    }

    public void setAudit_lang_id(String audit_lang_id) {
        this.audit_lang_id = audit_lang_id;
    }

    public String getAudit_marker_id() {
        return audit_marker_id;
    }

    public void setAudit_marker_id(String audit_marker_id) {
        this.audit_marker_id = audit_marker_id;
    }

    public String getAudit_visitdate() {
        return audit_visitdate;
    }

    public void setAudit_visitdate(String audit_visitdate) {
        this.audit_visitdate = audit_visitdate;
    }

    public String getIS_SYNC() {
        return IS_SYNC;
    }

    public void setIS_SYNC(String IS_SYNC) {
        this.IS_SYNC = IS_SYNC;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }
}
