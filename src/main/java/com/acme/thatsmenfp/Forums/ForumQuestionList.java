/*
 * Shows a forum screen for a fixed layout of two questions and their answers, with every
 * interaction wired up inside onCreate. After setContentView, onCreate binds each widget to a
 * field and then attaches click listeners. These listeners swap tick icons, reveal reply boxes and
 * hidden text, lock a comment box once it holds text, and open the consultant-profile or
 * ask-question screens. A SearchView listener shows or hides the two question cards by matching
 * the typed text against each question's text. The toolbar title is read from SessionManager in
 * onCreate and read again in every onResume.
 */
package com.acme.thatsmenfp.Forums;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.acme.thatsmenfp.Consultant.ConsultantProfileActivity;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every widget field stays null until onCreate assigns it. Fields that share a two-digit suffix
 * form one group, and the handlers below drive that group's tick icons, reply link, reply box,
 * comment box and send icon together.
 */
public class ForumQuestionList extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Six text views; a tap on any of them opens ConsultantProfileActivity.
     */
    AppCompatTextView active1,active2,active3,active4,active5,active6;
    LinearLayout lay_ask_question,lay_search_forum;
    /**
     * Reply containers that appear when their reply link is tapped. replay_comment1 is opened by
     * reply11, and each of the others is opened by the reply link with the same suffix.
     */
    RelativeLayout replay_comment1,replay_comment12,replay_comment13,replay_comment14,replay_comment21,replay_comment22;
    /**
     * Extra text revealed once by show_more1 (more_text) and show_more2 (more_text2).
     */
    AppCompatTextView more_text,more_text2;
    AppCompatEditText edcomment11,edcomment21,edcomment12,edcomment22,edcomment13,edcomment14;
    ImageView send_edcomment11,send_edcomment12,send_edcomment13,send_edcomment14,send_edcomment21,send_edcomment22;
    AppCompatTextView show_more1,show_more2;
    LinearLayout lay_more_answers1;
    AppCompatTextView show_more_comments1;
    CircleImageView consultant_profile1,consultant_profile2,consultant_profile3,consultant_profile4,
            consultant_profile21,consultant_profile22;

    /**
     * Each group has a pair of tick icons. Tapping either icon hides it and shows the other, so if
     * the layout starts with exactly one of the pair visible, exactly one stays visible after any
     * number of taps.
     */
    ImageView tick_ans11,incomplete_tick_ans11;
    AppCompatTextView reply11;

    ImageView tick_ans12,incomplete_tick_ans12;
    AppCompatTextView reply12;

    ImageView tick_ans13,incomplete_tick_ans13;
    AppCompatTextView reply13;

    ImageView tick_ans14,incomplete_tick_ans14;
    AppCompatTextView reply14;

    ImageView tick_ans21,incomplete_tick_ans21;
    AppCompatTextView reply21;

    ImageView tick_ans22,incomplete_tick_ans22;
    AppCompatTextView reply22;

    /**
     * Assigned near the end of onCreate, after the listeners are attached. onResume reads it,
     * which works because onCreate always runs before onResume.
     */
    SessionManager sessionManager;
    SearchView searchView;
    /**
     * que1 and que2 hold the question text that the search filter matches against; cv1 and cv2 are
     * the cards the filter shows or hides.
     */
    AppCompatTextView que1,que2;
    CardView cv1,cv2;

    /**
     * Binds the views first, then attaches every handler. The findViewById calls must come after
     * setContentView, because before it the activity has no view hierarchy and each lookup returns
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_question_list);
        toolbar=findViewById(R.id.toolbar_dashboard);
        searchView=findViewById(R.id.searchView);
        que1=findViewById(R.id.que1);
        que2=findViewById(R.id.que2);
        cv1=findViewById(R.id.cv1);
        cv2=findViewById(R.id.cv2);
        // Making the toolbar the action bar is what lets getSupportActionBar return it here. With
        // home-as-up enabled, the toolbar shows a navigation icon, and its click is handled by the
        // navigation listener set further down.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        active1=findViewById(R.id.active1);
        active2=findViewById(R.id.active2);
        active3=findViewById(R.id.active3);
        active4=findViewById(R.id.active4);
        active5=findViewById(R.id.active5);
        active6=findViewById(R.id.active6);
        lay_ask_question=findViewById(R.id.lay_ask_question);
        lay_search_forum=findViewById(R.id.lay_search_forum);
        replay_comment1=findViewById(R.id.replay_comment1);
        replay_comment12=findViewById(R.id.replay_comment12);
        // The field more_text is bound to the view id more_text1.
        more_text=findViewById(R.id.more_text1);
        more_text2=findViewById(R.id.more_text2);
        edcomment11=findViewById(R.id.edcomment11);
        edcomment12=findViewById(R.id.edcomment12);
        edcomment13=findViewById(R.id.edcomment13);
        edcomment14=findViewById(R.id.edcomment14);
        send_edcomment11=findViewById(R.id.send_edcomment11);
        send_edcomment12=findViewById(R.id.send_edcomment12);
        show_more1=findViewById(R.id.show_more1);
        show_more2=findViewById(R.id.show_more2);
        lay_more_answers1=findViewById(R.id.lay_more_answers1);
        show_more_comments1=findViewById(R.id.show_more_comments1);
        consultant_profile1=findViewById(R.id.consultant_profile1);
        tick_ans11=findViewById(R.id.tick_ans11);
        incomplete_tick_ans11=findViewById(R.id.incomplete_tick_ans11);
        reply11=findViewById(R.id.reply11);
        consultant_profile2=findViewById(R.id.consultant_profile2);
        tick_ans12=findViewById(R.id.tick_ans12);
        incomplete_tick_ans12=findViewById(R.id.incomplete_tick_ans12);
        reply12=findViewById(R.id.reply12);
        consultant_profile3=findViewById(R.id.consultant_profile3);
        tick_ans13=findViewById(R.id.tick_ans13);
        incomplete_tick_ans13=findViewById(R.id.incomplete_tick_ans13);
        reply13=findViewById(R.id.reply13);
        replay_comment13=findViewById(R.id.replay_comment13);
        send_edcomment13=findViewById(R.id.send_edcomment13);
        consultant_profile4=findViewById(R.id.consultant_profile4);
        tick_ans14=findViewById(R.id.tick_ans14);
        incomplete_tick_ans14=findViewById(R.id.incomplete_tick_ans14);
        reply14=findViewById(R.id.reply14);
        replay_comment14=findViewById(R.id.replay_comment14);
        send_edcomment14=findViewById(R.id.send_edcomment14);
        consultant_profile21=findViewById(R.id.consultant_profile21);
        tick_ans21=findViewById(R.id.tick_ans21);
        incomplete_tick_ans21=findViewById(R.id.incomplete_tick_ans21);
        reply21=findViewById(R.id.reply21);
        replay_comment21=findViewById(R.id.replay_comment21);
        send_edcomment21=findViewById(R.id.send_edcomment21);
        edcomment21=findViewById(R.id.edcomment21);
        consultant_profile22=findViewById(R.id.consultant_profile22);
        tick_ans22=findViewById(R.id.tick_ans22);
        incomplete_tick_ans22=findViewById(R.id.incomplete_tick_ans22);
        reply22=findViewById(R.id.reply22);
        replay_comment22=findViewById(R.id.replay_comment22);
        send_edcomment22=findViewById(R.id.send_edcomment22);
        edcomment22=findViewById(R.id.edcomment22);

        // One-way reveal: the extra answers appear and the link that opened them is removed, so
        // nothing in this screen collapses them again.
        show_more_comments1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_more_answers1.setVisibility(View.VISIBLE);
                show_more_comments1.setVisibility(View.GONE);
            }
        });
        // None of the profile intents in this method carry extras. Every active label and every
        // consultant avatar therefore opens the same ConsultantProfileActivity, whichever one was
        // tapped.
        active1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        active2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        active3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        active4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        active5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        active6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        consultant_profile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        // Swaps to the other icon of the pair; tapping that icon swaps back.
        tick_ans11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomplete_tick_ans11.setVisibility(View.VISIBLE);
                tick_ans11.setVisibility(View.GONE);
            }
        });
        incomplete_tick_ans11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tick_ans11.setVisibility(View.VISIBLE);
                incomplete_tick_ans11.setVisibility(View.GONE);
            }
        });
        // Only makes the reply box visible; tapping again leaves it visible, and nothing here
        // hides it.
        reply11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment1.setVisibility(View.VISIBLE);
            }
        });
        consultant_profile21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        tick_ans21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomplete_tick_ans21.setVisibility(View.VISIBLE);
                tick_ans21.setVisibility(View.GONE);
            }
        });
        incomplete_tick_ans21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tick_ans21.setVisibility(View.VISIBLE);
                incomplete_tick_ans21.setVisibility(View.GONE);
            }
        });
        reply21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment21.setVisibility(View.VISIBLE);
            }
        });
        // Acts only when the box holds at least one character, and a lone space counts. It then
        // hides the send icon and the reply link and stops the box from taking touch focus or
        // keyboard input. The typed text stays on screen but can no longer be edited. With an
        // empty box, nothing changes and the user can keep typing.
        send_edcomment21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edcomment21.getText().toString().length()>0){
                    send_edcomment21.setVisibility(View.GONE);
                    edcomment21.setFocusableInTouchMode(false);
                    edcomment21.setInputType(InputType.TYPE_NULL);
                    reply21.setVisibility(View.GONE);
                    // Closes the soft keyboard, which would otherwise stay open over a box that no
                    // longer accepts input.
                    KeyboardUtil.hideKeyboard(ForumQuestionList.this);
                }
            }
        });
        consultant_profile22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        tick_ans22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomplete_tick_ans22.setVisibility(View.VISIBLE);
                tick_ans22.setVisibility(View.GONE);
            }
        });
        incomplete_tick_ans22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tick_ans22.setVisibility(View.VISIBLE);
                incomplete_tick_ans22.setVisibility(View.GONE);
            }
        });
        reply22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment22.setVisibility(View.VISIBLE);
            }
        });
        // Same locking sequence as for group 21, applied to edcomment22, send_edcomment22 and
        // reply22.
        send_edcomment22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edcomment22.getText().toString().length()>0){
                    send_edcomment22.setVisibility(View.GONE);
                    edcomment22.setFocusableInTouchMode(false);
                    edcomment22.setInputType(InputType.TYPE_NULL);
                    reply22.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(ForumQuestionList.this);
                }
            }
        });
        consultant_profile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        tick_ans12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomplete_tick_ans12.setVisibility(View.VISIBLE);
                tick_ans12.setVisibility(View.GONE);
            }
        });
        incomplete_tick_ans12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tick_ans12.setVisibility(View.VISIBLE);
                incomplete_tick_ans12.setVisibility(View.GONE);
            }
        });
        reply12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment12.setVisibility(View.VISIBLE);
            }
        });
        consultant_profile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        tick_ans13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomplete_tick_ans13.setVisibility(View.VISIBLE);
                tick_ans13.setVisibility(View.GONE);
            }
        });
        incomplete_tick_ans13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tick_ans13.setVisibility(View.VISIBLE);
                incomplete_tick_ans13.setVisibility(View.GONE);
            }
        });
        reply13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment13.setVisibility(View.VISIBLE);
            }
        });
        // Same locking sequence, applied to group 13.
        send_edcomment13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edcomment13.getText().toString().length()>0){
                    send_edcomment13.setVisibility(View.GONE);
                    edcomment13.setFocusableInTouchMode(false);
                    edcomment13.setInputType(InputType.TYPE_NULL);
                    reply13.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(ForumQuestionList.this);
                }
            }
        });
        consultant_profile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForumQuestionList.this, ConsultantProfileActivity.class);
                startActivity(intent);
            }
        });
        tick_ans14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomplete_tick_ans14.setVisibility(View.VISIBLE);
                tick_ans14.setVisibility(View.GONE);
            }
        });
        incomplete_tick_ans14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tick_ans14.setVisibility(View.VISIBLE);
                incomplete_tick_ans14.setVisibility(View.GONE);
            }
        });
        reply14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment14.setVisibility(View.VISIBLE);
            }
        });
        // Same locking sequence, applied to group 14.
        send_edcomment14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edcomment14.getText().toString().length()>0){
                    send_edcomment14.setVisibility(View.GONE);
                    edcomment14.setFocusableInTouchMode(false);
                    edcomment14.setInputType(InputType.TYPE_NULL);
                    reply14.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(ForumQuestionList.this);
                }
            }
        });
        // Reveals more_text and removes its own link, so the text expands only once; show_more2
        // below does the same for more_text2.
        show_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_text.setVisibility(View.VISIBLE);
                show_more1.setVisibility(View.GONE);
            }
        });
        show_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_text2.setVisibility(View.VISIBLE);
                show_more2.setVisibility(View.GONE);
            }
        });
        // Constructed after all the listeners, none of which read it; the title line below and
        // onResume are the only readers.
        sessionManager=new SessionManager(ForumQuestionList.this);
        // The title is the stored marker name followed directly by (Forum), with no space: a
        // marker name of Park gives Park(Forum).
        toolbar.setTitle(sessionManager.getMarkerName()+"(Forum)");
        lay_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the question form. This activity stays on the back stack, so going back
                // returns here, and onResume then sets the title again.
                Intent intent=new Intent(ForumQuestionList.this, AskQuestionActivity.class);
                startActivity(intent);
            }
        });
        // The up arrow finishes this activity, so the user returns to whatever screen lies beneath
        // it on the back stack rather than to a declared parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A View holds only one click listener, so this call replaces the reply12 listener set
        // earlier. Both listeners show replay_comment12, so the behaviour is the same.
        reply12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay_comment12.setVisibility(View.VISIBLE);
            }
        });
        send_edcomment12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edcomment12.getText().toString().length()>0){
                    send_edcomment12.setVisibility(View.GONE);
                    edcomment12.setFocusableInTouchMode(false);
                    edcomment12.setInputType(InputType.TYPE_NULL);
                    reply12.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(ForumQuestionList.this);
                }
            }
        });
        // Same locking sequence for group 11; note that the reply link hidden here is reply11,
        // which is the link that opens replay_comment1.
        send_edcomment11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edcomment11.getText().toString().length()>0){
                    send_edcomment11.setVisibility(View.GONE);
                    edcomment11.setFocusableInTouchMode(false);
                    edcomment11.setInputType(InputType.TYPE_NULL);
                    reply11.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(ForumQuestionList.this);
                }
            }
        });
        lay_search_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // SearchView keeps only one query listener, so the call below replaces this one and only
        // the later listener ever handles queries.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // Filtering runs on every text change through onQueryTextChange; a submit only logs the
        // query. The System.out lines write to logcat.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                System.out.println("query=="+query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                System.out.println("query=="+query);
                System.out.println("qu1="+que1.getText().toString());
                System.out.println("qu2="+que2.getText().toString());

                // Case-insensitive substring test using the default locale. For example, the query
                // LOAN matches a question reading Need a loan?. An empty query is contained in
                // every string, so clearing the box shows both cards again.
                if (que1.getText().toString().toLowerCase().contains(query.toLowerCase()))
                    cv1.setVisibility(View.VISIBLE);
                else
                    cv1.setVisibility(View.GONE);

                // Each card is tested on its own, so both cards, one card or neither can end up
                // visible for a given query.
                if (que2.getText().toString().toLowerCase().contains(query.toLowerCase()))
                    cv2.setVisibility(View.VISIBLE);
                else
                    cv2.setVisibility(View.GONE);

                // Returning false lets SearchView carry out its default handling, such as showing
                // suggestions, instead of treating the change as consumed.
                return false;
            }
        });
    }

    /**
     * Sets the title again each time this screen comes back to the foreground, so a marker name
     * changed while another activity was on top is shown here.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(sessionManager.getMarkerName() + "(Forum)");
    }
}
