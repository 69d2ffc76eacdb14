/*
 * Lists the quick-solution questions of one category and filters them as the user types in the
 * search box. onCreate reads the "cat_id" extra and briefly shows a category banner. It then loads
 * that category's questions from DSQuickSolutionQuestions into a QuickSolutionQuestionAdapter, and
 * searchQuestion connects the SearchView to that adapter's filter. The adapter must therefore
 * exist before searchQuestion runs. Both the toolbar's up arrow and the back key lead to
 * QuickSolnCategoryActivity instead of simply closing this screen.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionQuestionItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class QuestionFilter extends AppCompatActivity {

    Toolbar toolbar;
    SearchView searchView;
    RecyclerView rv_qsQuestionList;
    DSQuickSolutionQuestions dsQuickSolutionQuestions = null;
    CardView cvAddQuestion;
    ArrayList<QuickSolutionQuestionItem> qsQuestionList;
    QuickSolutionQuestionAdapter quickSolutionQuestionAdapter;
    String qsCatID = null;
    ImageView imvAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_filter);
        toolbar = findViewById(R.id.toolbar_dashboard);
        searchView = findViewById(R.id.searchView);
        imvAd = findViewById(R.id.imvAd);
        cvAddQuestion = findViewById(R.id.cvAddQuestion);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Quick Solutions");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up navigation opens the category screen and then finishes this one.
                Intent qnsTopic = new Intent(QuestionFilter.this, QuickSolnCategoryActivity.class);
                QuestionFilter.this.startActivity(qnsTopic);
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            qsCatID = extras.getString("cat_id", null);
            // Categories "1" and "2" each get their own banner image, and any other id shows none.
            // The id is trimmed and compared ignoring case, so " 1 " also matches.
            if (qsCatID.trim().equalsIgnoreCase("1")) {
                imvAd.setBackgroundResource(R.drawable.finance_add);
                imvAd.setVisibility(View.VISIBLE);
                // The banner hides itself after 3000 ms, three seconds, through a Handler that
                // posts to the main thread's queue.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvAd.setVisibility(View.GONE);
                    }
                }, 3000);
            } else if (qsCatID.trim().equalsIgnoreCase("2")) {
                imvAd.setBackgroundResource(R.drawable.healthad);
                imvAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvAd.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
        rv_qsQuestionList = findViewById(R.id.qsQuestionList);
        qsQuestionList = new ArrayList<>();
        dsQuickSolutionQuestions = DSQuickSolutionQuestions.getInstance(this);
        dsQuickSolutionQuestions.open();
        // The category's questions replace the empty list created above; the data source is opened
        // just for this read and closed right after.
        qsQuestionList = dsQuickSolutionQuestions.getRecordsByCatID(qsCatID);
        dsQuickSolutionQuestions.close();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_qsQuestionList.setLayoutManager(linearLayoutManager);
        quickSolutionQuestionAdapter = new QuickSolutionQuestionAdapter(this,qsQuestionList);
        rv_qsQuestionList.setAdapter(quickSolutionQuestionAdapter);
        quickSolutionQuestionAdapter.notifyDataSetChanged();

        searchQuestion(searchView);
        cvAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent addQuestion = new Intent(QuestionFilter.this, AddQuickQuestion.class);
                // The add-question screen receives the category under the key "qsCatID", not
                // "cat_id" as this screen reads it.
                addQuestion.putExtra("qsCatID",qsCatID);
                addQuestion.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                QuestionFilter.this.startActivity(addQuestion);
            }
        });
    }

    private void searchQuestion(SearchView searchView) {
        try {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already happens as the text changes.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        // Every change to the query starts a new filter pass on the adapter;
                        // clearing the box sends an empty string.
                        quickSolutionQuestionAdapter.getFilter().filter(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity, and the category screen is then opened in its place.
        super.onBackPressed();
        Intent in = new Intent(this, QuickSolnCategoryActivity.class);
        startActivity(in);
        finish();
    }
}
