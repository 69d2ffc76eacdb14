/*
 * Shows a chat thread that lives only in memory. onCreate wires the toolbar and builds an empty
 * message list that is shared by reference with ChatRoomThreadAdapter. The send button then
 * appends the trimmed input as a message of user 1, stamped with the current date-time, and tells
 * the adapter about the new row. Nothing here saves the list, so it starts empty each time the
 * screen is created.
 */
package com.acme.thatsmenfp.Chats;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/**
 * Chat with a consultant. Messages the user sends are listed as their own; the list lives as long
 * as the screen.
 */
public class ChatActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    EditText inputMessage;
    Button btnSend;
    ArrayList<Message> messageArrayList;
    ChatRoomThreadAdapter mAdapter;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        inputMessage = (EditText) findViewById(R.id.inputMessage);
        btnSend = (Button) findViewById(R.id.btn_send);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Consultant");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sessionManager = new SessionManager(this);
        messageArrayList = new ArrayList<>();
        // The adapter is given this same list object, so an append made here appears in the
        // RecyclerView once the adapter is notified.
        mAdapter = new ChatRoomThreadAdapter(this, messageArrayList, sessionManager.getUserid());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputMessage.getText().toString().trim();
                // The text was trimmed first, so input made only of spaces counts as empty and
                // nothing is added.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                messageArrayList.add(new Message(1, text, DateTimeHelper.getCurrentDateTime()));
                // The new message sits at the last index. For example, the third message sent goes
                // to index 2, and only that row is inserted and shown, rather than the whole list
                // being rebound.
                mAdapter.notifyItemInserted(messageArrayList.size() - 1);
                recyclerView.scrollToPosition(messageArrayList.size() - 1);
                // The box is cleared only after a successful append, so an ignored empty send
                // leaves the input untouched.
                inputMessage.setText("");
            }
        });
    }
}
