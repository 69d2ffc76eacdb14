/*
 * Lets the user write a question for a professional, with a title, a description and tags, attach
 * an optional picked file, and dictate into any of the three fields, then save it through the
 * professional-question data source. The professional and category ids arrive as intent extras.
 * They are stored with the question and passed on to the questions list opened after saving. One
 * SpeechRecognizer, with this activity as its listener, serves all three fields. Each mic button
 * stops the other fields' sessions, sets selectedEdittext to its own field and shows its stop
 * icon, and onResults appends recognized text to that field. The visible stop icon marks the
 * active field, and onResume reads it to resume dictation.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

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

import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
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

public class AddProfessionalQuestionActivity extends AppCompatActivity implements RecognitionListener {

    /**
     * Request code for the file chooser; onActivityResult acts only on this code.
     */
    public static final int PICKFILE_RESULT_CODE = 1;
    AppCompatEditText edTitle, edTags, edDecription;
    ImageView imv_speech, imv_stop, imv_speechDesc, imv_stopDesc, imv_speechTags, imv_stopTags;
    CardView cvAddQuestion, cvAddFile;
    Toolbar toolbar;
    AppCompatTextView fileName;
    Spannable mspanable;
    /**
     * selectedEdittext is the field that onResults writes into, set by whichever mic button was
     * pressed last.
     */
    AppCompatEditText ed_keywords, selectedEdittext;
    /**
     * Stays non-zero while the word being typed in the keywords field began with '#', and is reset
     * to 0 by a space.
     */
    int hashTagIsComing = 0;
    /**
     * qsFile holds the resolved path of the picked file and stays "" until a pick succeeds; it is
     * stored with the question on save.
     */
    String qsFile = "", professionalID = "";
    ProgressBar progressBar1;
    private Intent recognizerIntent;
    private SpeechRecognizer speech = null;
    private String LOG_TAG = "VoiceRecognition";
    String speechString = "";
    SessionManager sessionManager;
    AppCompatEditText questionText;
    String subCatID = "", cat_id = "";
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech; onError restarts listening only while it
     * is false.
     */
    boolean spechStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_professional_question);


        // Requests RECORD_AUDIO. The checked callback is empty, so the outcome does not change
        // what the screen does, and the rationale callback continues the request at once.
        Dexter.withActivity(AddProfessionalQuestionActivity.this)
                .withPermissions(Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(final MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();





        edTitle = (AppCompatEditText) findViewById(R.id.edTitle);
        edTags = (AppCompatEditText) findViewById(R.id.edTags);
        edDecription = (AppCompatEditText) findViewById(R.id.edDecription);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        imv_speech = (ImageView) findViewById(R.id.imv_speech);
        imv_stop = (ImageView) findViewById(R.id.imv_stop);
        imv_speechDesc = (ImageView) findViewById(R.id.imv_speechDesc);
        imv_stopDesc = (ImageView) findViewById(R.id.imv_stopDesc);
        imv_speechTags = (ImageView) findViewById(R.id.imv_speechTags);
        imv_stopTags = (ImageView) findViewById(R.id.imv_stopTags);
        cvAddQuestion=(CardView)findViewById(R.id.cvAddQuestion);
        cvAddFile=(CardView)findViewById(R.id.cvAddFile);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        fileName = (AppCompatTextView) findViewById(R.id.fileName);
        questionText = (AppCompatEditText) findViewById(R.id.questionText);
        sessionManager = new SessionManager(AddProfessionalQuestionActivity.this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Add Question");

        // Leaves the form without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no extras at all the three ids keep "". When extras exist, getString with a null
        // default turns any missing key into null.
        Bundle bundleLogin = getIntent().getExtras();
        if (bundleLogin != null) {
            professionalID = bundleLogin.getString("professionalID", null);
            subCatID = bundleLogin.getString("subCatID", null);
            cat_id = bundleLogin.getString("cat_id", null);

        }

        Dexter.withActivity(AddProfessionalQuestionActivity.this)
                .withPermissions(Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(final MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                }).check();


// HASH TAG
        ed_keywords = (AppCompatEditText) findViewById(R.id.ed_keywords);
        // Colour spans are set on this Editable in place, so colouring does not replace the
        // field's text.
        mspanable = ed_keywords.getText();
        ed_keywords.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String word = "";

                try {
                    // start is the index of the first changed character. When nothing is left at
                    // that index, as with a backspace at the end, charAt throws and word stays "",
                    // so the counter is neither started nor reset.
                    word = Character.toString(s.charAt(start));
                    Log.i(getClass().getSimpleName(), "CHARACTER OF NEW WORD: " + word);

                } catch (Exception e) {

                }


                // Trace of typing "#ab c" one key at a time. '#' colours index 0 and the counter
                // becomes 1, and the check below colours it again and makes it 2. 'a' and 'b' are
                // coloured because the counter is non-zero. The space resets the counter to 0 and
                // is not coloured, and neither is 'c'.
                if (word.equals("#")) {

                    changeTheColor(s.toString().substring(start),
                            start,
                            start + count);
                    hashTagIsComing++;

                }
                if (word.equals(" ")) {
                    hashTagIsComing = 0;
                }
                if (hashTagIsComing != 0) {

                    changeTheColor(s.toString().substring(start),
                            start,
                            start + count);
                    hashTagIsComing++;

                }

            }
        });


        // The chooser accepts any type, but getImageFilePath resolves a path only through the
        // external images table.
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
            public void onClick(View view) {
                edTitle.setError(null);
                // Fields are checked in the order title, description, tags. Only the first empty
                // one gets an error and focus, and nothing is saved until all three have text.
                // Whitespace alone counts as text.
                if (edTitle.getText().toString() == null || edTitle.getText().toString().length() == 0) {
                    edTitle.setError("Empty Question Title");
                    edTitle.requestFocus();
                } else if (edDecription.getText().toString() == null || edDecription.getText().toString().length() == 0) {
                    edDecription.setError("Empty description");
                    edDecription.requestFocus();
                } else if (edTags.getText().toString() == null || edTags.getText().toString().length() == 0) {
                    edTags.setError("Empty tags");
                    edTags.requestFocus();
                }
                else
                {
                    // The data source is opened just around the insert and closed before moving to
                    // the list screen.
                    DS_ProfessionalQuestion dsProfessionalQuestion = DS_ProfessionalQuestion.getInstance(AddProfessionalQuestionActivity.this);
                    dsProfessionalQuestion.open();
                    String s = edTags.getText().toString();
                    int no_of_words = 0;

                    if(s!=null){

                        no_of_words = s.length();

                    }

                    System.out.println("time==" + DateTimeHelper.getCurrentTimeAM());


                    // Arguments in order: title, the session's user id, the current date and time
                    // from DateTimeHelper, tags, the picked file path ("" if none), the
                    // sub-category id, description and professional id. cat_id is not stored; it
                    // is only forwarded below.
                    dsProfessionalQuestion.insert(edTitle.getText().toString(), sessionManager.getUserid(), DateTimeHelper.getCurrentDate_MonthName(), DateTimeHelper.getCurrentTimeAM(), edTags.getText().toString(),
                            qsFile,subCatID,edDecription.getText().toString(),professionalID);

                    dsProfessionalQuestion.close();

                    Intent intent = new Intent(AddProfessionalQuestionActivity.this, ProfessionalQuestionsActivity.class);
                    intent.putExtra("professionalID",professionalID);
                    intent.putExtra("subCatID",subCatID );
                    intent.putExtra("cat_id",cat_id);
                    // The task flags clear the back stack, so Back from the list does not reopen
                    // this form; finish() also ends this activity directly.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });





        // Created once here; every mic and stop button, and the lifecycle methods, work on this
        // same instance.
        speech = SpeechRecognizer.createSpeechRecognizer(this);

        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks for English with the web-search model and partial results. Field text changes only
        // from final results in onResults.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);



        imv_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the other two stop buttons ends their sessions and swaps their icons
                // back to mics. Since every mic handler does this for the other two fields, at
                // most one stop icon is visible at a time.
                imv_stopDesc.performClick();
                imv_stopTags.performClick();

                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                // Must be set before listening starts, because onResults appends to this field.
                selectedEdittext = edTitle;

                speechString = edTitle.getText().toString() + " ";

                speech.setRecognitionListener(AddProfessionalQuestionActivity.this);
                speech.startListening(recognizerIntent);

                // Showing the stop icon marks the title as the active field; onResume checks these
                // icons.
                imv_stop.setVisibility(View.VISIBLE);
                imv_speech.setVisibility(View.GONE);
                edTitle.requestFocus();

                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
            }
        });
        imv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the title's icons are swapped back. selectedEdittext keeps pointing at the
                // title, so nothing else changes until a mic button is pressed again.
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString =edTitle.getText().toString();
                imv_speech.setVisibility(View.VISIBLE);
                imv_stop.setVisibility(View.GONE);
            }
        });

        imv_speechDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the title mic button, with the description as the target field.
                imv_stop.performClick();
                imv_stopTags.performClick();

                selectedEdittext = edDecription;

                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);

                speechString = edTitle.getText().toString() + " ";

                speech.setRecognitionListener(AddProfessionalQuestionActivity.this);
                speech.startListening(recognizerIntent);

                imv_stopDesc.setVisibility(View.VISIBLE);
                imv_speechDesc.setVisibility(View.GONE);
                edDecription.requestFocus();

                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);


            }
        });

        imv_stopDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ends dictation for the description and shows its mic icon again.
                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);
                speechString = edDecription.getText().toString();
                imv_speechDesc.setVisibility(View.VISIBLE);
                imv_stopDesc.setVisibility(View.GONE);

            }
        });


        imv_speechTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the title mic button, with the tags as the target field.
                imv_stop.performClick();
                imv_stopDesc.performClick();

                selectedEdittext = edTags;

                speech.stopListening();
                speech.destroy();
                progressBar1.setVisibility(View.GONE);
                progressBar1.setIndeterminate(false);

                speechString = edTags.getText().toString() + " ";

                speech.setRecognitionListener(AddProfessionalQuestionActivity.this);
                speech.startListening(recognizerIntent);

                imv_stopTags.setVisibility(View.VISIBLE);
                imv_speechTags.setVisibility(View.GONE);
                edTags.requestFocus();

                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);

            }
        });

        imv_stopTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ends dictation for the tags and shows their mic icon again.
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
        // A cancelled pick leaves qsFile at its earlier value, so a previous pick is kept. A
        // successful pick shows the resolved path in fileName, which is "" when no image row
        // matches.
        switch (requestCode) {
            case PICKFILE_RESULT_CODE:
                if (resultCode == RESULT_OK) {
                    qsFile = getImageFilePath(data.getData());
                    fileName.setText(qsFile);
                    System.out.println("file===" + qsFile);

                }
                break;
        }
    }


    /**
     * Reads the first column of the first row of the picked uri and keeps the text after its last
     * colon, so "image:42" becomes "42". With no colon, lastIndexOf gives -1 and the whole string
     * is kept. That id is then looked up by _ID in the external images table, and the row's DATA
     * column is returned. The result is null only when the second query returns no cursor.
     */
    public String getImageFilePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String document_id = null;
        if (cursor != null) {
            cursor.moveToFirst();
            document_id = cursor.getString(0);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();
        }


        cursor = getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media._ID + " = ? ",
                new String[]{document_id}, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String path = "";
            try {
                // A pick that is not an image has no row here, so getString throws; the path
                // stays "".
                path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
            } catch (Exception e) {
            }

            cursor.close();

            return path;
        }
        return null;
    }


    /**
     * The span covers indices start to end of the changed range. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * the colour from spreading to text inserted at either edge, so onTextChanged gives each new
     * tag character its own span.
     */
    private void changeTheColor(String wordThatIsTyped, int startIndexOfCharSequence, int endIndexOfCharSequence) {
        mspanable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                startIndexOfCharSequence,
                endIndexOfCharSequence,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Active dictation is cancelled here and restarted in onResume; the recognizer is
        // released only in onDestroy.
        if (speech != null) {
            speech.cancel();
            Log.i(LOG_TAG, "destroy");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible stop icon means dictation was running when onPause cancelled it. Listening
        // restarts with the same intent, and selectedEdittext still names the field.
        if (imv_stop.getVisibility() == View.VISIBLE || imv_stopDesc.getVisibility() == View.VISIBLE
                || imv_stopTags.getVisibility() == View.VISIBLE) {
            // Cleared so that a no-match or timeout right after resuming still restarts listening
            // in onError.
            spechStarted = false;
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(LOG_TAG, "onBeginningOfSpeech");
        // Marks an utterance as in progress until onEndOfSpeech clears it.
        spechStarted = true;

    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);

    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        // Logs the array reference, not its contents.
        Log.i(LOG_TAG, "onBufferReceived: " + buffer);

    }

    @Override
    public void onEndOfSpeech() {
        // Cleared here so that a later onError restarts listening. Together with the restart
        // in onResults, dictation continues until a stop button is pressed.
        spechStarted = false;
        Log.i(LOG_TAG, "onEndOfSpeech");

    }

    @Override
    public void onError(int errorCode) {
        Log.d(LOG_TAG,
                "FAILED " );

        // A restart happens only after a no-match or speech timeout while no speech is in
        // progress. Other errors, and any error mid-utterance, end the session.
        if (!spechStarted && (errorCode == SpeechRecognizer.ERROR_NO_MATCH
                || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onResults(Bundle results) {
        Log.i(LOG_TAG, "onResults");
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);


        // Appends the first entry of the result list to the field's current text after a space, so
        // "need help" plus "with sleep" gives "need help with sleep". An empty field ends up
        // starting with a space. The cursor is then moved to the end so further typing follows the
        // dictated text.
        speechString = selectedEdittext.getText().toString() + " " + matches
                .get(0);

        selectedEdittext.setText(speechString);
        selectedEdittext.setSelection(selectedEdittext.getText().length());
        // Keep listening for the next utterance
        speech.startListening(recognizerIntent);


    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        Log.i(LOG_TAG, "onEvent");

    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        Log.i(LOG_TAG, "onPartialResults");
        // The partial list is fetched and dropped, so the fields update only in onResults.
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
            speech.destroy();
        }
    }


}
