/*
 * Tests the people question, row 4 of the first marker's list. Adding a person creates that
 * person's own questions with the name filled in. Answering one of them marks its row. Renaming
 * rewrites the questions, and deleting the person removes them and their answered records.
 * addPerson, person and personQuestions are shared by the tests.
 */
package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.QuestionList.RefQuestions.RefQuestionActivity;
import com.acme.thatsmenfp.QuestionList.RefQuestions.Ref_QuestionList;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class RefQuestionTest {

    @Test
    public void aPersonGetsTheirOwnQuestionsAndAnAnsweredOneShowsAsAnswered() throws Exception {
        QuestionPath.user();
        // The new person's name field is the first row of the people screen.
        Activity people = addPerson("Maria");
        EditText name = person(people, 0);
        assertEquals("Maria", name.getText().toString());

        // Tapping a person's name opens the list of questions for that person.
        name.performClick();
        Activity list = Screens.next(people);
        assertEquals(Ref_QuestionList.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.question_list);
        // Each person gets three questions.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(list).contains("What did you learn from Maria?"));

        Activity sin = QuestionPath.open(list, 0);
        ((EditText) sin.findViewById(R.id.ed_answer)).setText("To be patient");
        sin.findViewById(R.id.next).performClick();
        Activity back = Screens.next(sin);
        // The answered record is kept under the id "108-1", not under a plain question id.
        assertEquals(1, DataSourceLogQuestionAnswered.getInstance(back).getRecordsByQuestionID("108-1").size());
        RecyclerView again = back.findViewById(R.id.question_list);
        QuestionPath.layout(again);
        int white = back.getResources().getColor(R.color.white);
        // As in the main list, the answered first row is white and the unanswered second row is
        // not.
        assertEquals(white, ((TextView) again.getChildAt(0).findViewById(R.id.question_text)).getCurrentTextColor());
        assertTrue(white != ((TextView) again.getChildAt(1).findViewById(R.id.question_text)).getCurrentTextColor());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        QuestionPath.user();
        Activity people = QuestionPath.open(QuestionPath.list(), 4);
        // With the name field left empty, the add button sets an error on the field instead of
        // adding a row.
        people.findViewById(R.id.FabAdd).performClick();
        assertEquals(people.getString(R.string.name_empty), ((EditText) people.findViewById(R.id.ed_answers)).getError().toString());
        assertEquals(0, ((ViewGroup) people.findViewById(R.id.layOuter)).getChildCount());
    }

    @Test
    public void renamingRewritesTheQuestionsAndDeletingRemovesThem() throws Exception {
        QuestionPath.user();
        Activity people = addPerson("Maria");
        ((ViewGroup) person(people, 0).getParent()).getChildAt(1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edName)).setText("Ke$ha"); // a '$' stays plain text
        edit.findViewById(R.id.btn_OK).performClick();
        // Confirming the rename reopens the people screen, so the later checks read the new
        // activity.
        Activity renamed = Screens.next(people);
        assertEquals("Ke$ha", person(renamed, 0).getText().toString());
        // The person's stored questions are rewritten with the new name.
        assertEquals("What did you learn from Ke$ha?", personQuestions(renamed).get(0).getQuestion());

        ((ViewGroup) person(renamed, 0).getParent()).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs after a short delay, so the store is checked only after 100 ms.
        Screens.settle(100);
        assertEquals(0, personQuestions(renamed).size());
        assertEquals(0, DataSourceLogQuestionAnswered.getInstance(renamed).getRecordsByQuestionID("105").size()); // no name is left
        // The person row is gone from the screen even when it is opened fresh from the list.
        assertEquals(0, ((ViewGroup) QuestionPath.open(QuestionPath.list(), 4).findViewById(R.id.layOuter)).getChildCount());
    }

    private static Activity addPerson(String name) {
        // Row 4 of the first marker's list is the people screen.
        Activity people = QuestionPath.open(QuestionPath.list(), 4);
        assertEquals(RefQuestionActivity.class, people.getClass());
        ((EditText) people.findViewById(R.id.ed_answers)).setText(name);
        // The add button turns the typed name into a new row in the outer layout.
        people.findViewById(R.id.FabAdd).performClick();
        return people;
    }

    private static EditText person(Activity people, int index) {
        // Each person row is a group whose first child is the name field; child 1 edits the person
        // and child 2 deletes them.
        return (EditText) ((ViewGroup) ((ViewGroup) people.findViewById(R.id.layOuter)).getChildAt(index)).getChildAt(0);
    }

    private static ArrayList<Question> personQuestions(Activity people) {
        // Reads the questions stored for the added person, which the rename and delete steps
        // change.
        return DataSourceLogQuestion.getInstance(people).getRecordsByUserID("1", "1", "1");
    }
}
