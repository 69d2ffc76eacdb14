/*
 * Shows a fixed details layout; this code loads no data and sets no listeners.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.acme.thatsmenfp.R;

public class ProfessionalQuestionDetailsScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_question_details_screen);
    }
}
