package com.acme.thatsmenfp.Actions;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The ways a user reaches the screens of actions, plans and events. */
final class ActionsPath {

    private ActionsPath() {
    }

    /** A logged-in user with downloaded content and the hub open. */
    static MainDashBoardActivity hub() {
        Fixtures.loggedInWithContent();
        return Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
    }

    /** Opens a screen of the hub's toolbar menu. */
    static Activity menu(MainDashBoardActivity hub, int item) {
        shadowOf(hub).clickMenuItem(item);
        return Screens.next(hub);
    }

    /**
     * Answers About me's first question and stars the answer, as the single-answer and star
     * screens leave them.
     */
    static String starredAnswer(String text) {
        DataSourceLogAnswer answers = DataSourceLogAnswer.getInstance(RuntimeEnvironment.getApplication());
        answers.insert("101", text, "0", "1", "", "", "1");
        String id = answers.getRecordsByQuestionID("101").get(0).getID();
        answers.update(id, "1");
        return id;
    }

    /** An action of About me's answer, {@code days} from today, as the actions screen saves it. */
    static void action(String ansId, String text, int days) {
        DataSourceLogAnswerAction.getInstance(RuntimeEnvironment.getApplication())
                .insert(ansId, text, day(days), String.valueOf(days + 1), "1");
    }

    /** A plan {@code days} from today, as AddPlan saves it. */
    static void plan(String title, int days) {
        DataSourceLogAnswerAction.getInstance(RuntimeEnvironment.getApplication()).insert("0", title, day(days), "0", "0");
    }

    static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Hub -> About me -> its marker screen -> its question list -> the ACT question (row 7). */
    static Activity actQuestion(MainDashBoardActivity hub) {
        RecyclerView markers = hub.findViewById(R.id.rv_markers);
        markers.measure(0, 0);
        markers.layout(0, 0, 480, 2000);
        markers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_main).performClick();
        Activity markerScreen = Screens.next(hub);
        markerScreen.findViewById(R.id.lay_question).performClick();
        Activity list = Screens.next(markerScreen);
        RecyclerView rows = list.findViewById(R.id.question_list);
        rows.scrollToPosition(6);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.lay_text).performClick();
        return Screens.next(list);
    }

    /** The group headers of My actions: marker name and (done/total) of the chosen day. */
    static List<String> groups(Activity actions) {
        ExpandableListAdapter adapter = ((ExpandableListView) actions.findViewById(R.id.exp_list)).getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) out.add((String) adapter.getGroup(i));
        return out;
    }
}
