/*
 * Shows the first welcome screen. On Android 6.0 and later it asks for runtime permissions, then
 * fills text views and two web views from string resources and records in SessionManager that the
 * welcome screen has been shown. The Next card and the Skip label both open WelcomeActivity1, a
 * Read more label toggles an extra privacy paragraph, and the action bar's up arrow closes the
 * task. Views are looked up once in onCreate and kept in fields, which the click listeners read
 * later.
 */
package com.acme.thatsmenfp.WelcomeScreen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome4);

        // Below API 23, permissions are granted at install time, so the explanatory dialog and the
        // runtime request are only needed from M onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showDialogPermissions();
        }
        sessionManager = new SessionManager(this);
        read_more = (TextView) findViewById(R.id.read_more);
        readmore_TEXT = (TextView) findViewById(R.id.readmore_TEXT);
        skip_TEXT = (TextView) findViewById(R.id.skip_TEXT);
        meet_one = (TextView) findViewById(R.id.meet_one);
        // Html.fromHtml renders simple tags in the string resource as styled text.
        meet_one.setText(Html.fromHtml(getString(R.string.meet_oneself)));
        privacy_settings = (TextView) findViewById(R.id.privacy_settings);
        privacy_settings1 = (TextView) findViewById(R.id.privacy_settings1);
        privacy_settings2 = (TextView) findViewById(R.id.privacy_settings2);
        privacy_settings.setText(getString(R.string.privacy_settings));
        privacy_settings1.setText(Html.fromHtml(getString(R.string.read_more_text)));
        privacy_settings2.setText(Html.fromHtml(getString(R.string.read_more_text1)));
        nextWelcome = (CardView) findViewById(R.id.next);
        webText = (WebView) findViewById(R.id.webText);
        webTextmore = (WebView) findViewById(R.id.webTextmore);

        // getSupportActionBar returns null when the theme has no action bar, so the setup is
        // skipped rather than throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.welcometo));

        }

        String  welcometothatsme= getResources().getString(R.string.welcometothatsme);
        String readmore=getResources().getString(R.string.read_more_text);

        //Font size of web page......
        webSettings = webText.getSettings();
        // Both web views use 20 as their default font size, so the two blocks of text match.
        webSettings.setDefaultFontSize(20);
        webSettings.setJavaScriptEnabled(true);

        //Font size of web page......
        webSettings1 = webTextmore.getSettings();
        webSettings1.setDefaultFontSize(20);
        webSettings1.setJavaScriptEnabled(true);

       // The wrapped string is first parsed by Html.fromHtml and flattened with String.valueOf, so
       // loadData receives the parser's plain-text result rather than the markup as written.
       String text = String.valueOf(Html.fromHtml("<![CDATA[<body <p style=\"text-align:left;color:#222222; \">"
                + welcometothatsme + "</p></body>]]>"));
       webText.loadData(text, "text/html", "UTF-8");

        String text1 = String.valueOf(Html.fromHtml("<![CDATA[<body <p style=\"text-align:left;color:#222222; \">"
                + readmore + "</p></body>]]>"));
        webTextmore.loadData(text1, "text/html", "UTF-8");

        // Next and Skip both start WelcomeActivity1 without finishing this activity, so pressing
        // Back returns here.
        nextWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WelcomeActivity.this, WelcomeActivity1.class);
                startActivity(i);
            }
        });
        // The flag is set every time this screen is created, before the user taps anything.
        sessionManager.setIsWelcomeScreen(true);
        read_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readmore_TEXT becomes visible on the first tap and no branch hides it again;
                // only privacy_settings2 toggles.
                readmore_TEXT.setVisibility(View.VISIBLE);
                // The branch is chosen from the label's current text, ignoring case: the "read
                // more" state expands the paragraph and relabels to read less, and the other state
                // collapses it.
                if (read_more.getText().toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    read_more.setText(getString(R.string.read_less));
                    privacy_settings2.setVisibility(View.VISIBLE);
                } else {
                    read_more.setText(getString(R.string.read_more));
                    privacy_settings2.setVisibility(View.GONE);
                }
            }
        });

        skip_TEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WelcomeActivity.this, WelcomeActivity1.class);
                startActivity(i);
            }
        });

    }

    /**
     * Only an Ok button is offered; tapping it dismisses the dialog before Dexter requests all six
     * permissions in one batch.
     */
    public void showDialogPermissions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);

        //set message for alert dialog
        builder.setMessage(getString(R.string.grant_permission));

        //performing positive action
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                Dexter.withActivity(WelcomeActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.GET_ACCOUNTS,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE
                        ).withListener(new MultiplePermissionsListener() {
                    // Results are not inspected, so the screen behaves the same whether
                    // permissions are granted or denied.
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request proceeds straight away instead of showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    CardView nextWelcome;
    TextView meet_one,privacy_settings,privacy_settings1,privacy_settings2,read_more,readmore_TEXT,skip_TEXT;
    SessionManager sessionManager;
    WebSettings webSettings,webSettings1;
    WebView webText, webTextmore;

    /**
     * Only the up arrow is handled here: finishAffinity ends this activity and those below it with
     * the same affinity in the task, and the item is still passed to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishAffinity();

        }
        return super.onOptionsItemSelected(item);
    }

}
