/*
 * Exercises the answer search from typing an answer to reopening its question. The first test
 * saves an answer on the question at list position 0. A two-letter query lists nothing, while
 * "kind" finds it under the "About me" heading. Tapping the hit reopens the single-choice question
 * with the saved text, and its next button finishes that screen. The second test adds a person on
 * the question at position 4 and finds that person by name. Adding another name on the reference
 * screen it opens stores a follow-up question that names the new person.
 */
package com.acme.thatsmenfp.DashBoard.SearchAct;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SearchView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.QuestionList.QuestionPath;
import com.acme.thatsmenfp.QuestionList.RefQuestions.RefQuestionActivity;
import com.acme.thatsmenfp.QuestionList.SingleChoiceQuestionActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class SearchActivityTest {

    @Test
    public void threeLettersListMatchingAnswersByMarkerAndAResultOpensItsQuestion() throws Exception {
        QuestionPath.user();
        // The answer typed here is the text the search must find later; nothing else in the test
        // creates searchable content.
        Activity sin = QuestionPath.open(QuestionPath.list(), 0);
        ((EditText) sin.findViewById(R.id.ed_answer)).setText("Kind and curious");

        Activity search = QuestionPath.search();
        RecyclerView groups = search.findViewById(R.id.rv_search);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("ki", false);
        // A two-letter query leaves the grouped list empty, even though "ki" is a prefix of the
        // saved answer.
        assertEquals(0, groups.getAdapter().getItemCount());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("kind", false);
        // The lower-case query still matches "Kind and curious", and all hits fall into one marker
        // group.
        assertEquals(1, groups.getAdapter().getItemCount());
        // The list must be laid out before getChildAt can return a row.
        QuestionPath.layout(groups);
        assertTrue(Screens.texts(search).contains("About me"));

        // Each group row holds its own nested list of hits, which also needs a layout pass before
        // its first child exists.
        RecyclerView hits = groups.getChildAt(0).findViewById(R.id.rv_marker_searchlist);
        QuestionPath.layout(hits);
        hits.getChildAt(0).findViewById(R.id.searchText).performClick();
        Activity opened = Screens.next(search);
        assertEquals(SingleChoiceQuestionActivity.class, opened.getClass());
        // The reopened question shows the answer saved at the start, so the hit led back to the
        // same question.
        assertEquals("Kind and curious", ((EditText) opened.findViewById(R.id.ed_answer)).getText().toString());
        opened.findViewById(R.id.next).performClick();
        assertTrue(opened.isFinishing());
    }

    @Test
    public void aPersonAddedAfterASearchGetsTheirQuestions() throws Exception {
        QuestionPath.user();
        // The person's name typed here and added with FabAdd is what the later "Maria" query has
        // to find.
        Activity people = QuestionPath.open(QuestionPath.list(), 4);
        ((EditText) people.findViewById(R.id.ed_answers)).setText("Maria");
        people.findViewById(R.id.FabAdd).performClick();

        Activity search = QuestionPath.search();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("Maria", false);
        RecyclerView groups = search.findViewById(R.id.rv_search);
        QuestionPath.layout(groups);
        RecyclerView hits = groups.getChildAt(0).findViewById(R.id.rv_marker_searchlist);
        QuestionPath.layout(hits);
        hits.getChildAt(0).findViewById(R.id.searchText).performClick();
        Activity found = Screens.next(search);
        assertEquals(RefQuestionActivity.class, found.getClass());
        ((EditText) found.findViewById(R.id.ed_answers)).setText("Tom");
        found.findViewById(R.id.FabAdd).performClick();
        // The follow-up question's text is built from the newly added name "Tom". Its record is
        // read back through the question log rather than from the screen.
        assertEquals("What did you learn from Tom?", DataSourceLogQuestion.getInstance(found).getRecordsByUserID("1", "1", "2").get(0).getQuestion());
    }
}
