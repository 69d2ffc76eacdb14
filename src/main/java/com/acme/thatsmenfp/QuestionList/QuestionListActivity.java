/*
 * Shows the questions linked to one marker in a vertical RecyclerView, filtered by the session's
 * language ID and the "marker_id" intent extra. onCreate loads the questions through
 * DataSourceLogQuestion, then looks up the marker through DataSourceLogMarker to build the toolbar
 * title. onResume repeats the marker lookup and title choice, so its title is the one that stays
 * on screen. Each data source is opened just before its read and closed right after it. The
 * toolbar's navigation icon simply finishes the activity.
 */
package com.acme.thatsmenfp.QuestionList;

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
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class QuestionListActivity extends AppCompatActivity {
    /**
     * Read from the "marker_id" extra. It stays null when the intent carries no extras and becomes
     * an empty string when the extras lack that key.
     */
    String marker_id;
    Toolbar tool;

    RecyclerView question_list;
    QuestionAdapter questionAdapter;


    ArrayList<Question> questionsList;

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        // Created before any lookup because the language ID, the age and the stored marker name
        // all come from the session.
        sessionManager = new SessionManager(this);

        tool=(Toolbar)findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(tool);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        question_list = (RecyclerView) findViewById(R.id.question_list);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            marker_id=bundle.getString("marker_id","");

        }
        System.out.println("marker id=="+marker_id);

        DataSourceLogQuestion dataSourceLogQuestion=DataSourceLogQuestion.getInstance(this);
        dataSourceLogQuestion.open();
        // Questions are filtered by both the session language ID and the marker ID.
        questionsList=dataSourceLogQuestion.getRecordsByMarkerID(sessionManager.getLanguageID(),marker_id);
        questionAdapter=new QuestionAdapter(QuestionListActivity.this,questionsList,"0","","");
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(QuestionListActivity.this, LinearLayoutManager.VERTICAL, false);
        question_list.setLayoutManager(linearLayoutManager);
        question_list.setAdapter(questionAdapter);
        // An empty result leaves the list at whatever visibility the layout gives it; only a
        // non-empty result forces it VISIBLE.
        if (questionsList.size()>0){
            question_list.setVisibility(View.VISIBLE);
            questionAdapter.notifyDataSetChanged();
        }
        dataSourceLogQuestion.close();

        DataSourceLogMarker dataSourceLogMarker=DataSourceLogMarker.getInstance(this);
        dataSourceLogMarker.open();
        Marker marker=dataSourceLogMarker.getRecordsByID(marker_id,sessionManager.getLanguageID());
        dataSourceLogMarker.close();
        if(marker!=null){
            tool.setTitle(marker.getMarkerName() + " (" + getResources().getString(R.string.my_pointers) + ")");
            sessionManager.setMarkerName(marker.getMarkerName());
            System.out.println("getMarkerName==="+marker.getMarkerName());
            // A marker matches if its name equals the coll_prof string, ignoring case, or contains
            // the case-sensitive substring "professionnell". Only matching markers get a title
            // that depends on age.
            if (marker.getMarkerName().equalsIgnoreCase(getResources().getString(R.string.coll_prof))||marker.getMarkerName().contains("professionnell")){
                // Age picks the wording: 22 or more takes the professional title and 21 or less
                // takes the college title. For example, age 21 fails this test and falls to the
                // else branch.
                if(sessionManager.getAge()>21){
                    System.out.println("abovee 21===");
                    // A language ID of "2" takes the hard-coded French titles; any other ID takes
                    // the localized string resources.
                    if(sessionManager.getLanguageID().equalsIgnoreCase("2")){
                        tool.setTitle("Développement professionnel ("+getResources().getString(R.string.my_pointers)+")");

                    }else{
                        System.out.println("abovee 22===");
                        tool.setTitle(getResources().getString(R.string.myprofessional)+" ("+getResources().getString(R.string.my_pointers)+")");
                    }
                }else{
                    if (sessionManager.getLanguageID().equalsIgnoreCase("2")){
                        tool.setTitle("Mes études ("+getResources().getString(R.string.my_pointers)+")");

                    }else{
                        tool.setTitle(getResources().getString(R.string.mycollege)+" ("+getResources().getString(R.string.my_pointers)+")");
                    }
                }

            }else {
                tool.setTitle(marker.getMarkerName() + " (" + getResources().getString(R.string.my_pointers) + ")");
                sessionManager.setMarkerName(marker.getMarkerName());
            }

        }else{
            // If no marker row exists for this ID and language, the title falls back to the app
            // name.
            tool.setTitle(getString(R.string.app_name));
        }

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    @Override
    public void onResume() {
        // This runs after onCreate on every start and on each return to the foreground. Its title
        // therefore replaces the one set in onCreate and reflects the session's current language
        // ID and age. Unlike onCreate, it stores the marker name in the session only for markers
        // outside the coll_prof branch.
        super.onResume();
        // Passes the application context to the data source, whereas onCreate passes the activity.
        DataSourceLogMarker dataSourceLogMarker=DataSourceLogMarker.getInstance(getApplicationContext());
        dataSourceLogMarker.open();
        Marker marker=dataSourceLogMarker.getRecordsByID(marker_id,sessionManager.getLanguageID());
        dataSourceLogMarker.close();

        if(marker!=null){
            if (marker.getMarkerName().equalsIgnoreCase(getResources().getString(R.string.coll_prof))||marker.getMarkerName().contains("professionnell")){
                if(sessionManager.getAge()>21){
                    System.out.println("abovee 21===");
                    if(sessionManager.getLanguageID().equalsIgnoreCase("2")){
                        tool.setTitle("Développement professionnel ("+getResources().getString(R.string.my_pointers)+")");

                    }else{
                        System.out.println("abovee 22===");
                        tool.setTitle(getResources().getString(R.string.myprofessional)+" ("+getResources().getString(R.string.my_pointers)+")");
                    }
                }else{
                    if (sessionManager.getLanguageID().equalsIgnoreCase("2")){
                        tool.setTitle("Mes études ("+getResources().getString(R.string.my_pointers)+")");

                    }else{
                        tool.setTitle(getResources().getString(R.string.mycollege)+" ("+getResources().getString(R.string.my_pointers)+")");
                    }
                }

            }else {
                tool.setTitle(marker.getMarkerName() + " (" + getResources().getString(R.string.my_pointers) + ")");
                sessionManager.setMarkerName(marker.getMarkerName());
            }

        }else{
            tool.setTitle(getString(R.string.app_name));
        }
    }

}
