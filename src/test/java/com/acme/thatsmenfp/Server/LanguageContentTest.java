/*
 * Runs the language and content screens against the local server the runner provides. The tests
 * cover the language list fetched online and stored for offline use, and the same list read
 * offline. They also cover a login that takes over a session still open on another device and then
 * downloads markers, questions and options. The last two tests switch to the second language from
 * the hub and get sent back to Login when the AccessToken is refused.
 */
package com.acme.thatsmenfp.Server;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Language;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogLanguage;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_introImages;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogOption;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogSyncTable;
import com.acme.thatsmenfp.DataSouceLog.DataSourceRef_Questions;
import com.acme.thatsmenfp.DriveUpload.Restore_Upload.RestoreDbActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Language.LanguageScreenInner;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.acme.thatsmenfp.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Language lists and the content download, against the server stand-in. */
@RunWith(AppTestRunner.class)
public class LanguageContentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this after every test, failed ones too, so a locale set by one test cannot change
     * the texts another test checks.
     */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US); // the language screens set the process locale
    }

    @Test
    public void firstLanguagePickListsTheServersLanguages() {
        DataSourceLogLanguage.getInstance(app).delete(); // the offline list is empty now
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash screen's delayed work run before the screen it started is looked up.
        Screens.settle(2000);
        Activity pick = Screens.next(splash);
        assertTrue(pick instanceof SelectLanguageActivity);
        Fixtures.awaitDownload();

        Spinner spinner = pick.findViewById(R.id.SpinnerLang);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("French", ((Language) spinner.getAdapter().getItem(1)).getLanguage());
        // The server's two languages are written into the language table. Language id "2" can then
        // be found by its id.
        assertEquals(2, DataSourceLogLanguage.getInstance(app).getRecords().size()); // kept for offline use
        assertEquals("2", DataSourceLogLanguage.getInstance(app).getRecordsByID("2").getLangID());
    }

    @Test
    public void firstLanguagePickOfflineListsTheLanguageTable() {
        // With no active network the app cannot reach the server, so the two spinner entries come
        // from what is already stored.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity pick = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();

        Spinner spinner = pick.findViewById(R.id.SpinnerLang);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("English", ((Language) spinner.getAdapter().getItem(0)).getLanguage());
    }

    /** The content download through the login path, on a device where the account is still logged in elsewhere. */
    @Test
    public void loginOnASecondDeviceTakesOverAndDownloadsTheContent() {
        // The server still holds the fixture's session. Because only the local login flag is
        // cleared, loginUser finds that session and answers "400" (active on another device).
        SessionManager session = Fixtures.loggedInWithContent();
        String otherDeviceToken = session.getAccessToken();
        session.setIs_Login(false);
        clearContent();

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edtusername)).setText(session.getEmail());
        ((EditText) login.findViewById(R.id.edtpassword)).setText("secret1");
        login.findViewById(R.id.cvlogin).performClick();
        Screens.settle(1500);
        // The dialog the app shows for that "400" reply. Its positive button makes the app call
        // loginCheck.
        AlertDialog activeElsewhere = (AlertDialog) ShadowDialog.getLatestDialog();
        activeElsewhere.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // loginCheck
        Screens.settle(1500);
        assertTrue(session.getIs_Login());
        // loginCheck opens a new session with a fresh random token, so the token kept from the
        // other device no longer matches.
        assertNotEquals(otherDeviceToken, session.getAccessToken());

        // Login opens the restore screen, which in turn opens the language screen that runs the
        // download.
        Activity restore = Screens.next(login);
        assertTrue(restore instanceof RestoreDbActivity);
        Activity language = Screens.next(restore);
        assertTrue(language instanceof SelectLanguageActivity);
        Fixtures.awaitDownload();

        assertEquals(6, DataSourceLogMarker.getInstance(app).getCount());
        assertEquals(12, DataSourceLogMarker_introImages.getInstance(app).getCount()); // two a marker
        assertTrue(DataSourceLogQuestion.getInstance(app).getCount("1") > 0);
        assertTrue(DataSourceRef_Questions.getInstance(app).getCount("1") > 0);
        assertTrue(DataSourceLogOption.getInstance(app).getCount() > 0);
        // The expected date is the "modified" field the server adds to its getMarkers and
        // getQuestion replies.
        assertEquals("2024-01-15 10:00:00", DataSourceLogSyncTable.getInstance(app).getSyncDateByModule("Questions"));

        language.findViewById(R.id.next).performClick();
        Activity hub = Screens.next(language);
        assertTrue(hub instanceof MainDashBoardActivity);
        // Before any language change the hub shows the English title.
        assertTrue(Screens.texts(hub).contains("About me"));
    }

    @Test
    public void changeLanguageFromTheHubDownloadsTheOtherLanguage() {
        SessionManager session = Fixtures.loggedInWithContent();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        shadowOf(hub).clickMenuItem(R.id.menu_language);
        Activity change = Screens.next(hub);
        assertTrue(change instanceof LanguageScreenInner);
        Fixtures.awaitDownload();

        ((Spinner) change.findViewById(R.id.SpinnerLang)).setSelection(1); // French
        Fixtures.awaitDownload();
        change.findViewById(R.id.next).performClick();
        Activity back = Screens.next(change);

        assertTrue(back instanceof MainDashBoardActivity);
        // The French hub title, with its accented capital written as a Unicode escape.
        assertTrue(Screens.texts(back).contains("\u00c0 propos de moi"));
        // Questions now exist for language "2", not only for "1".
        assertTrue(DataSourceLogQuestion.getInstance(app).getCount("2") > 0);
        assertEquals("2", session.getLanguageID());
        assertEquals("fr", session.getLanguage()); // the locale code the question screens read
    }

    /** Server rule: a stale AccessToken gets "400", which sends the user back to Login. */
    @Test
    public void staleTokenIsRefusedAndLeadsToLogin() {
        SessionManager session = Fixtures.loggedInWithContent();
        // "stale" is not the token of any open session. getMarkers and getQuestion therefore
        // answer with the "400" session-expired reply.
        session.setAccessToken("stale");
        Activity change = Robolectric.buildActivity(LanguageScreenInner.class).setup().get();
        Fixtures.awaitDownload();
        ((Spinner) change.findViewById(R.id.SpinnerLang)).setSelection(1);
        // Gives the refused reply time to arrive and the app time to log the user out.
        Screens.settle(1500);

        assertFalse(session.getIs_Login());
        assertTrue(Screens.next(change) instanceof Login);
    }

    /**
     * Empties every content table, so the counts checked after the login download can only come
     * from that download.
     */
    private void clearContent() {
        DataSourceLogMarker.getInstance(app).delete();
        DataSourceLogMarker_introImages.getInstance(app).delete();
        DataSourceLogQuestion.getInstance(app).delete();
        DataSourceRef_Questions.getInstance(app).delete();
        DataSourceLogOption.getInstance(app).delete();
        DataSourceLogSyncTable.getInstance(app).delete();
    }
}
