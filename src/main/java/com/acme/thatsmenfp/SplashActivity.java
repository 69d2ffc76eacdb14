/*
 * Shows a fading logo at launch, then routes the user to the first setup step not yet done. Before
 * that, it reads the stored language id from SessionManager and applies a French or English
 * locale. When the fade ends, a chain of SessionManager flags is checked in a fixed order. The
 * first unset flag picks the next activity, and the splash finishes so it is not left behind.
 */
package com.acme.thatsmenfp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity1;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity2;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    ImageView imvlogo;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is initialised first, so failures in the rest of startup are captured.
        Fabric.with(this, new Crashlytics());
        // Fullscreen flags are set before setContentView, so the splash layout is first laid out
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        sessionManager = new SessionManager(this);
        // Only a stored language id equal to "2" (any case) selects French. Null or any other
        // value selects English.
        if (sessionManager.getLanguageID() != null && sessionManager.getLanguageID() != "" && sessionManager.getLanguageID().equalsIgnoreCase("2")
                ) {
            System.out.println("langid====123"+sessionManager.getLanguageID());
            setLocale("fr");
        } else {
            setLocale("en");
        }

        sessionManager = new SessionManager(this);
        imvlogo = (ImageView)findViewById(R.id.imvlogo);
        Animation fadeinsplash = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadein_splash);
        // The listener attached below still receives the end event, because the animation only
        // advances on later frames, after onCreate returns.
        imvlogo.startAnimation(fadeinsplash);

        fadeinsplash.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The order matters: language choice first, then the three welcome screens in
                // turn, then login, then the privacy policy. For example, with the language set
                // and the first welcome screen seen but the second not, WelcomeActivity1 opens.
                if (!(sessionManager.getIs_LanguageSet())) {

                    // call select language activity

                    startActivity(new Intent(getApplicationContext(),SelectLanguageActivity.class));
                    // finish() removes the splash from the back stack, so Back from the next
                    // screen does not replay it.
                    finish();
                } else if (!(sessionManager.getIsWelcomeScreen())) {

                    startActivity(new Intent(getApplicationContext(),WelcomeActivity.class));
                    finish();

                } else if (!(sessionManager.getIsFirstWelcomeScreen())) {
                    startActivity(new Intent(getApplicationContext(),WelcomeActivity1.class));
                    finish();
                } else if (!(sessionManager.getIsSecondWelcomeScreen())) {
                    startActivity(new Intent(getApplicationContext(),WelcomeActivity2.class));
                    finish();

                } else if (!(sessionManager.getIs_Login())) {
                    startActivity(new Intent(getApplicationContext(),Login.class));
                    finish();

                } else {

                    // This branch is reached only when every earlier flag is set, so a fully
                    // set-up user lands on PrivacyPolicyActivity.
                    startActivity(new Intent(getApplicationContext(),PrivacyPolicyActivity.class));
                    finish();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Builds a Locale from the trimmed language code and makes it the JVM default. It then applies
     * a copy of the current configuration with that locale to this activity's Resources. For
     * example, "fr" makes later resource lookups prefer French-qualified resources where they
     * exist.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang.trim());
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
