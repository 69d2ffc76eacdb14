/*
 * Hosts the dashboard screens in rlDashboardContainer and picks the first one. On create it
 * requests camera and storage permissions and reads an "open_events" extra. It compares the
 * current time with the last smiley time from SessionManager: two or more hours since then shows
 * the energy screen, otherwise the dashboard or events list. Fragments navigate through
 * switchingFragment with codes 2 to 8, and the bottom navigation restarts the activity, opens the
 * actions screen or shows events. Each create also copies the app database to external storage.
 */
package com.acme.thatsmenfp.DashBoard;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.acme.thatsmenfp.EnergyLevelSmiley.EnergyLevel;
import com.acme.thatsmenfp.EventsList.AddEvent;
import com.acme.thatsmenfp.EventsList.EventsListFragment;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.MakerDashboard.MarkerDashboardFragment;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.Photos.PhotosFragment;
import com.acme.thatsmenfp.Profile.ProfileFragment;
import com.acme.thatsmenfp.Profile.SetProfileFragment;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DashboardActivity extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    String smiley_time;
    SessionManager sessionManager;
    /**
     * Stays null when the intent has no "open_events" extra.
     */
    String open_event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // check() returns before the user answers, and the report is ignored. The fragment setup
        // and exportDB below run whatever the outcome.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {}

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Lets the system permission dialog appear without showing a custom rationale
                // first.
                token.continuePermissionRequest();
            }
        })
                .check();
        sessionManager = new SessionManager(this);
        // getExtras is null when the intent has none, but hasExtra is then false, so bundle is
        // only read when present.
        Bundle bundle = this.getIntent().getExtras();
        if(this.getIntent().hasExtra("open_events")) {
            open_event = bundle.getString("open_events", "");
            System.out.println("open event=="+open_event);
        }

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        smiley_time = sessionManager.getSmileyTime();
        if (smiley_time != null) {

            // The pattern must match both DateTimeHelper's output and the stored smiley time. A
            // parse failure lands in the catch below and shows the energy screen.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try{
                Date ctimedate = format.parse(DateTimeHelper.getCurrentDateTime());
                Date stimedate = format.parse(smiley_time);
                System.out.println("ctime=="+DateTimeHelper.getCurrentDateTime()+"stime=="+smiley_time);
                //difference in milli seconds
               long diff = ctimedate.getTime() - stimedate.getTime();

                // hour is taken modulo 24, so day covers gaps of a day or more. For example,
                // 9,000,000 ms gives day 0, hour 2, minute 30, which shows the energy screen;
                // 5,400,000 ms gives hour 1, which does not.
                long second = (diff / 1000) % 60;
                long minute = (diff / (1000 * 60)) % 60;
                long hour = (diff / (1000 * 60 * 60)) % 24;
                long day = (diff / (1000 * 60 * 60 * 24));

                System.out.print(day + " days, ");
                System.out.print(hour + " hours====, ");
                System.out.print(minute + " minutes====, ");
                System.out.print(second + " seconds.");

                System.out.println("energy======"+hour);
                // In effect, the energy screen appears once at least two full hours have passed
                // since the smiley time.
                if(day > 0 || hour>1) {
                    System.out.println("energy======");
                    switchingFragment(2);
                }else{
                    if(open_event!=null&&open_event.equalsIgnoreCase("1")){
                        System.out.println("openevent=="+open_event);
                        // The dashboard is pushed with "events"="1" instead of going straight to
                        // code 7. DashBoardFragment then forwards to the events list, which leaves
                        // the dashboard beneath it on the back stack.
                        Fragment fragment = new DashBoardFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("events", "1");
                        fragment.setArguments(bundle1);
                        getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, fragment).addToBackStack("dashboard").commit();

                    }else {
                        switchingFragment(3);

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                switchingFragment(2);
            }
        } else {
            // With no stored smiley time, events go straight to the list with no dashboard below
            // it. Otherwise the energy screen is shown.
            if(open_event!=null&&open_event.equalsIgnoreCase("1")){
                switchingFragment(7);

            }else {
                switchingFragment(2);
            }
        }
        // Runs on the main thread after the first fragment transaction is committed.
        exportDB();
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Relies on a support action bar having been set, as DashBoardFragment does;
     * getSupportActionBar returns null otherwise.
     */
    public void showBackArrow(boolean isDisplay) {
        if (isDisplay) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * The removal is committed without a back-stack entry, so back does not restore the fragment.
     */
    public void removeFragment(Fragment f1) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(f1);
        ft.commit();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        Intent i;
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    item.setIcon(R.drawable.dashboard_selected);
                    // Restarting and finishing this activity reruns onCreate, including the
                    // smiley-time choice and the database copy.
                    i = new Intent(DashboardActivity.this, DashboardActivity.class);
                    startActivity(i);
                    finish();
                    return true;
                case R.id.navigation_myactions:
                    item.setIcon(R.drawable.ic_action_selected);
                    i = new Intent(DashboardActivity.this, ActionsStackedBarActivity.class);
                    // Opens the actions screen as a separate activity and leaves this one running
                    // beneath it.
                    startActivity(i);
                    return true;
                case R.id.navigation_myevents:
                    item.setIcon(R.drawable.ic_cal);
                    switchingFragment(7);
                    return true;
            }
            // Item ids not handled above return false, so that item is not shown as selected.
            return false;
        }
    };

    /**
     * Makes <external root>/Thatsme if needed, then copies the app database file there as
     * ThatsMeDbCommunityNFP.db, replacing any earlier copy. Nothing is copied if external storage
     * is not writable. Any exception, such as a missing database file, is caught and dropped with
     * no message.
     */
    private void exportDB() {
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/Thatsme");
            if (!dir.exists())
                dir.mkdir();
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            FileChannel source = null;
            FileChannel destination = null;
            if (sd.canWrite()) {
                // Resolved under Environment.getDataDirectory(); File collapses the doubled
                // slashes.
                String currentDBPath = "//data//com.acme.thatsmenfp//databases//ThatsMeDbCommunityNFP";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd,"/Thatsme/ThatsMeDbCommunityNFP.db");
                source = new FileInputStream(currentDB).getChannel();
                try {
                    destination = new FileOutputStream(backupDB).getChannel();
                    try {
                        destination.transferFrom(source, 0, source.size());
                    } finally {
                        // The nested finally blocks close the destination before the source, and
                        // close both even when the transfer throws.
                        destination.close();
                    }
                } finally {
                    source.close();
                }
            }
        } catch(Exception e) {

        }
    }


    /**
     * Each code replaces the container with a new, argument-free fragment and adds a named
     * back-stack entry. Codes outside 2 to 8 do nothing.
     */
    public void switchingFragment(int position) {
        switch (position){
            //energylevel
           case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new EnergyLevel()).addToBackStack("energy").commit();
                break;
            //dashboard
            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new DashBoardFragment()).addToBackStack("dashboard").commit();
                break;
            //profilefragment
            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new ProfileFragment()).addToBackStack("profile").commit();
                break;
            //setprofilefragment
            case 5:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new SetProfileFragment()).addToBackStack("setprofile").commit();
                break;
            //marker_dashboard
            case 6:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new MarkerDashboardFragment()).addToBackStack("marker_dashboard").commit();
                break;
            //eventlist
            case 7:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new EventsListFragment()).addToBackStack("events").commit();
                break;
            //addevent
            case 8:
                getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new AddEvent()).addToBackStack("add_event").commit();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to a new instance of each of four
        // fragments in turn. None of these instances is added to the fragment manager.
        new EnergyLevel().onActivityResult(requestCode, resultCode, data);
        new SetProfileFragment().onActivityResult(requestCode, resultCode, data);
        new MarkerDashboardFragment().onActivityResult(requestCode, resultCode, data);
        new PhotosFragment().onActivityResult(requestCode, resultCode, data);
    }

}
