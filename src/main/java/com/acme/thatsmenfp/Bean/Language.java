/*
 * Holds a language id and its display name as two Strings with plain accessors.
 */
package com.acme.thatsmenfp.Bean;

public class Language {
    String LangID,Language;

    public String getLangID() {
        return LangID;
    }

    public void setLangID(String langID) {
        LangID = langID;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
