/*
 * Screen for writing a forum question with keywords and a description. Done saves it through the
 * question data source and opens the question list. Cancel and back close the screen without
 * saving.
 */
package com.acme.thatsmenfp.Forums;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import com.acme.thatsmenfp.DataSouceLog.DataSourceLogForum_Question;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.R;

public class AskQuestionActivity extends AppCompatActivity {

    ImageView imv_cancel,imv_done;
    AppCompatEditText ed_question,ed_keywords,ed_description;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);

        imv_cancel = (ImageView)findViewById(R.id.imv_cancel);
        imv_done = (ImageView)findViewById(R.id.imv_done);
        ed_question = (AppCompatEditText)findViewById(R.id.ed_question);
        ed_keywords = (AppCompatEditText) findViewById(R.id.ed_keywords);
        ed_description = (AppCompatEditText)findViewById(R.id.ed_description);

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        imv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creation time is taken when Done is tapped, not when the screen opened.
                String qt = ed_question.getText().toString();
                String keyw = ed_keywords.getText().toString();
                String cr_date = DateTimeHelper.getCurrentDateTime();
                String description = ed_description.getText().toString();
                System.out.println("qt==="+qt);
                if (keyw == null ) {
                    keyw = "";
                }
                // Only the question text must be non-empty; empty keywords or descriptions are
                // saved as they are.
                if (qt != null && qt.length() > 0) {

                    DataSourceLogForum_Question dsf_qt = DataSourceLogForum_Question.getInstance(AskQuestionActivity.this);
                    // The insert runs between open and close on the instance returned by
                    // getInstance.
                    dsf_qt.open();
                    dsf_qt.insert(qt, keyw, description, cr_date);
                    dsf_qt.close();

                    // The question list is started before this screen finishes, so back from the
                    // list does not return to the filled form.
                    Intent i = new Intent(AskQuestionActivity.this,ForumQuestionList.class);
                    startActivity(i);
                    finish();
                } else {
                    // The screen stays open with the typed text kept so the user can correct it.
                    ed_question.setError("Empty Question");

                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back ends the screen with nothing saved, the same as cancel.
        super.onBackPressed();
        this.finish();
    }
}
