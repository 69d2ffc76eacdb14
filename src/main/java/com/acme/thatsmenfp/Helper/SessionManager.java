package com.acme.thatsmenfp.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.acme.thatsmenfp.Encryption.AESUtils;

/**
 * Each instance opens the file by the same name. Within a process, getSharedPreferences returns
 * the same underlying preferences for that name, so a value committed through one instance is seen
 * by the others.
 */
public class SessionManager {
    // Shared pref mode
    int PRIVATE_MODE = 0;



    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Sharedpref file name
    private static final String PREF_NAME = "ThatsMeDbLive";


    // constructor
    public SessionManager(Context context) {
        this._context = context;

        // PRIVATE_MODE is 0, the value of Context.MODE_PRIVATE, so the preferences file is private
        // to the app.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        // One editor is made here and reused by every setter. Each setter commits right after its
        // put, so no change is left pending for a later commit to carry.
        editor = pref.edit();
    }

    /**
     * Integer.parseInt throws NumberFormatException if "user_age" holds non-numeric text, which
     * setUserAge can store because it accepts any string. setAge writes only the decimal form of
     * an int.
     */
    public int getAge() {

        // Returns 0 when no age has been stored; the age is kept as text under "user_age".
        return getUserAge() == null ? 0 : Integer.parseInt(getUserAge());
    }

    /**
     * The age is stored as a string, not as an int, so it shares one key and one type with
     * getUserAge and setUserAge. If a putInt were used here, getString on that key would throw
     * ClassCastException.
     */
    public void setAge(int age) {

        editor.putString("user_age", String.valueOf(age));
        editor.commit();
    }

    /**
     * This and the other public static key-name fields are not final. Assigning a new value to one
     * changes the key that every instance reads and writes.
     */
    public static String API_DOMAIN_URL = "ApiDomainUrl";
    public String getApiDomainUrl() {
        return pref.getString(API_DOMAIN_URL, null);
    }

    /**
     * Passing null to putString removes the key, so getApiDomainUrl then returns its null default;
     * the same holds for every string setter here.
     */
    public void setApiDomainUrl(String api_domain_url) {
        editor.putString(API_DOMAIN_URL, api_domain_url);
        editor.commit();
    }

    public boolean getIs_LanguageSet() {
        return pref.getBoolean("LanguageSet", false);
    }

    public void setLanguageSet(boolean profilestatus) {
        editor.putBoolean("LanguageSet", profilestatus);
        editor.commit();
    }

    /**
     * "ProfileSet" is a different key from "is_profile_set", which getIsProfileSet and
     * setIsProfileSet use, so setting one flag leaves the other unchanged.
     */
    public boolean getIs_ProfileSet() {
        return pref.getBoolean("ProfileSet", false);
    }

    public void setIs_ProfileSet(boolean profilestatus) {
        editor.putBoolean("ProfileSet", profilestatus);
        editor.commit();
    }

    public static String UserProfilePath = "userprofilepath";
    public String getUserProfilePath() {
        return pref.getString(UserProfilePath,null);
    }



    /**
     * The key "otp" holds a boolean, which defaults to false until setOtpVerified stores a value.
     */
    public static String otpVerified = "otp";
    public boolean getOtpVerified() {
        return pref.getBoolean(otpVerified, false);
    }

    public void setOtpVerified(boolean isVerified) {
        editor.putBoolean(otpVerified, isVerified);
        editor.commit();
    }

    public String getSelectedGraphDate() {
        return pref.getString("graph_date", null);
    }

    public void setSelectedGraphDate(String sel_date) {
        editor.putString("graph_date", sel_date);
        editor.commit();
    }

    /**
     * Returns -1 when nothing has been stored, which keeps the unset case apart from a stored
     * index of 0.
     */
    public int getGraphXindex() {
        return pref.getInt("graph_index", -1);
    }

    public void setGraphXindex(int index) {
        editor.putInt("graph_index", index);
        editor.commit();
    }

