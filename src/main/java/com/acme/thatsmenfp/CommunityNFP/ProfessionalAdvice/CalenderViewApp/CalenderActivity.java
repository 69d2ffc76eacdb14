/*
 * Books an appointment for one professional question. onCreate reads the "professionalID" and
 * "questionID" extras and looks up the professional's name and the question text, each through its
 * own data source opened and closed around a single query. The name is shown above the pickers. On
 * confirm, the picked time is formatted as HH:mm and the picked date through DateTimeHelper. An
 * event row is then inserted with a title built from the name and time and with the question text
 * as its description. A toast confirms and the screen finishes.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.CalenderViewApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.Bean.Professionals;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_Professionals;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Books an appointment with the professional of a question: a day on the calendar, a time, and
 * confirm. The appointment is kept as an event, so it shows in My events. Up and back return to the
 * chat that opened this screen.
 */
public class CalenderActivity extends AppCompatActivity {

    Toolbar toolbar;
    DatePicker datePicker;
    TimePicker timePicker;
    AppCompatTextView professionalName;
    AppCompatButton btnConfirm;
    /**
     * Both IDs stay null when the intent carries no extras, and the lookups below are then run
     * with null.
     */
    String professionalID = null, questionID = null;
    /**
     * Starting these as empty strings means the title, toast and name label still format when a
     * lookup finds no row.
     */
    String profName = "", questionText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        professionalName = (AppCompatTextView) findViewById(R.id.professionalName);
        btnConfirm = (AppCompatButton) findViewById(R.id.btnConfirm);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getString(R.string.book_appointment));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            professionalID = extras.getString("professionalID", null);
            questionID = extras.getString("questionID", null);
        }
        // Each data source is opened just before its query and closed right after, so no
        // connection is held while the user picks a date.
        DS_Professionals ds_professionals = DS_Professionals.getInstance(this);
        ds_professionals.open();
        ArrayList<Professionals> professionals = ds_professionals.getRecordsByProfessionalID(professionalID);
        ds_professionals.close();
        // Only the first matching row is used. With no match, profName stays "" and the label
        // shows blank.
        if (professionals.size() > 0) {
            profName = professionals.get(0).getProfessionalsName();
        }
        DS_ProfessionalQuestion ds_professionalQuestion = DS_ProfessionalQuestion.getInstance(this);
        ds_professionalQuestion.open();
        ArrayList<ProfessionalQuestion> questions = ds_professionalQuestion.getRecordsByID(questionID);
        ds_professionalQuestion.close();
        if (questions.size() > 0) {
            questionText = questions.get(0).getPQuestionText();
        }
        professionalName.setText(profName);

        // The calendar opens on today; earlier days cannot be picked.
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.US keeps ASCII digits and the pad keeps two places, so hour 9 and minute
                // 5 become "09:05".
                String time = String.format(Locale.US, "%02d:%02d", timePicker.getHour(), timePicker.getMinute());
                // DatePicker months are zero-based, so January arrives here as 0.
                String date = DateTimeHelper.formatDatePickerDateYMD(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                DataSourceLogEvents db = DataSourceLogEvents.getInstance(CalenderActivity.this);
                db.open();
                // The saved title comes from the appointment_title string filled with the
                // professional's name and the time. For example, the name and "09:05" are both
                // placed into that template.
                db.insert(getString(R.string.appointment_title, profName, time), questionText, date, "0");
                db.close();
                Toast.makeText(CalenderActivity.this, getString(R.string.appointment_booked, date, time), Toast.LENGTH_SHORT).show();
                // Finishing returns to the screen that started this one.
                finish();
            }
        });
    }
}
