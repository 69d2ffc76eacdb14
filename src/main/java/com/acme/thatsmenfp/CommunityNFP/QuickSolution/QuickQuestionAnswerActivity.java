/*
 * Shows one quick-solution question with its tags and answers, lets the user post an answer, and
 * lets the user dictate that answer by voice. onCreate reads the question ID from the launching
 * intent, loads the question and its answers from the local data sources, and wires up the post,
 * microphone and stop buttons. Posting writes the answer and relaunches this screen with an
 * isRefresh extra, and that extra makes the new instance scroll to the bottom. Dictation runs as a
 * loop: startListening leads to onResults or onError, and both can call startListening again until
 * stop is pressed. The visibility of imv_stop serves as the flag for active dictation in onPause
 * and onResume.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionQuestionItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_QuickAnswers;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own RecognitionListener, so every callback from the recognizer arrives in
 * the methods below.
 */
public class QuickQuestionAnswerActivity extends AppCompatActivity implements RecognitionListener {
    CircleImageView userImage;
    AppCompatTextView userName, userDate, questionTime, answerCount, qsDescription,questionText;
    Toolbar toolbar;
    SessionManager sm;
    CardView cvPostAnswer;
    AppCompatEditText edAnswer;
    RecyclerView rv_qsAnswerList,rv_Tags;
    QuickAnswerAdapter qsAnswerAdapter;
    NestedScrollView scrollView;

