/*
 * Shows one question the user put to a professional: the professional's name, degree and photo,
 * the question's text, date, time, description and keyword tags, plus a chat list where typed or
 * dictated messages are added. onCreate reads the ids from the launching intent's extras, loads
 * the question and professional rows from the two data sources, then wires every button. The
 * activity is its own SpeechRecognizer listener, and the visibility of the stop icon acts as the
 * shared "dictating" flag that onResults and onResume check. Back and toolbar navigation rebuild
 * the previous screen from the same ids, choosing it by the frommyQuestion extra.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.acme.thatsmenfp.CommunityNFP.Bean.ChatAppMsgDTO;
import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.Bean.Professionals;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_Professionals;
import com.acme.thatsmenfp.CommunityNFP.MyQuestions.MyQuestionsActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.CalenderViewApp.CalenderActivity;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.TagsAdapter;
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

public class ProfessionalChatActivity extends AppCompatActivity implements RecognitionListener {
    AppCompatTextView btnBookAppointment,questionText,professionalName,professionalDesignation,qsDescription,
            questionTime,userDate,userName,answerCount;
    Toolbar toolbar;

    SessionManager sessionManager;
    /**
     * The four ids come from the intent extras and are forwarded unchanged to every screen opened
     * from here. qsFile holds the path found for the last picked file. A fromMyquestion value of
     * "1" makes MyQuestionsActivity the back target.
     */
    String professionalID=null,qsFile="",subCatID="",questionID=null,cat_id=null,fromMyquestion=null;
    ArrayList<Professionals> professionalsArrayList;
    ArrayList<ProfessionalQuestion> questionArrayList;
    ImageView imv_speech,imv_stop,video_call;
    CircleImageView professionalImage,userImage;
    private Intent recognizerIntent;
    EditText msgInputText;
    ImageButton imvAttachFile;
    RecyclerView rvTags,rvChat;
    private SpeechRecognizer speech = null;
    private String LOG_TAG = "VoiceRecognition";
    /**
     * Snapshot of the input text, taken when dictation starts or stops and rebuilt in onResults;
     * the text shown to the user is always read back from msgInputText, not from this field.
     */
    String speechString="";
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech; onError reads it to decide whether to
     * restart listening.
     */
    boolean spechStarted=false;
    /**
     * Request code that onActivityResult matches to recognise the file chooser's reply.
     */
    public static final int PICKFILE_RESULT_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_chat);
        btnBookAppointment=(AppCompatTextView)findViewById(R.id.btnBookAppointment);
        toolbar=(Toolbar)findViewById(R.id.toolbar_dashboard);

        imv_speech=(ImageView)findViewById(R.id.imv_speech);
        imv_stop=(ImageView)findViewById(R.id.imv_stop);
        imvAttachFile=(ImageButton) findViewById(R.id.imvAttachFile);
        video_call=(ImageView) findViewById(R.id.video_call);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Professional Questions");
        btnBookAppointment.setPaintFlags(btnBookAppointment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Requests microphone access through Dexter when the screen opens. The report is not
        // checked here, so the speech buttons are wired either way. Continuing on the rationale
        // callback lets the system prompt appear without any custom explanation.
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

        sessionManager=new SessionManager(this);

        questionText=(AppCompatTextView)findViewById(R.id.qstext);
        professionalsArrayList=new ArrayList<>();
        professionalName=(AppCompatTextView)findViewById(R.id.professionalName);
        professionalImage=(CircleImageView)findViewById(R.id.professionalImage);
        professionalDesignation=(AppCompatTextView)findViewById(R.id.professionalDesignation);

        rvTags=(RecyclerView)findViewById(R.id.rvTags);
        rvChat=(RecyclerView)findViewById(R.id.rvChat);
        answerCount=(AppCompatTextView)findViewById(R.id.answerCount);
        userImage=(CircleImageView)findViewById(R.id.userImage);
        userName=(AppCompatTextView)findViewById(R.id.userName);
        userDate=(AppCompatTextView)findViewById(R.id.userDate);
        questionTime=(AppCompatTextView)findViewById(R.id.questionTime);
        qsDescription=(AppCompatTextView)findViewById(R.id.qsDescription);

        // With no extras, the professional and question views stay unfilled and the ids keep their
        // field defaults.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
             professionalID= extras.getString("professionalID",null);
             questionID= extras.getString("questionID",null);
             subCatID= extras.getString("subCatID",null);
             cat_id= extras.getString("cat_id",null);
             fromMyquestion=extras.getString("frommyQuestion",null);
            DS_ProfessionalQuestion dsProfessionalQuestion=DS_ProfessionalQuestion.getInstance(ProfessionalChatActivity.this);
            dsProfessionalQuestion.open();
            questionArrayList=new ArrayList<>();
            // Returns rows matching both the professional id and the question id; only the first
            // row is displayed.
            questionArrayList=dsProfessionalQuestion.getRecordsByProfessionalIDQueID(professionalID,questionID);
            DS_Professionals ds_professionals=DS_Professionals.getInstance(ProfessionalChatActivity.this);
            ds_professionals.open();
            // Expects at least one row for this professional id, because index 0 is read straight
            // away; the list is also handed to the chat adapter below.
            professionalsArrayList=ds_professionals.getRecordsByProfessionalID(professionalID);
            professionalName.setText(professionalsArrayList.get(0).getProfessionalsName());
            professionalDesignation.setText(professionalsArrayList.get(0).getProfessionalsDegree());

            // The photo value is passed to setImageResource, so it is used as a drawable resource
            // id.
            professionalImage.setImageResource(professionalsArrayList.get(0).getProfessionalPhoto());
            ds_professionals.close();

            if(questionArrayList.size()>0)
            {
                questionText.setText(questionArrayList.get(0).getPQuestionText());
                // The asker's name comes from the session, not from the question row.
                userName.setText(sessionManager.getFirstName()+" "+sessionManager.getLastName());
                userDate.setText(questionArrayList.get(0).getPQuestionDate());
                questionTime.setText(questionArrayList.get(0).getPQuestionTime());
                qsDescription.setText(questionArrayList.get(0).getPqsDescription());


                // Keywords are split on commas into tag chips. For example, "sleep,stress" gives
                // two tags; in "sleep, stress" the second tag keeps its leading space.
                String[] tagsarr=questionArrayList.get(0).getPkeywords().split(",");
                ArrayList<String> Tagslist = new ArrayList<String>(Arrays.asList(tagsarr));

                LinearLayoutManager layoutManager = new LinearLayoutManager(ProfessionalChatActivity.this, LinearLayoutManager.HORIZONTAL, false);
                rvTags.setLayoutManager(layoutManager);
                TagsAdapter tagsAdapter = new TagsAdapter(ProfessionalChatActivity.this, Tagslist);
                rvTags.setAdapter(tagsAdapter);
                tagsAdapter.notifyDataSetChanged();

            }
            // Closed only after the question row has been read above.
            dsProfessionalQuestion.close();

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(ProfessionalChatActivity.this);
        rvChat.setLayoutManager(layoutManager);

        // msgList is shared with the adapter: the send handler appends to it and then tells the
        // adapter which position was inserted.
        List<ChatAppMsgDTO> msgList = new ArrayList<>();
        ChatAppMsgDTO chtDto = new ChatAppMsgDTO("MSG_TYPE_RECEIVED", "hello");

        final ChatAppMsgAdapter chatAppMsgAdapter = new ChatAppMsgAdapter(msgList,professionalsArrayList,ProfessionalChatActivity.this);
        rvChat.setAdapter(chatAppMsgAdapter);


        msgInputText = (EditText)  findViewById(R.id.chat_input_msg);

        ImageButton mSendMsgBtn = (ImageButton) findViewById(R.id.chat_send_msg);

        mSendMsgBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String inputMsg = msgInputText.getText().toString();
                // TextUtils.isEmpty only checks for zero length, so an input of only spaces is
                // still sent.
                if (!TextUtils.isEmpty(inputMsg)) {
                    ChatAppMsgDTO msgDto = new ChatAppMsgDTO("MSG_TYPE_SENT",inputMsg);
                    msgList.add(msgDto);
                    // The new item is always last. After a third message its position is 2, which
                    // is notified and then scrolled to so the newest message stays in view.
                    int newMsgPosition = msgList.size() - 1;
                    chatAppMsgAdapter.notifyItemInserted(newMsgPosition);
                    rvChat.scrollToPosition(newMsgPosition);
                    msgInputText.setText("");
                }
            }
        });

        imvAttachFile.setOnClickListener(new View.OnClickListener() {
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




        // One recognizer is created per activity; its events reach this activity's
        // RecognitionListener methods.
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks for English, the web-search language model and partial results; partial results are
        // delivered to onPartialResults.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true);


        imv_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running session is stopped before a new one, and the listener is registered
                // again before startListening.
                speech.stopListening();
                speech.destroy();
                // The trailing space separates existing text from the first recognised phrase.
                speechString=msgInputText.getText().toString()+" ";
                speech.setRecognitionListener(ProfessionalChatActivity.this);
                speech.startListening(recognizerIntent);
                // Showing the stop icon marks dictation as on; onResults and onResume keep
                // listening only while it is visible.
                imv_stop.setVisibility(View.VISIBLE);
                imv_speech.setVisibility(View.GONE);
                msgInputText.requestFocus();
            }
        });


        imv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speech.stopListening();
                speech.destroy();
                // Hiding the stop icon is what stops onResults from starting another listening
                // round.
                speechString=msgInputText.getText().toString();
                imv_speech.setVisibility(View.VISIBLE);
                imv_stop.setVisibility(View.GONE);
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("fromMyquestion==="+fromMyquestion);
                // After trimming, a case-insensitive "1" goes to MyQuestionsActivity; any other
                // value goes to ProfessionalQuestionsActivity.
                if(!fromMyquestion.trim().equalsIgnoreCase("1")){
                    Intent intent = new Intent(ProfessionalChatActivity.this, ProfessionalQuestionsActivity.class);
                    intent.putExtra("professionalID",professionalID);
                    intent.putExtra("subCatID",subCatID);
                    intent.putExtra("cat_id",cat_id);
                    intent.putExtra("questionID",questionID);
                    // NEW_TASK together with CLEAR_TASK empties the task, so the opened screen
                    // becomes its only activity, and finish ends this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(ProfessionalChatActivity.this, MyQuestionsActivity.class);
                    intent.putExtra("professionalID",professionalID);
                    intent.putExtra("subCatID",subCatID);
                    intent.putExtra("cat_id",cat_id);
                    intent.putExtra("questionID",questionID);
                    // Only this branch adds the fromchat extra, set to "1".
                    intent.putExtra("fromchat","1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            }
        });


        // Forwards all four ids and the frommyQuestion value to the calendar screen.
        btnBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfessionalChatActivity.this, CalenderActivity.class);
                intent.putExtra("professionalID",professionalID);
                intent.putExtra("questionID",questionID);
                intent.putExtra("subCatID",subCatID);
                intent.putExtra("cat_id",cat_id);
                intent.putExtra("frommyQuestion",fromMyquestion);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        video_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video-call icon only shows an informational dialog.
                showAlert("You can schedule a video call with Professional");
            }
        });

    }




    /**
     * Builds a dialog that cannot be cancelled by back or by tapping outside, so only OK closes
     * it; show() both creates and displays it.
     */
    public  void showAlert(String Message)
    {
        android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog
                .Builder(this,R.style.AlertDialogTheme);
        builder1.setMessage(Message);
        builder1.create();
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        android.support.v7.app.AlertDialog alert11 = builder1.show();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the same target choice as the toolbar's
        // navigation is made.
        super.onBackPressed();
        System.out.println("fromMyquestion==="+fromMyquestion);
        if(!fromMyquestion.trim().equalsIgnoreCase("1")){
            Intent intent = new Intent(ProfessionalChatActivity.this, ProfessionalQuestionsActivity.class);
            intent.putExtra("professionalID",professionalID);
            intent.putExtra("subCatID",subCatID);
            intent.putExtra("cat_id",cat_id);
            intent.putExtra("questionID",questionID);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(ProfessionalChatActivity.this, MyQuestionsActivity.class);
            intent.putExtra("professionalID",professionalID);
            intent.putExtra("subCatID",subCatID);
            intent.putExtra("cat_id",cat_id);
            intent.putExtra("questionID",questionID);
            intent.putExtra("fromchat","1");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch(requestCode){
            case PICKFILE_RESULT_CODE:
                // Only a successful pick updates qsFile; a cancelled chooser leaves the previous
                // value in place.
                if(resultCode==RESULT_OK){

                    Uri selectedImage = data.getData();
                    qsFile=getImageFilePath(selectedImage);
                    System.out.println("file==="+qsFile);

                }
                break;

        }
    }

    /**
     * Resolves a picked content Uri to a file path with two queries. The first reads column 0 of
     * the picked row and keeps the text after the last colon as a media id, e.g. "image:42"
     * becomes "42"; with no colon, lastIndexOf gives -1 and the whole string is kept. The second
     * looks that id up among external images and reads the DATA column. Returns null if the image
     * query gives no cursor.
     */
    public String getImageFilePath(Uri uri) {
        String ImagePath = null;
        String img_id = null;

        Cursor cursorImgId = getContentResolver().query(uri, null, null, null, null);
        if (cursorImgId != null) {
            // moveToFirst must come before getString, which reads from the current row.
            cursorImgId.moveToFirst();
            img_id = cursorImgId.getString(0);
            img_id =   img_id.substring(img_id.lastIndexOf(":")+1);
            cursorImgId.close();
        }

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media._ID + " = ? ", new String[]{img_id}, null);

        if (cursor != null) {
            cursor.moveToFirst();
            // Starts as "" so that a cursor that came back but had no readable path is told apart
            // from the null returned when there was no cursor.
            ImagePath = "";
            try {
                // A pick that is not an image has no row here, so getString throws; the path
                // stays "".
                ImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } catch (Exception e) {
            }

            cursor.close();
        }


        return ImagePath;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Active dictation is cancelled here and restarted in onResume; the recognizer is
        // released in onDestroy.
        if (speech != null) {
            speech.cancel();
            Log.i(LOG_TAG, "destroy");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts dictation only if it was on when the screen paused. spechStarted is cleared so
        // that a no-match or timeout error before any speech restarts listening again.
        if (imv_stop.getVisibility() == View.VISIBLE) {
            spechStarted=false;
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(LOG_TAG, "onBeginningOfSpeech");
        // Marks that the user is speaking, which stops onError from starting a second listening
        // round.
        spechStarted=true;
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
        // Cleared so that a later no-match or timeout error starts listening again.
        spechStarted=false;
        Log.i(LOG_TAG, "onEndOfSpeech");
    }

    @Override
    public void onError(int errorCode) {

        Log.d(LOG_TAG, "FAILED ");                    //start again
        {
            // Errors after speech has begun do not restart listening, because onResults
            // already does.
            if(!spechStarted && (errorCode == SpeechRecognizer.ERROR_NO_MATCH || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)){
                // Only no-match and speech-timeout errors restart here; other error codes leave
                // the recognizer idle even while the stop icon is shown.
                speech.startListening(recognizerIntent);
            }

        }
    }


    @Override
    public void onResults(Bundle results) {
        Log.i(LOG_TAG, "onResults");
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Appends the top-ranked match (index 0) after a space to whatever is typed now. For
        // example, "hi" plus "there" gives "hi there". The cursor is then moved to the end.
        speechString=msgInputText.getText().toString()+" "+matches.get(0);
        msgInputText.setText(speechString);
        msgInputText.setSelection(msgInputText.getText().length());
        // While the stop icon is visible, each result starts a new round, which gives continuous
        // dictation.
        if (imv_stop.getVisibility() == View.VISIBLE) {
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
    protected void onDestroy() {
        super.onDestroy();
        if (speech != null) {
            // Releases the recognizer; onPause only cancels it.
            speech.destroy();
        }
    }
}
