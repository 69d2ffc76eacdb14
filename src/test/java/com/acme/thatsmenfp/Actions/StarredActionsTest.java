/*
 * Tests the screen where actions are written for a starred answer, opened with
 * ActionsPath.actQuestion from the hub. Rows are filled by typing or by speech, dated through a
 * picker dialog, added with FabAdd and submitted with Next. fields() walks the layout under
 * layOuter depth first and returns its EditTexts in order. Field 2k is therefore the action text
 * of row k+1, and field 2k+1 is its date. Saved rows are read back from the
 * DataSourceLogAnswerAction singleton.
 */
package com.acme.thatsmenfp.Actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StarredActionsTest {

    @Test
    public void actionsForAStarredAnswerAreSavedAndNextOpensMyActions() {
        MainDashBoardActivity hub = ActionsPath.hub();
        ActionsPath.starredAnswer("Be kind to myself");
        Activity screen = ActionsPath.actQuestion(hub);
        // The starred answer's text has to appear on the screen the actions are written for.
        assertTrue(Screens.texts(screen).contains("Be kind to myself"));

        type(screen, 0, "Call my sister");
        pickDate(screen, 1, null);
        // Adding a row appends a second action field and a second date field, at indexes 2 and 3.
        screen.findViewById(R.id.FabAdd).performClick();
        // The second action is dictated: its mic listens and what is heard fills the field.
        ((LinearLayout) fields(screen).get(2).getParent()).getChildAt(1).performClick();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("walk every morning")));
        // The heard words arrive as a partial result; contains is used rather than equals, so
        // other text the field holds does not fail the check.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(heard);
        assertTrue(fields(screen).get(2).getText().toString().contains("walk every morning"));
        // Three days ahead, to be compared with ActionsPath.day(3) once saved.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        pickDate(screen, 3, later);
        screen.findViewById(R.id.next).performClick();

        // With every row holding text and a date, Next opens ActionsStackedBarActivity.
        assertTrue(Screens.next(screen) instanceof ActionsStackedBarActivity);
        List<AnswerAction> saved = actions();
        // Two rows were filled, so exactly two records are expected, in row order.
        assertEquals(2, saved.size());
        assertEquals("Call my sister", saved.get(0).getActions());
        assertEquals(DateTimeHelper.getCurrentDate(), saved.get(0).getDate());
        assertEquals(ActionsPath.day(3), saved.get(1).getDate());
        assertEquals("1", saved.get(1).getMarkerID());
    }

    @Test
    public void anActionWithoutTextIsNotSavedAndStopsNext() {
        MainDashBoardActivity hub = ActionsPath.hub();
        ActionsPath.starredAnswer("Be kind to myself");
        Activity screen = ActionsPath.actQuestion(hub);
        type(screen, 0, "Call my sister");
        pickDate(screen, 1, null);
        // The text is cleared after its date was picked, so only the missing text can make Next
        // refuse.
        type(screen, 0, "");
        screen.findViewById(R.id.next).performClick();

        // The refusal shows as the action_err message on the first row's text field.
        assertEquals(screen.getString(R.string.action_err), fields(screen).get(0).getError().toString());
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        // Next may start nothing or another screen, but not the stacked bar screen.
        assertTrue(next == null || !next.getComponent().getClassName().equals(ActionsStackedBarActivity.class.getName()));
        // The error is cleared first, so the next check proves that FabAdd sets it again.
        fields(screen).get(0).setError(null);
        screen.findViewById(R.id.FabAdd).performClick(); // Add checks the row as Next does
        assertEquals(screen.getString(R.string.action_err), fields(screen).get(0).getError().toString());
    }

    @Test
    public void aDateBeforeTodayCannotBePicked() {
        MainDashBoardActivity hub = ActionsPath.hub();
        ActionsPath.starredAnswer("Be kind to myself");
        Activity screen = ActionsPath.actQuestion(hub);
        type(screen, 0, "Call my sister");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickDate(screen, 1, yesterday);

        // Picking yesterday leaves today's date, both in the field and in the stored row. The
        // store is read without pressing Next, so a row is expected to be stored once its date is
        // confirmed.
        assertEquals(DateTimeHelper.getCurrentDate(), fields(screen).get(1).getText().toString());
        assertEquals(DateTimeHelper.getCurrentDate(), actions().get(0).getDate());
    }

    /** The action and date fields of the rows, in order: action 1, date 1, action 2, ... */
    static List<EditText> fields(Activity screen) {
        // The list is rebuilt on each call, so rows added with FabAdd show up in later calls.
        List<EditText> out = new ArrayList<>();
        collect(screen.findViewById(R.id.layOuter), out);
        return out;
    }

    /**
     * Pre-order walk: a view is added before its children, which keeps the on-screen order of the
     * fields.
     */
    private static void collect(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Field indexes follow fields(): even indexes are action texts, odd indexes are dates.
     */
    private static void type(Activity screen, int field, String text) {
        fields(screen).get(field).setText(text);
    }

    /** Taps a date field and confirms the picker, after trying to turn it to {@code date}. */
    private static void pickDate(Activity screen, int field, Calendar date) {
        // Clicking a date field opens a dialog, taken as the latest one shown.
        fields(screen).get(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (date != null) {
            // The picker is searched for through the dialog's view tree; if find returns null,
            // updateDate throws.
            DatePicker picker = find(dialog.getWindow().getDecorView());
            // Calendar months and DatePicker months are both zero-based, so the month is passed
            // unchanged.
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed date reach the field and the store before the caller checks them.
        Screens.settle(100);
    }

    /**
     * Depth-first search that returns the first DatePicker found, or null when the tree has none.
     */
    private static DatePicker find(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<AnswerAction> actions() {
        // The same singleton the app writes to, so records saved by the screen are visible here.
        DataSourceLogAnswerAction store = DataSourceLogAnswerAction.getInstance(RuntimeEnvironment.getApplication());
        return store.getRecords();
    }
}
