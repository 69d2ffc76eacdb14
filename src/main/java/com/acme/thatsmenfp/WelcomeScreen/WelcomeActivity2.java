/*
 * Inflates its layout and shows a string resource rendered through Html.fromHtml. It records the
 * second-welcome flag in SessionManager, and both the Next card and the Skip text start the Login
 * screen.
 */
package com.acme.thatsmenfp.WelcomeScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.R;

/**
 * Welcome step 3 of 3: shows its text, marks the step as seen, and Next or Skip goes on.
 */
public class WelcomeActivity2 extends AppCompatActivity {

    CardView nextWelcome;
    TextView welcome_text, skip_TEXT;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome2);
        sessionManager = new SessionManager(this);
        welcome_text = (TextView) findViewById(R.id.welcome_text);
        skip_TEXT = (TextView) findViewById(R.id.skip_TEXT);
        nextWelcome = (CardView) findViewById(R.id.next);
        welcome_text.setText(Html.fromHtml(getString(R.string.welcome_text2)));
        // Written on creation, before any tap. Flow.setupDone in the tests sets this same flag as
        // part of the state in which Splash opens Login.
        sessionManager.setIsSecondWelcomeScreen(true);

        // Skip shares this listener, so it skips nothing extra. This activity stays on the back
        // stack under Login.
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity2.this, Login.class));
            }
        };
        nextWelcome.setOnClickListener(next);
        skip_TEXT.setOnClickListener(next);
    }
}
