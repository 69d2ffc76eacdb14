/*
 * Checks that the interest screen opened from a marker's dashboard lists the answers that are
 * starred in that marker. Two answers are inserted for the marker's first question, and only the
 * first must appear in the list.
 */
package com.acme.thatsmenfp.Memories;

import android.app.Activity;
import android.widget.ListView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.FindInterest.FindInterest;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** The interest tile of a marker's dashboard lists the answers starred in that marker. */
@RunWith(AppTestRunner.class)
public class FindInterestTest {

    @Test
    public void interestTileShowsTheMarkersStarredAnswers() {
        // The dashboard comes from Fixtures already built, so the tile can be tapped directly.
        Activity dashboard = Fixtures.aboutMeDashboard();
        Question question = DataSourceLogQuestion.getInstance(RuntimeEnvironment.getApplication()).getRecordsByMarkerID("1", "1").get(0);
        DataSourceLogAnswer answers = DataSourceLogAnswer.getInstance(RuntimeEnvironment.getApplication());
        // The nanoTime suffix keeps this answer text distinct from any answer the fixtures
        // contain.
        String starred = "Painting " + System.nanoTime();
        // The two inserts share the question and trailing arguments and differ only in the text
        // and the third and fourth arguments; the test expects the first to be listed and the
        // second not.
        answers.insert(question.getQuestionID(), starred, "1", "1", question.getQdID(), "", "1");
        answers.insert(question.getQuestionID(), "Not starred", "0", "2", question.getQdID(), "", "1");

        dashboard.findViewById(R.id.lay_interest).performClick();

        FindInterest interest = (FindInterest) Screens.next(dashboard);
        ListView list = interest.findViewById(R.id.lv_interest);
        ArrayList<String> shown = new ArrayList<>();
        // Every adapter item is copied into a list so that contains() can be used; the cast
        // expects the adapter to hold plain strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add((String) list.getAdapter().getItem(i));
        assertTrue(shown.contains(starred));
        assertTrue(!shown.contains("Not starred"));
    }
}
