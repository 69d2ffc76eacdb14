/*
 * Checks the My actions screen: groups per marker with done and total counts for a chosen day,
 * above a stacked bar chart of the days. Actions and plans are written straight to the database
 * through ActionsPath before the screen opens, so the screen finds them when it starts. Tapping a
 * bar changes the chosen day and the groups below it. A row opens either the action's answer or
 * the plan's editor. Ticking an action makes the screen reopen itself with new counts, which tick
 * waits for.
 */
package com.acme.thatsmenfp.Actions;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.acme.thatsmenfp.AnswerActions.ActionAnswerActivity;
import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.PlanIt.Edit_Plan;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MyActionsTest {

    @Test
    public void barsPerDayCountsPerMarkerAndATappedBarPicksTheDay() {
        // ActionsPath.hub sets up the fixture user first, so the records below are added on top of
        // its content.
        MainDashBoardActivity hub = ActionsPath.hub();
        String ansId = ActionsPath.starredAnswer("Be kind to myself");
        ActionsPath.action(ansId, "Call my sister", 0);
        ActionsPath.action(ansId, "Walk every morning", 1);
        // A plan is stored under answer id 0, so it falls in the Other group.
        ActionsPath.plan("Buy flowers", 0);
        Activity actions = ActionsPath.menu(hub, R.id.menu_my_actions);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Thatsme/ThatsMeDbCommunityNFP.db").exists()); // the backup that login restores

        assertEquals(ActionsPath.day(0), text(actions, R.id.text_selected_date));
        // Today holds one About me action and the plan, none of them done, and My family has
        // nothing.
        assertTrue(ActionsPath.groups(actions).containsAll(Arrays.asList("About me(0/1)", "My family(0/0)", "Other(0/1)")));
        BarChart chart = actions.findViewById(R.id.chart1);
        // Today's bar gives the done share first and the not-done share second, in percent, so 0
        // of 2 items done gives 0 and 100.
        assertArrayEquals(new float[]{0f, 100f}, bar(chart, 0), 0f);

        tap(chart, 1);
        assertEquals(ActionsPath.day(1), text(actions, R.id.text_selected_date));
        // On day 1 only the walk is due, and the plan belongs to today, so Other shows 0/0.
        assertTrue(ActionsPath.groups(actions).containsAll(Arrays.asList("About me(0/1)", "Other(0/0)")));
        assertEquals("Walk every morning", ((TextView) row(actions, 0, 0).findViewById(R.id.lblListItem)).getText().toString());
        row(actions, 0, 0).findViewById(R.id.main_rel).performClick();
        Activity answer = Screens.next(actions);
        assertTrue(answer instanceof ActionAnswerActivity);
        assertTrue(Screens.texts(answer).contains("Walk every morning"));

        tap(chart, 0);
        // The position of the Other group is looked up rather than assumed.
        row(actions, ActionsPath.groups(actions).indexOf("Other(0/1)"), 0).findViewById(R.id.main_rel).performClick();
        Activity plan = Screens.next(actions);
        assertTrue(plan instanceof Edit_Plan);
        assertEquals("Buy flowers", text(plan, R.id.title));
    }

    @Test
    public void tickingAndUntickingAnActionChangesTheCounts() {
        MainDashBoardActivity hub = ActionsPath.hub();
        String ansId = ActionsPath.starredAnswer("Be kind to myself");
        ActionsPath.action(ansId, "Call my sister", 0);
        // Both actions fall today, so the group counts two.
        ActionsPath.action(ansId, "Walk every morning", 0);
        Activity actions = ActionsPath.menu(hub, R.id.menu_my_actions);

        actions = tick(actions, 0);
        assertTrue(ActionsPath.groups(actions).toString(), ActionsPath.groups(actions).contains("About me(1/2)"));
        // One of two done gives a bar of 50 and 50.
        assertArrayEquals(new float[]{50f, 50f}, bar((BarChart) actions.findViewById(R.id.chart1), 0), 0f);
        // A second tap on the same row unticks it.
        actions = tick(actions, 0);
        assertTrue(ActionsPath.groups(actions).toString(), ActionsPath.groups(actions).contains("About me(0/2)"));
    }

    /** Taps the star of an action of the first group; the screen reopens with the new counts. */
    private static Activity tick(Activity actions, int child) {
        row(actions, 0, child).findViewById(R.id.like_tick).performClick();
        // Waits for the old screen to finish, for at most 100 rounds of 100 ms, so the loop ends
        // within ten seconds.
        for (int i = 0; i < 100 && !actions.isFinishing(); i++) Screens.settle(100);
        return Screens.next(actions);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of an action row as the list shows it, its group opened. */
    private static View row(Activity actions, int group, int child) {
        ExpandableListView list = actions.findViewById(R.id.exp_list);
        list.expandGroup(group);
        // A fixed width and up to 4000 pixels of height let the list lay out every row of the
        // expanded group.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        // Converts the group and child into the list's flat position: with group 0 expanded, child
        // 0 sits at position 1, right after its header.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // getChildAt counts only the views laid out on screen, so the first visible position is
        // subtracted.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static float[] bar(BarChart chart, int x) {
        for (BarEntry entry : chart.getData().getDataSetByIndex(0).getEntries()) {
            if (entry.getXIndex() == x) return entry.getVals();
        }
        // Null when the chart has no entry at x, which then fails the array comparison.
        return null;
    }

    /** A tap in the middle of the bar of day {@code x} (the chart shows five days from the first). */
    private static void tap(BarChart chart, int x) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 500, 300);
        // 500 pixels over five days gives 100 per day, so day 1 is tapped at x 150, and y 150 is
        // half of the 300-pixel height.
        float at = (x + 0.5f) * 100;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at, 150, 0));
        // Down and up at one point, 50 ms apart, form the tap the chart takes as picking that bar.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at, 150, 0));
    }
}
