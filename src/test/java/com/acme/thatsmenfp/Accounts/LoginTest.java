package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DriveUpload.Restore_Upload.RestoreDbActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (issue 4, jobs 2, 3 and 7), from the Login screen that Splash opens. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void checksTheFieldsBeforeAsking() {
        Flow.setupDone();
        Activity login = Flow.splash();
        Flow.click(login, R.id.cvlogin);
        assertEquals("Enter Email", Flow.error(login, R.id.edtusername));
        Screens.type(login, R.id.edtusername, "anna@example");
        Flow.click(login, R.id.cvlogin);
        assertEquals("Invalid Email", Flow.error(login, R.id.edtusername));
        Screens.type(login, R.id.edtusername, "anna@example.com");
        Flow.click(login, R.id.cvlogin);
        assertEquals("Enter Password", Flow.error(login, R.id.edtpassword));
    }

    @Test
    public void userActiveElsewhereTakesTheSessionOverAndRestoresTheBackup() throws Exception {
        SessionManager session = Fixtures.loggedInWithContent(); // its session stays open on the server
        String email = session.getEmail();
        String oldToken = session.getAccessToken();
        // a backup as exportDB writes it; then this device loses its markers and the login
        Context app = RuntimeEnvironment.getApplication();
        File backup = new File(Environment.getExternalStorageDirectory(), "/Thatsme/ThatsMeDbCommunityNFP.db");
        backup.getParentFile().mkdirs();
        File db = new File(DatabaseHelper.getInstance(app).getWritableDatabase().getPath());
        DatabaseHelper.getInstance(app).close();
        Files.copy(db.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
        DatabaseHelper.getInstance(app).getWritableDatabase().delete("Marker", null, null);
        assertEquals(0, DataSourceLogMarker.getInstance(app).getCount());
        session.setIs_Login(false);

        Activity login = Flow.splash();
        assertEquals(Login.class, login.getClass());
        Screens.type(login, R.id.edtusername, email);
        Screens.type(login, R.id.edtpassword, "secret1");
        Flow.click(login, R.id.cvlogin);
        Flow.ok(Flow.dialogWith("User is active on another device."));
        Flow.until(login::isFinishing);
        assertTrue(session.getIs_Login());
        assertNotEquals(oldToken, session.getAccessToken());

        RestoreDbActivity restore = Flow.open(login, RestoreDbActivity.class);
        Flow.ok(Flow.dialogWith(app.getString(R.string.acc_restore_message)));
        Flow.open(restore, SelectLanguageActivity.class); // downloads the content, then the hub
        assertTrue(DataSourceLogMarker.getInstance(app).getCount() > 0);
        backup.delete();
    }

    @Test
    public void googleSignInOpensTheHub() throws Exception {
        SessionManager session = Flow.setupDone();
        Activity login = Flow.splash();
        // a tap lands on the button that SignInButton holds
        ((ViewGroup) login.findViewById(R.id.google_sign_in_button)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(login).getNextStartedActivityForResult();
        } while (request.requestCode != 234);

        // the result the sign-in screen hands back: an account with its Google id token (a JWT)
        String claims = "{\"name\":\"Gina Green\",\"email\":\"gina@gmail.com\"}";
        String idToken = "eyJhbGciOiJSUzI1NiJ9."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                + ".c2lnbmF0dXJl";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject()
                .put("id", "1001").put("tokenId", idToken).put("email", "gina@gmail.com").put("displayName", "Gina Green")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("email")).put("obfuscatedIdentifier", "gina").toString());
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        Flow.until(login::isFinishing);

        Flow.open(login, MainDashBoardActivity.class);
        assertTrue(session.getIs_Login());
        assertEquals("gina@gmail.com", com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }
}
