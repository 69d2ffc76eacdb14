/*
 * Tests the question list of the first marker. It checks the text of the first and last rows and
 * the action hint shown while nothing is answered. It checks the screen each row starts and the
 * marker id passed in each intent. After one question is answered, that row turns white and the
 * hint is gone.
 */
package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.acme.thatsmenfp.AnswerActions.ActionAnswerActivity;
import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.QuestionList.RefQuestions.RefQuestionActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class QuestionListTest {

    @Test
    public void listsTheMarkersQuestionsInSequenceMarksAnsweredOnesAndOpensEachType() throws Exception {
        QuestionPath.user();
        QuestionListActivity list = QuestionPath.list();
        RecyclerView rows = list.findViewById(R.id.question_list);
        // Rows exist only after layout, and the text and click checks below need them.
        QuestionPath.layout(rows);
        assertEquals("How would you describe yourself in a few words?", text(rows, 0).getText().toString());
        assertEquals("Turn your starred answers into actions with a date.", text(rows, 6).getText().toString());
        // The hint appears only after a delay, so the test settles for 600 ms before looking for
        // it.
        Screens.settle(600);
        String hint = list.getString(R.string.action_question_click);
        assertTrue(Screens.texts(list).contains(hint));

        // The expected screens follow the row order SIN, SIN, MUL, DROPDOWN, MULANS, STAR, ACT;
        // rows 0 and 1 both open the single-answer screen.
        Class<?>[] screens = {SingleChoiceQuestionActivity.class, SingleChoiceQuestionActivity.class, MultipleChoiceActivity.class,
                DropDownQueActivity.class, RefQuestionActivity.class, StarQuestionActivity.class, ActionAnswerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            rows.getChildAt(i).findViewById(R.id.lay_text).performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The action screen, row 6, reads its marker id from the key "markerid" instead of
            // "marker_id".
            assertEquals("1", started.getStringExtra(i == 6 ? "markerid" : "marker_id"));
        }

        // Row 1 is answered here, leaving row 0 unanswered for the comparison below.
        Activity sin = QuestionPath.open(QuestionPath.list(), 1);
        ((EditText) sin.findViewById(R.id.ed_answer)).setText("My garden");
        sin.findViewById(R.id.next).performClick();
        Activity again = Screens.next(sin);
        RecyclerView marked = again.findViewById(R.id.question_list);
        QuestionPath.layout(marked);
        // An answered row's text is drawn in white and an unanswered row's is not; that is how
        // rows 1 and 0 are told apart.
        int white = list.getResources().getColor(R.color.white);
        assertEquals(white, text(marked, 1).getCurrentTextColor());
        assertNotEquals(white, text(marked, 0).getCurrentTextColor());
        Screens.settle(600);
        // Once a question has an answer, the hint is no longer shown.
        assertFalse(Screens.texts(again).contains(hint));
    }

    /**
     * Needs the rows laid out first; otherwise getChildAt returns null.
     */
    private static TextView text(RecyclerView rows, int index) {
        return rows.getChildAt(index).findViewById(R.id.question_text);
    }
}
