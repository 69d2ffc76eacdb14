/*
 * Shows a consultant profile screen whose toolbar back arrow closes it, plus an image and a button
 * that both open ChatActivity. All views and listeners are set up once in onCreate.
 */
package com.acme.thatsmenfp.Consultant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.acme.thatsmenfp.Chats.ChatActivity;
import com.acme.thatsmenfp.R;

public class ConsultantProfileActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView chat_now;
    Button btn_chat_now;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_profile);
        // Views are looked up only after setContentView; before it, findViewById returns null.
        toolbar=(Toolbar)findViewById(R.id.toolbar_dashboard);
        chat_now=(ImageView)findViewById(R.id.chat_now);
        btn_chat_now=(Button)findViewById(R.id.btn_chat_now);
        // This has to come before getSupportActionBar, which otherwise returns null here, and the
        // next two calls would then throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish pops this screen, so the arrow returns to whichever activity started it.
                finish();
            }
        });
        toolbar.setTitle("Consultant");

        chat_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras go on the intent, so ChatActivity receives nothing identifying the
                // consultant from this screen.
                Intent intent=new Intent(ConsultantProfileActivity.this, ChatActivity.class);
                startActivity(intent);
            }
        });
        btn_chat_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target as the image's click; a change to how chat is launched has to be
                // made in both listeners.
                Intent intent=new Intent(ConsultantProfileActivity.this, ChatActivity.class);
                startActivity(intent);
            }
        });

    }
}
