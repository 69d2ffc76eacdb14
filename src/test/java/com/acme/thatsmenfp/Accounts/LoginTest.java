/*
 * Robolectric tests that reach the Login screen through Splash and drive it with the Flow helpers.
 * One checks field validation, one takes over a session still open on the server and restores a
 * backup, and one feeds a prepared Google sign-in result. All of them read SessionManager and the
 * local data sources to check the outcome.
 */
package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DatSourceMyDiary;
import com.acme.thatsmenfp.DriveUpload.Restore_Upload.RestoreDbActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, from the Login screen that Splash opens. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void checksTheFieldsBeforeAsking() {
        Flow.setupDone();
        Activity login = Flow.splash();
        Flow.click(login, R.id.cvlogin);
        assertEquals("Enter Email", Flow.error(login, R.id.edtusername));
        // An address with no dot after the @ is rejected as invalid.
        Screens.type(login, R.id.edtusername, "anna@example");
        Flow.click(login, R.id.cvlogin);
        assertEquals("Invalid Email", Flow.error(login, R.id.edtusername));
        Screens.type(login, R.id.edtusername, "Anna.B@mail.my-host.com"); // capitals, a hyphen and a sub-domain
        Flow.click(login, R.id.cvlogin);
        // Getting the password error shows the address with capitals, hyphen and sub-domain passed
        // the email check.
        assertEquals("Enter Password", Flow.error(login, R.id.edtpassword));
    }

    @Test
    public void userActiveElsewhereTakesTheSessionOverAndRestoresTheBackup() throws Exception {
        // Because the server session stays open, logging in again brings up the other-device
        // dialog.
        SessionManager session = Fixtures.loggedInWithContent(); // its session stays open on the server
        String email = session.getEmail();
        String oldToken = session.getAccessToken();
        Context app = RuntimeEnvironment.getApplication();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        diary(hub, "Swam at dawn");
        DataSourceLogAnswerAction plans = DataSourceLogAnswerAction.getInstance(app);
        plans.insert("0", "Book a pool", "2027-01-04", "0", "0"); // a plan, as AddPlan saves it
        shadowOf(hub).clickMenuItem(R.id.menu_my_dashboard);
        // Only the diary entry and plan written before this point are in the backup. The entries
        // written after it must not survive the restore.
        Screens.next(hub); // My dashboard backs the database up
        diary(hub, "Stayed in"); // later changes
        plans.insert("0", "Skip the pool", "2027-01-05", "0", "0");
        // Clearing only the local flag makes Splash route to Login while the server still holds
        // the old session.
        session.setIs_Login(false);

        Activity login = Flow.splash();
        assertEquals(Login.class, login.getClass());
        Screens.type(login, R.id.edtusername, email);
        Screens.type(login, R.id.edtpassword, "secret1");
        Flow.click(login, R.id.cvlogin);
        Flow.ok(Flow.dialogWith("User is active on another device."));
        Flow.until(login::isFinishing);
        assertTrue(session.getIs_Login());
        // Taking the session over issues a fresh access token.
        assertNotEquals(oldToken, session.getAccessToken());

        // Flow.open passes over any other started screens and opens the restore screen Login
        // started.
        RestoreDbActivity restore = Flow.open(login, RestoreDbActivity.class);
        Flow.ok(Flow.dialogWith(app.getString(R.string.acc_restore_message)));
        Flow.open(restore, SelectLanguageActivity.class); // downloads the content, then the hub
        assertEquals("Swam at dawn", DatSourceMyDiary.getInstance(app).getRecords().get(0).getDiary_content());
        // Exactly one plan shows the restore replaced the local database rather than merging the
        // later plan into it.
        assertEquals(1, plans.getRecords().size());
        assertEquals("Book a pool", plans.getRecords().get(0).getActions());
    }

    /** Writes today's diary entry from the hub's menu. */
    static void diary(MainDashBoardActivity hub, String text) {
        // Opens the diary from the hub's menu, fills the text field and saves.
        shadowOf(hub).clickMenuItem(R.id.menu_diary);
        Activity diary = Screens.next(hub);
        ((EditText) diary.findViewById(R.id.et_diary)).setText(text);
        diary.findViewById(R.id.btn_saveDiary).performClick();
    }

    @Test
    public void googleSignInOpensTheHub() throws Exception {
        SessionManager session = Flow.setupDone();
        Activity login = Flow.splash();
        // a tap lands on the button that SignInButton holds
        ((ViewGroup) login.findViewById(R.id.google_sign_in_button)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request;
        // Passes over other for-result starts until the one with request code 234.
        do {
            request = shadowOf(login).getNextStartedActivityForResult();
        } while (request.requestCode != 234);

        // the result the sign-in screen hands back: an account with its Google id token (a JWT)
        String claims = "{\"name\":\"Gina Green\",\"email\":\"gina@gmail.com\"}";
        // The middle part is the claims JSON in URL-safe Base64 with no padding or line breaks.
        // The outer parts are fixed strings.
        String idToken = "eyJhbGciOiJSUzI1NiJ9."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                + ".c2lnbmF0dXJl";
        // The expiry is in seconds, one hour past now: current millis / 1000 + 3600.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject()
                .put("id", "1001").put("tokenId", idToken).put("email", "gina@gmail.com").put("displayName", "Gina Green")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("email")).put("obfuscatedIdentifier", "gina").toString());
        // The account and a success Status travel under the extras googleSignInAccount and
        // googleSignInStatus.
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Delivers the result as RESULT_OK, matched to the original request intent.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        Flow.until(login::isFinishing);

        Flow.open(login, MainDashBoardActivity.class);
        assertTrue(session.getIs_Login());
        // The Firebase user carries the email from the prepared account, showing the id token
        // reached Firebase sign-in.
        assertEquals("gina@gmail.com", com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }
}
