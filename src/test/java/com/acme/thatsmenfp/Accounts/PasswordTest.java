/*
 * Drives two password journeys through the real screens: recovery with a mailed one-time code, and
 * a change made from the hub's menu. Both start from the fixture's logged-in user with content.
 * Both show that empty or unmatched fields are refused on the screen itself, before any server
 * reply dialog can appear. Each journey ends with a fresh login under the new password, after
 * which the session reports logged in and the restore screen opens. The steps must run in this
 * order, since each screen is reached only from the one before it.
 */
package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.view.View;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.DriveUpload.Restore_Upload.RestoreDbActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Login.ChangePassword.ChangePasswordAfterLogin;
import com.acme.thatsmenfp.Login.ForgotPassword.ForgetPassActivity;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.Login.ResetPasswordActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot, reset and change password, and the logout they end with. */
@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetThroughTheMailedCode() throws Exception {
        // The fixture's email is kept before the flag is cleared, because both the
        // forgotten-password screen and the later login need it.
        SessionManager session = Fixtures.loggedInWithContent();
        String email = session.getEmail();
        session.setIs_Login(false); // a new device: the user cannot log in

        Activity login = Flow.splash();
        Flow.click(login, R.id.tv_ForgetPassword);
        ForgetPassActivity forgot = Flow.open(login, ForgetPassActivity.class);
        // Sending with the field empty is stopped on the screen with email_err, and no dialog
        // appears yet.
        Flow.click(forgot, R.id.cvSendOtp);
        assertEquals(forgot.getString(R.string.email_err), Flow.error(forgot, R.id.edtEmail));
        // An address the server does not know gets a dialog rather than a field error.
        Screens.type(forgot, R.id.edtEmail, "nobody@example.com");
        Flow.click(forgot, R.id.cvSendOtp);
        Flow.ok(Flow.dialogWith("Email ID not registered."));
        Screens.type(forgot, R.id.edtEmail, email);
        Flow.click(forgot, R.id.cvSendOtp);
        // The code entry row appears only after the address is accepted, so the test waits for it
        // before typing.
        Flow.until(() -> forgot.findViewById(R.id.layOtp).getVisibility() == View.VISIBLE);
        // Picks a code that cannot match the mailed one: if the mail holds 000000 it types 111111,
        // and otherwise it types 000000, so the invalid-code dialog is certain.
        Screens.type(forgot, R.id.edtOtp, "000000".equals(Flow.mailedCode(email)) ? "111111" : "000000");
        Flow.click(forgot, R.id.cvVerifyOtp);
        Flow.ok(Flow.dialogWith("Invalid OTP."));
        // The mailed code is read again for the same address, and a correct code closes this
        // screen.
        Screens.type(forgot, R.id.edtOtp, Flow.mailedCode(email));
        Flow.click(forgot, R.id.cvVerifyOtp);
        Flow.until(forgot::isFinishing);

        ResetPasswordActivity reset = Flow.open(forgot, ResetPasswordActivity.class);
        // The reset screen receives the user's id as the userid extra, and it must be the fixture
        // user's.
        assertEquals(session.getUserid(), reset.getIntent().getStringExtra("userid"));
        Screens.type(reset, R.id.edtpassword, "newpass1");
        // Mismatched passwords are refused on the confirmation field before anything is sent.
        Screens.type(reset, R.id.edtConfirmpassword, "newpass2");
        Flow.click(reset, R.id.cvSubmit);
        assertEquals(reset.getString(R.string.correct_password_err), Flow.error(reset, R.id.edtConfirmpassword));
        Screens.type(reset, R.id.edtConfirmpassword, "newpass1");
        Flow.click(reset, R.id.cvSubmit);
        Flow.ok(Flow.dialogWith(reset.getString(R.string.pass_change_suucessfully)));

        Login again = Flow.open(reset, Login.class);
        Screens.type(again, R.id.edtusername, email);
        // secret1, which the second test accepts as the fixture's current password, must now fail
        // after the reset.
        Screens.type(again, R.id.edtpassword, "secret1");
        Flow.click(again, R.id.cvlogin);
        Flow.ok(Flow.dialogWith("Invalid email ID or password."));
        Screens.type(again, R.id.edtpassword, "newpass1");
        Flow.click(again, R.id.cvlogin);
        Flow.until(again::isFinishing);
        // Only the new password logs in and sets the session's login flag.
        assertTrue(session.getIs_Login());
        RestoreDbActivity restore = Flow.open(again, RestoreDbActivity.class); // no backup here: straight on
        Flow.open(restore, SelectLanguageActivity.class); // downloads the content, then the hub
    }

    @Test
    public void changedPasswordLogsOutAndWorksAtTheNextLogin() {
        SessionManager session = Fixtures.loggedInWithContent();
        String email = session.getEmail();
        // The hub is built directly, because the fixture already leaves the user logged in.
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        shadowOf(hub).clickMenuItem(R.id.menu_change_password);
        ChangePasswordAfterLogin change = Flow.open(hub, ChangePasswordAfterLogin.class);
        // With every field empty, the first error lands on the old password field.
        Flow.click(change, R.id.cvSubmit);
        assertEquals(change.getString(R.string.password_err), Flow.error(change, R.id.edtOldPassword));
        Screens.type(change, R.id.edtOldPassword, "wrong1");
        Screens.type(change, R.id.edtpassword, "changed1");
        Screens.type(change, R.id.edtConfirmpassword, "changed2");
        // The wrong old password is not reported yet, because the confirmation mismatch is checked
        // first on the screen.
        Flow.click(change, R.id.cvSubmit);
        assertEquals(change.getString(R.string.correct_password_err), Flow.error(change, R.id.edtConfirmpassword));
        Screens.type(change, R.id.edtConfirmpassword, "changed1");
        // Only once the new fields match does the server judge the old password and answer with a
        // dialog.
        Flow.click(change, R.id.cvSubmit);
        Flow.ok(Flow.dialogWith("Old password is incorrect."));
        Screens.type(change, R.id.edtOldPassword, "secret1");
        Flow.click(change, R.id.cvSubmit);
        Flow.ok(Flow.dialogWith(change.getString(R.string.pass_change_suucessfully)));
        // A successful change ends the session: the login flag is cleared and the access token is
        // null.
        assertFalse(session.getIs_Login());
        assertNull(session.getAccessToken());

        Activity login = Flow.splash(); // logged out: the app starts at Login
        assertEquals(Login.class, login.getClass());
        Screens.type(login, R.id.edtusername, email);
        Screens.type(login, R.id.edtpassword, "changed1");
        Flow.click(login, R.id.cvlogin);
        Flow.until(login::isFinishing);
        assertTrue(session.getIs_Login());
        Flow.open(login, RestoreDbActivity.class);
    }
}
