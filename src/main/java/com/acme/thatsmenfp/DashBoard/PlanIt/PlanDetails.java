/*
 * Shows one planned event read-only. onCreate takes the "event_id" extra, opens the
 * DataSourceLogEvents singleton, loads the matching records into the title, description and date
 * views, then closes the source. The cancel icon finishes the activity, and the edit icon's
 * listener does nothing.
 */
package com.acme.thatsmenfp.DashBoard.PlanIt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class PlanDetails  extends AppCompatActivity {

ImageView imv_edit,imv_cancel;
AppCompatTextView date,title,description;
String eventID;
AppCompatTextView eddate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);
        imv_edit=(ImageView) findViewById(R.id.imv_edit);
        eddate=(AppCompatTextView) findViewById(R.id.date);
        title=(AppCompatTextView) findViewById(R.id.title);
        description=(AppCompatTextView) findViewById(R.id.description);


        imv_cancel=(ImageView) findViewById(R.id.imv_cancel);
        // Without extras no lookup happens, and the views keep their layout defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            eventID= extras.getString("event_id");

            DataSourceLogEvents datSourceLogAudit  =DataSourceLogEvents.getInstance(PlanDetails.this);
            datSourceLogAudit.open();

            ArrayList<Events> eventsArrayList= datSourceLogAudit.getRecordsByID(eventID);

            // The loop sets the same three views on each pass, so with several matching records
            // the last one's values stay visible. With none, the views are left untouched.
            if (eventsArrayList.size()>0){

                for (int i=0;i<eventsArrayList.size();i++){

                    title.setText(eventsArrayList.get(i).getTitle());
                    description.setText(eventsArrayList.get(i).getDescription());
                    eddate.setText(eventsArrayList.get(i).getDate());


                }
            }

            // Closed inside the extras branch to match the open above, so the source is only
            // opened when extras were present.
            datSourceLogAudit.close();

        }


        imv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });




    }
}
