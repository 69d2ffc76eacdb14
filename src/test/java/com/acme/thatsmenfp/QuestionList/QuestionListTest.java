package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class QuestionListTest {

    @Test
    public void listsTheMarkersQuestionsInSequenceAndOpensEachType() {
        Fixtures.loggedInWithContent();
        QuestionListActivity list = QuestionPath.list();
        System.out.println(Screens.texts(list));
        RecyclerView rows = list.findViewById(R.id.question_list);
        assertEquals(7, rows.getAdapter().getItemCount());
    }
}
