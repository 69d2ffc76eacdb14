/*
 * Tests a marker's forum screen. The tests expand texts and comments, toggle an answer's tick,
 * reply to a comment, filter questions by search, ask a question, check that an empty question is
 * refused, and chat with a consultant. forum() opens a new forum through the About me dashboard of
 * Fixtures for each test, and shown() reads a view's visibility. Asked questions are checked
 * against the records of the DataSourceLogForum_Question singleton.
 */
package com.acme.thatsmenfp.Community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Forum_Question;
import com.acme.thatsmenfp.Chats.ChatActivity;
import com.acme.thatsmenfp.Consultant.ConsultantProfileActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogForum_Question;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Forums.AskQuestionActivity;
import com.acme.thatsmenfp.Forums.ForumQuestionList;
import com.acme.thatsmenfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import static com.acme.thatsmenfp.Community.CommunityPath.row;
import static com.acme.thatsmenfp.Community.CommunityPath.tap;
import static com.acme.thatsmenfp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A marker's forum, reached as the app reaches it: hub -> My dashboard -> About me -> its forum tile. */
@RunWith(AppTestRunner.class)
public class ForumTest {

    /**
     * The cast fails if the forum tile opens any other screen.
     */
    static ForumQuestionList forum() {
        return (ForumQuestionList) tap(Fixtures.aboutMeDashboard(), R.id.lay_forum);
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE give false.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void forumShowsTheMarkersQuestionsAndTakesAReply() {
        ForumQuestionList forum = forum();
        // The title is the dashboard's name followed by "(Forum)".
        assertEquals("About me(Forum)", forum.getSupportActionBar().getTitle().toString());

        // Extra text and extra answers start hidden, and each one appears only after its own
        // show-more control is tapped.
        assertFalse(shown(forum, R.id.more_text1));
        forum.findViewById(R.id.show_more1).performClick();
        assertTrue(shown(forum, R.id.more_text1));
        assertFalse(shown(forum, R.id.lay_more_answers1));
        forum.findViewById(R.id.show_more_comments1).performClick();
        assertTrue(shown(forum, R.id.lay_more_answers1));

        // The tick is two views that swap: tapping either one shows the other.
        forum.findViewById(R.id.incomplete_tick_ans13).performClick();
        assertTrue(shown(forum, R.id.tick_ans13));
        forum.findViewById(R.id.tick_ans13).performClick();
        assertTrue(shown(forum, R.id.incomplete_tick_ans13));

        forum.findViewById(R.id.reply21).performClick();
        assertTrue(shown(forum, R.id.replay_comment21));
        // Sending with an empty comment keeps the send button visible, so nothing is posted.
        forum.findViewById(R.id.send_edcomment21).performClick();
        assertTrue(shown(forum, R.id.send_edcomment21));
        type(forum, R.id.edcomment21, "Thank you");
        // Once text is typed, sending hides the send and reply controls and stops the field taking
        // focus by touch.
        forum.findViewById(R.id.send_edcomment21).performClick();
        assertFalse(shown(forum, R.id.send_edcomment21));
        assertFalse(shown(forum, R.id.reply21));
        assertFalse(forum.findViewById(R.id.edcomment21).isFocusableInTouchMode());
    }

    @Test
    public void searchShowsOnlyTheMatchingQuestions() {
        ForumQuestionList forum = forum();
        SearchView search = forum.findViewById(R.id.searchView);
        // With submit false, only the query text changes, so filtering happens as the text
        // changes. Clearing the query brings the first card back.
        search.setQuery("ASIDE", false);
        assertFalse(shown(forum, R.id.cv1));
        assertTrue(shown(forum, R.id.cv2));
        search.setQuery("", false);
        assertTrue(shown(forum, R.id.cv1));
    }

    @Test
    public void askedQuestionIsSavedWithItsKeywordsAndDescription() {
        ForumQuestionList forum = forum();
        AskQuestionActivity ask = (AskQuestionActivity) tap(forum, R.id.lay_ask_question);
        // nanoTime makes the text unique, so the search over all records below finds this question
        // and no seeded or earlier one.
        String question = "Where do I start? " + System.nanoTime();
        type(ask, R.id.ed_question, question);
        type(ask, R.id.ed_keywords, "start,plan");
        type(ask, R.id.ed_description, "I have many plans.");
        // Done both opens the question list and finishes the ask screen.
        assertTrue(tap(ask, R.id.imv_done) instanceof ForumQuestionList);
        assertTrue(ask.isFinishing());

        Forum_Question saved = null;
        for (Forum_Question q : DataSourceLogForum_Question.getInstance(ask).getRecords()) {
            // If several records matched, the last one would be kept, but the unique text leaves
            // one.
            if (q.getQuestion().equals(question)) saved = q;
        }
        assertNotNull(saved);
        assertEquals("start,plan", saved.getKeywords());
        assertEquals("I have many plans.", saved.getDescription());
        // The stored date has the shape yyyy-MM-dd HH:mm:ss, for example 2020-01-31 09:05:00.
        assertTrue(saved.getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void emptyQuestionIsRefused() {
        AskQuestionActivity ask = (AskQuestionActivity) tap(forum(), R.id.lay_ask_question);
        // Records are counted before the attempt, to prove afterwards that nothing was stored.
        int before = DataSourceLogForum_Question.getInstance(ask).getCount();
        type(ask, R.id.ed_description, "No question above");
        ask.findViewById(R.id.imv_done).performClick();
        // The refusal shows as an error on the question field, and the screen stays open.
        assertNotNull(((TextView) ask.findViewById(R.id.ed_question)).getError());
        assertFalse(ask.isFinishing());
        assertEquals(before, DataSourceLogForum_Question.getInstance(ask).getCount());
    }

    @Test
    public void consultantChatShowsTheMessagesSentWithTheirTime() {
        // The active1 view opens a consultant's profile, and chat starts from its chat button.
        ConsultantProfileActivity profile = (ConsultantProfileActivity) tap(forum(), R.id.active1);
        ChatActivity chat = (ChatActivity) tap(profile, R.id.btn_chat_now);
        type(chat, R.id.inputMessage, "Hello");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent message is the first row of the chat list.
        View message = row((RecyclerView) chat.findViewById(R.id.recycler_view), 0);
        assertEquals("Hello", ((TextView) message.findViewById(R.id.message)).getText().toString());
        // The timestamp starts with a two-digit hour and minute, then a space and more text, for
        // example "09:05 am".
        assertTrue(((TextView) message.findViewById(R.id.timestamp)).getText().toString().matches("\\d\\d:\\d\\d .+"));
        // Sending clears the input field.
        assertEquals("", ((TextView) chat.findViewById(R.id.inputMessage)).getText().toString());
    }
}
