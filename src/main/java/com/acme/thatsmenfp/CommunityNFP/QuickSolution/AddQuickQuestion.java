/*
 * Screen for writing a quick question: the title, description and tags are checked in that order,
 * then saved through DSQuickSolutionQuestions along with the session user id, the current date and
 * time, an optional picked file path and the category id taken from the launching intent. Each of
 * the three text fields has a start and stop image pair that drives one shared SpeechRecognizer.
 * selectedEdittext records which field the recognition results are appended to. onPause remembers
 * which field was dictating and stops it, and onResume clicks that field's start button again. A
 * watcher on the keyword field colours text typed from a '#' up to the next space.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.CommunityNFP.MyQuestions.MyQuestionsActivity;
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

public class AddQuickQuestion extends AppCompatActivity implements RecognitionListener {

    AppCompatEditText edTitle, edTags, edDecription;
    ProgressBar progressBar1;
    ImageView imv_speech, imv_stop;
    Toolbar toolbar;
    AppCompatTextView fileName;
    CardView cvAddQuestion, cvAddFile;
    SessionManager sessionManager;
    AppCompatEditText questionText;
    Spannable mspanable;
   AppCompatEditText ed_keywords;
    /**
     * Counts characters handled since a '#' was typed. It goes back to 0 on a space, and while it
     * is non-zero each new character is coloured.
     */
    int hashTagIsComing = 0;
    /**
     * Path of the file chosen in onActivityResult, or empty if no file was picked. It is passed to
     * the insert as is.
     */
    String qsFile="";
    /**
     * Request code used both to start the file chooser and to recognise its result.
     */
    public static final int PICKFILE_RESULT_CODE = 1;
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    private String LOG_TAG = "VoiceRecognition";
    String speechString = "";
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech. onError uses it to tell a silent timeout
     * from an error after speech began.
     */
    boolean spechStarted = false;
    ImageView imv_speechTags, imv_stopTags, imv_speechDesc, imv_stopDesc;
    /**
     * Category from the "qsCatID" extra, or null if absent. It is stored with the question and
     * passed on as "cat_id" to QuestionFilter.
     */
    String qsCatID = null;
    /**
     * Field that recognition results are appended to. Each start button sets it, and it stays null
     * until one of them is clicked.
     */
    AppCompatEditText selectedEdittext;
    /**
     * Start button to click again in onResume. onPause sets it, and onResume clears it after one
     * use.
     */
    private ImageView resumeDictation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quick_question);
        edTitle = findViewById(R.id.edTitle);
        edTags = findViewById(R.id.edTags);
        edDecription = findViewById(R.id.edDecription);
        progressBar1 = findViewById(R.id.progressBar1);
        imv_speech = findViewById(R.id.imv_speech);
        imv_stop = findViewById(R.id.imv_stop);
        toolbar = findViewById(R.id.toolbar_dashboard);
        fileName = findViewById(R.id.fileName);
        questionText = findViewById(R.id.questionText);
        cvAddQuestion = findViewById(R.id.cvAddQuestion);
        cvAddFile = findViewById(R.id.cvAddFile);
        sessionManager = new SessionManager(AddQuickQuestion.this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Add Question");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Asks for RECORD_AUDIO. The checked callback ignores the report, and when a rationale is
        // due the request simply continues without showing one.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                }).check();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            qsCatID = extras.getString("qsCatID", null);
        }
        System.out.println("qsCatID==="+qsCatID);

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                }).check();
        ed_keywords = findViewById(R.id.ed_keywords);
        // The live text of ed_keywords, so spans set on it by changeTheColor show directly in the
        // field.
        mspanable = ed_keywords.getText();


        // start is where the new characters begin and count is how many there are. Typing "#a b"
        // gives: '#' at 0 is coloured over [0,1) and the counter becomes 1, so the counter branch
        // also runs for it (counter 2). 'a' at 1 is coloured (counter 3). The space at 2 resets
        // the counter to 0 and stays plain, and 'b' stays plain.
        ed_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //get the character entered by user
                String character = "";
                try {
                    // charAt(start) throws when no character is left at start, such as after
                    // deleting the last character. The empty catch then leaves character as "", so
                    // nothing is coloured.
                    character = Character.toString(s.charAt(start));
                    Log.i(this.getClass().getSimpleName(), "CHARACTER OF NEW WORD: " + character);
                } catch (Exception e) {
                }

                if (character.equals("#")) {
                    //pass the position to function that 'll change text color
                    changeTheColor(s.toString().substring(start), start, start + count);
                    ++hashTagIsComing;
                }
                // This reset runs before the counter check below, so the space itself is not
                // coloured and ends the tag.
                if (character.equals(" ")) {
                    hashTagIsComing = 0;
                }
                if (hashTagIsComing != 0) {
                    changeTheColor(s.toString().substring(start), start, count+start);
                    ++hashTagIsComing;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens the system chooser for any MIME type. The choice comes back in onActivityResult
        // under PICKFILE_RESULT_CODE.
        cvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseFile;
                Intent intent;
                chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.setType("*/*");
                intent = Intent.createChooser(chooseFile, "Choose a file");
                startActivityForResult(intent, PICKFILE_RESULT_CODE);
            }
        });

        cvAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears an earlier title error before checking again.
                edTitle.setError(null);

                //Title Validation
                if ((edTitle.getText().toString() == null || edTitle.getText().toString().length() == 0)) {
                    edTitle.setError("Empty Question Title");
                    edTitle.requestFocus();

                } else {
                    if ((edDecription.getText().toString() == null || edDecription.getText().toString().length() == 0)) {
                        edDecription.setError("Empty description");
                        edDecription.requestFocus();
                    } else {
                        if ((edTags.getText().toString() == null || edTags.getText().toString().length() == 0)) {
                            edTags.setError("Empty tags");
                            edTags.requestFocus();
                        } else {

                            // Opens the data source, inserts one row and closes it again. The
                            // arguments are the title, the session user id, the date and the AM/PM
                            // time from DateTimeHelper, the tags text, the file path (empty if
                            // none was picked), the description and the category id (which may be
                            // null).
                            DSQuickSolutionQuestions model = DSQuickSolutionQuestions.getInstance(AddQuickQuestion.this);
                            model.open();
                            // reputation carries the tags text into the insert.
                            String reputation=edTags.getText().toString();
                            if (reputation==null && reputation.length()==0){
                                reputation="";
                            }
                            System.out.println("time=="+DateTimeHelper.getCurrentTimeAM());
                            model.insert(edTitle.getText().toString(), sessionManager.getUserid(), DateTimeHelper.getCurrentDate_MonthName(),reputation,
                                    qsFile,edDecription.getText().toString(),DateTimeHelper.getCurrentTimeAM(),qsCatID);
                            model.close();
                            // After saving, goes to MyQuestionsActivity when the "fromMyQuestion"
                            // extra is present, and otherwise to QuestionFilter for the same
                            // category. Both paths call finish(), so Back does not return to the
                            // filled form.
                            if (getIntent().hasExtra("fromMyQuestion")){
                                Intent intent = new Intent(AddQuickQuestion.this, MyQuestionsActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent = new Intent(AddQuickQuestion.this, QuestionFilter.class);
                                intent.putExtra("cat_id",qsCatID);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                }
            }
        });

         imv_speechDesc = findViewById(R.id.imv_speechDesc);
         imv_stopDesc = findViewById(R.id.imv_stopDesc);
         imv_speechTags = findViewById(R.id.imv_speechTags);
         imv_stopTags = findViewById(R.id.imv_stopTags);

        // One recognizer serves all three fields, with this activity as its listener. The intent
        // asks for English, the web-search language model and partial results.
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

        // Title start: points results at edTitle, stops and destroys the recognizer, seeds
        // speechString with the current text plus a space, starts listening, swaps the title icons
        // and shows an indeterminate progress bar.
        imv_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedEdittext = edTitle;
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edTitle.getText().toString()+" ";
                speech.setRecognitionListener(AddQuickQuestion.this);
                speech.startListening(recognizerIntent);
                imv_stop.setVisibility(View.VISIBLE);
                imv_speech.setVisibility(View.GONE);
                edTitle.requestFocus();
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
            }
        });

        // Title stop also clicks the tag and description stop buttons, so one click halts
        // dictation in any field and resets all three icon pairs. onPause relies on this.
        imv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imv_stopTags.performClick();
                imv_stopDesc.performClick();
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edTitle.getText().toString();
                imv_speech.setVisibility(View.VISIBLE);
                imv_stop.setVisibility(View.GONE);
            }
        });


        // Description start first clicks the title and tag stop buttons, which halt any running
        // dictation and restore their icons, then starts listening for edDecription.
        imv_speechDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imv_stop.performClick();
                imv_stopTags.performClick();

                selectedEdittext = edDecription;
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edTitle.getText().toString()+" ";
                speech.setRecognitionListener(AddQuickQuestion.this);
                speech.startListening(recognizerIntent);
                imv_stopDesc.setVisibility(View.VISIBLE);
                imv_speechDesc.setVisibility(View.GONE);
                edDecription.requestFocus();
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
            }
        });

        // Halts the recognizer and restores only the description icon pair.
        imv_stopDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edDecription.getText().toString();
                imv_speechDesc.setVisibility(View.VISIBLE);
                imv_stopDesc.setVisibility(View.GONE);
            }
        });

        // Tag start first clicks the title and description stop buttons, then starts listening for
        // edTags in the same way as the other start buttons.
        imv_speechTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imv_stop.performClick();
                imv_stopDesc.performClick();
                selectedEdittext = edTags;
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edTags.getText().toString()+" ";
                speech.setRecognitionListener(AddQuickQuestion.this);
                speech.startListening(recognizerIntent);
                imv_stopTags.setVisibility(View.VISIBLE);
                imv_speechTags.setVisibility(View.GONE);
                edTags.requestFocus();
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
            }
        });

        // Halts the recognizer and restores only the tag icon pair.
        imv_stopTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edDecription.getText().toString();
                imv_speechTags.setVisibility(View.VISIBLE);
                imv_stopTags.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICKFILE_RESULT_CODE:
                // -1 is Activity.RESULT_OK. A cancelled chooser leaves qsFile and the label
                // unchanged. On success the picked URI is resolved to a path, which is shown in
                // fileName.
                if (resultCode == -1) {
                     qsFile = getImageFilePath(data.getData());
                    fileName.setText(qsFile);
                    System.out.println("file==="+qsFile);
            }
            break;
        }
    }

    // Takes the id after the last ':' of the picked document and looks up its file path in the media store
    public String getImageFilePath(Uri uri) {
        Cursor cursor = null;
        String id = "";
        String filePath = null;
        cursor =
                getContentResolver().query(
                        uri, null, null, null, null);

        // Reads column 0 of the picked URI's first row and keeps the text after the last ':'; for
        // "image:42" the id becomes "42". With no ':', lastIndexOf gives -1 and the whole string
        // is kept. With a null or empty cursor, id stays "".
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                String document_id = cursor.getString(0);
                id = document_id.substring(document_id.lastIndexOf(":") + 1);
            }
            cursor.close();
        }

        // Looks the id up in the external MediaStore files table and reads its DATA column. The
        // result is null if this cursor is null, and "" if no row or column is found, because the
        // exception from reading it is swallowed.
        cursor =
                getContentResolver().query(
                        MediaStore.Files.getContentUri("external"), null,
                        "_id = ? ", new String[] { id }, null);

        if (cursor != null) {
            cursor.moveToFirst();
            filePath = "";
            try {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            } catch (Exception e) {

            }
            cursor.close();
        }

        return filePath;
    }

    /**
     * Colours the range from start to count, where count is already an end offset (start plus
     * count). The substring argument is not used. With exclusive-exclusive spans, text typed at
     * either edge is not absorbed, so each character gets its own span.
     */
    private void changeTheColor(String substring, int start, int count) {
        mspanable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, (count), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Finds the field whose stop button is visible, which marks it as dictating, and saves that
     * field's start button. It then clicks the title stop, which stops every field.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (speech != null) {
            Log.i(LOG_TAG, "destroy");
            resumeDictation = imv_stop.getVisibility() == View.VISIBLE ? imv_speech
                    : imv_stopDesc.getVisibility() == View.VISIBLE ? imv_speechDesc
                    : imv_stopTags.getVisibility() == View.VISIBLE ? imv_speechTags : null;
            imv_stop.performClick();
        }
    }

    /**
     * Clicking the saved start button restarts dictation on the same field. Clearing it makes the
     * restart happen once per pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumeDictation != null) {
            resumeDictation.performClick();
            resumeDictation = null;
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(LOG_TAG, "onBeginningOfSpeech");
        spechStarted = true;
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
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
        // A no-match or timeout error that occurs before any speech begins restarts listening. Once speech has begun,
        // errors do not restart it; onResults already restarts in that case.
        if (!spechStarted && (errorCode == SpeechRecognizer.ERROR_NO_MATCH
                || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            speech.startListening(recognizerIntent);
        }

    }

    /**
     * Appends the first match, after a space, to the selected field's current text and moves the
     * cursor to the end. For example, "How to" plus the match "fix it" gives "How to fix it".
     */
    @Override
    public void onResults(Bundle results) {
        Log.i(LOG_TAG, "onResults");
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        speechString = selectedEdittext.getText().toString()+" "+ matches.get(0);
        selectedEdittext.setText(speechString);
        selectedEdittext.setSelection(selectedEdittext.getText().length());
        // Restarts listening once the result has arrived. Dictation therefore continues until a
        // stop button destroys the recognizer.
        speech.startListening(recognizerIntent);

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        Log.i(LOG_TAG, "onEvent");
    }

    /**
     * Partial results are read and dropped. The field changes only in onResults.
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
    protected void onDestroy() {
        super.onDestroy();
        if (speech != null) {
            // Releases the recognizer when the screen is destroyed. onPause stops dictation and
            // onResume starts it again.
            speech.destroy();
        }
    }
}
