package com.acme.thatsmenfp;

import android.widget.EditText;

import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Register.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test state built through the app's own screens against the server stand-in. */
public final class Fixtures {

    private Fixtures() {
    }

    /**
     * A new user (unique email and mobile each call) registered through RegisterActivity, every
     * setup step done, language 1 (English), and the markers and questions downloaded by
     * SelectLanguageActivity, the screen a user reaches right after registration or login.
     */
    public static SessionManager loggedInWithContent() {
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        sessionManager.setLanguageSet(true);
        sessionManager.setLanguageID("1");
        sessionManager.setIsWelcomeScreen(true);
        sessionManager.setIsFirstWelcomeScreen(true);
        sessionManager.setIsSecondWelcomeScreen(true);

        String unique = String.valueOf(System.nanoTime() % 1000000000L);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etFirstname, "Anna");
        type(register, R.id.etLastname, "Test");
        type(register, R.id.etEmail, "anna" + unique + "@example.com");
        type(register, R.id.etMobile, "9" + String.format("%09d", Long.parseLong(unique)));
        type(register, R.id.etDOB, "04-05-1990");
        type(register, R.id.edtpassword, "secret1");
        type(register, R.id.edtConfirmpassword, "secret1");
        register.findViewById(R.id.cvRegister).performClick();
        for (int i = 0; i < 100 && !sessionManager.getIs_Login(); i++) Screens.settle(100);
        if (!sessionManager.getIs_Login()) throw new AssertionError("registration did not log in");

        Robolectric.buildActivity(SelectLanguageActivity.class).setup();
        DataSourceLogQuestion questions = DataSourceLogQuestion.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 150 && questions.getCount("1") == 0; i++) Screens.settle(100);
        if (questions.getCount("1") == 0) throw new AssertionError("markers and questions were not downloaded");
        return sessionManager;
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
