/*
 * Lists the comments stored for one answer and lets the user add a comment by typing or by
 * dictation. onCreate reads the "answerID" extra and loads that answer's comments from
 * DS_QuickAnswerComment into a CommentsAdapter. It also wires the post button, which inserts the
 * comment and relaunches this activity with "isRefresh" so the list reloads and scrolls to the
 * newest entry. Dictation runs through a SpeechRecognizer with this activity as its
 * RecognitionListener: each final result is appended to the text field and listening restarts
 * until the stop icon is pressed. The stop icon's visibility doubles as the "dictation active"
 * state that onPause and onResume read.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickAnswerComment;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_QuickAnswerComment;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends AppCompatActivity implements RecognitionListener {
    RecyclerView rv_commentist;
    CardView cvPostComment;
    AppCompatEditText edComment;
    ArrayList<QuickAnswerComment> qsCommentList;
    CommentsAdapter commentsAdapter;
    /**
     * Answer whose comments are listed; it is read from the launching intent and passed both to
     * the insert and to the relaunch intent.
     */
    String answerID;
    SessionManager sessionManager;
    Toolbar toolbar;
    SearchView searchView;
    //Speech to text View
    ImageView imv_speech, imv_stop;
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    private String LOG_TAG = "VoiceRecognition";
    /**
     * Working copy of the field text that recognized speech is appended to; onResults rebuilds it
     * from the field before appending.
     */
    String speechString = "";
    /**
     * Read by onError to decide whether a no-match or timeout should restart listening, and reset
     * by onResume before it restarts listening.
     */
    boolean spechStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        sessionManager = new SessionManager(this);
        toolbar = findViewById(R.id.toolbar_dashboard);
        rv_commentist = findViewById(R.id.rv_commentist);
        cvPostComment = findViewById(R.id.cvPostComment);
        edComment = findViewById(R.id.edComment);
        //Check permissions dexter
        Dexter.withActivity(CommentsActivity.this)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The rationale step continues the RECORD_AUDIO request straight away,
                        // without showing any explanation to the user.
                        token.continuePermissionRequest();
                    }
                }).check();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Comments");
        // The toolbar's navigation arrow just finishes this screen, returning to whatever launched
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded and no adapter is attached to the list.
        if (extras != null) {
            answerID = extras.getString("answerID", null);
            DS_QuickAnswerComment qaComment = DS_QuickAnswerComment.getInstance(this);
            qaComment.open();
            qsCommentList = new ArrayList<>();
            // getRecordsByID supplies the list, replacing the empty one created above; the data
            // source is opened just for this read and closed right after.
            qsCommentList = qaComment.getRecordsByID(answerID);
            qaComment.close();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_commentist.setLayoutManager(linearLayoutManager);
            commentsAdapter = new CommentsAdapter(this,qsCommentList);
            rv_commentist.setAdapter(commentsAdapter);
            commentsAdapter.notifyDataSetChanged();
        }
        // Only the presence of "isRefresh" matters, not its value "1". The post button's relaunch
        // sets it so the newly added comment, last in the list, is scrolled into view.
        if(getIntent().hasExtra("isRefresh")){
            rv_commentist.smoothScrollToPosition(qsCommentList.size()-1);
        }

        cvPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edComment.setError(null);
                // Any non-empty text is accepted, including text made only of spaces, since the
                // length is checked without trimming; empty input sets an error on the field
                // instead.
                if (edComment.getText().toString() != null && edComment.getText().toString().length() > 0) {
                    DS_QuickAnswerComment qaComment = DS_QuickAnswerComment.getInstance(CommentsActivity.this);
                    qaComment.open();
                    // The stored comment carries the answer id, the logged-in user's id from
                    // SessionManager, and the current date and time as formatted by
                    // DateTimeHelper.
                    qaComment.insert(edComment.getText().toString(), answerID, sessionManager.getUserid(), DateTimeHelper.getCurrentDate_MonthName(), DateTimeHelper.getCurrentTimeAM());
                    qaComment.close();
                    Toast.makeText(CommentsActivity.this, "Comment submitted successfully", Toast.LENGTH_LONG).show();
                    // The adapter is not updated in place. Instead the activity starts itself
                    // again with the same answerID and the "isRefresh" marker and finishes this
                    // instance, so the list is reloaded from storage with the new comment
                    // included.
                    Intent commentsIntent = new Intent(CommentsActivity.this, CommentsActivity.class);
                    commentsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    commentsIntent.putExtra("isRefresh", "1");
                    commentsIntent.putExtra("answerID", answerID);
                    CommentsActivity.this.startActivity(commentsIntent);
                    finish();
                } else {
                    edComment.setError("Empty Comment");
                }
            }
        });

        //Initialize speech to text
        imv_speech = findViewById(R.id.imv_speech);
        imv_stop = findViewById(R.id.imv_stop);
        //speech to text
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        // Recognition prefers English, uses the web-search language model and asks for partial
        // results; every start of listening reuses this one intent.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        imv_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Restart to listen again
                speech.stopListening();
                speech.destroy();
                // The field's current text plus a space seeds the dictation buffer, so spoken
                // words land after what was already typed.
                speechString = edComment.getText().toString() + " ";
                speech.setRecognitionListener(CommentsActivity.this);
                speech.startListening(recognizerIntent);
                // Swapping the icons marks dictation as active; onPause, onResume and onError read
                // or reset this state through imv_stop's visibility.
                imv_stop.setVisibility(view.VISIBLE);
                imv_speech.setVisibility(view.GONE);
                edComment.requestFocus();
            }
        });
        imv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Stop Listening
                speech.stopListening();
                speech.destroy();
                speechString = edComment.getText().toString();
                // Showing the mic icon again marks dictation as ended, so onPause and onResume
                // leave the recognizer alone.
                imv_speech.setVisibility(view.VISIBLE);
                imv_stop.setVisibility(view.GONE);
            }
        });

    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(LOG_TAG, "onBeginningOfSpeech");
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
        // Listening restarts once the final result has arrived (see onResults), so dictation
        // continues until the stop button is pressed.
    }

    @Override
    public void onError(int error) {
        Log.d(LOG_TAG, "FAILED " + "");
        // After a no-match or timeout error, listening restarts only if no speech had begun. The
        // flag is set in onBeginningOfSpeech and cleared in onEndOfSpeech. Other errors end dictation.
        if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            imv_speech.setVisibility(View.VISIBLE);
            imv_stop.setVisibility(View.GONE);
            Toast.makeText(CommentsActivity.this, "Speech recognition unavailable", Toast.LENGTH_LONG).show();
        } else if (!spechStarted) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        Log.i(LOG_TAG, "onEvent");
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        Log.i(LOG_TAG, "onPartialResults");
        ArrayList<String> matches = partialResults
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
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
        // Only the top match is used, appended after a space to the field's current text, so
        // typing done in the meantime is kept. For example, a field holding "hello" and a top
        // match "world" becomes "hello world", and the cursor then moves to the end.
        speechString = edComment.getText().toString() + " ";
        speechString += matches.get(0);
        edComment.setText(speechString);
        edComment.setSelection(edComment.getText().length());
        // Restarting here keeps dictation running across utterances until the stop icon is
        // pressed.
        speech.startListening(recognizerIntent);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Active dictation is cancelled here and restarted in onResume. Stop has already
        // released the recognizer otherwise.
        if (imv_stop.getVisibility() == View.VISIBLE) {
            speech.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (imv_stop.getVisibility() == View.VISIBLE) {
            // Clearing the flag before restarting lets a no-match or timeout in this new session
            // restart listening again in onError.
            spechStarted = false;
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speech != null) {
            // Releases the recognizer's connection to the recognition service when the screen is
            // destroyed.
            speech.destroy();
            Log.i(LOG_TAG, "destroy");
        }
    }
    }
