package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Screens;
import com.acme.thatsmenfp.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the accounts tests share: start the app, follow the screens it opens, read its dialogs. */
final class Flow {

    private Flow() {
    }

    /** Every setup step done (language 1), not logged in: the state in which Splash opens Login. */
    static SessionManager setupDone() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setLanguageSet(true);
        session.setLanguageID("1");
        session.setIsWelcomeScreen(true);
        session.setIsFirstWelcomeScreen(true);
        session.setIsSecondWelcomeScreen(true);
        return session;
    }

    /** Starts the app as its launcher does and returns the screen Splash routes to. */
    static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle(2000); // the logo's fade-in ends, then Splash routes
        assertTrue(splash.isFinishing());
        return Screens.next(splash);
    }

    /** Opens the last screen of type cls that the app started (other started screens, e.g. permission requests, are passed over). */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        if (found == null) throw new AssertionError("not started: " + cls.getSimpleName());
        return Robolectric.buildActivity(cls, found).setup().get();
    }

    /** Runs the main looper and the network replies until the condition holds (at most 15 s). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) Screens.settle(100);
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** Waits for a dialog on screen that shows this text, and returns it. */
    static Dialog dialogWith(String text) {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(200);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first view of this type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T t = find(((ViewGroup) view).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The code the server stand-in mailed to this address (asked of the running server, outside Robolectric's sandbox). */
    static String mailedCode(String email) throws Exception {
        return (String) ClassLoader.getSystemClassLoader().loadClass("ThatsMeServer").getMethod("lastOtp", String.class).invoke(null, email);
    }
}
