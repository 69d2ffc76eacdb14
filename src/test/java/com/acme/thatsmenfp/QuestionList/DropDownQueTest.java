/*
 * Tests the dropdown question, row 3 of the first marker's question list. Opening the screen
 * already stores the option it shows; choosing another option replaces that stored answer; and
 * after back, the list and the reopened screen show the new choice.
 */
package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.widget.Spinner;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class DropDownQueTest {

    @Test
    public void opensStoringTheShownOptionUpdatesItOnAChoiceAndBackReturnsToItsMarker() throws Exception {
        QuestionPath.user();
        Activity drop = QuestionPath.open(QuestionPath.list(), 3);
        assertEquals(DropDownQueActivity.class, drop.getClass());
        Spinner options = drop.findViewById(R.id.spinChildPoistion);
        // The spinner reports its selection only after layout and a short settle, so the first
        // answer exists only after these two steps.
        QuestionPath.layout(drop.getWindow().getDecorView());
        Screens.settle(300);
        assertEquals(4, options.getCount());
        // The first of the four options is saved without any choice by the user.
        assertEquals("Very satisfied", answers(drop).get(0).getAnswer());

        options.setSelection(2);
        Screens.settle(300);
        // The count stays at 1, so a new choice updates the stored answer in place instead of
        // adding a second one.
        assertEquals(1, answers(drop).size());
        assertEquals("Neutral", answers(drop).get(0).getAnswer());

        drop.onBackPressed();
        Activity list = Screens.next(drop);
        // Back leads to the question list of marker "1", the marker the screen was opened for.
        assertEquals("1", list.getIntent().getStringExtra("marker_id"));
        Spinner shown = QuestionPath.open(list, 3).findViewById(R.id.spinChildPoistion);
        // Position 2 is the "Neutral" choice made above, now shown again on reopening.
        assertEquals(2, shown.getSelectedItemPosition());
    }

    private static java.util.List<com.acme.thatsmenfp.Bean.Answer> answers(Activity drop) {
        return DataSourceLogAnswer.getInstance(drop).getRecordsByQuestionID("104");
    }
}
