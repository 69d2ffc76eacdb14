/*
 * Drives the plan list opened from the hub's menu_plan_it item under Robolectric. One test adds a
 * plan through its date dialog, edits it from its row, and checks how it is grouped on the My
 * actions screen. The other test seeds a plan, deletes it after confirming, and checks both the
 * list adapter and the stored records. Screens.next moves between screens, and the row helper lays
 * the list out before a row is tapped.
 */
package com.acme.thatsmenfp.Actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.PlanIt.PlanitActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PlansTest {

    @Test
    public void aPlanIsAddedEditedAndShownUnderOtherInMyActions() {
        MainDashBoardActivity hub = ActionsPath.hub();
        Activity plans = ActionsPath.menu(hub, R.id.menu_plan_it);
        // Before any plan exists, the error text is visible, so this checks the empty state first.
        assertEquals(View.VISIBLE, plans.findViewById(R.id.text_error).getVisibility());

        plans.findViewById(R.id.imv_add).performClick();
        Activity add = Screens.next(plans);
        ((EditText) add.findViewById(R.id.title)).setText("Buy flowers");
        // Tapping the from-date field opens a dialog, and its positive button keeps the date it
        // shows, which the check below compares with ActionsPath.day(0).
        add.findViewById(R.id.fromdate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted work, such as writing the picked date into the field, run before Done is
        // tapped.
        Screens.settle(100);
        add.findViewById(R.id.imv_done).performClick();
        plans = Screens.next(add);
        // containsAll requires both the title and the date on the list, not just one of them.
        assertTrue(Screens.texts(plans).containsAll(java.util.Arrays.asList("Buy flowers", ActionsPath.day(0))));

        // With a single plan saved, its row is at adapter position 0.
        row(plans, 0).findViewById(R.id.cv_main).performClick();
        Activity edit = Screens.next(plans);
        // The edit screen must open with the date that was saved, not an empty field.
        assertEquals(ActionsPath.day(0), ((TextView) edit.findViewById(R.id.date)).getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("Buy red flowers");
        edit.findViewById(R.id.imv_done).performClick();
        plans = Screens.next(edit);
        // Saving an edit has to lead back to the plan list itself, which the later text check
        // relies on.
        assertTrue(plans instanceof PlanitActivity);
        assertTrue(Screens.texts(plans).contains("Buy red flowers"));

        // The plan is looked up among the group labels of My actions; groups.toString() is the
        // failure message, so a failing run prints every label.
        List<String> groups = ActionsPath.groups(ActionsPath.menu(hub, R.id.menu_my_actions));
        assertTrue(groups.toString(), groups.contains("Other(0/1)"));
    }

    @Test
    public void aPlanIsDeletedAfterConfirming() {
        MainDashBoardActivity hub = ActionsPath.hub();
        // The plan is seeded before the list opens, so the list shows it on its first load.
        ActionsPath.plan("Buy flowers", 2);
        Activity plans = ActionsPath.menu(hub, R.id.menu_plan_it);

        // The delete icon only opens a confirmation dialog; nothing is removed until its positive
        // button is pressed.
        row(plans, 0).findViewById(R.id.imv_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the deletion's posted work time to reach the adapter before the count is read.
        Screens.settle(100);

        // The row must be gone both from the adapter and from the records of the
        // DataSourceLogAnswerAction singleton.
        assertEquals(0, ((RecyclerView) plans.findViewById(R.id.event_list)).getAdapter().getItemCount());
        List<AnswerAction> left = DataSourceLogAnswerAction.getInstance(RuntimeEnvironment.getApplication()).getOtherRecords();
        assertEquals(0, left.size());
    }

    /**
     * Measures and lays the list out in a 480 by 2000 box so that RecyclerView binds view holders.
     * Without a layout, findViewHolderForAdapterPosition returns null and itemView throws.
     * measure(0, 0) passes UNSPECIFIED for both axes. Only rows that fit within the 2000 pixels
     * get holders.
     */
    private static View row(Activity plans, int index) {
        RecyclerView list = plans.findViewById(R.id.event_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }
}
