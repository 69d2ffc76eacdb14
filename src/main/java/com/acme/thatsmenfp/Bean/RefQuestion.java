/*
 * Holds a question record whose fields carry a Ref_ prefix, plus UserID and HasSubQuestion, all as
 * strings with plain accessors. Instances come either from the eight-argument constructor or from
 * the empty one followed by setters.
 */
package com.acme.thatsmenfp.Bean;

public class RefQuestion
{
    public String getRef_QuestionID() {
        return Ref_QuestionID;
    }

    public void setRef_QuestionID(String ref_QuestionID) {
        Ref_QuestionID = ref_QuestionID;
    }

    public String getRef_SequenceID() {
        return Ref_SequenceID;
    }

    public void setRef_SequenceID(String ref_SequenceID) {
        Ref_SequenceID = ref_SequenceID;
    }

    public String getRef_SequenceType() {
        return Ref_SequenceType;
    }

    public void setRef_SequenceType(String ref_SequenceType) {
        Ref_SequenceType = ref_SequenceType;
    }

    public String getRef_QuestionType() {
        return Ref_QuestionType;
    }

    public void setRef_QuestionType(String ref_QuestionType) {
        Ref_QuestionType = ref_QuestionType;
    }

    public String getRef_MarkerID() {
        return Ref_MarkerID;
    }

    public void setRef_MarkerID(String ref_MarkerID) {
        Ref_MarkerID = ref_MarkerID;
    }

    public String getRef_isImpMarked() {
        return Ref_isImpMarked;
    }

    public void setRef_isImpMarked(String ref_isImpMarked) {
        Ref_isImpMarked = ref_isImpMarked;
    }

    public String getRef_Question() {
        return Ref_Question;
    }

    public void setRef_Question(String ref_Question) {
        Ref_Question = ref_Question;
    }

    public String getRef_LangID() {
        return Ref_LangID;
    }

    public void setRef_LangID(String ref_LangID) {
        Ref_LangID = ref_LangID;
    }

    public String getHasSubQuestion() {
        return HasSubQuestion;
    }

    public void setHasSubQuestion(String hasSubQuestion) {
        HasSubQuestion = hasSubQuestion;
    }



    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Set by neither constructor; only setUserID writes it.
     */
    String UserID;
    
    String Ref_QuestionID;
    String Ref_SequenceID;
    String Ref_SequenceType;
    String Ref_QuestionType;
    String Ref_MarkerID;
    /**
     * Held as a string; the value passed is stored as is, with no conversion to a boolean.
     */
    String Ref_isImpMarked;
    String Ref_Question;
    String Ref_LangID;
    String HasSubQuestion;
    
    /**
     * Fills the eight Ref_ fields in parameter order, while UserID and HasSubQuestion stay null
     * until their setters are called. Every argument is a string, so a swapped pair such as
     * sequence ID and sequence type compiles and is stored without any error.
     */
    public RefQuestion(String ref_QuestionID, String ref_SequenceID, String ref_SequenceType, String ref_QuestionType, String ref_MarkerID, String ref_isImpMarked, String ref_Question, String ref_LangID) {
        Ref_QuestionID = ref_QuestionID;
        Ref_SequenceID = ref_SequenceID;
        Ref_SequenceType = ref_SequenceType;
        Ref_QuestionType = ref_QuestionType;
        Ref_MarkerID = ref_MarkerID;
        Ref_isImpMarked = ref_isImpMarked;
        Ref_Question = ref_Question;
        Ref_LangID = ref_LangID;
    }

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public RefQuestion() {
    }
}
