/*
 * Tests the quick solutions part of the community screens. It covers the home's greeting, like
 * buttons and hide switch, and category question lists with their ads and search. It also covers
 * asking a question by typing and speech, answering a seeded question, likes and comments on
 * answers, the My questions tabs, and refusals of empty input. questions() and mainGoal() walk
 * from home to a category list or to the seeded MAIN_GOAL question, finding rows by text. The last
 * three tests instead build one screen directly, with the extras it reads, after
 * Fixtures.loggedInWithContent(). Stored counts are compared before and after each action.
 */
package com.acme.thatsmenfp.Community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_QuickAnswerComment;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_QuickAnswers;
import com.acme.thatsmenfp.CommunityNFP.HomeScreenCommunity;
import com.acme.thatsmenfp.CommunityNFP.MyQuestions.MyQuestionsActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProffesionalCategory;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.AddQuickQuestion;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.CommentsActivity;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.QuestionFilter;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.QuickQuestionAnswerActivity;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.QuickSolnCategoryActivity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.like.LikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;

import static com.acme.thatsmenfp.Community.CommunityPath.find;
import static com.acme.thatsmenfp.Community.CommunityPath.home;
import static com.acme.thatsmenfp.Community.CommunityPath.row;
import static com.acme.thatsmenfp.Community.CommunityPath.tap;
import static com.acme.thatsmenfp.Community.CommunityPath.tapRow;
import static com.acme.thatsmenfp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class QuickSolutionsTest {

    /**
     * Matched by exact string equality against the question rows, so it must equal the seeded text
     * character for character.
     */
    static final String MAIN_GOAL = "What should be the main goal for me regarding finance?";

    /** Home -> Quick solutions -> a category's questions. */
    static QuestionFilter questions(HomeScreenCommunity home, String category) {
        // The category list's id is shared with the professional advice categories, so both paths
        // find rows the same way.
        Activity categories = tap(home, R.id.btnQuickSolution);
        RecyclerView list = categories.findViewById(R.id.rv_ProfessionalCategory);
        return (QuestionFilter) tapRow(categories, R.id.rv_ProfessionalCategory, find(list, R.id.catName, category), R.id.csLayMain);
    }

    /** ... -> the seeded finance question with its answers. */
    static QuickQuestionAnswerActivity mainGoal() {
        QuestionFilter filter = questions(home(), "Finance");
        RecyclerView list = filter.findViewById(R.id.qsQuestionList);
        return (QuickQuestionAnswerActivity) tapRow(filter, R.id.qsQuestionList, find(list, R.id.qstext, MAIN_GOAL), R.id.cvQuestion);
    }

    /**
     * Counts the adapter's rows at call time, so it reflects any filtering or posting done before.
     */
    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Takes a View rather than an activity, so it works on a row or on a window's decor view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeGreetsLikesHidesProfessionalAdviceAndOpensItsScreens() {
        HomeScreenCommunity home = home();
        // The greeting is read through the decor view and shows the logged-in user's first name.
        assertEquals("Hi Anna", text(home.getWindow().getDecorView(), R.id.HiText));
        home.findViewById(R.id.disLikebtn).performClick();
        // getCreatedFromResId shows which drawable resource each button shows after its tap.
        assertEquals(R.drawable.unlike1, shadowOf(((ImageView) home.findViewById(R.id.disLikebtn)).getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.LikeBtn).performClick();
        assertEquals(R.drawable.like_hover, shadowOf(((ImageView) home.findViewById(R.id.LikeBtn)).getDrawable()).getCreatedFromResId());
        // After the like, the question layout is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layQuestion).getVisibility());

        Switch hide = home.findViewById(R.id.switchbtn);
        // Checking the switch hides the advice button (GONE). It is unchecked again so the button
        // can be tapped below.
        hide.setChecked(true);
        assertEquals(View.GONE, home.findViewById(R.id.btnProfessionalAdvice).getVisibility());
        hide.setChecked(false);
        // Each tap starts from the same home activity, and the cast check names the screen it
        // opened.
        assertTrue(tap(home, R.id.btnProfessionalAdvice) instanceof ProffesionalCategory);
        assertTrue(tap(home, R.id.btnQuickSolution) instanceof QuickSolnCategoryActivity);
        assertTrue(tap(home, R.id.btnMyQuestions) instanceof MyQuestionsActivity);
        // Back from the community home opens the hub.
        home.onBackPressed();
        assertTrue(Screens.next(home) instanceof MainDashBoardActivity);
    }

    @Test
    public void categoryQuestionsShowAdsThatCloseAndAreSearchedByText() {
        QuestionFilter filter = questions(home(), "Finance");
        assertEquals("1", filter.getIntent().getStringExtra("cat_id"));
        // The ad image shows at first and is gone once three seconds of posted main-looper work
        // have run.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.imvAd).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, filter.findViewById(R.id.imvAd).getVisibility());

        RecyclerView list = filter.findViewById(R.id.qsQuestionList);
        int rows = list.getAdapter().getItemCount();
        // Row 1 of the list is an ad; closing it removes exactly one row from the adapter.
        View ad = row(list, 1);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.adImg).getVisibility());
        ad.findViewById(R.id.closead).performClick();
        assertEquals(rows - 1, list.getAdapter().getItemCount());

        ((SearchView) filter.findViewById(R.id.searchView)).setQuery("FINANCIAL PLAN", false);
        Screens.settle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("What should be my financial plan?", text(row(list, 0), R.id.qstext));
    }

    @Test
    public void questionAskedFromMyQuestionsShowsThereAndInItsCategory() {
        HomeScreenCommunity home = home();
        // My questions' add button opens the category list, which marks the ask screen with
        // fromMyQuestion "1".
        Activity categories = tap(tap(home, R.id.btnMyQuestions), R.id.AddQuickQuestion);
        RecyclerView list = categories.findViewById(R.id.rv_ProfessionalCategory);
        AddQuickQuestion ask = (AddQuickQuestion) tapRow(categories, R.id.rv_ProfessionalCategory, find(list, R.id.catName, "Health"), R.id.csLayMain);
        assertEquals("1", ask.getIntent().getStringExtra("fromMyQuestion"));

        ask.findViewById(R.id.imv_speech).performClick();
        // Starting speech shows the stop control.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.imv_stop).getVisibility());
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("sleep better")));
        type(ask, R.id.edTitle, "How can I");
        ask.onResults(heard);
        ask.findViewById(R.id.imv_stop).performClick();
        assertEquals("How can I sleep better", text(ask.getWindow().getDecorView(), R.id.edTitle));
        type(ask, R.id.edTags, "sleep,health");
        type(ask, R.id.edDecription, "I wake up tired.");
        // Because the ask came from My questions, posting returns to that screen.
        Activity mine = tap(ask, R.id.cvAddQuestion);

        assertTrue(mine instanceof MyQuestionsActivity);
        assertTrue(Screens.texts(mine).contains("How can I sleep better"));
        // The same home is used again, and the new question must also be in its category's list.
        QuestionFilter health = questions(home, "Health");
        RecyclerView healthQuestions = health.findViewById(R.id.qsQuestionList);
        assertTrue(find(healthQuestions, R.id.qstext, "How can I sleep better") >= 0);
    }

    @Test
    public void questionIsReadAndAnswered() {
        QuickQuestionAnswerActivity question = mainGoal();
        assertEquals(MAIN_GOAL, text(question.getWindow().getDecorView(), R.id.qstext));
        // The seeded question has four tags.
        assertEquals(4, count(question, R.id.rvTags));
        int answers = count(question, R.id.qsAnswerList);
        assertTrue(answers >= 2);
        // The answer count label equals the number of answer rows.
        assertEquals(String.valueOf(answers), text(question.getWindow().getDecorView(), R.id.answerCount));

        type(question, R.id.edAnswer, "Pay yourself first.");
        // Posting opens a refreshed screen. The new answer is last, at index answers, and the
        // count label goes up by one.
        Activity refreshed = tap(question, R.id.cvPostAnswer);
        assertEquals(String.valueOf(answers + 1), text(refreshed.getWindow().getDecorView(), R.id.answerCount));
        RecyclerView list = refreshed.findViewById(R.id.qsAnswerList);
        assertEquals("Pay yourself first.", text(row(list, answers), R.id.anstext));
    }

    @Test
    public void likeOnAnAnswerChangesTheCountAndIsKept() {
        QuickQuestionAnswerActivity question = mainGoal();
        View answer = row((RecyclerView) question.findViewById(R.id.qsAnswerList), 0);
        LikeButton like = answer.findViewById(R.id.btnLike);
        boolean liked = like.isLiked();
        int likes = Integer.parseInt(text(answer, R.id.likeCount));
        like.performClick();
        // A tap toggles the like: if the answer was not liked and had 5 likes, 6 is expected; if
        // it was liked, 4 is expected.
        int expected = liked ? likes - 1 : likes + 1;
        assertEquals(String.valueOf(expected), text(answer, R.id.likeCount));

        // A new screen built from the same intent must show the changed count and the flipped like
        // state.
        Activity again = Robolectric.buildActivity(QuickQuestionAnswerActivity.class, question.getIntent()).setup().get();
        View kept = row((RecyclerView) again.findViewById(R.id.qsAnswerList), 0);
        assertEquals(String.valueOf(expected), text(kept, R.id.likeCount));
        assertEquals(!liked, ((LikeButton) kept.findViewById(R.id.btnLike)).isLiked());
    }

    @Test
    public void commentsOfAnAnswerAreListedAndPosted() {
        QuickQuestionAnswerActivity question = mainGoal();
        CommentsActivity comments = (CommentsActivity) tapRow(question, R.id.qsAnswerList, 0, R.id.imvComments);
        // The first answer's comments screen receives answerID "1".
        assertEquals("1", comments.getIntent().getStringExtra("answerID"));
        int before = count(comments, R.id.rv_commentist);
        assertTrue(before >= 2);

        type(comments, R.id.edComment, "Start with an emergency fund.");
        Activity refreshed = tap(comments, R.id.cvPostComment);
        RecyclerView list = refreshed.findViewById(R.id.rv_commentist);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // The posted comment is appended, so it sits at index before, after the earlier rows.
        assertEquals("Start with an emergency fund.", text(row(list, before), R.id.commenttext));
    }

    @Test
    public void myQuestionsListOnlyTheUsersQuestions() {
        HomeScreenCommunity home = home();
        String me = new SessionManager(home).getUserid();
        MyQuestionsActivity mine = (MyQuestionsActivity) tap(home, R.id.btnMyQuestions);
        assertTrue(Screens.texts(mine).contains("How can i improve my current financial situation?"));
        // The workouts question shows only when the session's user id is "3", which makes the two
        // negations equal.
        assertEquals(!"3".equals(me), !Screens.texts(mine).contains("Are Short Workouts Worth It?"));

        ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Screens.settle(100);
        boolean seededAsMine = Screens.texts(mine).contains("What is the step wise procedure to fill ITR?");
        assertEquals("1".equals(me), seededAsMine);
        assertEquals("1".equals(me) ? View.GONE : View.VISIBLE, mine.findViewById(R.id.noQuestions).getVisibility());
        assertTrue(tap(mine, R.id.AddProfessionalQuestion) instanceof ProffesionalCategory);

        // Built with fromchat "1", the screen opens on tab 1. The looper is idled so the posted
        // tab selection runs.
        MyQuestionsActivity backFromChat = Robolectric.buildActivity(MyQuestionsActivity.class,
                new Intent(home, MyQuestionsActivity.class).putExtra("fromchat", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((TabLayout) backFromChat.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertNotNull(backFromChat.findViewById(R.id.AddProfessionalQuestion));
    }

    @Test
    public void emptyQuestionTitleIsRefused() {
        Fixtures.loggedInWithContent();
        // qsCatID "3" gives the ask screen a category without going through the category list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddQuickQuestion.class).putExtra("qsCatID", "3");
        AddQuickQuestion ask = Robolectric.buildActivity(AddQuickQuestion.class, intent).setup().get();
        DSQuickSolutionQuestions questions = DSQuickSolutionQuestions.getInstance(ask);
        int before = questions.getCount();
        type(ask, R.id.edTags, "sleep");
        type(ask, R.id.edDecription, "Why?");
        ask.findViewById(R.id.cvAddQuestion).performClick();
        // With tags and a description but no title, the title field shows "Empty Question Title".
        // The count is unchanged and the screen stays open.
        assertEquals("Empty Question Title", ((EditText) ask.findViewById(R.id.edTitle)).getError().toString());
        assertEquals(before, questions.getCount());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void emptyAnswerIsRefused() {
        Fixtures.loggedInWithContent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickQuestionAnswerActivity.class)
                .putExtra("questionID", "1").putExtra("questionText", MAIN_GOAL);
        QuickQuestionAnswerActivity question = Robolectric.buildActivity(QuickQuestionAnswerActivity.class, intent).setup().get();
        // Answers to question "1" are counted before posting with an empty field; the count must
        // not change.
        int before = DS_QuickAnswers.getInstance(question).getAnswerCount("1");
        question.findViewById(R.id.cvPostAnswer).performClick();
        assertEquals("Empty answer", ((EditText) question.findViewById(R.id.edAnswer)).getError().toString());
        assertEquals(before, DS_QuickAnswers.getInstance(question).getAnswerCount("1"));
        assertFalse(question.isFinishing());
    }

    @Test
    public void emptyCommentIsRefused() {
        Fixtures.loggedInWithContent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("answerID", "1");
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // Comments on answer "1" are counted before posting with an empty field; the count must
        // not change.
        int before = DS_QuickAnswerComment.getInstance(comments).getCountByAnswerID("1");
        comments.findViewById(R.id.cvPostComment).performClick();
        assertEquals("Empty Comment", ((EditText) comments.findViewById(R.id.edComment)).getError().toString());
        assertEquals(before, DS_QuickAnswerComment.getInstance(comments).getCountByAnswerID("1"));
        assertFalse(comments.isFinishing());
    }
}
