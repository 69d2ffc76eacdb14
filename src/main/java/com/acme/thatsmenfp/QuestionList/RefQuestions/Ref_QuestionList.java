/*
 * Lists the questions of one marker for a given user, reading "marker_id", "UserID" and
 * "question_id" from the intent extras. onCreate loads the questions through DataSourceLogQuestion
 * by language, marker and user, and titles the toolbar from the marker record. onResume looks up
 * the marker again and resets that title. Both the toolbar's navigation icon and the Back key
 * leave by starting RefQuestionActivity with the session's stored question ID, the user ID and the
 * marker ID, then finishing this activity.
 */
package com.acme.thatsmenfp.QuestionList.RefQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.QuestionList.QuestionAdapter;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class Ref_QuestionList extends AppCompatActivity {
    String marker_id, UserID;
    Toolbar tool;

    RecyclerView question_list;
    QuestionAdapter questionAdapter;


    ArrayList<Question> questionsList;

    SessionManager sessionManager;

    /**
     * Numeric user ID used in the query. It stays 1 when the "UserID" extra is missing or empty.
     */
    int uID = 1;
    /**
     * Question ID from the extras, passed on to the adapter; the exits below send the session's
     * stored question ID instead.
     */
    String queID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref__question_list);

        sessionManager = new SessionManager(this);

        tool = (Toolbar) findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        question_list = (RecyclerView) findViewById(R.id.question_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            marker_id = bundle.getString("marker_id", "");
            UserID = bundle.getString("UserID", "");
            // Only a non-empty string is parsed. For example, "7" gives uID 7, while "" leaves uID
            // at 1. Integer.parseInt throws NumberFormatException for non-numeric text.
            if (UserID.length() > 0) {

                uID = Integer.parseInt(UserID);
            }

            queID = bundle.getString("question_id", "");
            System.out.println("on create question_id=====" + queID);

        }
        System.out.println("marker id==" + marker_id);
        System.out.println("UserID id==" + UserID);

        DataSourceLogQuestion dataSourceLogQuestion = DataSourceLogQuestion.getInstance(this);
        dataSourceLogQuestion.open();
        // The user filter is passed back as a string, so the default query uses "1".
        questionsList = dataSourceLogQuestion.getRecordsByUserID(sessionManager.getLanguageID(), marker_id, String.valueOf(uID));

        // Passes the flag "1" plus the question and user IDs to the adapter, where the plain
        // question list passes "0" and two empty strings.
        questionAdapter = new QuestionAdapter(Ref_QuestionList.this, questionsList, "1", queID, UserID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Ref_QuestionList.this, LinearLayoutManager.VERTICAL, false);
        question_list.setLayoutManager(linearLayoutManager);
        question_list.setAdapter(questionAdapter);
        if (questionsList.size() > 0) {
            question_list.setVisibility(View.VISIBLE);
            questionAdapter.notifyDataSetChanged();
        }
        dataSourceLogQuestion.close();

        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(this);
        dataSourceLogMarker.open();
        Marker marker = dataSourceLogMarker.getRecordsByID(marker_id, sessionManager.getLanguageID());
        dataSourceLogMarker.close();
        if (marker != null) {
            // onResume runs right after onCreate and rebuilds this title, so this one is replaced
            // at that point.
            tool.setTitle(marker.getMarkerName() + getResources().getString(R.string.my_pointers));
            sessionManager.setMarkerName(marker.getMarkerName());

        } else {
            tool.setTitle(getString(R.string.app_name));
        }

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Ref_QuestionList.this, RefQuestionActivity.class);

                // The question ID comes from the session's stored value, not from the queID read
                // at start-up.
                intent.putExtra("question_id", sessionManager.getRef_Question_ID());
                intent.putExtra("UserID", UserID);
                System.out.println("question_id=============" + queID);
                intent.putExtra("marker_id", marker_id);

                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the application context for the data source, whereas onCreate passes the activity.
        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(getApplicationContext());
        dataSourceLogMarker.open();
        Marker marker = dataSourceLogMarker.getRecordsByID(marker_id, sessionManager.getLanguageID());
        dataSourceLogMarker.close();
        if (marker != null) {
            tool.setTitle(marker.getMarkerName() + "(" + getResources().getString(R.string.my_pointers) + ")");
            sessionManager.setMarkerName(marker.getMarkerName());
        } else {
            tool.setTitle(getString(R.string.app_name));
        }
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first. Then RefQuestionActivity is opened with the same
        // extras the navigation icon sends, and finish() ends this activity.
        super.onBackPressed();
        Intent intent = new Intent(this, RefQuestionActivity.class);

        intent.putExtra("question_id", sessionManager.getRef_Question_ID());
        intent.putExtra("marker_id", marker_id);
        intent.putExtra("UserID", UserID);
        startActivity(intent);
        finish();

    }
}
