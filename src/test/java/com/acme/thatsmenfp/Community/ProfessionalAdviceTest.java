/*
 * Follows the professional advice path from the community home. It goes through category,
 * sub-category, the professionals list, one professional's questions, asking a question, and the
 * chat about it. From the chat it books an appointment, which then appears among the hub's events.
 * investments() and chat() build this path with the CommunityPath helpers, finding rows by their
 * shown text instead of fixed positions. Each test calls them again, so every test walks its own
 * path. Booked appointments are read from the DataSourceLogEvents singleton.
 */
package com.acme.thatsmenfp.Community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.AddProfessionalQuestionActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.CalenderViewApp.CalenderActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProfessionalChatActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProfessionalQuestionsActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProfessionalsListActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.SubProfessionalActivity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static com.acme.thatsmenfp.Community.CommunityPath.find;
import static com.acme.thatsmenfp.Community.CommunityPath.home;
import static com.acme.thatsmenfp.Community.CommunityPath.row;
import static com.acme.thatsmenfp.Community.CommunityPath.tap;
import static com.acme.thatsmenfp.Community.CommunityPath.tapRow;
import static com.acme.thatsmenfp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ProfessionalAdviceTest {

    /**
     * The same text is used to ask the question and then to find its row and check the chat title.
     */
    static final String QUESTION = "Should I pay off my loan early?";

    /**
     * Reads a TextView of the activity by id, as a plain string.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home -> Professional advice -> Finance -> Investments: its professionals. */
    static ProfessionalsListActivity investments() {
        // find returns -1 when no row shows the label, and the row lookup in tapRow then fails, so
        // a renamed category stops the test here.
        Activity categories = tap(home(), R.id.btnProfessionalAdvice);
        RecyclerView list = categories.findViewById(R.id.rv_ProfessionalCategory);
        SubProfessionalActivity subs = (SubProfessionalActivity) tapRow(categories, R.id.rv_ProfessionalCategory, find(list, R.id.catName, "Finance"), R.id.csLayMain);
        RecyclerView subList = subs.findViewById(R.id.rv_SubProfessionalCategory);
        // The finance category has five sub-categories.
        assertEquals(5, subList.getAdapter().getItemCount());
        return (ProfessionalsListActivity) tapRow(subs, R.id.rv_SubProfessionalCategory, find(subList, R.id.subCatName, "Investments"), R.id.cvSubCategory);
    }

    /** ... -> Luan Turay -> ask him a question -> open it: the chat about it. */
    static ProfessionalChatActivity chat() {
        ProfessionalsListActivity professionals = investments();
        RecyclerView list = professionals.findViewById(R.id.rv_Professionals);
        // mine is the chosen professional's question list, from which a new question is asked.
        Activity mine = tapRow(professionals, R.id.rv_Professionals, find(list, R.id.professionalName, "Luan Turay"), R.id.mainLay);
        AddProfessionalQuestionActivity ask = (AddProfessionalQuestionActivity) tap(mine, R.id.AddQuestion);
        type(ask, R.id.edTitle, QUESTION);
        type(ask, R.id.edTags, "loan,savings");
        type(ask, R.id.edDecription, "Five years are left on it.");
        // Posting the question opens the updated question list.
        Activity asked = tap(ask, R.id.cvAddQuestion);
        RecyclerView questions = asked.findViewById(R.id.rv_ProfessionalQuestions);
        // The new question is found by its text, wherever it lands in the list.
        return (ProfessionalChatActivity) tapRow(asked, R.id.rv_ProfessionalQuestions, find(questions, R.id.qstext, QUESTION), R.id.cvQuestion);
    }

    @Test
    public void professionalsAreFoundByNameAndAskedAQuestion() {
        ProfessionalsListActivity professionals = investments();
        // The screen is started with both extras set to "1", as the category and sub-category ids.
        assertEquals("1", professionals.getIntent().getStringExtra("subCatID"));
        assertEquals("1", professionals.getIntent().getStringExtra("cat_id"));
        RecyclerView list = professionals.findViewById(R.id.rv_Professionals);
        ((SearchView) professionals.findViewById(R.id.searchView)).setQuery("brit", false);
        Screens.settle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Britney Clinton", ((TextView) row(list, 0).findViewById(R.id.professionalName)).getText().toString());
        ((SearchView) professionals.findViewById(R.id.searchView)).setQuery("", false);
        Screens.settle(300);

        ProfessionalQuestionsActivity mine = (ProfessionalQuestionsActivity) tapRow(professionals, R.id.rv_Professionals,
                find(list, R.id.professionalName, "Luan Turay"), R.id.mainLay);
        // Seeded questions show for this professional only when the session's user id is "1", so
        // an empty list is expected for any other user.
        String me = new SessionManager(mine).getUserid();
        int before = ((RecyclerView) mine.findViewById(R.id.rv_ProfessionalQuestions)).getAdapter().getItemCount();
        assertEquals("1".equals(me), before > 0);
        AddProfessionalQuestionActivity ask = (AddProfessionalQuestionActivity) tap(mine, R.id.AddQuestion);
        type(ask, R.id.edTitle, QUESTION);
        type(ask, R.id.edTags, "loan");
        type(ask, R.id.edDecription, "Five years are left on it.");
        Activity asked = tap(ask, R.id.cvAddQuestion);
        RecyclerView questions = asked.findViewById(R.id.rv_ProfessionalQuestions);
        // Asking adds exactly one row, and it can be found by its text.
        assertEquals(before + 1, questions.getAdapter().getItemCount());
        assertTrue(find(questions, R.id.qstext, QUESTION) >= 0);
    }

    @Test
    public void chatShowsTheQuestionAndTheMessagesSent() {
        ProfessionalChatActivity chat = chat();
        assertEquals("Luan Turay", text(chat, R.id.professionalName));
        assertEquals(QUESTION, text(chat, R.id.qstext));
        // chat() typed the tags "loan,savings", and each comma-separated tag becomes its own row:
        // two in all.
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.rvTags)).getAdapter().getItemCount());
        type(chat, R.id.chat_input_msg, "When can we talk?");
        chat.findViewById(R.id.chat_send_msg).performClick();
        RecyclerView messages = chat.findViewById(R.id.rvChat);
        // The chat starts empty, so the sent message is its only row, shown on the right side.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("When can we talk?", ((TextView) row(messages, 0).findViewById(R.id.chat_right_msg_text_view)).getText().toString());
        // Back from the chat returns to the professional's question list.
        chat.onBackPressed();
        assertTrue(Screens.next(chat) instanceof ProfessionalQuestionsActivity);
    }

    @Test
    public void appointmentIsBookedAndShowsInMyEvents() {
        ProfessionalChatActivity chat = chat();
        // The calendar screen is opened from the chat and shows the same professional.
        CalenderActivity calendar = (CalenderActivity) tap(chat, R.id.btnBookAppointment);
        assertEquals("Luan Turay", text(calendar, R.id.professionalName));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) calendar.findViewById(R.id.datePicker)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        TimePicker time = calendar.findViewById(R.id.timePicker);
        // setHour and setMinute set the picker directly, giving 10:30.
        time.setHour(10);
        time.setMinute(30);
        calendar.findViewById(R.id.btnConfirm).performClick();
        // Confirming finishes the calendar screen.
        assertTrue(calendar.isFinishing());

        // The expected date uses the helper the app uses for picker dates, with the zero-based
        // month passed as a picker would pass it.
        String date = DateTimeHelper.formatDatePickerDateYMD(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        Events booked = null;
        for (Events event : DataSourceLogEvents.getInstance(chat).getRecords()) {
            // The title joins the professional's name and the picked time. If titles repeated, the
            // last match would be kept.
            if (event.getTitle().equals("Appointment with Luan Turay at 10:30")) booked = event;
        }
        assertNotNull(booked);
        assertEquals(date, booked.getDate());
        assertEquals(QUESTION, booked.getDescription());

        new SessionManager(chat).setSmileyTime(DateTimeHelper.getCurrentDateTime());
        Activity hub = Robolectric.buildActivity(MainDashBoardActivity.class,
                new Intent(chat, MainDashBoardActivity.class).putExtra("open_events", "1")).setup().get();
        Activity myEvents = Screens.next(hub);
        // Lets the events list load before its texts are read.
        Screens.settle(300);
        assertTrue(Screens.texts(myEvents).contains("Appointment with Luan Turay at 10:30"));
    }
}
