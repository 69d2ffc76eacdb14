/*
 * Backs an expandable list whose group rows are header strings and whose child rows are
 * AnswerAction items, found by looking up each header in a map. Each child row shows the action
 * text and a like-style toggle that reflects the completion flag. Toggling writes the new status
 * through DataSourceLogAnswerAction and stores the item's date in SessionManager. One second later
 * it restarts ActionsStackedBarActivity with the group position. refrehGraph separately rebuilds
 * the supplied bar chart with one stacked completed/remaining bar per day. Several casts require
 * the context to be an ActionsStackedBarActivity.
 */
package com.acme.thatsmenfp.MyActions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdflynn.android.library.checkview.CheckView;

import com.acme.thatsmenfp.AnswerActions.ActionAnswerActivity;
import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.DashBoard.PlanIt.Edit_Plan;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles

    /**
     * Keyed by the strings in _listDataHeader; getChild and getChildrenCount call methods on the
     * looked-up list directly, so a header with no entry throws a NullPointerException.
     */
    private HashMap<String, java.util.List<AnswerAction>> _listDataChild;
    BarChart chart;
    BarDataSet set1;
    /**
     * Shared by all rows and overwritten on every child bind, so the showcase targets whichever
     * row was bound most recently.
     */
    TextView txtListChild;
    /**
     * Start from the constructor arguments; refrehGraph replaces them with the range it computes,
     * and keeps the old value when a parse fails.
     */
    Date startDate1, endDate1;
    int flag = 0;

    SessionManager sessionManager;

    /**
     * The chart and dates are only stored here; nothing is drawn until refrehGraph is called.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, java.util.List<AnswerAction>> listChildData, BarChart chart, Date startDate, Date endDate) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.chart = chart;
        this.startDate1 = startDate;
        this.endDate1 = endDate;
        sessionManager = new SessionManager(context);

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final AnswerAction childText = (AnswerAction) getChild(groupPosition, childPosition);
        // A recycled row is reused as is; every view in it is reset below, so stale content from
        // another item does not show.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        final ImageView imageTick = (ImageView) convertView.findViewById(R.id.imv_tick);
        RelativeLayout mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_rel);
        final CheckView check = (CheckView) convertView.findViewById(R.id.check);
        final LikeButton likeButton=(LikeButton)convertView.findViewById(R.id.like_tick);
        txtListChild.setText(childText.getActions());
        // Runs on every child bind; the singleUse id inside limits how often the showcase actually
        // appears.
        displayShowCaseViewForAction();
        // Only the exact string "1", ignoring case, counts as completed; any other value shows the
        // toggle unliked.
        if(childText.getIsCompleted().equalsIgnoreCase("1")){
            likeButton.setLiked(true);
        }
        else{
            likeButton.setLiked(false);
        }

        // A new listener is attached on each bind, replacing the one from a recycled row, so it
        // always captures this row's item.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marker id "0" opens Edit_Plan for the event with action "1"; any other marker id
                // opens ActionAnswerActivity with the marker and QD ids.
                if (!childText.getMarkerID().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(_context, ActionAnswerActivity.class);
                    intent.putExtra("markerid", childText.getMarkerID());
                    intent.putExtra("QDID", childText.getQdID());
                    _context.startActivity(intent);

                } else {
                    Intent intent = new Intent(_context, Edit_Plan.class);
                    intent.putExtra("action", "1");
                    intent.putExtra("event_id", childText.getID());
                    _context.startActivity(intent);
                }
            }
        });

        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Disabled so further taps cannot write again while the screen waits to restart.
                likeButton.setEnabled(false);
                DataSourceLogAnswerAction dataSourceLogAnswerAction = DataSourceLogAnswerAction.getInstance(_context);
                // The data source is opened only around the status write and closed right after.
                dataSourceLogAnswerAction.open();
                dataSourceLogAnswerAction.updateStatusCompleted(childText.getID(), "1");
                sessionManager.setSelectedGraphDate(childText.getDate());
                dataSourceLogAnswerAction.close();
                 // The task runs once after 1000 ms on the Timer's background thread. It
                 // relaunches the activity with the group position and suppresses the transition
                 // animation. It then finishes the current instance and cancels the timer so its
                 // thread ends.
                 final Timer timer = new Timer();
                 TimerTask reloadTask = new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(_context, ActionsStackedBarActivity.class);
                        intent.putExtra("group_position", String.valueOf(groupPosition));
                        _context.startActivity(intent);
                        ((Activity) _context).overridePendingTransition(0, 0);
                        ((ActionsStackedBarActivity) _context).finish();
                        timer.cancel();
                    }
                };
                timer.schedule(reloadTask, 1000L);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Mirrors liked, but writes "0" as the completion status before the same delayed
                // restart.
                likeButton.setEnabled(false);
                DataSourceLogAnswerAction dataSourceLogAnswerAction = DataSourceLogAnswerAction.getInstance(_context);
                dataSourceLogAnswerAction.open();
                dataSourceLogAnswerAction.updateStatusCompleted(childText.getID(), "0");
                sessionManager.setSelectedGraphDate(childText.getDate());
                dataSourceLogAnswerAction.close();
                final Timer timer = new Timer();
                TimerTask reloadTask = new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(_context, ActionsStackedBarActivity.class);
                        intent.putExtra("group_position", String.valueOf(groupPosition));
                        _context.startActivity(intent);
                        ((Activity) _context).overridePendingTransition(0, 0);
                        ((ActionsStackedBarActivity) _context).finish();
                        timer.cancel();
                    }
                };
                timer.schedule(reloadTask, 1000L);
            }
        });

        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        System.out.println("child==" + _listDataChild.size());
        System.out.println("childheade==" + _listDataChild.size());

        // Counts come from the same map lookup as getChild, so both must see the same header list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
              .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Null family with BOLD keeps the default typeface, only made bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }


    /**
     * Styles the chart and reads the earliest and latest logged dates to choose a range. It then
     * queries total and completed task counts for each day and replaces the chart data with one
     * two-segment bar per day. A failure while building the bars leaves the previous data in
     * place, but the chart is still redrawn.
     */
    public void refrehGraph() {

        chart.setDescription("");
        chart.setPinchZoom(false);
        chart.setDrawValueAboveBar(false);
        chart.getAxisLeft();
        chart.getAxisRight().setEnabled(false);
        XAxis xLabels = chart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getLegend().setEnabled(false);
        chart.setDescription(" ");
        chart.setDoubleTapToZoomEnabled(false);


        ArrayList<String> xAxis1 = new ArrayList<>();

        ArrayList<BarEntry> values1 = new ArrayList<>();

        List<Date> daysList = new ArrayList<Date>();

        DataSourceLogAnswerAction dataSourceLogAnswerAction1 = DataSourceLogAnswerAction.getInstance(_context);
        dataSourceLogAnswerAction1.open();
        String minDate = dataSourceLogAnswerAction1.getMinimumDate();
        String maxDate = dataSourceLogAnswerAction1.getMaximumDate();
        System.out.println("minsdate123==" + minDate);
        System.out.println("maxdate123==" + maxDate);
        // With no logged dates, the range starts from today's date.
        if (minDate == null) {
            minDate = DateTimeHelper.getCurrentDate();
        }
        // With no maximum, or a range of a single day, the end becomes now plus 7 days. For
        // example, minimum and maximum both today give today through a week ahead.
        if (maxDate == null || minDate.equalsIgnoreCase(maxDate)) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DATE, 7);
            String reg = sdf2.format(cal.getTime());
            System.out.println(reg);
            try {
                endDate1 = cal.getTime();
            } catch (Exception ex) {

            }
        } else {
            // A parsed "yyyy-MM-dd" maximum lands at midnight of that day; a parse failure keeps
            // the previous endDate1.
            try {
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                endDate1 = formatter.parse(maxDate);
            } catch (Exception ex) {

            }
        }
        // Start is the earlier of today and the minimum date. For example, a minimum of tomorrow
        // still starts the chart today.
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = formatter.parse(DateTimeHelper.getCurrentDate());
            Date date2 = formatter.parse(minDate);
            if (date2.after(date1)) {
                startDate1 = date1;
            } else {
                startDate1 = date2;
            }
        } catch (Exception ex) {

        }

        // Closed before the day loop, which opens and closes the data source again for each day.
        dataSourceLogAnswerAction1.close();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = startDate1;
            Date endDate = endDate1;

            // One calendar day at a time. The end is inclusive: a start and end a week apart at the
            // same time of day give 8 days.
            long endTime = endDate.getTime();
            long curTime = startDate.getTime();
            Calendar dayCal = Calendar.getInstance();
            dayCal.setTime(startDate);
            while (curTime <= endTime) {
                daysList.add(new Date(curTime));
                dayCal.add(Calendar.DATE, 1);
                curTime = dayCal.getTimeInMillis();
            }
            // The loop index is both the label position in xAxis1 and the x index of the bar,
            // which keeps labels and bars aligned.
            for (int i = 0; i < daysList.size(); i++) {
                Date d = daysList.get(i);
                String dt = dateFormat.format(d);
                xAxis1.add(dt);
                System.out.println(" Date is ..." + dt);
                DataSourceLogAnswerAction dataSourceLogAnswerAction = DataSourceLogAnswerAction.getInstance(_context);
                dataSourceLogAnswerAction.open();
                int totalActionByDate = dataSourceLogAnswerAction.getNoOfTaskByDate(dt.trim());
                int completedTask = dataSourceLogAnswerAction.getNoOfCompletedTaskByDate(dt.trim());
                if (totalActionByDate != 0) {
                    // The percentage is computed in integer arithmetic before becoming a float.
                    // For example, 2 of 3 tasks gives 200 / 3 = 66, with 34 left, so the two
                    // segments always sum to 100.
                    float percentCompletd = (completedTask) * (100) / totalActionByDate;
                    float percentLeft = 100 - percentCompletd;
                    float[] vals = new float[]{percentCompletd, percentLeft};
                    values1.add(new BarEntry(vals, i));
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                } else {
                    // A day with no tasks gets two zero segments, so its label slot still exists
                    // but shows no bar.
                    float percenatge = 0;
                    float[] vals = new float[]{percenatge, percenatge};
                    values1.add(new BarEntry(vals, i));
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
                System.out.println("Xlabesls===" + xAxis1.size());
                System.out.println("values===" + values1.size());
                dataSourceLogAnswerAction.close();
            }
            // Each entry carries two stack values, matched by the two colors from getColors.
            set1 = new BarDataSet(values1, "");
            set1.setColors(getColors());
            chart.setData(new BarData(xAxis1, set1));
        } catch (Exception e) {
            System.out.println("date error==" + e.getMessage());
        }

        chart.notifyDataSetChanged();
        chart.invalidate();

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The first color goes to the completed segment and the second to the remaining one, following
     * the order of each entry's values.
     */
    private int[] getColors() {

        // have as many colors as stack-values per entry
        int[] colors = new int[2];

        System.arraycopy(ColorTemplate.VORDIPLOM_COLORS, 0, colors, 0, 2);

        return colors;
    }


    /**
     * Must run after txtListChild is set, as getChildView does, because that view is the highlight
     * target. The dismiss text is read from a string resource and rendered as HTML.
     */
    public void displayShowCaseViewForAction() {

        new MaterialShowcaseView.Builder(((ActionsStackedBarActivity) _context))
                .setTarget(txtListChild)
                .setShape(new RectangleShape(100, 200))
                .setDismissText(Html.fromHtml(_context.getResources().getString(R.string.complete_action)))
                .setDelay(500) // optional but starting animations immediately in onCreate can make them choppy
                .singleUse("ExpListAdapter") // provide a unique ID used to ensure it is only shown once
                .show();
    }
}