    public boolean getIsAction_overlayshown() {
        return pref.getBoolean("Action_overlayshown", false);
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException
     * before anything is written.
     */
    public void setIsAction_overlayshown(Boolean isTrueOrFalse) {
        editor.putBoolean("Action_overlayshown", isTrueOrFalse);
        editor.commit();
    }

    /**
     * String key "user_age", which getAge also reads.
     */
    public String getUserAge() {
        return pref.getString("user_age",null);
    }

    /**
     * Accepts any text, unlike setAge. A null removes "user_age", after which getAge returns 0.
     */
    public void setUserAge(String age) {
        editor.putString("user_age", age);
        editor.commit();
    }

    public void setUserProfilePath(String filePath) {
        editor.putString(UserProfilePath, filePath);
        editor.commit();
    }

    public boolean getIsall_question_completed() {
        return pref.getBoolean("is_que_completed", false);
    }

    public void setIsall_question_completed(boolean isComplete) {
        editor.putBoolean("is_que_completed", isComplete);
        editor.commit();
    }

    /**
     * Like the other int getters here, this returns 0 when the key is absent, so "never set" reads
     * the same as a stored 0.
     */
    public int get_current_edit_marker() {
        return pref.getInt("current_edit_marker", 0);
    }

    public void set_current_edit_marker(int selected_edit_marker) {
        editor.putInt("current_edit_marker", selected_edit_marker);
        editor.commit();
    }

    public boolean getIsFromChart() {
        return pref.getBoolean("is_from_chart", false);
    }

    public void setIsFromChart(boolean isFromChart) {
        editor.putBoolean("is_from_chart", isFromChart);
        editor.commit();
    }

    public boolean getIsQuestionStart() {
        return pref.getBoolean("is_start", false);
    }

    public void setIsQuestionStart(boolean isComplete) {
        editor.putBoolean("is_start", isComplete);
        editor.commit();
    }

    public int getCurrent_Marker() {
        return pref.getInt("current_marker", 0);
    }

    public void setCurrent_Marker(int current_screen) {
        editor.putInt("current_marker", current_screen);
        editor.commit();
    }

    /**
     * The flag is kept as an int rather than a boolean and defaults to 0.
     */
    public int getIsFromAdapter() {
        return pref.getInt("IsFromAdapter", 0);
    }

    public void setIsFromAdapter(int IsFromAdapter) {
        editor.putInt("IsFromAdapter", IsFromAdapter);
        editor.commit();
    }

    public int getCurrent_SequeceID() {
        return pref.getInt("current_SequeceID", 0);
    }

    public void setCurrent_SequeceID(int current_SequeceID) {
        editor.putInt("current_SequeceID", current_SequeceID);
        editor.commit();
    }

    public int getLast_question_unanswered() {
        return pref.getInt("Last_question_unanswered", 0);
    }

    public void setLast_question_unanswered(int question_number_unanswered) {
        editor.putInt("Last_question_unanswered", question_number_unanswered);
        editor.commit();
    }

    public boolean getIsDashboardDisplayed() {
        return pref.getBoolean("IsDashboardDisplayed", false);
    }

    public void setIsDashboardDisplayed(boolean isDashboardDisplayed) {
        editor.putBoolean("IsDashboardDisplayed", isDashboardDisplayed);
        editor.commit();
    }

    public int getCurrent_Question() {
        return pref.getInt("current_question", 0);
    }

    public void setCurrent_Question(int current_question) {
        editor.putInt("current_question", current_question);
        editor.commit();
    }

    public int getCurrentScreen() {
        return pref.getInt("current_screen", 0);
    }

    public void setCurrentScreen(int current_screen) {
        editor.putInt("current_screen", current_screen);
        editor.commit();
    }

    public String getEditQuestionId() {
        return pref.getString("edit_question", null);
    }

    public void setEditQuestionId(String question_id) {
        editor.putString("edit_question", question_id);
        editor.commit();
    }

    /**
     * "language" and "languageID" default to "", while "PrevLang" defaults to null, so callers
     * need different checks for the unset case.
     */
    public String getLanguage() {
        return pref.getString("language", "");
    }

    /**
     * This writes only "language", so afterwards getLanguageID can disagree with it; setLanguageID
     * keeps the two in step.
     */
    public void setLanguage(String language) {
        editor.putString("language", language);
        editor.commit();
    }

    public String getLanguageID() {
        return pref.getString("languageID", "");
    }

    public void setPrevLang(String language) {
        editor.putString("PrevLang", language);
        editor.commit();
    }

    public String getPrevLang() {
        return pref.getString("PrevLang", null);
    }

    /**
     * Both keys are written in one commit. An id of "2" gives "fr", and every other id, including
     * "1", "" or null, gives "en". A null id also removes "languageID", so getLanguageID returns
     * "".
     */
    public void setLanguageID(String id) {
        editor.putString("languageID", id);
        editor.putString("language", "2".equals(id) ? "fr" : "en"); // the locale code getLanguage() gives
        editor.commit();
    }

    /**
     * Commits the shared editor without adding or removing anything. Every stored value, including
     * "is_login", the tokens and the encrypted profile fields, stays as it was.
     */
    public void logoutUser() {

        editor.commit();

    }


    public static String userName = "username";
    public String getUserName() {
        return pref.getString(userName, null);
    }

    public void setUserName(String username) {
        editor.putString(userName, username);
        editor.commit();
    }

    /**
     * Any exception from AESUtils.decrypt is caught, and the method then returns null.
     */
    public String getDOB() {
        String encDob = pref.getString("dob", null);
        String decDob = null;
        try {
            decDob = AESUtils.decrypt(encDob);
            Log.d("TEST","decrypted dob");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decDob;
    }

    public void setDOB(String dob) {
        try {
            // Encryption runs before the put, so if it throws, nothing is written and the
            // previously stored dob stays.
            String encDOB = AESUtils.encrypt(dob);
            Log.d("TEST","encrypted dob===:"+encDOB);
            editor.putString("dob", encDOB);
            editor.commit();
            // the age that getAge gives, in whole years on today's date, from the dd-MM-yyyy date
            String[] dayMonthYear = dob.split("-");
            // The split expects day, month and year in that order. The month is lowered by one to
            // Calendar's zero-based form, so a month part of "03" is passed as 2. The dob is
            // already committed by this point, so if parsing or the age calculation throws, the
            // new dob stays stored with the previous age.
            setUserAge(String.valueOf(ShowDatePicker.calAge_inYears(null, dob, Integer.parseInt(dayMonthYear[2]), Integer.parseInt(dayMonthYear[1]) - 1, Integer.parseInt(dayMonthYear[0]))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //userEmail
    public static String email = "email";
    /**
     * Follows the same read-then-decrypt steps as getDOB and returns null if decryption throws.
     */
    public String getEmail() {
        String encEmail = pref.getString(email, null);
        String decEmail = null;
        try {
            decEmail = AESUtils.decrypt(encEmail);
            Log.d("TEST","decrypted emailid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decEmail;
    }

    /**
     * Encrypts before the put, as setDOB does, but stores no derived value.
     */
    public void setEmail(String emailid) {
        try {
            String encEmail = AESUtils.encrypt(emailid);
            Log.d("TEST","encrypted mobile===:"+encEmail);
            editor.putString(email, encEmail);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String mobile = "mobile";

    public String getMobile() {
        String encMobile = pref.getString(mobile, null);
        String decMobile = null;
        try {
            decMobile = AESUtils.decrypt(encMobile);
            Log.d("TEST","decrypted mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decMobile;
    }

    public void setMobile(String phone) {
        try {
            String encMobile = AESUtils.encrypt(phone);
            Log.d("TEST","encrypted mobile===:"+encMobile);
            editor.putString(mobile, encMobile);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This field and the school and study fields below are stored as given, without passing
     * through AESUtils.
     */
    public static String bornYear = "bornyear";
    public String getBornYear() {
        return pref.getString(bornYear, null);
    }

    public void setBornYear(String year) {
        editor.putString(bornYear, year);
        editor.commit();
    }

    public static String startedSchool = "startedschool";
    public String getStartedSchool() {
        return pref.getString(startedSchool, null);
    }

    public void setStartedSchool(String startedschoolyear) {
        editor.putString(startedSchool, startedschoolyear);
        editor.commit();
    }


    public static String completeSchool = "completeschool";

    public String getCompleteSchool() {
        return pref.getString(completeSchool, null);
    }

    public void setCompleteSchool(String completedschoolyear) {
        editor.putString(completeSchool, completedschoolyear);
        editor.commit();

    }


    public static String currentInstitute = "currentinstitute";
    public String getCurrentInstitute() {
        return pref.getString(currentInstitute, null);
    }

    public void setCurrentInstitute(String currentstudynameyear) {
        editor.putString(currentInstitute, currentstudynameyear);
        editor.commit();

    }

    public static String completeStudy = "completestudy";
    public String getCompleteStudy() {
        return pref.getString(completeStudy, null);
    }

    public void setCompleteStudy(String completestudynameyear) {
        editor.putString(completeStudy, completestudynameyear);
        editor.commit();

    }

    public boolean getIsaboutComplete() {
        return pref.getBoolean("aboutComplete", false);
    }

    public void setIsaboutComplete(boolean isComplete) {
        editor.putBoolean("aboutComplete", isComplete);
        editor.commit();
    }

    public String getMarkerName() {
        return pref.getString("Marker_Name", null);
    }

    public void setMarkerName(String mrkrname) {
        editor.putString("Marker_Name", mrkrname);
        editor.commit();

    }

    public String getSmileyTime() {
        return pref.getString("Smiley_Time", null);
    }

    public void setSmileyTime(String smileytime) {
        editor.putString("Smiley_Time", smileytime);
        editor.commit();

    }

    /**
     * "is_profile_set" is independent of the "ProfileSet" key used by getIs_ProfileSet.
     */
    public boolean getIsProfileSet() {
        return pref.getBoolean("is_profile_set", false);
    }

    public void setIsProfileSet(boolean isComplete) {
        editor.putBoolean("is_profile_set", isComplete);
        editor.commit();
    }

    /**
     * Returns false until setIs_Login stores a value. logoutUser does not reset it.
     */
    public boolean getIs_Login() {
        return pref.getBoolean("is_login", false);
    }

    public void setIs_Login(boolean isLoggedIn) {
        editor.putBoolean("is_login", isLoggedIn);
        editor.commit();
    }


    public String getUserid() {
        return pref.getString("Userid", null);
    }

    public void setUserid(String userid) {
        editor.putString("Userid", userid);
        editor.commit();
    }

    public String getLastSyncdate() {
        return pref.getString("LastSyncdate", null);
    }

    public void setLastSyncdate(String lastSyncdate) {
        editor.putString("LastSyncdate", lastSyncdate);
        editor.commit();
    }

    /**
     * Decrypts the stored "FirstName" and returns null if decryption throws.
     */
    public String getFirstName() {
        String encEmail = pref.getString("FirstName", null);
        String decEmail = null;
        try {
            decEmail = AESUtils.decrypt(encEmail);
            Log.d("TEST","decrypted FirstName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decEmail;
    }

    public void setFirstName(String first_name) {
        try {
            String encNm = AESUtils.encrypt(first_name);
            Log.d("TEST","encrypted FirstName===:"+encNm);
            editor.putString("FirstName", encNm);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getLastName() {
        String encEmail = pref.getString("LastName", null);
        String decEmail = null;
        try {
            decEmail = AESUtils.decrypt(encEmail);
            Log.d("TEST","decrypted LastName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decEmail;
    }

    public void setLastName(String last_name) {
        try {
            String lstNm = AESUtils.encrypt(last_name);
            Log.d("TEST","encrypted LastName===:"+lstNm);
            editor.putString("LastName", lstNm);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The access token is stored as given, not through AESUtils as the name and contact fields
     * are.
     */
    public String getAccessToken() {
        return pref.getString("AccessToken", null);
    }

    public void setAccessToken(String accessToken) {
        editor.putString("AccessToken", accessToken);
        editor.commit();
    }

    public String getFirebaseToken() {
        return pref.getString("FirebaseToken", null);
    }

    public void setFirebaseToken(String FirebaseToken) {
        editor.putString("FirebaseToken", FirebaseToken);
        editor.commit();
    }

    /**
     * This flag is separate from the token itself. setFirebaseToken leaves it unchanged, so the
     * two are updated independently.
     */
    public boolean getFirebaseTokenIsSaved() {
        return pref.getBoolean("FirebaseTokenIsSaved", false);
    }

    public void setFirebaseTokenIsSaved(boolean bfirebasetoken) {
        editor.putBoolean("FirebaseTokenIsSaved", bfirebasetoken);
        editor.commit();
    }

    public boolean getIsNewNotification() {
        return pref.getBoolean("IsNewNotification", false);
    }

    public void setIsNewNotification(boolean isNewNotification) {
        editor.putBoolean("IsNewNotification", isNewNotification);
        editor.commit();
    }

    /**
     * The three numbered welcome flags and "WelcomeScreen" are four separate keys, and each reads
     * false until set.
     */
    public boolean getIsFirstWelcomeScreen() {
        return pref.getBoolean("FirstWelcomeScreen", false);
    }

    public void setIsFirstWelcomeScreen(boolean isFW) {
        editor.putBoolean("FirstWelcomeScreen", isFW);
        editor.commit();
    }


    public boolean getIsSecondWelcomeScreen() {
        return pref.getBoolean("SecondWelcomeScreen", false);
    }

    public void setIsSecondWelcomeScreen(boolean isFW) {
        editor.putBoolean("SecondWelcomeScreen", isFW);
        editor.commit();
    }

    public boolean getIsThirdWelcomeScreen() {
        return pref.getBoolean("ThirdWelcomeScreen", false);
    }

    public void setIsThirdWelcomeScreen(boolean isFW) {
        editor.putBoolean("ThirdWelcomeScreen", isFW);
        editor.commit();
    }


    public boolean getIsWelcomeScreen() {
        return pref.getBoolean("WelcomeScreen", false);
    }

    public void setIsWelcomeScreen(boolean isWelcome) {
        editor.putBoolean("WelcomeScreen", isWelcome);
        editor.commit();
    }

    /**
     * Defaults to "" rather than null when no id has been stored.
     */
    public String getRef_Question_ID() {
        return pref.getString("Ref_Question_ID", "");
    }

    public void setRef_Question_ID(String Ref_Question_ID) {
        editor.putString("Ref_Question_ID", Ref_Question_ID);
        editor.commit();
    }

    public boolean getisSavedQuestions() {
        return pref.getBoolean("isSavedQuestions", false);
    }

    public void setisSavedQuestions(boolean isSavedQuestions) {
        editor.putBoolean("isSavedQuestions", isSavedQuestions);
        editor.commit();
    }

    public String getcurrentCategory() {
        return pref.getString("currentCategory", null);
    }

    public void setcurrentCategory(String category) {
        editor.putString("currentCategory", category);
        editor.commit();
    }
}
