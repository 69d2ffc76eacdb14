/*
 * Registers a new user from the login screen's link, then shows that a second registration with
 * the same email is refused. The form is checked on the screen first, one field at a time, and
 * only a complete form with matching passwords is sent. A successful registration passes through
 * the language screen to a logged-in session holding what was typed. The email and mobile are
 * built from the clock, so they change from run to run.
 */
package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.widget.DatePicker;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.acme.thatsmenfp.Register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration from Login's link. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    /**
     * The splash must land on Login for the registration link to be there, so callers arrange a
     * finished setup with no one logged in.
     */
    static RegisterActivity fromLogin() {
        Activity login = Flow.splash();
        Flow.click(login, R.id.link_registation);
        return Flow.open(login, RegisterActivity.class);
    }

    /**
     * Fills every field except the date of birth, with matching passwords, so each caller varies
     * only the email and the mobile.
     */
    static void fill(RegisterActivity register, String email, String mobile) {
        Screens.type(register, R.id.etFirstname, "Rita");
        Screens.type(register, R.id.etLastname, "Rossi");
        Screens.type(register, R.id.etEmail, email);
        Screens.type(register, R.id.etMobile, mobile);
        Screens.type(register, R.id.edtpassword, "secret1");
        Screens.type(register, R.id.edtConfirmpassword, "secret1");
    }

    @Test
    public void newUserIsRegisteredAndTheSecondAccountWithItsEmailRefused() {
        SessionManager session = Flow.setupDone();
        // Up to eight digits taken from the clock.
        String unique = String.valueOf(System.nanoTime() % 100000000L);
        String email = "Rita." + unique + "@mail.my-host.com"; // capitals, a hyphen and a sub-domain
        RegisterActivity register = fromLogin();

        Flow.click(register, R.id.cvRegister);
        assertEquals(register.getString(R.string.first_name_err), Flow.error(register, R.id.etFirstname));
        // The email has no @, which triggers the format error. The mobile is 8 followed by the
        // number padded to nine digits: 1234567 gives 8001234567, ten digits in all.
        fill(register, "rita.example.com", "8" + String.format("%09d", Long.parseLong(unique)));
        Flow.click(register, R.id.cvRegister);
        assertEquals(register.getString(R.string.valid_email_err), Flow.error(register, R.id.etEmail));
        Screens.type(register, R.id.etEmail, email);
        Screens.type(register, R.id.edtConfirmpassword, "secret2");
        Flow.click(register, R.id.cvRegister);
        // This error sits on the surrounding TextInputLayout, not on the field itself.
        assertEquals(register.getString(R.string.correct_password_err),
                ((TextInputLayout) register.findViewById(R.id.txtinputConfirmPassword)).getError());
        Screens.type(register, R.id.edtConfirmpassword, "secret1");

        // date of birth through the spinner date picker
        Flow.click(register, R.id.etDOB);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Month 0 is January, so the field reads 05-01-1990.
        Flow.find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 0, 5);
        Flow.ok(picker);
        assertEquals("05-01-1990", Flow.texts(register.findViewById(R.id.etDOB)).get(0));

        Flow.click(register, R.id.cvRegister);
        Flow.until(register::isFinishing);
        Flow.open(register, SelectLanguageActivity.class); // downloads the content, then the hub
        assertTrue(session.getIs_Login());
        assertEquals("Rita", session.getFirstName());
        assertEquals("Rossi", session.getLastName());
        assertEquals(email, session.getEmail());
        assertEquals("05-01-1990", session.getDOB());
        assertNotNull(session.getAccessToken());

        // Clearing the login flag sends the next splash back to Login.
        session.setIs_Login(false);
        RegisterActivity second = fromLogin();
        // The 7 prefix gives a different mobile, so only the email repeats.
        fill(second, email, "7" + String.format("%09d", Long.parseLong(unique)));
        Flow.click(second, R.id.cvRegister);
        // The duplicate email is refused by the server with a dialog, not by a field error.
        Flow.dialogWith("Email ID already exists.");
    }
}
