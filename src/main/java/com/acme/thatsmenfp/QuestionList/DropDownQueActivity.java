/*
 * Shows one drop-down question, loads its options and any stored answer from local data sources,
 * and writes the user's choice back as soon as the spinner selection changes. onCreate looks the
 * question up by the "question_id" extra and the session language, fills the spinner through
 * DropDownAdapter and preselects the option whose text equals the first stored answer. The
 * selection listener updates that answer record if one exists, or inserts it and marks the
 * question as answered. Next, the toolbar's up arrow and back return to QuestionListActivity with
 * the question's marker ID, except that the latter two just finish for a "search" intent and each
 * just finishes when no question was loaded.
 */
package com.acme.thatsmenfp.QuestionList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Bean.Option;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.Bean.QuestionAnswered;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogOption;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;
import java.util.Locale;

public class DropDownQueActivity extends AppCompatActivity {
    String questionID = null;
    Question question;
    CardView next;
    AppCompatTextView im_txt,child_txt;
    DropDownAdapter spinPositionAdapter;
    /**
     * Replaced by the option lookup in onCreate before the adapter is built; the adapter and the
     * selection listener both index into this same list, so their positions line up.
     */
    ArrayList<Option> positionList;
    AppCompatTextView txt_questions ;
    AppCompatSpinner spinChildPoistion;
    SessionManager sessionManager ;
    /**
     * Filled from the "question_id" extra; stays null when the intent carries no extras.
     */
    String question_id = null;
    private Toolbar tool;
    Locale myLocale;
    ImageView imv_dropdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_down_que);
        KeyboardUtil.hideKeyboard(this);
        // Hides the keyboard now, and the window flag keeps it hidden whenever this window takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        im_txt = (AppCompatTextView)findViewById(R.id.im_txt);
        child_txt = (AppCompatTextView)findViewById(R.id.child_txt);
        tool = (Toolbar) findViewById(R.id.toolbar_dashboard);
        txt_questions = (AppCompatTextView)findViewById(R.id.txt_questions);
        spinChildPoistion = (AppCompatSpinner)findViewById(R.id.spinChildPoistion);
        next = (CardView) findViewById(R.id.next);
        imv_dropdown = (ImageView)findViewById(R.id.imv_dropdown);

        sessionManager = new SessionManager(DropDownQueActivity.this);

        spinChildPoistion = (AppCompatSpinner) findViewById(R.id.spinChildPoistion);
        positionList = new ArrayList<>();

        tool = (Toolbar)findViewById(R.id.toolbar_dashboard);

        setSupportActionBar(tool);
        // The up arrow enabled here is handled by the navigation listener set further down, not by
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tool.setTitle(getResources().getString(R.string.myfamily1));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            question_id  = extras.getString("question_id", null);
            System.out.println("drop seq=="+question_id);
        }

        if(question_id==null){
            DataSourceLogQuestion questionLog = DataSourceLogQuestion.getInstance(DropDownQueActivity.this);
            questionLog.open();
            question = questionLog.getRecordsBySeqID(question_id,sessionManager.getLanguageID());
            questionLog.close();
        }else {
            DataSourceLogQuestion questionLog = DataSourceLogQuestion.getInstance(DropDownQueActivity.this);
            questionLog.open();
            question = questionLog.getRecordsBySeqID(question_id, sessionManager.getLanguageID());
            questionLog.close();
        }

        // With no matching question the spinner, the answer writing and the arrow image are left
        // unwired; only the toolbar and Next still respond.
        if(question!=null) {
            txt_questions.setText(question.getQuestion());
            DataSourceLogAnswer answerLog = DataSourceLogAnswer.getInstance(DropDownQueActivity.this);
            answerLog.open();
           // Stored answers hold option text rather than an option ID, which is why preselection
           // compares getOption() strings and the listener writes getOption() back.
           ArrayList< Answer> answerList = answerLog.getRecordsByQuestionID(question.getQuestionID());
            answerLog.close();

            DataSourceLogOption optionLog = DataSourceLogOption.getInstance(DropDownQueActivity.this);
            optionLog.open();
            positionList = optionLog.getRecordsByQuestionID(question.getQuestionID().toString());
            System.out.println("positionList===" + positionList.size());
            optionLog.close();
            // lay_opions must contain views with IDs BID and B_NAME, which DropDownAdapter fills
            // for each row.
            spinPositionAdapter = new DropDownAdapter(DropDownQueActivity.this,R.layout.lay_opions,positionList);

            spinChildPoistion.setAdapter(spinPositionAdapter);
            spinPositionAdapter.notifyDataSetChanged();

            // preselect the option matching the stored answer
            if(answerList.size()>0){

                // Only the first stored answer is matched, and the loop does not stop at a hit, so
                // if several options share that text the last one wins; options [A, B, A] with
                // answer A select index 2.
                for (int i=0;i<positionList.size();i++){
                    System.out.println("selected answer=="+ answerList.get(0).getAnswer());

                    if(positionList.get(i).getOption().equals(answerList.get(0).getAnswer())){

                        System.out.println("selected answer=="+ answerList.get(0).getAnswer());
                        System.out.println("selected position=="+ positionList.get(i).getOption());
                        spinChildPoistion.setSelection(i);
                    }
                }
            }

            // A Spinner reports its initial selection through onItemSelected after layout even
            // though this listener is attached after setSelection, so opening the screen normally
            // writes the shown option (index 0 when nothing matched) as the answer.
            spinChildPoistion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    DataSourceLogAnswer answerInstance = DataSourceLogAnswer.getInstance(DropDownQueActivity.this);
                    answerInstance.open();

                    // Answers are re-read on each selection instead of reusing the list from
                    // onCreate, so the insert branch runs only until a first record exists and
                    // later choices update it.
                    ArrayList<Answer> answerList = answerInstance.getRecordsByQuestionID(question.getQuestionID());

                    if (answerList.size()>0) {
                        System.out.println("insertedd===updated");
                        System.out.println("qid====" + question.getQuestionID());
                        // The option is taken from the spinner's current position, which inside
                        // this callback equals i.
                        answerInstance.updateByAnswerID(answerList.get(0).getID(), positionList.get(spinChildPoistion.getSelectedItemPosition()).getOption());
                    } else{

                        System.out.println("qid====" + question.getQuestionID());
                        System.out.println("insertedd===");
                        answerInstance.insert(question.getQuestionID() ,
                                positionList.get(spinChildPoistion.getSelectedItemPosition()).getOption(),
                                "0" ,"1","","",question.getMarkerID());

                        DataSourceLogQuestionAnswered dataSourceLog = DataSourceLogQuestionAnswered.getInstance(DropDownQueActivity.this);

                        dataSourceLog.open();
                        ArrayList<QuestionAnswered> questionAnswereds = dataSourceLog.getRecordsByQuestionID(question.getQuestionID());
                        // The answered marker is added only when none exists for this question, so
                        // repeated inserts never duplicate it; QuestionAdapter reads these records
                        // to colour a question as answered.
                        if (questionAnswereds.size() == 0) {
                            dataSourceLog.insert(question.getQuestionID(), 1);
                        }
                        dataSourceLog.close();
                    }
                    answerInstance.close();

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            imv_dropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // The separate arrow image opens the same drop-down list the spinner itself would
                 // show.
                 spinChildPoistion.performClick();
                }
            });

        }

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screens opened from search just finish and return to whatever started them;
                // otherwise a fresh question list for the question's marker is started before
                // finishing.
                if (getIntent().hasExtra("search")) {
                    System.out.println("Searchhhh");
                    finish();
                } else if (question == null) {
                    // Without a loaded question there is no marker ID to pass on, so the screen
                    // only closes.
                    finish();
                } else {
                    System.out.println("Questionssss");
                    Intent id= new Intent(DropDownQueActivity.this, QuestionListActivity.class);
                    id.putExtra("marker_id",question.getMarkerID());
                    startActivity(id);
                    finish();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session's sequence counter advances on every Next press, including when no
                // question was loaded.
                int current = sessionManager.getCurrent_SequeceID();
                sessionManager.setCurrent_SequeceID(current+1);
                if (question == null) {
                    finish();
                    return;
                }
                // Next does not check the "search" extra, so it opens the question list even for
                // screens started from search.
                Intent id= new Intent(DropDownQueActivity.this, QuestionListActivity.class);
                id.putExtra("marker_id",question.getMarkerID());
                startActivity(id);
                finish();
            }
        });
    }

    /**
     * Maps an ordinal label to its number: "Single" and any unrecognised label give 0, "Eldest"
     * gives 1, and "2nd" through "20th" give their own number, so "7th" gives 7. A null argument
     * throws NullPointerException, since a switch on a String calls hashCode.
     */
    public int getIndex(String myString) {
        int index = 0;
        switch (myString) {
            case "Single":
                index = 0;
                break;
            case "Eldest":
                index = 1;
                break;
            case "2nd":
                index = 2;
                break;
            case "3rd":
                index = 3;
                break;
            case "4th":
                index = 4;
                break;
            case "5th":
                index = 5;
                break;
            case "6th":
                index = 6;
                break;
            case "7th":
                index = 7;
                break;
            case "8th":
                index = 8;
                break;
            case "9th":
                index = 9;
                break;
            case "10th":
                index = 10;
                break;
            case "11th":
                index = 11;
                break;
            case "12th":
                index = 12;
                break;
            case "13th":
                index = 13;
                break;
            case "14th":
                index = 14;
                break;
            case "15th":
                index = 15;
                break;
            case "16th":
                index = 16;
                break;
            case "17th":
                index = 17;
                break;
            case "18th":
                index = 18;
                break;
            case "19th":
                index = 19;
                break;
            case "20th":
                index = 20;
                break;
            default:
                index= 0;
                break;
        }
        return index;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() normally finishes the activity already; the branches below decide
        // whether a question list is started in its place, with the same rules as the toolbar's up
        // arrow.
        super.onBackPressed();
        if (getIntent().hasExtra("search")) {
            finish();
        } else if (question == null) {
            finish();
        } else {
            Intent id= new Intent(DropDownQueActivity.this, QuestionListActivity.class);
            id.putExtra("marker_id",question.getMarkerID());
            startActivity(id);
            finish();
        }

    }

}
