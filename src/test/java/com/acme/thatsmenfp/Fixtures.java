package com.acme.thatsmenfp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Register.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.acme.thatsmenfp.Screens.type;
import static org.robolectric.Shadows.shadowOf;

/** Shared test state built through the app's own screens against the server stand-in. */
public final class Fixtures {

    private Fixtures() {
    }

    /**
     * A new user (unique email and mobile each call; password "secret1") registered through
     * RegisterActivity, every setup step done, language 1 (English), and the markers and questions
     * downloaded by SelectLanguageActivity, the screen registration (and login) opens.
     */
    public static SessionManager loggedInWithContent() {
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        sessionManager.setLanguageSet(true);
        sessionManager.setLanguageID("1");
        sessionManager.setIsWelcomeScreen(true);
        sessionManager.setIsFirstWelcomeScreen(true);
        sessionManager.setIsSecondWelcomeScreen(true);

        String unique = String.format("%09d", System.nanoTime() % 1000000000L);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etFirstname, "Anna");
        type(register, R.id.etLastname, "Test");
        type(register, R.id.etEmail, "anna" + unique + "@example.com");
        type(register, R.id.etMobile, "9" + unique);
        type(register, R.id.etDOB, "04-05-1990");
        type(register, R.id.edtpassword, "secret1");
        type(register, R.id.edtConfirmpassword, "secret1");
        register.findViewById(R.id.cvRegister).performClick();
        for (int i = 0; i < 100 && !sessionManager.getIs_Login(); i++) Screens.settle(100);

        Intent next;
        do {
            next = shadowOf(register).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(SelectLanguageActivity.class.getName()));
        if (next == null) throw new AssertionError("registration did not open the language screen");
        Robolectric.buildActivity(SelectLanguageActivity.class, next).setup();
        awaitDownload();
        if (DataSourceLogQuestion.getInstance(RuntimeEnvironment.getApplication()).getCount("1") == 0) {
            throw new AssertionError("markers and questions were not downloaded");
        }
        return sessionManager;
    }

    /**
     * A logged-in user with content and a mood selfie taken just now, the hub's "My dashboard" open
     * on the About me marker's dashboard (its tiles: photo, questions, forum, gallery, interest).
     */
    public static Activity aboutMeDashboard() {
        loggedInWithContent().setSmileyTime(DateTimeHelper.getCurrentDateTime());
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        shadowOf(hub).clickMenuItem(R.id.menu_my_dashboard);
        Activity dashboard = Screens.next(hub);
        Screens.settle(200);
        dashboard.findViewById(R.id.lay_aboutme).performClick();
        Screens.settle(200);
        return dashboard;
    }

    /**
     * Runs the main looper until the language screen's progress dialog (shown from its start through
     * the marker and question downloads) is gone and stays gone.
     */
    public static void awaitDownload() {
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int quiet = 0, i = 0; quiet < 3 && i < 200; i++) {
            Screens.settle(100);
            quiet = progress.isShowing() ? 0 : quiet + 1;
        }
    }
}