    /**
     * Created in onCreate and released in onDestroy and by the stop button; the same field is used
     * for every listening session.
     */
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    private String LOG_TAG = "VoiceRecognition";
    ImageView imv_speech, imv_stop;
    TagsAdapter tagsAdapter;
    /**
     * Every write rebuilds this from the current content of edAnswer instead of appending to the
     * old value.
     */
    String speechString = "";
    /**
     * Both stay null when the activity starts without extras; questionID is then passed as null to
     * the answer lookup and to any posted answer.
     */
    String questionID=null,question=null;
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech; onError checks it so that it neither
     * restarts listening nor resets the buttons while the user is mid-utterance.
     */
    boolean spechStarted = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_question_answer);



        scrollView = (NestedScrollView)findViewById(R.id.scrollView);
        rv_Tags = (RecyclerView)findViewById(R.id.rvTags);
        sm=new SessionManager(QuickQuestionAnswerActivity.this);
        answerCount = (AppCompatTextView) findViewById(R.id.answerCount);
        userImage = (CircleImageView) findViewById(R.id.userImage);
        userName = (AppCompatTextView) findViewById(R.id.userName);
        userDate = (AppCompatTextView) findViewById(R.id.userDate);
        questionTime = (AppCompatTextView) findViewById(R.id.questionTime);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Quick Solutions");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }


        });
        qsDescription = (AppCompatTextView) findViewById(R.id.qsDescription);
        edAnswer = (AppCompatEditText) findViewById(R.id.edAnswer);
        cvPostAnswer = (CardView) findViewById(R.id.cvPostAnswer);
        questionText = (AppCompatTextView) findViewById(R.id.qstext);
        rv_qsAnswerList = (RecyclerView) findViewById(R.id.qsAnswerList);

        // The extras carry questionID and questionText; without them the question header stays
        // empty and only the answer lookup runs.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            questionID = extras.getString("questionID");
            question = extras.getString("questionText");
            questionText.setText(question);

            // Question details and tags
            DSQuickSolutionQuestions ds_quickQst = DSQuickSolutionQuestions.getInstance(QuickQuestionAnswerActivity.this);
            ds_quickQst.open();
            // The question is looked up by ID and only the first returned record is used; its text
            // replaces the questionText extra that was shown just above.
            ArrayList<QuickSolutionQuestionItem> questionArrayList = ds_quickQst.getRecordsByID(questionID);
            questionText.setText(questionArrayList.get(0).getQuickSolutionQuestionText());
            qsDescription.setText(questionArrayList.get(0).getQsDescription());
            System.out.println("anscount=="+questionArrayList.get(0).getAnswerCount());
            System.out.println("text==="+questionArrayList.get(0).getQuickSolutionQuestionText());
            answerCount.setText(questionArrayList.get(0).getAnswerCount());
            userName.setText(questionArrayList.get(0).getAddedByUser());
            userDate.setText(questionArrayList.get(0).getQuickSolutionQuestionDate());
            questionTime.setText(questionArrayList.get(0).getQuestionTime());

            // A photo value of 0 means there is no image resource, so the layout's default picture
            // is kept.
            if (questionArrayList.get(0).getUserPhoto() != 0)
                userImage.setImageResource(questionArrayList.get(0).getUserPhoto());

            // Keywords are stored as one comma-separated string and each piece becomes a tag:
            // "yoga,diet" gives two tags, and because split drops trailing empty pieces, "yoga,"
            // gives one.
            String keywords[] = (questionArrayList.get(0).getKeyword().split(","));
            List list = new ArrayList<>(Arrays.asList(keywords));
            // Tags are laid out in one horizontally scrolling row.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(QuickQuestionAnswerActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rv_Tags.setLayoutManager(mLayoutManager);
            tagsAdapter=new TagsAdapter(QuickQuestionAnswerActivity.this, list);
            rv_Tags.setAdapter(tagsAdapter);
            tagsAdapter.notifyDataSetChanged();

            ds_quickQst.close();
        }

        DS_QuickAnswers ds_quickAns = DS_QuickAnswers.getInstance(QuickQuestionAnswerActivity.this);
        ds_quickAns.open();
        System.out.println("questionID=="+questionID);

        // Answers are read only once, here; new answers appear only through the relaunch done by
        // the post button.
        ArrayList ansList = ds_quickAns.getRecordsByID(questionID);
        System.out.println("ansList=="+ansList.size());
        ds_quickAns.close();

        // Besides the answers, the adapter is given the post card, the answer field and the
        // question ID.
        qsAnswerAdapter = new QuickAnswerAdapter(QuickQuestionAnswerActivity.this,ansList,cvPostAnswer,edAnswer,questionID);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(QuickQuestionAnswerActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_qsAnswerList.setLayoutManager(mLayoutManager);
        rv_qsAnswerList.setAdapter(qsAnswerAdapter);
        // With nested scrolling off, the list moves together with the enclosing NestedScrollView
        // instead of scrolling on its own.
        rv_qsAnswerList.setNestedScrollingEnabled(false);
        qsAnswerAdapter.notifyDataSetChanged();
        cvPostAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edAnswer.setError(null);
                // Only an empty field is rejected; text made only of spaces has a length above 0
                // and is posted.
                if (edAnswer.getText().toString() != null && edAnswer.getText().toString().length()>0) {
                    DS_QuickAnswers ds_quickAns = DS_QuickAnswers.getInstance(QuickQuestionAnswerActivity.this);
                    ds_quickAns.open();
                    // The answer is stored with the session's user ID and the current date from
                    // DateTimeHelper.
                    ds_quickAns.insert(questionID, edAnswer.getText().toString(),sm.getUserid(), DateTimeHelper.getCurrentDate());
                    ds_quickAns.close();
                    Toast.makeText(QuickQuestionAnswerActivity.this, "Answer posted successfully", Toast.LENGTH_LONG).show();
                    // The adapter is not updated in place. Instead the screen starts itself again
                    // with the same question extras plus isRefresh and finishes this instance, so
                    // the new instance reloads the answers, including the one just posted.
                    Intent intent = new Intent(QuickQuestionAnswerActivity.this,QuickQuestionAnswerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("questionID", questionID);
                    intent.putExtra("questionText",question);
                    intent.putExtra("isRefresh","1");
                    startActivity(intent);
                    finish();
                }
                else {
                    edAnswer.setError("Empty answer");
                    edAnswer.requestFocus();
                }
            }
        });
        // Only the relaunch after posting sets isRefresh, so only then does the screen jump to the
        // newest answer: the list scrolls to its last position and the outer scroll view moves to
        // the bottom.
        if(getIntent().hasExtra("isRefresh")){
            System.out.println("isrefresh===");
            rv_qsAnswerList.smoothScrollToPosition(ansList.size()-1);
            // post delays the full scroll until after layout, when the scroll view knows the final
            // height of its content.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }


        // Microphone access is requested on every launch; the result is not checked, and speech
        // recognition is set up below whatever the outcome.
        Dexter.withActivity(QuickQuestionAnswerActivity.this)
                .withPermissions(
                        android.Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request shows the system permission dialog without a
                        // custom rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .check();



        imv_speech = (ImageView) findViewById(R.id.imv_speech);
        imv_stop = (ImageView) findViewById(R.id.imv_stop);
        //initalize speech recognition
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(QuickQuestionAnswerActivity.this);

        // One intent is built here and reused by every startListening call: English as the
        // preferred language, the web-search language model, and partial results turned on.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);


        // The microphone button records the current answer text plus a space, starts listening and
        // swaps itself for the stop button; that swap is what later marks dictation as active.
        imv_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speech.stopListening();
                speech.destroy();

                // destroy() clears the listener, so it is set again before listening
                speechString = edAnswer.getText().toString() + " ";
                speech.setRecognitionListener(QuickQuestionAnswerActivity.this);
                speech.startListening(recognizerIntent);
                imv_stop.setVisibility(View.VISIBLE);
                imv_speech.setVisibility(View.GONE);
                edAnswer.requestFocus();
            }
        });
        imv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping releases the recognizer, so the restarts in onResults and onError
                // cannot continue dictation after this.
                speech.stopListening();
                speech.destroy();
                speechString = edAnswer.getText().toString() ;
                imv_speech.setVisibility(View.VISIBLE);
                imv_stop.setVisibility(View.GONE);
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
    }



    @Override
    public void onError(int errorCode) {
        Log.d(LOG_TAG, "FAILED ");

        // keep listening after a timeout or no match, unless speech was in progress
        if(!spechStarted && (errorCode == SpeechRecognizer.ERROR_NO_MATCH
                || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            speech.startListening(recognizerIntent);
        } else if (!spechStarted) {
            // Any other error while no speech is in progress ends dictation in the UI; for
            // example, a network error brings the microphone button back. When spechStarted is
            // true, neither branch runs and the stop button stays visible.
            imv_speech.setVisibility(View.VISIBLE);
            imv_stop.setVisibility(View.GONE);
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

        String text = "";
        text = matches.get(0);

        speechString = edAnswer.getText().toString()+ " "+(text);
        edAnswer.setText(speechString);
        // The cursor moves to the end so that typing continues after the dictated text.
        edAnswer.setSelection(edAnswer.getText().length());
        // Listening restarts after each result, so dictation continues until the stop button is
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
        // A visible stop button means dictation was active before the pause. spechStarted is reset
        // so that a session cut off mid-utterance does not block the restarts in onError.
        if (imv_stop.getVisibility() == View.VISIBLE) {
            spechStarted = false;
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer when the screen is destroyed; speech is non-null once onCreate
        // has run.
        if (speech != null) {
            speech.destroy();
            Log.i(LOG_TAG, "destroy");
        }

    }


}
