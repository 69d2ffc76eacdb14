/*
 * Drives one single-choice question from the question list through typing, speech dictation and
 * Next. It then checks what was stored under question "101" and what the list shows when the
 * question is opened again.
 */
package com.acme.thatsmenfp.QuestionList;

import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SingleChoiceQuestionTest {

    @Test
    public void typingSavesOneAnswerDictationAddsToItAndNextGoesBackToTheList() throws Exception {
        QuestionPath.user();
        Activity sin = QuestionPath.open(QuestionPath.list(), 0);
        assertEquals(SingleChoiceQuestionActivity.class, sin.getClass());
        EditText answer = sin.findViewById(R.id.ed_answer);
        // Two edits in a row. The single saved record asserted below shows that a later edit
        // replaces the stored answer rather than adding a second row.
        answer.setText("Kind");
        answer.setText("Kind and curious");

        // Clicking the microphone creates a SpeechRecognizer, which Robolectric's shadow records
        // as the latest one. triggerOnResults then hands the bundle to the listener the activity
        // registered.
        sin.findViewById(R.id.imv_speech).performClick();
        Bundle results = new Bundle();
        ArrayList<String> heard = new ArrayList<>();
        heard.add("and calm");
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

        ArrayList<Answer> saved = DataSourceLogAnswer.getInstance(sin).getRecordsByQuestionID("101");
        assertEquals(1, saved.size());
        // "Kind and curious" plus a space plus "and calm" gives this text, so the dictated phrase
        // is appended after the typed one.
        assertEquals("Kind and curious and calm", saved.get(0).getAnswer());
        assertEquals(1, DataSourceLogQuestionAnswered.getInstance(sin).getRecordsByQuestionID("101").size());

        sin.findViewById(R.id.next).performClick();
        Activity list = Screens.next(sin);
        assertEquals(QuestionListActivity.class, list.getClass());
        // The list screen comes back for marker "1". Reopening its entry 0 must show the stored
        // answer, which means the answer is read from storage rather than kept in the closed
        // screen.
        assertEquals("1", list.getIntent().getStringExtra("marker_id"));
        assertEquals("Kind and curious and calm", ((EditText) QuestionPath.open(list, 0).findViewById(R.id.ed_answer)).getText().toString());
    }
}
