/*
 * Shows one question and an editable list of answer fields, built in code inside layOuter.
 * onCreate reads the extras, loads the question and its saved answers (by question ID or by QdID,
 * depending on is_Ref), rebuilds one field per saved answer and wires up navigation. addEdittext
 * creates each field with its two mic images and a TextWatcher that calls saveAnswer on every
 * change. Dictation state is shared through SelectedEdittext, progressBar1 and spechStarted: a
 * visible progress bar means dictation is on. The recognizer callbacks, onPause and onResume
 * restart or cancel listening based on that.
 */
package com.acme.thatsmenfp.QuestionList;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.QuestionList.RefQuestions.Ref_QuestionList;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;

/**
 * MUL questions: several answers to one question. Each field is one Answer row, told apart by its
 * EditTextID (1, 2, 3...). The add button adds a field; typing saves it. Extras as for
 * SingleChoiceQuestionActivity: question_id, is_Ref, UserID, QdID, search.
 */
public class MultipleChoiceActivity extends AppCompatActivity implements View.OnClickListener, RecognitionListener {

    SessionManager sessionManager;
    Toolbar tool;
    AppCompatTextView txt_questions;
    LinearLayout layOuter;
    ScrollView scrollview;
    ImageButton FabAdd;
    ProgressBar progressBar1;
    BottomNavigationView bottomNavigationView;
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    private String LOG_TAG = "ThatsMe";
    boolean spechStarted = false;
    EditText SelectedEdittext;
    /**
     * Highest EditTextID added so far. A new field takes this value plus one, so IDs are not
     * reused while the screen is open, even when saved IDs have gaps. Example: saved IDs 1 and 3
     * leave it at 3, so the next field gets 4.
     */
    int LastEdittxtID = 0;
    /**
     * These defaults apply when the screen opens without extras: an empty question ID and is_Ref
     * "0", which is the question-ID path.
     */
    String question_id = "", is_Ref = "0", UserID = "", QdID = "";
    Question question;
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choice);
        KeyboardUtil.hideKeyboard(MultipleChoiceActivity.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        sessionManager = new SessionManager(MultipleChoiceActivity.this);
        tool = findViewById(R.id.toolbar_dashboard);
        txt_questions = findViewById(R.id.txt_questions);
        layOuter = findViewById(R.id.layOuter);
        scrollview = findViewById(R.id.scrollview);
        FabAdd = findViewById(R.id.FabAdd);
        progressBar1 = findViewById(R.id.progressBar1);
        bottomNavigationView = findViewById(R.id.navigation);

        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            question_id = extras.getString("question_id", "");
            // is_Ref is trimmed, so a padded " 0" still selects the question-ID path.
            is_Ref = extras.getString("is_Ref", "0").trim();
            UserID = extras.getString("UserID", "");
            if (getIntent().hasExtra("QdID")) {
                QdID = extras.getString("QdID", "");
            }
        }

        // "0" loads the question by its ID, any other value by QdID (a person's question).
        DataSourceLogQuestion dataSourceLogQuestion = DataSourceLogQuestion.getInstance(getApplicationContext());
        if (is_Ref.equalsIgnoreCase("0")) {
            question = dataSourceLogQuestion.getRecordsBySeqID(question_id, sessionManager.getLanguageID());
        } else {
            question = dataSourceLogQuestion.getRecordsByQdID(QdID, sessionManager.getLanguageID());
        }
        dataSourceLogQuestion.close();

        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The request asks for an English language preference and partial results.
        // onPartialResults ignores partial results, so only final results reach the field.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

        // Asks for the microphone permission on each open. The report callback takes no action,
        // and when a rationale is due the prompt simply continues.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {}
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

        // If no question is found, no field is added. saveAnswer then writes nothing, and goBack
        // just finishes the screen.
        if (question != null) {
            txt_questions.setText(question.getQuestion());
            DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(this);
            dataSourceLogAnswer.open();
            ArrayList<Answer> answerList;
            if (is_Ref.equalsIgnoreCase("0")) {
                answerList = dataSourceLogAnswer.getRecordsByQuestionID(question.getQuestionID());
            } else {
                answerList = dataSourceLogAnswer.getRecordsByQdID(question.getQdID());
            }
            dataSourceLogAnswer.close();
            // The saved answers come back in their fields, each with the ID it was stored under.
            for (int i = 0; i < answerList.size(); i++) {
                // Each saved answer becomes a field under its stored ID, and addEdittext raises
                // LastEdittxtID to the largest of them. The stored EditTextID must parse as an
                // int; otherwise parseInt throws NumberFormatException.
                addEdittext(answerList.get(i).getAnswer(), Integer.parseInt(answerList.get(i).getEditTextID()));
            }
            // A question with no saved answers starts with one empty field numbered 1, because
            // LastEdittxtID is still 0 here.
            if (answerList.size() == 0) {
                addEdittext("", LastEdittxtID + 1);
            }
        }

        // The session language, when set, replaces the resource locale. Strings looked up after
        // this point follow it.
        if (!"".equals(sessionManager.getLanguage())) {
            setLocale(sessionManager.getLanguage());
        }

        FabAdd.setOnClickListener(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        final CardView next = (CardView) findViewById(R.id.next);
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next stores the session's current sequence number plus one, e.g. 4 becomes 5,
                // and then leaves through goBack. Nothing checks that an answer was entered.
                int currentSquenceID = sessionManager.getCurrent_SequeceID();
                ++currentSquenceID;
                sessionManager.setCurrent_SequeceID(currentSquenceID);
                goBack();
            }
        });

        displayShowCaseViewForAdd();
    }

    /**
     * From search the screen just closes; otherwise it reopens the list it came from.
     */
    void goBack() {
        // A screen opened from search, or one whose question was not found, just closes. Otherwise
        // a list screen for the question's marker starts and this one finishes.
        if (getIntent().hasExtra("search") || question == null) {
            finish();
            return;
        }
        Intent intent;
        // Only is_Ref "1" goes to the reference list, which also gets the question and user IDs.
        // Any other value, including "0", goes to QuestionListActivity.
        if (is_Ref.equalsIgnoreCase("1")) {
            intent = new Intent(MultipleChoiceActivity.this, Ref_QuestionList.class);
            intent.putExtra("marker_id", question.getMarkerID());
            intent.putExtra("question_id", question_id);
            intent.putExtra("UserID", UserID);
        } else {
            intent = new Intent(MultipleChoiceActivity.this, QuestionListActivity.class);
            intent.putExtra("marker_id", question.getMarkerID());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The add button stops any dictation and adds an empty field numbered after the last one.
     */
    @Override
    public void onClick(View view) {
        // Dictation stops and the progress bar hides before the new field appears. addEdittext
        // makes the new field SelectedEdittext, so the requestFocus call below lands on it.
        if (view.getId() == R.id.FabAdd) {
            speech.stopListening();
            progressBar1.setVisibility(View.GONE);
            progressBar1.setIndeterminate(false);
            addEdittext("", LastEdittxtID + 1);
            SelectedEdittext.requestFocus();
        }
    }

    /**
     * Adds one answer field with its mic. Typing in it saves the Answer row of this EditTextID.
     */
    public void addEdittext(String edAns, int editTextID) {
        // The dimension resources are converted to pixels and truncated to int.
        int px_padding = (int) getResources().getDimension(R.dimen.ed_padding);
        int px_margin = (int) getResources().getDimension(R.dimen.ed_margin);
        int px_height1 = (int) getResources().getDimension(R.dimen.imv_height);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(px_margin, px_margin, px_margin, px_margin);
        LinearLayout layInner = new LinearLayout(this);
        layInner.setLayoutParams(lp);
        layInner.setOrientation(LinearLayout.HORIZONTAL);
        layInner.setGravity(Gravity.CENTER);
        layInner.setBackground(getResources().getDrawable(R.drawable.search_border));
        // Each answer is a bordered row appended to layOuter. Rows therefore appear in call order:
        // saved answers in the order the query returned them, then any added fields.
        layOuter.addView(layInner);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.weight = 1;
        final EditText ed = new EditText(this);
        ed.setLayoutParams(lp2);
        // LastEdittxtID only ever rises, so saved IDs loaded out of order still leave it at the
        // largest.
        if (editTextID > LastEdittxtID) {
            LastEdittxtID = editTextID;
        }
        // The view ID is the EditTextID itself. The TextWatcher reads it back through getId, so
        // this ID links the field to its Answer row.
        ed.setId(editTextID);
        ed.setPadding(px_padding, px_padding, px_padding, px_padding);
        ed.setTextColor(getResources().getColor(R.color.black));
        ed.setMinLines(1);
        ed.setMaxLines(10);
        ed.setHint(R.string.questions_answer_hint);
        // The text is set before the TextWatcher is attached below, so restoring a saved answer
        // does not write it back to the database.
        ed.setText(edAns);
        layInner.addView(ed);

        // Two images share one slot: the on image starts dictation, and the off image, hidden at
        // first, stops it. Each tap swaps them.
        final ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(px_height1, px_height1));
        imgView.setImageResource(R.drawable.mic_icon_on);
        layInner.addView(imgView);
        final ImageView imageButton = new ImageView(this);
        imageButton.setLayoutParams(new LinearLayout.LayoutParams(px_height1, px_height1));
        imageButton.setImageResource(R.drawable.mic_icon_off);
        imageButton.setVisibility(View.GONE);
        layInner.addView(imageButton);
        // The newest field becomes the dictation target until a mic tap on another row selects
        // that row.
        SelectedEdittext = ed;

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running dictation stops before this field becomes the target, so later
                // results go to the field whose mic was tapped. The visible progress bar is the on
                // flag that the recognizer callbacks check.
                speech.stopListening();
                SelectedEdittext = ed;
                ed.requestFocus();
                speech.startListening(recognizerIntent);
                imageButton.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
                scrollview.smoothScrollTo(0, ed.getTop());
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping only hides the progress bar and swaps the images back. Text already
                // recognised stays in the field.
                speech.stopListening();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                imgView.setVisibility(View.VISIBLE);
                imageButton.setVisibility(View.GONE);
            }
        });

        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, typed or dictated, saves the trimmed text under this field's ID.
                // Clearing a field leaves its last saved row as it was, because blank text is not
                // written.
                saveAnswer(String.valueOf(ed.getId()), s.toString().trim());
            }
        });
    }

    /**
     * Inserts the field's Answer row the first time, updates it afterwards; blank text is not
     * saved. The question is marked answered once (by QdID for a person's question).
     */
    void saveAnswer(String editTextID, String ansVal) {
        // Nothing is written when the question is missing or the trimmed text is empty.
        if (question == null || ansVal.length() == 0) {
            return;
        }
        DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(MultipleChoiceActivity.this);
        dataSourceLogAnswer.open();
        DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(MultipleChoiceActivity.this);
        // With is_Ref "0", rows are keyed by question ID and saved with an empty user. Any other
        // value keys rows by QdID and saves them with the UserID extra.
        if (is_Ref.equalsIgnoreCase("0")) {
            // The lookup by question ID and EditTextID chooses update or insert, so each field
            // maps to at most one row. Example: typing "ab" into field 2 inserts "a", then updates
            // the row to "ab".
            if (dataSourceLogAnswer.isAlreadyExist(question.getQuestionID(), editTextID)) {
                dataSourceLogAnswer.updatebyQuestionID(question.getQuestionID(), ansVal, editTextID);
            } else {
                // The answered mark is written only on a field's first insert, and only if none
                // exists yet for the question. Further fields and edits do not duplicate it.
                dataSourceLogAnswer.insert(question.getQuestionID(), ansVal, "0", editTextID, question.getQdID(), "", question.getMarkerID());
                dataSourceLogQuestionAnswered.open();
                if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(question.getQuestionID()).size() == 0) {
                    dataSourceLogQuestionAnswered.insert(question.getQuestionID(), 1);
                }
                dataSourceLogQuestionAnswered.close();
            }
        } else {
            if (dataSourceLogAnswer.isAlreadyExistByQdID(question.getQdID(), editTextID)) {
                dataSourceLogAnswer.updatebyQdID(question.getQdID(), ansVal, editTextID);
            } else {
                dataSourceLogAnswer.insert(question.getQuestionID(), ansVal, "0", editTextID, question.getQdID(), UserID, question.getMarkerID());
                dataSourceLogQuestionAnswered.open();
                // For a person's question, the existing-mark check passes the QdID to
                // getRecordsByQuestionID, and insertQdID writes the mark under that QdID.
                if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(question.getQdID()).size() == 0) {
                    dataSourceLogQuestionAnswered.insertQdID(question.getQdID(), 1);
                }
                dataSourceLogQuestionAnswered.close();
            }
        }
        dataSourceLogAnswer.close();
    }

    /**
     * Changes the locale in the app Resources configuration. Later string lookups through these
     * resources use it; views that already show text keep their text.
     */
    public void setLocale(String languageCode) {
        myLocale = new Locale(languageCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Active dictation is cancelled here and restarted in onResume.
        speech.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible progress bar means dictation was on when onPause cancelled it, so listening
        // restarts. spechStarted is cleared because no utterance is under way yet.
        if (progressBar1.getVisibility() == View.VISIBLE) {
            spechStarted = false;
            speech.startListening(recognizerIntent);
        }
        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(getApplicationContext());
        dataSourceLogMarker.open();
        // The title comes from the session's current marker on every resume, not from the
        // question's own marker ID.
        Marker marker = dataSourceLogMarker.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()), sessionManager.getLanguageID());
        dataSourceLogMarker.close();
        if (marker != null) {
            String markerName = marker.getMarkerName();
            // The marker named by the coll_prof string gets an age-based title: age 21 or over
            // shows the professional title, and a younger or null age shows the college one.
            // Example: "20" gives the college title. A non-numeric age throws
            // NumberFormatException.
            if (markerName.equalsIgnoreCase(getString(R.string.coll_prof))) {
                if (sessionManager.getUserAge() != null && Integer.parseInt(sessionManager.getUserAge()) >= 21) {
                    tool.setTitle(getString(R.string.myprofessional));
                } else {
                    tool.setTitle(getString(R.string.mycollege));
                }
            } else {
                tool.setTitle(markerName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is released when the screen is destroyed; it cannot be used after
        // destroy.
        if (speech != null) {
            speech.destroy();
            Log.i(LOG_TAG, "destroy");
        }
    }

    /**
     * Dashboard and events restart DashboardActivity with a flag extra and finish this screen.
     * Actions opens on top and keeps this screen underneath.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Intent intent;
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    item.setIcon(R.drawable.dashboard_selected);
                    intent = new Intent(MultipleChoiceActivity.this, DashboardActivity.class);
                    intent.putExtra("open_dashboard", "1");
                    startActivity(intent);
                    finish();
                    return true;
                case R.id.navigation_myevents:
                    item.setIcon(R.drawable.ic_cal);
                    intent = new Intent(MultipleChoiceActivity.this, DashboardActivity.class);
                    intent.putExtra("open_events", "1");
                    startActivity(intent);
                    finish();
                    return true;
                case R.id.navigation_myactions:
                    item.setIcon(R.drawable.ic_action_selected);
                    startActivity(new Intent(MultipleChoiceActivity.this, ActionsStackedBarActivity.class));
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onBeginningOfSpeech() {
        spechStarted = true;
    }

    @Override
    public void onBufferReceived(byte[] buffer) {}

    @Override
    public void onEndOfSpeech() {
        spechStarted = false;
    }

    @Override
    public void onError(int errorCode) {
        Log.d(LOG_TAG, "FAILED ");
        // No-match and timeout errors restart listening while dictation is on and no utterance is
        // in progress, so a pause in speaking does not end dictation.
        if (!spechStarted && progressBar1.getVisibility() == View.VISIBLE
                && (errorCode == SpeechRecognizer.ERROR_NO_MATCH || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {}

    @Override
    public void onPartialResults(Bundle partialResults) {}

    @Override
    public void onReadyForSpeech(Bundle params) {}

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The top match is added to the field being dictated; its TextWatcher saves it.
        SelectedEdittext.setText(SelectedEdittext.getText().toString() + " " + matches.get(0));
        // The cursor moves to the end of the field. Each result is added after a space, e.g.
        // "milk" plus "eggs" gives "milk eggs". An empty field shows " eggs", which the
        // TextWatcher saves trimmed as "eggs".
        SelectedEdittext.setSelection(SelectedEdittext.getText().length());
        // Keep listening after each utterance
        if (progressBar1.getVisibility() == View.VISIBLE) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {}

    /**
     * Highlights the add button after a 500 ms delay. singleUse with this ID keeps the showcase
     * from appearing again once it has been dismissed.
     */
    public void displayShowCaseViewForAdd() {
        new MaterialShowcaseView.Builder(this)
                .setTarget(FabAdd)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.mul_add_answer_hint)))
                .setDelay(500)
                .singleUse("add_edt_mul")
                .show();
    }
}
