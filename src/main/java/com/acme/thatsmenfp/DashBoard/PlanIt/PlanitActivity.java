/*
 * Lists items for the PlanIt screen. onCreate writes an audit row through DatSourceLogAudit, reads
 * records from DataSourceLogAnswerAction.getOtherRecords and shows them in a vertical RecyclerView
 * through EventsAdapter, or shows an error text when there are none. The add icon opens AddPlan on
 * top of this screen. Cancel and Back both go to MainDashBoardActivity and finish this one.
 */
package com.acme.thatsmenfp.DashBoard.PlanIt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class PlanitActivity extends AppCompatActivity{

    RecyclerView event_list;
    ImageView imv_add,imv_cancel;
    EventsAdapter eventsAdapter;
    ArrayList<AnswerAction> eventsArrayList;
    RelativeLayout rl_dashboard_toolbar;
    SessionManager sessionManager;
    AppCompatTextView text_error;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planit);
        sessionManager=new SessionManager(PlanitActivity.this);
        event_list=(RecyclerView)findViewById(R.id.event_list);
        imv_add=(ImageView)findViewById(R.id.imv_add);
        imv_cancel=(ImageView)findViewById(R.id.imv_cancel);
        event_list=(RecyclerView)findViewById(R.id.event_list);
        text_error=(AppCompatTextView)findViewById(R.id.text_error);

        // Each creation of this activity logs one audit entry with the session's language ID, the
        // current day timestamp and the fixed values shown. The source is opened and closed around
        // that single insert.
        DatSourceLogAudit datSourceLogAudit  =DatSourceLogAudit.getInstance(PlanitActivity.this);
        datSourceLogAudit.open();
        datSourceLogAudit.insert(sessionManager.getLanguageID(),"", DateTimeUtils.getCurrentDayTimestamp(),"0","PIT");
        datSourceLogAudit.close();


        imv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(PlanitActivity.this,AddPlan.class);
                startActivity(intent);
            }
        });




        DataSourceLogAnswerAction datSourceLogAnswerAction  =DataSourceLogAnswerAction.getInstance(this);
        datSourceLogAnswerAction.open();

        // The list is read once per onCreate, and the source is closed before the adapter is built
        // from it.
        eventsArrayList= datSourceLogAnswerAction.getOtherRecords();
        datSourceLogAnswerAction.close();
        eventsAdapter=new EventsAdapter(PlanitActivity.this,eventsArrayList);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(PlanitActivity.this,LinearLayoutManager.VERTICAL,false);
        event_list.setLayoutManager(linearLayoutManager);
        event_list.setAdapter(eventsAdapter);

        // When the result is empty, the RecyclerView is hidden and text_error is shown instead.
        // Otherwise it is the reverse, and notifyDataSetChanged prompts a redraw of the freshly
        // attached adapter.
        if (eventsArrayList.size()>0){

            eventsAdapter.notifyDataSetChanged();
            text_error.setVisibility(View.GONE);
            event_list.setVisibility(View.VISIBLE);


        }else{
            event_list.setVisibility(View.GONE);
            text_error.setVisibility(View.VISIBLE);

        }


        // Cancel starts a new MainDashBoardActivity and finishes this screen, so this screen is
        // not left beneath the dashboard.
        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(PlanitActivity.this,MainDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(PlanitActivity.this, MainDashBoardActivity.class));
        finish();
    }
}
