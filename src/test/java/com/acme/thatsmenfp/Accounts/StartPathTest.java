/*
 * Checks which screen the splash opens at each stage of setup. A new install gets the language
 * choice, and a set language gets the welcome pages. Once the welcome pages are passed the splash
 * opens Login, and a logged-in user gets the privacy notice and then the hub. Each test sets its
 * stage through SessionManager or by walking the earlier screens, then starts the splash to see
 * its choice.
 */
package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.PrivacyPolicyActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity1;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity2;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: SplashActivity opens the first step not done yet. */
@RunWith(AppTestRunner.class)
public class StartPathTest {

    @Test
    public void newInstallPicksALanguageThenSeesTheWelcome() {
        // Nothing is set on a new install, so the splash starts language selection.
        Activity language = Flow.splash();
        assertEquals(SelectLanguageActivity.class, language.getClass());
        Screens.settle(1000); // languages from the server
        language.findViewById(R.id.next).performClick();
        assertEquals(WelcomeActivity.class, Screens.next(language).getClass());
        // Moving on from the language screen stores that a language was chosen.
        assertTrue(new SessionManager(language).getIs_LanguageSet());
    }

    @Test
    public void welcomeStepsLeadToLoginAndAreRemembered() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setLanguageSet(true);
        Activity welcome = Flow.splash();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(200);
        Intent permissions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permissions.getComponent().getClassName());
        assertNotNull(welcome.getPackageManager().resolveActivity(permissions, 0)); // declared in the manifest
        welcome.findViewById(R.id.next).performClick();
        Activity welcome1 = Screens.next(welcome);
        assertEquals(WelcomeActivity1.class, welcome1.getClass());
        welcome1.findViewById(R.id.next).performClick();
        Activity welcome2 = Screens.next(welcome1);
        assertEquals(WelcomeActivity2.class, welcome2.getClass());
        // Skip on the last welcome page goes straight to Login.
        welcome2.findViewById(R.id.skip_TEXT).performClick();
        assertEquals(Login.class, Screens.next(welcome2).getClass());
        // A new splash now opens Login directly, which shows that passing the welcome pages is
        // remembered.
        assertEquals(Login.class, Flow.splash().getClass());
    }

    @Test
    public void loggedInUserSeesThePrivacyNoticeThenTheHub() {
        // A finished setup plus the login flag is the state of a returning user.
        Flow.setupDone().setIs_Login(true);
        Activity privacy = Flow.splash();
        assertEquals(PrivacyPolicyActivity.class, privacy.getClass());
        assertTrue(Screens.texts(privacy).get(0).contains("end-to-end encryption"));
        // Advancing the clock 8.5 seconds lets the notice move on to the hub without a tap.
        Screens.settle(8500);
        assertEquals(MainDashBoardActivity.class, Screens.next(privacy).getClass());
    }
}
