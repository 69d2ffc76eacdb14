/*
 * Lists the signed-in user's questions to one professional. They are read once in onCreate from
 * DS_ProfessionalQuestion using the session user id and the professional id, and a "no question"
 * text replaces the list when it is empty. The professional, subcategory and category ids arrive
 * as intent extras and are passed to the adapter and the add-question screen. Back and toolbar
 * navigation both open ProfessionalsListActivity with those ids, then finish.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class ProfessionalQuestionsActivity extends AppCompatActivity {
    AppCompatTextView noQuestion;
    FloatingActionButton AddQuestion;
    Toolbar toolbar;
    RecyclerView rv_ProfessionalQuestions;
    SessionManager sessionManager;
    ArrayList<ProfessionalQuestion> professionalQuestionArrayList;
    ProfessionalQuestionsAdapter professionalQuestionsAdapter;
    /**
     * Filled from the intent extras. They stay null when the screen starts without extras, and
     * they are forwarded as they are.
     */
    String profID=null,subCatID=null,cat_id=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_questions);
        AddQuestion=(FloatingActionButton) findViewById(R.id.AddQuestion);
        noQuestion=(AppCompatTextView)findViewById(R.id.noQuestion);
        sessionManager=new SessionManager(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        rv_ProfessionalQuestions = (RecyclerView) findViewById(R.id.rv_ProfessionalQuestions);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("My Questions");

        // Registered before the extras are read; it reads the fields when clicked, so it sees
        // their loaded values.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("catid=="+cat_id);
                Intent intent = new Intent(ProfessionalQuestionsActivity.this, ProfessionalsListActivity.class);
                intent.putExtra("cat_id",cat_id);
                intent.putExtra("professionalID",profID);
                intent.putExtra("subCatID",subCatID);
                startActivity(intent);
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
           // getString without a default returns null for a missing key.
           profID= extras.getString("professionalID");
           subCatID= extras.getString("subCatID");
           cat_id= extras.getString("cat_id");
            System.out.println("profID======"+profID+"subCatID=="+subCatID+"catid=="+subCatID);
        }


        DS_ProfessionalQuestion dsProfessionalQuestion=DS_ProfessionalQuestion.getInstance(ProfessionalQuestionsActivity.this);
        dsProfessionalQuestion.open();
        professionalQuestionArrayList=new ArrayList<>();
        // The list is loaded only here, so rows added after this screen opened appear only when
        // onCreate runs again.
        professionalQuestionArrayList=dsProfessionalQuestion.getRecordsByUserIDProfID(sessionManager.getUserid(),profID);
        dsProfessionalQuestion.close();

        // The adapter receives the loaded rows, the category, subcategory and professional ids,
        // and a fixed "0" as its last argument.
        professionalQuestionsAdapter=new ProfessionalQuestionsAdapter(ProfessionalQuestionsActivity.this,professionalQuestionArrayList,cat_id,subCatID,profID,"0");
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ProfessionalQuestionsActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_ProfessionalQuestions.setLayoutManager(layoutManager1);
        rv_ProfessionalQuestions.setAdapter(professionalQuestionsAdapter);
        professionalQuestionsAdapter.notifyDataSetChanged();

        // Exactly one of the list and the "no question" text is visible, chosen by whether any
        // rows were found.
        if(professionalQuestionArrayList.size()==0){
            rv_ProfessionalQuestions.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }else{
            rv_ProfessionalQuestions.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        }

        AddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfessionalQuestionsActivity.this, AddProfessionalQuestionActivity.class);
                intent.putExtra("professionalID",profID);
                intent.putExtra("subCatID",subCatID);
                intent.putExtra("cat_id",cat_id);
                // Sets CLEAR_TASK alone, without NEW_TASK, and does not finish this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the professionals list is opened with the same
        // three ids the toolbar passes.
        super.onBackPressed();
        System.out.println("catid=="+cat_id);
        System.out.println("profID======"+profID+"subCatID=="+subCatID+"catid=="+subCatID);
        Intent intent = new Intent(ProfessionalQuestionsActivity.this, ProfessionalsListActivity.class);
        intent.putExtra("cat_id",cat_id);
        intent.putExtra("professionalID",profID);
        intent.putExtra("subCatID",subCatID);
        startActivity(intent);
        finish();
    }
}
