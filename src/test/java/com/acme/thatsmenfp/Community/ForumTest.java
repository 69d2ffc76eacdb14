package com.acme.thatsmenfp.Community;

import android.app.Activity;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Consultant.ConsultantProfileActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogForum_Question;
import com.acme.thatsmenfp.Forums.AskQuestionActivity;
import com.acme.thatsmenfp.Forums.ForumQuestionList;
import com.acme.thatsmenfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.acme.thatsmenfp.Community.CommunityPath.tap;
import static com.acme.thatsmenfp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ForumTest {

    @Test
    public void forumAsksAQuestionAndOpensAConsultant() {
        Activity forum = Robolectric.buildActivity(ForumQuestionList.class).setup().get();
        assertTrue(tap(forum, R.id.consultant_profile1) instanceof ConsultantProfileActivity);
        AskQuestionActivity ask = (AskQuestionActivity) tap(forum, R.id.lay_ask_question);
        DataSourceLogForum_Question questions = DataSourceLogForum_Question.getInstance(ask);
        int before = questions.getCount();
        type(ask, R.id.ed_question, "Where do I start?");
        assertTrue(tap(ask, R.id.imv_done) instanceof ForumQuestionList);
        assertEquals(before + 1, questions.getCount());
    }
}
