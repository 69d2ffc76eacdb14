/*
 * Shows the activity_professional_questions_list layout on creation and does nothing more; it
 * reads no intent extras.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.acme.thatsmenfp.R;

public class ProfessionalQuestionsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_questions_list);
    }
}
