/*
 * Tests the multiple-answer question, row 2 of the first marker's list. Each added field is stored
 * as its own answer, numbered in field order, and every stored answer is shown again when the
 * question is reopened.
 */
package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class MultipleChoiceTest {

    @Test
    public void eachAddedFieldIsItsOwnAnswerAndAllComeBackOnReturn() throws Exception {
        QuestionPath.user();
        Activity mul = QuestionPath.open(QuestionPath.list(), 2);
        assertEquals(MultipleChoiceActivity.class, mul.getClass());
        ViewGroup fields = mul.findViewById(R.id.layOuter);
        // The screen opens with one empty field.
        assertEquals(1, fields.getChildCount());
        field(fields, 0).setText("Patience");
        // The add button appends a second field after the first.
        mul.findViewById(R.id.FabAdd).performClick();
        field(fields, 1).setText("Humour");
        // The first field is changed after the second one exists, to show that edits go to the
        // right record.
        field(fields, 0).setText("Patience and care");

        // No save button is pressed, so typing alone must store the answers.
        ArrayList<Answer> saved = DataSourceLogAnswer.getInstance(mul).getRecordsByQuestionID("103");
        assertEquals(2, saved.size());
        // Edit-text ids are numbered from "1" in field order, so the first field keeps "1" after
        // its text changes.
        assertEquals("1", saved.get(0).getEditTextID());
        assertEquals("Patience and care", saved.get(0).getAnswer());
        assertEquals("2", saved.get(1).getEditTextID());
        assertEquals("Humour", saved.get(1).getAnswer());

        // Next returns to the question list, which is used to reopen the same row.
        mul.findViewById(R.id.next).performClick();
        Activity again = QuestionPath.open(Screens.next(mul), 2);
        ViewGroup shown = again.findViewById(R.id.layOuter);
        assertEquals(2, shown.getChildCount());
        assertEquals("Patience and care", field(shown, 0).getText().toString());
        assertEquals("Humour", field(shown, 1).getText().toString());
    }

    private static EditText field(ViewGroup fields, int index) {
        // Each child of the outer layout is a row group whose first child is the text field.
        return (EditText) ((ViewGroup) fields.getChildAt(index)).getChildAt(0);
    }
}
