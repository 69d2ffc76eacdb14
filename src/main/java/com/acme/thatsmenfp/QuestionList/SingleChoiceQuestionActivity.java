/*
 * Shows one stored question, lets the user type or dictate an answer, saves that answer to the
 * local answer store, and then returns to a question list. onCreate loads the question either by
 * question_id or, when is_Ref is not "0", by QdID. It pre-fills the answer box, and only after
 * that attaches the text watcher and the click handlers, which all read the loaded question.
 * Typing and the Next button both follow the same save path: update the stored answer if one
 * exists, otherwise insert it and add an answered record. The listening and spechStarted flags are
 * shared between the mic buttons, the recognizer callbacks and onResume to keep dictation running
 * across utterances.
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
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
 * Recognizer callbacks arrive at the activity itself because it is registered as the
 * SpeechRecognizer listener. The NavigationView listener is implemented here but does nothing,
 * while bottom navigation uses the separate listener field.
 */
public class SingleChoiceQuestionActivity extends AppCompatActivity implements RecognitionListener, NavigationView.OnNavigationItemSelectedListener {

    SessionManager sessionManager;
    AppCompatEditText ed_answer;
    /**
     * imv_speech and imv_stop swap visibility, so after any click exactly one of them shows: mic
     * while idle, stop while dictating. overlay_imv_speech is never assigned in this class.
     */
    ImageView imv_speech, imv_stop, overlay_imv_speech;
    /**
     * Created once in onCreate and reused for every listening session. It is cancelled in onPause
     * and destroyed in onDestroy.
     */
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    ProgressBar progressBar1;
    private String LOG_TAG = "VoiceRecognition";
    /**
     * Stays null when no extras arrive. It is used for the lookup on the "0" path and is passed
     * back to Ref_QuestionList.
     */
    String question_id;
    /**
     * Holds the field text plus the newly dictated words. onResults rebuilds it from the current
     * field text every time, so the values set by the button handlers are overwritten there.
     */
    String speechString = "";
    Toolbar tool;
    BottomNavigationView bottomNavigationView;
    /**
     * True from onBeginningOfSpeech to onEndOfSpeech. onError restarts recognition after a
     * no-match or timeout only when this is false.
     */
    boolean spechStarted = false;
    /**
     * Set by the mic tap and cleared by the stop tap or by a non-retry error. While it is true,
     * onResults and onResume start listening again.
     */
    boolean listening = false;
    /**
     * Snapshot of the session sequence ID as text, taken at creation. Next later advances the
     * session value directly rather than this copy.
     */
    String SequenceID = null;
    AppCompatTextView txt_questions;
    /**
     * The text watcher, Next, back and toolbar handlers all read IDs from this object, so they
     * rely on one of the two lookups in onCreate having found a record.
     */
    Question question;
    /**
     * is_Ref "0" selects question-ID storage and anything else selects QdID storage, but
     * navigation tests for "1" exactly. So a value such as "2" reads and writes by QdID yet
     * returns to QuestionListActivity. UserID and QdID default to empty strings.
     */
    String is_Ref = "0", UserID = "", QdID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_choice_question);

        // Keeps the soft keyboard closed on entry even though the answer field takes focus.
        KeyboardUtil.hideKeyboard(SingleChoiceQuestionActivity.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        sessionManager = new SessionManager(SingleChoiceQuestionActivity.this);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        ed_answer = (AppCompatEditText) findViewById(R.id.ed_answer);
        imv_speech = (ImageView) findViewById(R.id.imv_speech);
        imv_stop = (ImageView) findViewById(R.id.imv_stop);
        txt_questions = (AppCompatTextView) findViewById(R.id.txt_questions);
        tool = (Toolbar) findViewById(R.id.toolbar_dashboard);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        // Read before any Next tap, so it reflects the session's sequence position on arrival.
        SequenceID = String.valueOf(sessionManager.getCurrent_SequeceID());

        setSupportActionBar(tool);
        // The up arrow drawn here is handled by the navigation click listener set on the toolbar
        // further down.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            question_id = extras.getString("question_id", "");
            // Trimmed so that a padded value such as " 1" still compares correctly. The default
            // "0" keeps the question-ID path when the extra is absent.
            is_Ref = extras.getString("is_Ref", "0").toString().trim();
            UserID = extras.getString("UserID", "");
            // QdID stays "" unless the caller supplied it, and the QdID lookup and answered
            // records on the ref path are keyed on it.
            if (getIntent().hasExtra("QdID")) {
                QdID = extras.getString("QdID", "");
            }

            System.out.println("question_id=====" + question_id);
            System.out.println("is_Ref=====" + is_Ref);
        }

        // Picks the lookup key: a sequence lookup with question_id for "0", otherwise the QdID
        // from the intent. Both lookups are made in the session's language.
        if (is_Ref.toString().trim().equalsIgnoreCase("0")) {
            DataSourceLogQuestion dataSourceLogQuestion = DataSourceLogQuestion.getInstance(getApplicationContext());
            question = dataSourceLogQuestion.getRecordsBySeqID(question_id, sessionManager.getLanguageID());
            // The question source is closed right after the single read. Nothing later in this
            // class uses it again.
            dataSourceLogQuestion.close();
        } else {
            DataSourceLogQuestion dataSourceLogQuestion = DataSourceLogQuestion.getInstance(getApplicationContext());
            question = dataSourceLogQuestion.getRecordsByQdID(QdID, sessionManager.getLanguageID());
            dataSourceLogQuestion.close();
        }

        if (question != null) {
            txt_questions.setText(question.getQuestion());
            // Here the marker is only read for its name, which is logged. onResume repeats the
            // same lookup to set the toolbar title.
            DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(getApplicationContext());
            dataSourceLogMarker.open();
            Marker marker = dataSourceLogMarker.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()), sessionManager.getLanguageID());
            if (marker != null) {
                String markerName = marker.getMarkerName();
                marker.getMarkerName_fr();

                System.out.println("marker name single choice====" + markerName);
            }
            System.out.println("is_ref===" + is_Ref);

            // The stored answer is fetched with the same key choice as the question lookup, and
            // only the first returned row is shown.
            if (is_Ref.toString().trim().equalsIgnoreCase("0")) {
                DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(this);
                dataSourceLogAnswer.open();
                ArrayList<Answer> answerList = dataSourceLogAnswer.getRecordsByQuestionID(question.getQuestionID());
                if (answerList.size() > 0) {
                    // This setText runs before the text watcher is attached further down, so
                    // pre-filling the field does not write the answer back to storage.
                    ed_answer.setText(answerList.get(0).getAnswer());
                }
                dataSourceLogAnswer.close();
            } else {
                DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(this);
                dataSourceLogAnswer.open();
                ArrayList<Answer> answerList = dataSourceLogAnswer.getRecordsByQdID(question.getQdID());
                if (answerList.size() > 0) {
                    ed_answer.setText(answerList.get(0).getAnswer());
                }
                dataSourceLogAnswer.close();
            }

        }

        // One recognizer serves the whole screen, and its callbacks are routed to this activity's
        // RecognitionListener methods.
        speech = SpeechRecognizer.createSpeechRecognizer(SingleChoiceQuestionActivity.this);
        speech.setRecognitionListener(SingleChoiceQuestionActivity.this);
        // Asks for microphone access through Dexter. When a rationale is due the request just
        // continues, and onPermissionsChecked has an empty body, so the result is not acted on
        // here.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();


        // One intent is reused for every startListening call. It sets an "en" language preference,
        // the web-search language model and partial results.
        recognizerIntent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

        // Starting dictation first stops and resets the recognizer and progress bar. It then seeds
        // speechString with the current text plus a trailing space, starts listening, sets
        // listening, swaps in the stop button and shows an indeterminate progress bar.
        imv_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {

                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = ed_answer.getText().toString() + " ";

                speech.setRecognitionListener(SingleChoiceQuestionActivity.this);
                speech.startListening(recognizerIntent);
                listening = true;
                imv_stop.setVisibility(View.VISIBLE);
                imv_speech.setVisibility(View.GONE);
                ed_answer.requestFocus();
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
            }
        });

        // Stopping clears listening before any further result can arrive, so onResults and
        // onResume will not restart recognition. It also hides the progress bar and shows the mic
        // again.
        imv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {

                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = ed_answer.getText().toString() + "";
                listening = false;
                imv_speech.setVisibility(View.VISIBLE);
                imv_stop.setVisibility(View.GONE);

            }
        });

        // Applies the saved language to the app resources, so strings fetched later with getString
        // come from that locale.
        if (sessionManager.getLanguage() != "") {
            setLocale(sessionManager.getLanguage());
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Next is forced visible regardless of the layout default.
        final CardView next = (CardView) findViewById(R.id.next);
        next.setVisibility(View.VISIBLE);

        // The watcher saves on every edit, including the setText calls from dictation, so the
        // stored answer follows the field without needing Next.
        ed_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches share the same shape. Ref mode checks existence by QdID and saves
                // with updatebyQdID; question-ID mode checks by question ID and saves with
                // updatebyQuestionID. The inner is_Ref tests repeat the outer choice.
                if (is_Ref.equalsIgnoreCase("0")) {
                    // Blank or whitespace-only text writes nothing, so clearing the field leaves
                    // the previously stored answer unchanged.
                    if (ed_answer.getText().toString().trim() == null || ed_answer.getText().toString().trim().trim().length() <= 0) {
                    } else {

                        DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(SingleChoiceQuestionActivity.this);
                        dataSourceLogAnswer.open();

                        // Typing "ab" shows the pattern: the first non-blank keystroke takes the
                        // insert branch, and later keystrokes take the update branch once this
                        // check finds the row that was inserted.
                        if (dataSourceLogAnswer.isAlreadyExist(question.getQuestionID(), "1")) {

                            if (ed_answer.getText().toString().trim().length() > 0) {
                                ed_answer.setError(null);
                                if (is_Ref.toString().trim().equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.updatebyQuestionID(question.getQuestionID(), ed_answer.getText().toString().trim(), "1");
                                } else {
                                    dataSourceLogAnswer.updatebyQdID(question.getQdID(), ed_answer.getText().toString().trim(), "1");
                                }

                            } else {
                                ed_answer.setError(getString(R.string.field_empty));
                            }

                        } else {
                            if (ed_answer.getText().toString().length() > 0) {

                                if (is_Ref.toString().trim().equalsIgnoreCase("0")) {
                                    // Own answers are inserted with an empty user ID. The ref
                                    // branch below passes UserID instead, and both pass the
                                    // question's QdID and marker ID.
                                    dataSourceLogAnswer.insert(question.getQuestionID(), ed_answer.getText().toString().trim(), "0", "1", question.getQdID(), "", question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    // The answered record is added only when none exists for this
                                    // question ID, so repeated inserts never create a second one.
                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(question.getQuestionID()).size() == 0) {
                                        dataSourceLogQuestionAnswered.insert(question.getQuestionID(), 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                } else {
                                    dataSourceLogAnswer.insert(question.getQuestionID(), ed_answer.getText().toString().trim(), "0", "1", question.getQdID(), UserID, question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    // On the ref path the answered record is keyed by the QdID
                                    // from the intent, not by the question's own ID.
                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(QdID).size() == 0) {
                                        dataSourceLogQuestionAnswered.insert(QdID, 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                }
                            }
                        }

                        // The answer source is opened and closed on each keystroke that passes the
                        // blank check.
                        dataSourceLogAnswer.close();
                    }
                }
                else {

                    if (ed_answer.getText().toString().trim() == null || ed_answer.getText().toString().trim().trim().length() <= 0) {
                    } else {

                        DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(SingleChoiceQuestionActivity.this);
                        dataSourceLogAnswer.open();

                        // The ref branch checks for an existing answer by QdID, so answers given
                        // for different QdIDs of the same question are stored separately.
                        if (dataSourceLogAnswer.isAlreadyExistByQdID(question.getQdID(), "1")) {

                            if (ed_answer.getText().toString().trim().length() > 0) {
                                ed_answer.setError(null);
                                if (is_Ref.toString().trim().equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.updatebyQuestionID(question.getQuestionID(), ed_answer.getText().toString().trim(), "1");
                                } else {
                                    dataSourceLogAnswer.updatebyQdID(question.getQdID(), ed_answer.getText().toString().trim(), "1");
                                }

                            } else {
                                ed_answer.setError(getString(R.string.field_empty));
                            }

                        } else {
                            if (ed_answer.getText().toString().length() > 0) {

                                if (is_Ref.toString().trim().equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.insert(question.getQuestionID(), ed_answer.getText().toString().trim(), "0", "1", question.getQdID(), "", question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(question.getQuestionID()).size() == 0) {
                                        dataSourceLogQuestionAnswered.insert(question.getQuestionID(), 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                } else {

                                    dataSourceLogAnswer.insert(question.getQuestionID(), ed_answer.getText().toString().trim(), "0", "1", question.getQdID(), UserID, question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    // The same rule as the question-ID path applies: at most one
                                    // answered record per QdID, created only alongside the first
                                    // insert.
                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(QdID).size() == 0) {
                                        dataSourceLogQuestionAnswered.insert(QdID, 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                }

                            }
                        }

                        dataSourceLogAnswer.close();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When the screen was opened with a "search" extra, it simply finishes and returns to the
        // caller. Otherwise it opens the matching question list for the marker and finishes this
        // screen, so back does not return here.
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getIntent().hasExtra("search")) {
                    finish();

                } else {

                    if (is_Ref.equalsIgnoreCase("1")) {

                        // The ref list receives the marker, the original question_id and UserID so
                        // it can rebuild the same person's list.
                        Intent intent = new Intent(SingleChoiceQuestionActivity.this, Ref_QuestionList.class);
                        intent.putExtra("marker_id", question.getMarkerID());
                        intent.putExtra("question_id", question_id);
                        intent.putExtra("UserID", UserID);
                        startActivity(intent);
                        finish();

                    } else {

                        Intent intent = new Intent(SingleChoiceQuestionActivity.this, QuestionListActivity.class);
                        intent.putExtra("marker_id", question.getMarkerID());
                        startActivity(intent);
                        finish();

                    }

                }

            }
        });

        // Next runs the same existence check and then an update or insert as the watcher, this
        // time on a single snapshot of the text. After that it advances the sequence and
        // navigates.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taken once so that every check and write below uses the same text, even if the
                // field changes during the handler.
                String ansVal = ed_answer.getText().toString();

                if (is_Ref.equalsIgnoreCase("0")) {
                    if (ansVal == null || ansVal.trim().length() <= 0) {
                    } else {

                        DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(SingleChoiceQuestionActivity.this);
                        dataSourceLogAnswer.open();

                        if (dataSourceLogAnswer.isAlreadyExist(question.getQuestionID(), "1")) {

                            if (ansVal.trim().length() > 0) {
                                ed_answer.setError(null);
                                if (is_Ref.equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.updatebyQuestionID(question.getQuestionID(), ansVal.trim(), "1");
                                } else {
                                    dataSourceLogAnswer.updatebyQdID(question.getQdID(), ansVal.trim(), "1");
                                }

                            } else {
                                ed_answer.setError(getString(R.string.field_empty));
                            }

                        } else {
                            if (ansVal.length() > 0) {

                                if (is_Ref.equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.insert(question.getQuestionID(), ansVal.trim(), "0", "1", question.getQdID(), "", question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(question.getQuestionID()).size() == 0) {
                                        dataSourceLogQuestionAnswered.insert(question.getQuestionID(), 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                } else {
                                    dataSourceLogAnswer.insert(question.getQuestionID(), ansVal.trim(), "0", "1", question.getQdID(), UserID, question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(QdID).size() == 0) {
                                        // On the ref path, Next records the answered entry through
                                        // insertQdID, while the watcher uses insert.
                                        dataSourceLogQuestionAnswered.insertQdID(QdID, 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                }
                            }
                        }

                        dataSourceLogAnswer.close();
                    }
                }
                else {

                    if (ansVal == null || ansVal.trim().length() <= 0) {
                    } else {

                        DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(SingleChoiceQuestionActivity.this);
                        dataSourceLogAnswer.open();

                        if (dataSourceLogAnswer.isAlreadyExistByQdID(question.getQdID(), "1")) {

                            if (ansVal.trim().length() > 0) {
                                ed_answer.setError(null);
                                if (is_Ref.equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.updatebyQuestionID(question.getQuestionID(), ansVal.trim(), "1");
                                } else {
                                    dataSourceLogAnswer.updatebyQdID(question.getQdID(), ansVal.trim(), "1");
                                }

                            } else {
                                ed_answer.setError(getString(R.string.field_empty));
                            }

                        } else {

                            if (ansVal.length() > 0) {

                                if (is_Ref.equalsIgnoreCase("0")) {
                                    dataSourceLogAnswer.insert(question.getQuestionID(), ansVal.trim(), "0", "1", question.getQdID(), "", question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(question.getQuestionID()).size() == 0) {
                                        dataSourceLogQuestionAnswered.insert(question.getQuestionID(), 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                } else {

                                    dataSourceLogAnswer.insert(question.getQuestionID(), ansVal.trim(), "0", "1", question.getQdID(), UserID, question.getMarkerID());

                                    //Question Answered
                                    DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered = DataSourceLogQuestionAnswered.getInstance(SingleChoiceQuestionActivity.this);
                                    dataSourceLogQuestionAnswered.open();

                                    if (dataSourceLogQuestionAnswered.getRecordsByQuestionID(QdID).size() == 0) {
                                        dataSourceLogQuestionAnswered.insertQdID(QdID, 1);
                                    }
                                    dataSourceLogQuestionAnswered.close();

                                }
                            }
                        }

                        dataSourceLogAnswer.close();
                    }

                }


                // The sequence advances on every Next tap, even when the answer was blank and
                // nothing was saved. For example, 4 becomes 5 before the navigation below.
                int currentSquenceID = sessionManager.getCurrent_SequeceID();
                ++currentSquenceID;
                sessionManager.setCurrent_SequeceID(currentSquenceID);

                Intent intent = null;

                // After a search launch, Next only closes the screen. The incremented sequence ID
                // still persists in the session.
                if (getIntent().hasExtra("search")) {
                    finish();

                } else {

                    if (is_Ref.equalsIgnoreCase("1")) {
                        intent = new Intent(SingleChoiceQuestionActivity.this, Ref_QuestionList.class);
                        intent.putExtra("marker_id", question.getMarkerID());
                        intent.putExtra("question_id", question_id);
                        intent.putExtra("UserID", UserID);
                    } else {
                        intent = new Intent(SingleChoiceQuestionActivity.this, QuestionListActivity.class);
                        intent.putExtra("marker_id", question.getMarkerID());
                    }

                    // Both list screens are started with the marker ID, and this screen finishes
                    // so it is not left on the back stack.
                    startActivity(intent);
                    finish();

                }

            }
        });

        // Shown last, after the mic button has its listener and the layout is set up.
        displayShowCaseViewForMic();

    }

    @Override
    protected void onDestroy() {
        // Frees the recognizer's connection when the activity ends. onPause only cancels the
        // recognizer, so it can be reused after resume.
        super.onDestroy();
        if (speech != null) {
            speech.destroy();
            Log.i(LOG_TAG, "destroy");
        }

    }

    /**
     * Replaces the locale on the shared app Resources configuration, so later getString calls use
     * it. myLocale keeps the last code applied.
     */
    public void setLocale(String languageCode) {
        myLocale = new Locale(languageCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Mirrors the toolbar up-arrow logic: finish after a search launch, otherwise open the ref or
     * normal list with the same extras and finish.
     */
    @Override
    public void onBackPressed() {

        if (getIntent().hasExtra("search")) {
            finish();

        } else {

            if (is_Ref.equalsIgnoreCase("1")) {

                Intent intent = new Intent(SingleChoiceQuestionActivity.this, Ref_QuestionList.class);
                intent.putExtra("marker_id", question.getMarkerID());
                intent.putExtra("UserID", UserID);
                intent.putExtra("question_id", question_id);
                startActivity(intent);
                finish();

            } else {

                Intent intent = new Intent(SingleChoiceQuestionActivity.this, QuestionListActivity.class);
                intent.putExtra("marker_id", question.getMarkerID());
                startActivity(intent);
                finish();

            }

        }


    }

    /**
     * Cancelling leaves listening untouched, so onResume can pick dictation back up where the user
     * left it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (speech != null) {
            speech.cancel();
            Log.i(LOG_TAG, "destroy");
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(LOG_TAG, "onBeginningOfSpeech");
        // Marks the span in which onError must not restart recognition.
        spechStarted = true;
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        Log.i(LOG_TAG, "onBufferReceived: " + buffer);
    }

    @Override
    public void onEndOfSpeech() {
        spechStarted = false;
        Log.i(LOG_TAG, "onEndOfSpeech");
    }

    /**
     * After a non-retry error, dictation stays off until the mic is tapped again. If a no-match
     * arrives while spechStarted is still true, nothing happens and the stop button remains shown.
     */
    @Override
    public void onError(int errorCode) {
        Log.d(LOG_TAG, "FAILED ");

        // Restart recognition after silence or no match unless speech is in progress; other errors end dictation
        if (errorCode != SpeechRecognizer.ERROR_NO_MATCH && errorCode != SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            listening = false;
            progressBar1.setVisibility(View.GONE);
            progressBar1.setIndeterminate(false);
            imv_speech.setVisibility(View.VISIBLE);
            imv_stop.setVisibility(View.GONE);
        } else if (!spechStarted) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        Log.i(LOG_TAG, "onEvent");
    }

    /**
     * Partial hypotheses are read but never written to the field. Only onResults changes the text.
     */
    @Override
    public void onPartialResults(Bundle partialResults) {
        Log.i(LOG_TAG, "onPartialResults");
        partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        Log.i(LOG_TAG, "onReadyForSpeech");
    }

    @Override
    public void onResults(Bundle results) {
        Log.i(LOG_TAG, "onResults");
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        speechString = ed_answer.getText().toString() + " " + matches.get(0);

        ed_answer.setText(speechString);
        ed_answer.setSelection(ed_answer.getText().length());
        // Keep listening after each utterance
        if (listening) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
    }

    /**
     * Holds the locale most recently applied by setLocale. It is null until a saved language
     * exists.
     */
    Locale myLocale;

    /**
     * Restarts dictation that was running before a pause, then retitles the toolbar from the
     * current marker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (listening && speech != null) {
            speech.startListening(recognizerIntent);
        }

        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(getApplicationContext());
        dataSourceLogMarker.open();
        Marker marker = dataSourceLogMarker.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()), sessionManager.getLanguageID());
        if (marker != null) {
            String markerName = marker.getMarkerName();
            marker.getMarkerName_fr();
            System.out.println("marker name single choice====" + markerName);
            // Only for the marker whose name matches the coll_prof string: an age of "21" or more
            // gives the professional title, while "20" or a null age gives the college title.
            if (markerName.equalsIgnoreCase(getString(R.string.coll_prof))) {
                if (sessionManager.getUserAge() != null && Integer.parseInt(sessionManager.getUserAge()) >= 21) {
                    tool.setTitle(getString(R.string.myprofessional));
                } else {
                    tool.setTitle(getString(R.string.mycollege));
                }
            }
        }
    }

    /**
     * Returns true without adding any items, so the toolbar carries no options menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Returning false leaves drawer items unselected, and no action is taken here.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Dashboard and events both open DashboardActivity with a different flag extra and finish this
     * screen. Actions opens the stacked-bar screen without finishing, so back returns here. Any
     * other item returns false and is not selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:

                    item.setIcon(R.drawable.dashboard_selected);
                    Intent dashboard = new Intent(SingleChoiceQuestionActivity.this, DashboardActivity.class);
                    dashboard.putExtra("open_dashboard", "1");
                    startActivity(dashboard);
                    finish();
                    return true;
                case R.id.navigation_myevents:

                    item.setIcon(R.drawable.ic_cal);
                    Intent myevents = new Intent(SingleChoiceQuestionActivity.this, DashboardActivity.class);
                    myevents.putExtra("open_events", "1");
                    startActivity(myevents);
                    finish();
                    return true;
                case R.id.navigation_myactions:

                    item.setIcon(R.drawable.ic_action_selected);
                    Intent myactions = new Intent(SingleChoiceQuestionActivity.this, ActionsStackedBarActivity.class);
                    startActivity(myactions);
                    return true;
            }
            return false;
        }
    };

    /**
     * Highlights the mic button with a circle after a 500 ms delay. The dismiss text comes from an
     * HTML string resource, so markup in it is rendered.
     */
    public void displayShowCaseViewForMic() {
        new MaterialShowcaseView.Builder(this)
                .setTarget(imv_speech)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.single_choice_overlaytxt)))
                .setDelay(500)
                .singleUse("show_mic_SIN") // unique ID so the showcase is only shown once
                .show();

    }

}
