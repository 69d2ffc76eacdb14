/*
 * Tests the diary as it is reached from the dashboard hub. One test writes today's entry, finds it
 * through the search screen and edits it from the result row. The other opens search from the
 * diary screen and checks an empty result. Each test starts from a hub built in openHub on the
 * logged-in fixture content, and moves from screen to screen with Screens.next on the activity
 * that started it.
 */
package com.acme.thatsmenfp.Memories;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.MyDiary.DiarySearch;
import com.acme.thatsmenfp.DashBoard.MyDiary.MyDiary;
import com.acme.thatsmenfp.DataSouceLog.DatSourceMyDiary;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The diary from the hub: today's entry written, found by DiarySearch and edited from the result. */
@RunWith(AppTestRunner.class)
public class DiaryTest {

    /**
     * Rebuilt before every test by openHub, so each test starts from a fresh hub.
     */
    MainDashBoardActivity hub;

    @Before
    public void openHub() {
        // The user and content must exist before the hub is created, because setup() runs the
        // hub's lifecycle against that data.
        Fixtures.loggedInWithContent();
        hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
    }

    @Test
    public void todaysEntryIsWrittenFoundAndEdited() {
        // The nanoTime suffix makes the word unique, so the search further down can expect exactly
        // one match even if the fixtures already hold diary entries.
        String word = "kayak" + System.nanoTime();
        shadowOf(hub).clickMenuItem(R.id.menu_diary);
        MyDiary diary = (MyDiary) Screens.next(hub);
        ((EditText) diary.findViewById(R.id.et_diary)).setText("Went out in the " + word);
        diary.findViewById(R.id.btn_saveDiary).performClick();
        // Saving the entry is expected to finish the diary screen.
        assertTrue(diary.isFinishing());

        shadowOf(hub).clickMenuItem(R.id.menu_diary_search);
        DiarySearch search = (DiarySearch) Screens.next(hub);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(word, true);
        RecyclerView results = search.findViewById(R.id.rv_searchDiary);
        // The result rows exist as children only once the RecyclerView has been measured and laid
        // out; getChildAt(0) on the next lines depends on this 480×800 layout.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        assertEquals(1, results.getAdapter().getItemCount());
        // The entry was written during this test, so its row must show today's date in
        // DateTimeUtils' format.
        assertEquals(DateTimeUtils.getCurrentDate(), ((TextView) results.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        results.getChildAt(0).performClick();

        // Tapping the result opens a diary screen loaded with that entry, not an empty one.
        MyDiary edit = (MyDiary) Screens.next(search);
        EditText text = edit.findViewById(R.id.et_diary);
        assertEquals("Went out in the " + word, text.getText().toString());
        text.setText("Went out in the " + word + " again");
        edit.findViewById(R.id.btn_saveDiary).performClick();
        // The stored content is read back through the data source, searched by the same unique
        // word, to confirm that the edit was saved.
        assertEquals("Went out in the " + word + " again", DatSourceMyDiary.getInstance(RuntimeEnvironment.getApplication())
                .getRecordsSearch(word).get(0).getDiary_content());
    }

    @Test
    public void searchWithNoMatchShowsNoRecords() {
        shadowOf(hub).clickMenuItem(R.id.menu_diary);
        MyDiary diary = (MyDiary) Screens.next(hub);
        // Search is opened here from the diary screen's search icon instead of the hub menu.
        diary.findViewById(R.id.imv_searchDiary).performClick();
        DiarySearch search = (DiarySearch) Screens.next(diary);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("nothing like this", true);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_searchDiary)).getAdapter().getItemCount());
        // An empty search also shows the no-records message as a toast.
        assertEquals(search.getString(R.string.nor_records_msg), ShadowToast.getTextOfLatestToast());
    }
}
