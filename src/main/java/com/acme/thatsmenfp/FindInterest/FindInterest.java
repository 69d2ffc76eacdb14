/*
 * Lists the non-blank answers from the user's starred records for one marker, one plain text row
 * each, and shows an empty-state label when none remain. All the work runs once in onCreate: it
 * binds the views, sets up the toolbar, opens, queries and closes the marker data source, filters
 * the rows and sets the adapter. Nothing reloads later, so stars changed elsewhere show only when
 * the screen is opened again.
 */
package com.acme.thatsmenfp.FindInterest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/**
 * The interests found in one marker ("marker_id" extra): the answers the user starred as
 * important in that marker's questions, one per row.
 */
public class FindInterest extends AppCompatActivity {
    Toolbar toolbar;
    ListView lv_interest;
    AppCompatTextView tv_noInterest;
    SessionManager sessionManager;
    String marker_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_interest);
        toolbar = (Toolbar) findViewById(R.id.toolbar_interest);
        lv_interest = (ListView) findViewById(R.id.lv_interest);
        tv_noInterest = (AppCompatTextView) findViewById(R.id.tv_noInterest);
        sessionManager = new SessionManager(FindInterest.this);
        marker_id = getIntent().getStringExtra("marker_id");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.interest_title);
        // MarkerDashboardFragment keeps the name of the marker it shows in the session.
        getSupportActionBar().setSubtitle(sessionManager.getMarkerName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(FindInterest.this);
        dataSourceLogMarker.open();
        // The source is opened for this one query and closed before the list is built. The marker
        // ID from the extra and the session's language ID are both passed to the lookup.
        ArrayList<Marker> starredList = dataSourceLogMarker.getRecordsByMarkerAndIsImp(marker_id, sessionManager.getLanguageID());
        dataSourceLogMarker.close();

        ArrayList<String> interests = new ArrayList<>();
        // Rows whose answer is null, empty or only whitespace are dropped, so a starred question
        // left unanswered adds no row. The kept text is the answer as stored, not trimmed.
        // Example: answers "Music", "  " and null give one row, "Music".
        for (Marker marker : starredList) {
            if (marker.getAnswer() != null && marker.getAnswer().trim().length() > 0) {
                interests.add(marker.getAnswer());
            }
        }
        lv_interest.setAdapter(new ArrayAdapter<>(FindInterest.this, android.R.layout.simple_list_item_1, interests));
        // The empty label follows the filtered list, so it shows when starred rows exist but none
        // has a non-blank answer.
        tv_noInterest.setVisibility(interests.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
