/*
 * The app's home screen. onCreate sets up the marker list, starts AuditService and may forward
 * straight to DashboardActivity when the intent asks for it. onResume reloads every marker record
 * and rebuilds the adapter, so changes made in other screens show on return. An empty-state label
 * appears when there are none. The options menu maps each item to a screen. The diary item adds
 * today's date and from "0", and any unmatched item falls back to the default handling.
 */
package com.acme.thatsmenfp.DashBoard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.CommunityNFP.HomeScreenCommunity;
import com.acme.thatsmenfp.DashBoard.AuditLogs.AuditService;
import com.acme.thatsmenfp.DashBoard.MyDiary.DiarySearch;
import com.acme.thatsmenfp.DashBoard.MyDiary.MyDiary;
import com.acme.thatsmenfp.DashBoard.My_Memory.My_Memory;
import com.acme.thatsmenfp.DashBoard.PlanIt.PlanitActivity;
import com.acme.thatsmenfp.DashBoard.PrivacySettings.ChangeMarkerScreenImage;
import com.acme.thatsmenfp.DashBoard.SearchAct.SearchActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Language.LanguageScreenInner;
import com.acme.thatsmenfp.Login.ChangePassword.ChangePasswordAfterLogin;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.Profile.EditProfileActivity;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/**
 * The hub: lists the markers of the chosen language, each opening its marker screen, and enters
 * the other parts of the app from its menu. Starts the audit upload.
 */
public class MainDashBoardActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView rv_markers;
    AppCompatTextView noMarkers;
    ArrayList<Marker> markerArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dash_board);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        rv_markers = (RecyclerView) findViewById(R.id.rv_markers);
        noMarkers = (AppCompatTextView) findViewById(R.id.noMarkers);
        rv_markers.setLayoutManager(new LinearLayoutManager(this));

        // This runs on every creation of this screen. Calling startService while the service is
        // already running sends it another start command rather than creating a second instance.
        startService(new Intent(this, AuditService.class));

        // StarQuestionActivity's bottom bar lands here: open my dashboard, or its events list.
        if (getIntent().hasExtra("open_dashboard")) {
            // hasExtra checks presence only, so the extra's value does not matter. If both extras
            // are present, the dashboard branch wins and events are not opened.
            startActivity(new Intent(this, DashboardActivity.class));
        } else if (getIntent().hasExtra("open_events")) {
            // The events request is passed on as "open_events" = "1". Either branch opens on top
            // of this screen, so going back lands here.
            startActivity(new Intent(this, DashboardActivity.class).putExtra("open_events", "1"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data source is opened and closed around the single getRecords call, so no connection
        // stays open while the list is shown.
        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(this);
        dataSourceLogMarker.open();
        markerArrayList = dataSourceLogMarker.getRecords();
        dataSourceLogMarker.close();
        // A new adapter is set on each resume instead of the old one being updated, so the list
        // always matches what was just read.
        rv_markers.setAdapter(new MarkerAdapter(this, markerArrayList));
        // The label and the list are driven from the same list. With no markers, the label shows
        // over an empty RecyclerView.
        noMarkers.setVisibility(markerArrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // screen stays null for items not handled below, which then go to the superclass. The
        // diary case returns early because it needs extras.
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.menu_my_dashboard:
                screen = DashboardActivity.class;
                break;
            case R.id.menu_my_actions:
                screen = ActionsStackedBarActivity.class;
                break;
            case R.id.menu_plan_it:
                screen = PlanitActivity.class;
                break;
            case R.id.menu_community:
                screen = HomeScreenCommunity.class;
                break;
            case R.id.menu_search:
                screen = SearchActivity.class;
                break;
            case R.id.menu_diary:
                startActivity(new Intent(this, MyDiary.class)
                        .putExtra("date", DateTimeUtils.getCurrentDate()).putExtra("from", "0"));
                return true;
            case R.id.menu_diary_search:
                screen = DiarySearch.class;
                break;
            case R.id.menu_memories:
                screen = My_Memory.class;
                break;
            case R.id.menu_marker_image:
                screen = ChangeMarkerScreenImage.class;
                break;
            case R.id.menu_language:
                screen = LanguageScreenInner.class;
                break;
            case R.id.menu_edit_profile:
                screen = EditProfileActivity.class;
                break;
            case R.id.menu_change_password:
                screen = ChangePasswordAfterLogin.class;
                break;
        }
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        // Every other matched item starts its screen with no extras.
        startActivity(new Intent(this, screen));
        return true;
    }
}
