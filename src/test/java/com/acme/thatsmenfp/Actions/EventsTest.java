/*
 * Adds, lists, opens and edits events on the dashboard reached through an answer screen's bottom
 * navigation. The route runs from the hub through About me's ACT question, with a starred answer
 * in place. The dashboard swaps fragments inside one container, so every view is looked up through
 * that container again after each step. Short settles let each fragment change finish before the
 * next lookup.
 */
package com.acme.thatsmenfp.Actions;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class EventsTest {

    @Test
    public void eventsAreAddedListedByDateOpenedAndEdited() {
        MainDashBoardActivity hub = ActionsPath.hub();
        ActionsPath.starredAnswer("Be kind to myself");
        Activity answer = ActionsPath.actQuestion(hub);
        // The answer screen's events tab opens the dashboard.
        answer.findViewById(R.id.navigation_myevents).performClick();
        Activity events = Screens.next(answer);
        assertTrue(events instanceof DashboardActivity);
        Screens.settle(100);
        // With no events yet, the screen shows the act_no_events text.
        assertTrue(Screens.texts(events).contains(events.getString(R.string.act_no_events)));

        add(events, "Party", "At the lake", 20);
        // Party is added first but lies 20 days out, while Dentist keeps the form's own date,
        // today.
        add(events, "Dentist", "Check-up", 0);
        RecyclerView list = shown(events).findViewById(R.id.event_list);
        // Measuring and laying out the list makes it bind its rows, so their texts and holders can
        // be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> texts = Screens.texts(events);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Dentist", ActionsPath.day(0), "Party", ActionsPath.day(20))));
        // Dentist listed before Party shows that the list is ordered by date, not by the order of
        // adding.
        assertTrue(texts.indexOf("Dentist") < texts.indexOf("Party"));

        // Row 0 is Dentist, the earliest event, and tapping it opens its details.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_main).performClick();
        Screens.settle(100);
        assertTrue(Screens.texts(events).containsAll(Arrays.asList("Dentist", "Check-up", ActionsPath.day(0))));
        shown(events).findViewById(R.id.imv_edit).performClick();
        Screens.settle(100);
        // The edit form opens filled with the event's current title.
        assertEquals("Dentist", ((TextView) shown(events).findViewById(R.id.title)).getText().toString());
        ((EditText) shown(events).findViewById(R.id.title)).setText("Dentist at five");
        shown(events).findViewById(R.id.imv_done).performClick();
        Screens.settle(100);
        // The saved edit changes the title and keeps the description and the date.
        assertTrue(Screens.texts(events).containsAll(Arrays.asList("Dentist at five", "Check-up", ActionsPath.day(0))));
    }

    /** The fragment the dashboard shows. */
    private static View shown(Activity events) {
        // Looked up afresh on every call, since the fragment inside changes with each step.
        return events.findViewById(R.id.rlDashboardContainer);
    }

    /** Adds an event through the list's add button, its date {@code days} from today. */
    private static void add(Activity events, String title, String description, int days) {
        shown(events).findViewById(R.id.imv_add).performClick();
        Screens.settle(100);
        ((EditText) shown(events).findViewById(R.id.title)).setText(title);
        ((EditText) shown(events).findViewById(R.id.description)).setText(description);
        // With days at zero the picker is skipped, and the form keeps the date it starts with,
        // which the list shows as today's.
        if (days != 0) {
            shown(events).findViewById(R.id.fromdate).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DATE, days);
            // Calendar months count from zero as DatePicker expects, so the date passes through
            // unchanged; DATE is the day of the month.
            dialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle(100);
        }
        shown(events).findViewById(R.id.imv_done).performClick();
        Screens.settle(100);
    }
}
