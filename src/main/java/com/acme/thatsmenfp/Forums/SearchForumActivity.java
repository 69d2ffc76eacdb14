/*
 * Shows the forum search screen by inflating its layout, with no listeners or other logic
 * attached.
 */
package com.acme.thatsmenfp.Forums;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.acme.thatsmenfp.R;

public class SearchForumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_forum);
    }
}
