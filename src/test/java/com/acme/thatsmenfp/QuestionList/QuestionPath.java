package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.robolectric.Robolectric;


import static org.robolectric.Shadows.shadowOf;

/** The way a user reaches a question: hub -> marker -> marker screen -> question list -> a row. */
public final class QuestionPath {

    private QuestionPath() {
    }

    /** A logged-in user with the downloaded content (AppTestRunner gives each test its own database). */
    public static void user() {
        Fixtures.loggedInWithContent();
    }

    /**
     * The question list of the hub's first marker (About me: SIN, SIN, MUL, DROPDOWN, MULANS,
     * STAR, ACT), opened with the marker_id the hub hands the marker screen, as its questions
     * button does.
     */
    public static QuestionListActivity list() {
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        RecyclerView markers = hub.findViewById(R.id.rv_markers);
        layout(markers);
        markers.getChildAt(0).findViewById(R.id.lay_main).performClick();
        Intent toMarker = shadowOf(hub).getNextStartedActivity();
        Intent toList = new Intent(hub, QuestionListActivity.class).putExtra("marker_id", toMarker.getStringExtra("marker_id"));
        return Robolectric.buildActivity(QuestionListActivity.class, toList).setup().get();
    }

    /** The hub's Search entry. */
    public static Activity search() {
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        shadowOf(hub).clickMenuItem(R.id.menu_search);
        return Screens.next(hub);
    }

    /** Taps row {@code index} of a question list and opens the screen it starts. */
    public static Activity open(Activity list, int index) {
        RecyclerView rows = list.findViewById(R.id.question_list);
        layout(rows);
        rows.getChildAt(index).findViewById(R.id.lay_text).performClick();
        return Screens.next(list);
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 8000);
    }
}
