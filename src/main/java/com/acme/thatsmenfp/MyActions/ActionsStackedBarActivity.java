/*
 * Shows a per-day stacked bar chart of completed versus incomplete actions, with an expandable
 * list below it that lists one day's actions grouped by marker. onCreate reads the earliest and
 * latest stored dates, builds one bar per day across that range, and fills the list for today.
 * Tapping a bar rebuilds the list for that bar's date through prepareListData and saves the bar
 * index and date in SessionManager. A later launch carrying a "group_position" extra reads those
 * values back to restore the view. prepareListData and its callers share first_groupPosition:
 * prepareListData sets it to the first marker that has actions, and the caller expands that group
 * and then resets it to -1. On open, the activity also copies the app's database file to a folder
 * on external storage and writes an audit record.
 */
package com.acme.thatsmenfp.MyActions;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActionsStackedBarActivity extends AppCompatActivity {

    private BarChart chart;
    /**
     * Marker rows loaded in onCreate. Each row adds one entry to parents and one list to
     * childList, in the same order.
     */
    ArrayList<Marker> MarkersList;
    ArrayList<String> parents;

    /**
     * Public and static, so it holds whatever the most recent onCreate put in it. It has one
     * action list per marker plus a final list for marker "0", all queried for the single fixed
     * date string used in onCreate.
     */
    public static ArrayList<ArrayList<AnswerAction>> childList;
    BarDataSet set1;
    ExpandableListAdapter expandableAdapter;
    ExpandableListView expList;
    int flag = 0;
    /**
     * First and last day of the chart range, worked out in onCreate and handed to every
     * ExpandableListAdapter built here. Either one stays null if its date string fails to parse.
     */
    Date startDate1 = null, endDate1 = null;
    AppCompatTextView text_selected_date;

    List<String> listDataHeader;
    HashMap<String, List<AnswerAction>> listDataChild;
    ExpandableListAdapter listAdapter;
    SessionManager sessionManager;
    /**
     * -1 means "none yet". prepareListData only assigns it while it is -1, so a caller must reset
     * it to -1 after expanding, or the next rebuild keeps the old group index.
     */
    int first_groupPosition=-1;

    RecyclerView rv_about_me, rv_Family, rv_Recreation;

    Toolbar tool;
    BottomNavigationView bottomNavigationView;
    Locale myLocale;

    /**
     * Handles the bottom navigation bar. Dashboard and events both open DashboardActivity with a
     * "1" extra naming the section, then finish this screen. My actions starts a new copy of this
     * activity without finishing the current one.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    item.setIcon(R.drawable.dashboard_selected);
                    Intent iDash = new Intent(ActionsStackedBarActivity.this, DashboardActivity.class);
                    iDash.putExtra("open_dashboard", "1");
                    startActivity(iDash);
                    finish();
                    return true;

                case R.id.navigation_myactions:
                    item.setIcon(R.drawable.ic_action_selected);
                    Intent iAction = new Intent(ActionsStackedBarActivity.this, ActionsStackedBarActivity.class);
                    startActivity(iAction);
                    return true;

                case R.id.navigation_myevents:
                    item.setIcon(R.drawable.ic_cal);
                    Intent iEvent = new Intent(ActionsStackedBarActivity.this, DashboardActivity.class);
                    iEvent.putExtra("open_events", "1");
                    startActivity(iEvent);
                    finish();
                    return true;
            }
            return false;
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actions_stacked_bar);

        text_selected_date = (AppCompatTextView) findViewById(R.id.text_selected_date);
        text_selected_date.setText(DateTimeHelper.getCurrentDate());

        // check() returns at once. exportDB below runs whether or not the user has granted the
        // storage permissions yet. Rationale requests are passed straight on to the system prompt.
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();

        exportDB();

        tool = (Toolbar) findViewById(R.id.toolbar_dashboard);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);

        sessionManager = new SessionManager(this);

        tool.setTitle(getString(R.string.app_name));
        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Opens the audit source, inserts one row with the session language ID and the current day
        // timestamp, and closes it before the rest of setup.
        DatSourceLogAudit myaction_daysource = DatSourceLogAudit.getInstance(ActionsStackedBarActivity.this);
        myaction_daysource.open();
        myaction_daysource.insert(sessionManager.getLanguageID(), "", DateTimeUtils.getCurrentDayTimestamp(), "0", "ACTPL");
        myaction_daysource.close();

        // The toolbar's up arrow behaves like onBackPressed: it goes to MainDashBoardActivity and
        // closes this screen.
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActionsStackedBarActivity.this, MainDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        bottomNavigationView.setVisibility(View.GONE);

        chart = (BarChart) findViewById(R.id.chart1);
        expList = (ExpandableListView) findViewById(R.id.exp_list);
        MarkersList = new ArrayList<>();

        DataSourceLogMarker markerdatasource = DataSourceLogMarker.getInstance(ActionsStackedBarActivity.this);
        markerdatasource.open();
        MarkersList = markerdatasource.getRecords();

        parents = new ArrayList<>();

        childList = new ArrayList<ArrayList<AnswerAction>>();
        markerdatasource.close();

        DataSourceLogAnswerAction ansactionDatasource = DataSourceLogAnswerAction.getInstance(ActionsStackedBarActivity.this);

        ansactionDatasource.open();


        // Builds parents and childList side by side, so index i in one matches index i in the
        // other. The "other" bucket, marker ID "0", is appended last.
        for (int i = 0; i < MarkersList.size(); i++) {
            parents.add(MarkersList.get(i).getMarkerName());
            System.out.println("marker name==" + MarkersList.get(i).getMarkerName());
            ArrayList<AnswerAction> anslist = ansactionDatasource.getRecordsByDateMarker(MarkersList.get(i).getMarkerID().toString(), "04-06-2019");
            childList.add(anslist);
        }
        parents.add(getResources().getString(R.string.other));
        ArrayList<AnswerAction> anslistothers = ansactionDatasource.getRecordsByDateMarkerOthers("0", "04-06-2019");
        childList.add(anslistothers);
        ansactionDatasource.close();

        DataSourceLogAnswerAction datasource = DataSourceLogAnswerAction.getInstance(ActionsStackedBarActivity.this);
        datasource.open();
//------------------min and max date fetch, current date-- getCurrentDate()------------
        String mindate1 = datasource.getMinimumDate();
        String maxdate1 = datasource.getMaximumDate();
        System.out.println("minsdate1234==" + mindate1);
        System.out.println("maxdate1234==" + maxdate1);
        // With no stored dates the range starts from today.
        if (mindate1 == null) {
            mindate1 = DateTimeHelper.getCurrentDate();
        }
        // With no maximum date, or a single stored day, the end becomes seven days from now.
        // Because this value carries the current time of day, the span from a start at midnight
        // rounds down to 7 days, so no extension happens below.
        if (maxdate1 == null || (mindate1.equalsIgnoreCase(maxdate1))) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c2 = Calendar.getInstance();
            c2.setTime(new Date()); // Now use today date.
            c2.add(Calendar.DATE, 7); // Adding 7 days
            String maxdatetempo = sf.format(c2.getTime());
            System.out.println(maxdatetempo);

            endDate1 = c2.getTime();


        } else {
            // If parsing fails, endDate1 stays null. The chart loop below then throws, the
            // exception is caught there, and the chart is built from an empty entry list.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                endDate1 = sdf.parse(maxdate1);


            } catch (Exception e) {

            }

        }
        // The start is the earlier of today and the minimum stored date, so a minimum date in the
        // future still lets the chart begin at today.
        try {
            Date c1;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            c1 = sdf.parse(DateTimeHelper.getCurrentDate());
            Date mindate12 = sdf.parse(mindate1);

            if (mindate12.after(c1)) {
                startDate1 = c1;
            } else {
                startDate1 = mindate12;
            }


        } catch (Exception e) {

        }

        datasource.close();

        // Fills the list for today. The expand step after it opens the first marker group that has
        // any actions.
        prepareListData(DateTimeHelper.getCurrentDate());
        listAdapter = new ExpandableListAdapter(ActionsStackedBarActivity.this, listDataHeader, listDataChild, chart, startDate1, endDate1);
        // setting list adapter
        expList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        if (first_groupPosition!=-1)
        {
            expList.expandGroup(first_groupPosition);
        }

        first_groupPosition=-1;




        // Chart styling: no axes, grid, legend or description, a single right-hand axis turned
        // off, x labels drawn inside along the bottom, and no double-tap zoom. Some settings are
        // applied twice, and the later call sets the same value.
        chart.setDescription("");

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawValueAboveBar(false);


        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);


        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(false);

        chart.setAutoScaleMinMaxEnabled(true);


        chart.setDrawGridBackground(false);


        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);

        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);

        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);

        chart.getLegend().setEnabled(false);
        chart.setDescription(" ");

        chart.setDoubleTapToZoomEnabled(false);


        // Setup Data

        final ArrayList<String> xAxisLabel = new ArrayList<>();

        ArrayList<BarEntry> values = new ArrayList<>();
        try {


            List<Date> dates = new ArrayList<Date>();

            // modify format
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            // Set start date
            Date Startdate = startDate1;
            // Set end date

            Date Enddate = endDate1;
            // Span in whole days. toDays truncates, so 6 days and 23 hours counts as 6.
            long diff = Enddate.getTime() - Startdate.getTime();
            //make difff as 7= 1week range diff..------------
            long dyadiff = TimeUnit.MILLISECONDS.toDays(diff);
            System.out.println("dyadiff==" + dyadiff);

            // Pads short ranges out to one week. For example, a start and end 3 days apart get 7 -
            // 3 = 4 days added to the end, giving a 7-day span and 8 bars.
            if (dyadiff < 7) {
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");

                Calendar c2 = Calendar.getInstance();
                c2.setTime(Enddate);
                c2.add(Calendar.DATE, 7 - (int) dyadiff); // extend to a one-week range
                String datetempo = sfd.format(c2.getTime());
                System.out.println(datetempo);

                Enddate = c2.getTime();

            }


            // Walks from the start to the end inclusive, one calendar day at a time. Calendar.add
            // moves by calendar days, not by a fixed number of milliseconds.
            long endTime = Enddate.getTime();
            long curTime = Startdate.getTime();
            Calendar dayCal = Calendar.getInstance();
            dayCal.setTime(Startdate);
            while (curTime <= endTime) {
                dates.add(new Date(curTime));
                dayCal.add(Calendar.DATE, 1);
                curTime = dayCal.getTimeInMillis();
            }


            // Bar i and label i come from the same date, so an entry's x index can be used
            // directly as an index into xAxisLabel.
            for (int i = 0; i < dates.size(); i++) {
                String date = sf.format(dates.get(i));
                xAxisLabel.add(date);
                System.out.println(" Date is ..." + date);
                DataSourceLogAnswerAction ansdatasource = DataSourceLogAnswerAction.getInstance(ActionsStackedBarActivity.this);
                ansdatasource.open();
                // Total actions and completed actions stored for that date, both looked up by the
                // yyyy-MM-dd string.
                int alltask = ansdatasource.getNoOfTaskByDate(date.trim());
                int allcomptask = ansdatasource.getNoOfCompletedTaskByDate(date.trim());

                System.out.println("all task count==" + alltask);
                System.out.println("all completed==" + allcomptask);
                float completed_percent = 0.0f, incompleted_percent = 0.0f;
                if (alltask != 0) {
                    // Integer division truncates before the float conversion. For example, 2 of 3
                    // completed gives 200 / 3 = 66, so the stack is 66 and 34, and the two always
                    // add up to 100.
                    completed_percent = (allcomptask * 100) / alltask;
                    incompleted_percent = 100 - completed_percent;
                    System.out.println("completed_percent==" + completed_percent);
                    System.out.println("incompleted_percent==" + incompleted_percent);
                    values.add(new BarEntry(new float[]{completed_percent, incompleted_percent}, i));
                } else {
                    // Days with no actions still get an entry so the bar indexes stay in step with
                    // the labels. The entry's stack is 0 and 0, so nothing is drawn.
                    values.add(new BarEntry(new float[]{0f, 0f}, i));
                }

                System.out.println("Xlabesls===" + xAxisLabel.size());
                System.out.println("values===" + values.size());
                ansdatasource.close();

            }
        } catch (Exception e) {
            System.out.println("date error==" + e.getMessage());
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1 = new BarDataSet(values, "");
            set1.setDrawValues(false);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {


            // First setup path. The chart has no data yet when onCreate runs.
            set1 = new BarDataSet(values, "");

            set1.setDrawValues(false);

            // The colors follow stack order: the first stack value, completed, is green and the
            // second, incomplete, is gray.
            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(getResources().getColor(R.color.green));
            colors.add(getResources().getColor(R.color.darker_gray));

            set1.setColors(colors);


            ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();

            dataSets.add(set1);

            // Pairs the date labels with the single stacked data set. Label index i sits under the
            // entry with x index i.
            BarData data = new BarData(xAxisLabel, set1);
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            data.setValueTextColor(R.color.grey);

            chart.setData(data);
        }

        // 0 draws every date label. At most five bars are shown at once and the rest are reached
        // by scrolling.
        chart.getXAxis().setLabelsToSkip(0);
        // limit the number of visible entries
        chart.setVisibleXRangeMaximum(5);

        // Saves the tapped bar's index and date so a later launch can restore them, then rebuilds
        // the list for that date and expands its first non-empty group.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {


                System.out.println("barChartZoomHr dataSetIndex=" + dataSetIndex);
                System.out.println("barChartZoomHr  === e   " + e.toString());
                System.out.println("barChartZoomHr  === e  x value " + e.getXIndex());
                sessionManager.setGraphXindex(e.getXIndex());
                sessionManager.setSelectedGraphDate(xAxisLabel.get(e.getXIndex()));

                prepareListData(xAxisLabel.get(e.getXIndex()));
                listAdapter = new ExpandableListAdapter(ActionsStackedBarActivity.this, listDataHeader, listDataChild, chart, startDate1, endDate1);
                // setting list adapter
                expList.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
                if (first_groupPosition!=-1)
                {
                    expList.expandGroup(first_groupPosition);
                }

                first_groupPosition=-1;


            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.invalidate();

        // Keeps only one group open: expanding a group collapses the one expanded before it, which
        // the listener remembers in previousGroup.
        expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {

                if (groupPosition != previousGroup) {
                    expList.collapseGroup(previousGroup);

                }
                previousGroup = groupPosition;

            }
        });

        int movetox = sessionManager.getGraphXindex();
        // A launch with a non-empty "group_position" extra restores the last selected date and
        // opens that group number instead of the default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String group_position = extras.getString("group_position", "");
            if (group_position != "") {
                prepareListData(DateTimeHelper.getCurrentDate());
                int groupPosition = Integer.parseInt(group_position);
                System.out.println("group position==" + groupPosition + "move to==" + movetox);

                // The range may have changed since the date was saved. If the saved date is still
                // one of the labels, its current index replaces the stored one.
                if(xAxisLabel.contains(sessionManager.getSelectedGraphDate())){
                    sessionManager.setGraphXindex(xAxisLabel.indexOf(sessionManager.getSelectedGraphDate()));
                }

                // Scrolls so the bar just before the saved one sits at the left edge. Index 0 is
                // skipped because there is no earlier bar.
                if (sessionManager.getGraphXindex() != 0) {
                    chart.moveViewToX(sessionManager.getGraphXindex() - 1);
                }

                prepareListData(sessionManager.getSelectedGraphDate());
                listAdapter = new ExpandableListAdapter(ActionsStackedBarActivity.this, listDataHeader, listDataChild, chart, startDate1, endDate1);
                // setting list adapter
                expList.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
                // Overrides the group that prepareListData chose with the group number passed in
                // the extra.
                first_groupPosition=groupPosition;
                if (first_groupPosition!=-1)
                {
                    expList.expandGroup(first_groupPosition);
                }

                first_groupPosition=-1;
            }
        }
        // An empty language string means none is stored in the session, and the locale is left as
        // it is.
        if (!sessionManager.getLanguage().equals("")) {
            setLocale(sessionManager.getLanguage());
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        updateNavigationBarState(R.id.navigation_myactions);
    }

    /**
     * Updates the Resources configuration, which affects later resource lookups. Text already set
     * on screen is not reloaded.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off the transition animation for the screen change that is in progress.
        overridePendingTransition(0, 0);
    }

    private int[] getColors() {

        // have as many colors as stack-values per entry
        int[] colors = new int[2];

        System.arraycopy(ColorTemplate.VORDIPLOM_COLORS, 0, colors, 0, 2);

        return colors;
    }

    private void exportDB() {
        try {
            // Creates the Thatsme folder under external storage if it is missing. The result of
            // mkdir is not checked, so a failure only shows up when the copy below fails.
            File sd = new File(Environment.getExternalStorageDirectory() + "/Thatsme");
            if (!sd.exists()) {
                sd.mkdir();
            }
            File sd1 = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            // If the storage root is not writable, nothing is copied and no message is printed.
            if (sd1.canWrite()) {
                System.out.println("data====");
                System.out.println("data====" + "/Thatsme/ThatsMeDbCommunityNFP.db");
                // Both paths are relative: the database under the app data directory, and the
                // backup under the external storage root.
                String currentDBPath = "//data//com.acme.thatsmenfp//databases//ThatsMeDbCommunityNFP";
                String backupDBPath = "/Thatsme/ThatsMeDbCommunityNFP.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd1, backupDBPath);

                FileChannel src = null;
                FileChannel dst = null;
                // Copies the whole database file into the backup, overwriting any earlier copy.
                // The nested finally blocks close dst even if closing src throws.
                try {
                    src = new FileInputStream(currentDB).getChannel();
                    dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                } finally {
                    try {
                        if (src != null) {
                            src.close();
                        }
                    } finally {
                        if (dst != null) {
                            dst.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("export error==" + e.getMessage());
        }
    }

    /**
     * Marks the bottom-bar item whose ID matches as checked and gives it the selected actions
     * icon. Other items are left unchanged.
     */
    private void updateNavigationBarState(int actionId) {
        Menu menu = bottomNavigationView.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem menuItem = menu.getItem(i);


            if (menuItem.getItemId() == actionId) {
                menuItem.setChecked(true);
                System.out.println("checked true==");
                menuItem.setIcon(R.drawable.ic_action_selected);
            }
        }

    }

    /**
     * Rebuilds the list headers and children for one yyyy-MM-dd date and shows that date above the
     * list. Each header reads "name(done/total)". Children are keyed by the full header text, so
     * two identical headers would share one map entry, with the later list replacing the earlier
     * one.
     */
    public void prepareListData(String date) {

        text_selected_date.setText(date);
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AnswerAction>>();

        DataSourceLogMarker markerdatasource = DataSourceLogMarker.getInstance(ActionsStackedBarActivity.this);
        markerdatasource.open();
        ArrayList<Marker> marlist = markerdatasource.getRecords();

        DataSourceLogAnswerAction ansactionDatasource = DataSourceLogAnswerAction.getInstance(ActionsStackedBarActivity.this);
        ansactionDatasource.open();

        for (int i = 0; i < marlist.size(); i++) {
            ArrayList<AnswerAction> anslist = ansactionDatasource.getRecordsByDateMarker(marlist.get(i).getMarkerID(), date);
            //for finding completd action
            ArrayList<AnswerAction> anslistcount = ansactionDatasource.getRecordsOfCompletedActions(marlist.get(i).getMarkerID(), date);
            int count = anslistcount.size();
            // The marker whose name matches coll_prof is relabeled from the session age: 21 or
            // over uses the professional label, while a missing age or an age under 21 uses the
            // college label. An age that is not a number makes parseInt throw.
            if (marlist.get(i).getMarkerName().equalsIgnoreCase(getString(R.string.coll_prof))) {


                if (  (sessionManager.getUserAge() != null && Integer.parseInt(sessionManager.getUserAge()) >= 21)) {
                    listDataHeader.add(getString(R.string.myprofessional) + "(" + count + "/" + anslist.size()+ ")");
                }
                else
                    listDataHeader.add(getString(R.string.mycollege) + "(" + count + "/" + anslist.size()+ ")");

            } else {
                listDataHeader.add(marlist.get(i).getMarkerName() + "(" + count + "/" + anslist.size() + ")");
            }

            // Records the first marker that has at least one action on this date. The caller
            // expands that group.
            if(first_groupPosition==-1 && anslist.size()>0)
            {
                first_groupPosition=i;
            }

            // Exactly one header is added per marker, in order, so listDataHeader.get(i) is the
            // header just built for marker i.
            listDataChild.put(listDataHeader.get(i), anslist);
            System.out.println("header===" + listDataHeader.get(i));

        }
        // Marker ID "0" holds actions that belong to no marker. Its header is added last, so the
        // group count is the number of markers plus one.
        ArrayList<AnswerAction> anslistothers = ansactionDatasource.getRecordsByDateMarker("0", date);
        System.out.println("anslist===" + anslistothers.size());

        //for finding completd action
        ArrayList<AnswerAction> anslistcountothers = ansactionDatasource.getRecordsOfCompletedActions("0", date);
        int countothers = anslistcountothers.size();
        listDataHeader.add(getResources().getString(R.string.other)+ "(" + countothers + "/" + anslistothers.size() + ")");
        listDataChild.put(getResources().getString(R.string.other) + "(" + countothers + "/" + anslistothers.size() + ")", anslistothers);
        ansactionDatasource.close();
        markerdatasource.close();

    }

    /**
     * Back always goes to MainDashBoardActivity and finishes this screen, instead of returning to
     * whatever screen opened it.
     */
    @Override
    public void onBackPressed() {
        Intent iDashboard = new Intent(ActionsStackedBarActivity.this, MainDashBoardActivity.class);
        startActivity(iDashboard);
        finish();
    }
}
