/*
 * Tests the star screen that opens from entry 5 of the question list. The first test answers the
 * single-choice question, comes back to the list and opens the star screen. There, Next is refused
 * with a dialog until the one answer row is starred, and the star is saved on the answer record.
 * The second test opens the star screen with no answers and follows one of the question links it
 * shows instead.
 */
package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.like.LikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StarQuestionTest {

    @Test
    public void starsAnImportantAnswerAndNeedsOneStarForNext() throws Exception {
        QuestionPath.user();
        Activity sin = QuestionPath.open(QuestionPath.list(), 0);
        ((EditText) sin.findViewById(R.id.ed_answer)).setText("Kind and curious");
        sin.findViewById(R.id.next).performClick();
        // Screens.next(sin) is the list screen the single-choice Next started; its entry 5 is the
        // star screen.
        Activity star = QuestionPath.open(Screens.next(sin), 5);
        assertEquals(StarQuestionActivity.class, star.getClass());

        ViewGroup rows = star.findViewById(R.id.layOuter);
        // One row, because only one question has an answer.
        assertEquals(1, rows.getChildCount());
        assertTrue(Screens.texts(star).contains("Kind and curious"));
        // With no row starred, Next only shows the dialog: the screen stays open, as isFinishing
        // confirms.
        star.findViewById(R.id.next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NiftyDialogBuilder && dialog.isShowing());
        assertFalse(star.isFinishing());

        // Inside a row, child 1 is the LikeButton that marks that answer as important.
        LikeButton starButton = (LikeButton) ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
        starButton.performClick();
        assertTrue(starButton.isLiked());
        // The star is stored as the text "1" in the isStar field of the first answer record for
        // question "101".
        assertEquals("1", DataSourceLogAnswer.getInstance(star).getRecordsByQuestionID("101").get(0).getIsStar());
        star.findViewById(R.id.next).performClick();
        assertEquals(QuestionListActivity.class, Screens.next(star).getClass());
    }

    @Test
    public void withNoAnswersLinksToTheImportantQuestions() throws Exception {
        QuestionPath.user();
        Activity star = QuestionPath.open(QuestionPath.list(), 5);
        ViewGroup links = star.findViewById(R.id.tv_question);
        // The link container has three children, and child 1 is a clickable question link.
        assertEquals(3, links.getChildCount());
        assertEquals("What are your strengths?", ((TextView) links.getChildAt(1)).getText().toString());
        links.getChildAt(1).performClick();
        assertEquals(MultipleChoiceActivity.class, Screens.next(star).getClass());
        // The click started two screens. Screens.next consumed the multiple-choice one, so the
        // dashboard intent is still queued on the star screen.
        assertEquals(DashboardActivity.class.getName(), shadowOf(star).getNextStartedActivity().getComponent().getClassName());
    }
}
