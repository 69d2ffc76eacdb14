/*
 * Shows one question whose answers are a list of names, and for each name copies a set of template
 * follow-up questions into the question log with that name filled in. onCreate loads the question
 * and rebuilds one row per stored answer through addAnswersEdittext. The add button calls
 * addEdittext, which writes the answer, the follow-up questions and an answered flag before it
 * builds the row. Each row's edit icon goes through showNameEditDialog, which rewrites the stored
 * data and restarts the activity. Its delete icon runs a cascading delete, and tapping the name
 * opens Ref_QuestionList for that row's ID. One SpeechRecognizer, shared by all rows, appends
 * dictated text to SelectedEdittext, and the lifecycle callbacks stop and restart it.
 */
package com.acme.thatsmenfp.QuestionList.RefQuestions;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.Bean.QuestionAnswered;
import com.acme.thatsmenfp.Bean.RefQuestion;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.DataSouceLog.DataSourceRef_Questions;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.QuestionList.QuestionListActivity;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;

/**
 * The activity is its own click listener for the add button and its own RecognitionListener for
 * the single recognizer. The bottom bar uses the separate mOnNavigationItemSelectedListener field,
 * while the NavigationView callback below returns false.
 */
public class RefQuestionActivity extends AppCompatActivity implements View.OnClickListener,NavigationView.OnNavigationItemSelectedListener, RecognitionListener
{
    ProgressBar progressBar1;
    AppCompatTextView txt_questions;
    EditText edName,edt;
    Toolbar tool;

    ArrayList<ImageView> imvButton;
    ArrayList<ImageView> imvList;

    private Intent recognizerIntent;
    /**
     * Row counter, seeded from the children that layOuter already holds in the layout.
     * addAnswersEdittext adds one for each restored row. onClick and addEdittext only move it from
     * 0 to 1 and from 1 to 2. A value of 1 marks the first row, which sets edt and
     * imgView_overlay.
     */
    int layChildCount=0;
    private SpeechRecognizer speech = null;
    private String LOG_TAG = "ThatsMe";
    Button btnsave;
    /**
     * Target of dictation. It is set to the most recently built row and to the row whose mic icon
     * was tapped, and onResults appends recognised text to it.
     */
    EditText SelectedEdittext;
    /**
     * Text that dictation builds on: the mic handlers seed it with the row's current text plus a
     * space, onClick clears it, and onResults overwrites it with the new full text.
     */
    String speechString="";
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech. onError reads it before restarting, and
     * onResume resets it to false.
     */
    boolean spechStarted=false;
    /**
     * Sequence ID of the shown question, taken from the extras. It is used for the lookup, stored
     * in the session, passed to Ref_QuestionList and given as the last argument when follow-up
     * questions are inserted.
     */
    String question_id=null;
    ImageButton FabAdd;
    int flagforshowcase = 0;
    /**
     * Marker ID from the extras. It selects the template questions in addEdittext and
     * showNameEditDialog and is passed on to Ref_QuestionList.
     */
    String marker_id="";
    ImageView imgView,imgView_overlay;
    LinearLayout layOuter;
    /**
     * Every name EditText built on this screen, in build order; rows removed by delete stay in
     * this list.
     */
    ArrayList<EditText> edittextList;
    int lastEdiD=0;
    /**
     * Last row ID given to a name's EditText. addAnswersEdittext sets it to each restored answer's
     * ID in list order, and addEdittext adds one to it, so restored IDs 3 then 5 make the next new
     * name 6.
     */
    int LastEdittxtID=0;
    SessionManager sessionManager;
    RecyclerView rv_addedNames;
    BottomNavigationView bottomNavigationView;

    ScrollView scrollview;
    Locale myLocale;
    /**
     * The question loaded in onCreate. It is null when the lookup finds nothing, and the
     * navigation, add and delete handlers all read its IDs.
     */
    Question question;
    int markerID;
    /**
     * Animates a view's layout width linearly toward a target; the mic icons use it for a
     * grow-then-shrink pulse.
     */
    public class ResizeAnimation extends Animation {
        final int startWidth;
        final int targetWidth;
        public View view;

        /**
         * startWidth is read here, so a view that is not laid out yet (as in both row builders,
         * where the icon is not yet added) starts from width 0.
         */
        public ResizeAnimation(View view, int targetWidth) {
            this.view = view;
            this.targetWidth = targetWidth;
            startWidth = view.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between the two widths; for example startWidth 0, targetWidth 500 and
            // interpolatedTime 0.5 give 250 pixels.
            int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
            // The width is written straight into the existing layout params, and requestLayout
            // makes the parent measure again with it each frame.
            view.getLayoutParams().width = newWidth;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_question);
        // The keyboard is hidden and kept hidden because name fields are not touch-focusable, and
        // the only typed input is edName.
        KeyboardUtil.hideKeyboard(RefQuestionActivity.this);

        edName = (EditText) findViewById(R.id.ed_answers);

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);



        sessionManager = new SessionManager(RefQuestionActivity.this);

        btnsave=findViewById(R.id.btnsave);
        progressBar1= findViewById(R.id.progressBar1);
        scrollview=findViewById(R.id.scrollview);
        txt_questions=findViewById(R.id.txt_questions);
        tool=findViewById(R.id.toolbar_dashboard);

        layOuter=findViewById(R.id.layOuter);
        FabAdd=findViewById(R.id.FabAdd);

        // Rows are appended to layOuter, so its existing child count is the base from which
        // layChildCount counts.
        layChildCount=layOuter.getChildCount();
        if (layChildCount==-1)
        {
            layChildCount=0;
        }
        System.out.println("count==================="+layChildCount);

        imvList=new ArrayList<>();
        imvButton=new ArrayList<>();

        // Points out the add button once per install, using the single-use key in
        // displayShowCaseViewForAddEditText.
        displayShowCaseViewForAddEditText();
        FabAdd.setOnClickListener(this);

        // One recognizer serves every row, and this activity receives all of its callbacks.
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        // The request asks for English, web-search style recognition and partial results; the
        // calling package is required by the recognition service.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without extras, question_id stays null and marker_id stays empty, and both are still
        // used below.
        Bundle extras=getIntent().getExtras();
        if (extras!=null)
        {
            // Missing keys fall back to the empty string rather than null.
            question_id=extras.getString("question_id","");
            // The session keeps this question ID, so other screens can read which referenced
            // question was open.
            sessionManager.setRef_Question_ID(question_id);
            marker_id=extras.getString("marker_id","");

            System.out.println("on create question_id====="+question_id);
            System.out.println("marker_id====="+marker_id);
        }

        edittextList=new ArrayList<>();

        DataSourceLogQuestion db = DataSourceLogQuestion.getInstance(getApplicationContext());
        // The lookup is by sequence ID and the session's language ID, so the same sequence can
        // yield different text per language.
        question = db.getRecordsBySeqID(question_id, sessionManager.getLanguageID());
        db.close();

        // The toolbar's up arrow behaves like onBackPressed: close when opened from search,
        // otherwise reopen the question list for this question's marker.
        tool.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getIntent().hasExtra("search"))
                {
                    finish();
                }
                else
                {
                    Intent intent = new Intent(RefQuestionActivity.this, QuestionListActivity.class);
                    intent.putExtra("marker_id", question.getMarkerID());
                    startActivity(intent);
                    finish();
                }
            }
        });


        if (question!=null)
        {
            txt_questions.setText(question.getQuestion());

            // getMarkerID returns a string, and parseInt throws NumberFormatException unless it
            // holds a decimal integer.
            sessionManager.setCurrent_Marker(Integer.parseInt(question.getMarkerID()));


            DataSourceLogMarker markerLogdb = DataSourceLogMarker.getInstance(RefQuestionActivity.this.getApplicationContext());
            markerLogdb.open();

            // The marker is looked up through the session value just stored, so the title matches
            // the loaded question's marker.
            Marker marker = markerLogdb.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()), sessionManager.getLanguageID());
            markerLogdb.close();

            String marker_name=marker.getMarkerName();
            tool.setTitle(marker_name);
            markerID=Integer.parseInt(question.getMarkerID());
            DataSourceLogAnswer dsAnswer = DataSourceLogAnswer.getInstance(this);
            dsAnswer.open();
            // Each stored answer for the question becomes a row carrying the ID from
            // getEditTextID. This keeps the row ID that the follow-up questions were saved with.
            ArrayList<Answer> anslist = dsAnswer.getRecordsByQuestionID(question.getQuestionID());
            System.out.println("anslist size==="+anslist.size());
            // An empty list builds no rows, and layChildCount keeps its seeded value.
            if (anslist.size() > 0) {
                for (int i = 0; i < anslist.size(); i++) {
                    System.out.println("ans edittext===="+anslist.get(i).getEditTextID());
                    addAnswersEdittext(anslist.get(i).getAnswer(),anslist.get(i).getEditTextID());

                }
            }
            dsAnswer.close();
        }

        //RecordAudio permission
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    // The grant result is ignored; when a rationale would be shown, the request
                    // simply continues to the system prompt.
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {}
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

        // The session language is applied as the resource locale, which affects resources read
        // from here on.
        if (sessionManager.getLanguage()!=""){
            setLocale(sessionManager.getLanguage());
        }

       // The bottom bar's clicks go to mOnNavigationItemSelectedListener, not to this activity's
       // onNavigationItemSelected.
       bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

       final CardView next_button = (CardView) findViewById(R.id.next);
       // The next card is hidden from the start; its handler, if shown, reopens the question list
       // for this question's marker.
       next_button.setVisibility(View.GONE);
       next_button.setOnClickListener(new View.OnClickListener()
       {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(RefQuestionActivity.this, QuestionListActivity.class);
               intent.putExtra("marker_id", question.getMarkerID());
               startActivity(intent);
               finish();
           }
       });

    }

    @Override
    protected void onDestroy() {
        // The recognizer holds a connection to the recognition service, so it is released when the
        // activity goes away.
        super.onDestroy();
        if (speech != null) {
            speech.destroy();
            Log.i(LOG_TAG, "destroy");
        }
    }

    /**
     * Changes the locale on this activity's resources. Text already on screen keeps its old
     * language, and only resources looked up after the call follow the new locale.
     */
    public void setLocale(String code) {

        myLocale = new Locale(code);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Builds the row for a stored answer: a horizontal layout with the name field, edit and delete
     * icons, and two hidden mic icons. EditTxtID must be a decimal integer string, because
     * parseInt throws otherwise. It writes nothing to the database and only wires handlers that
     * do.
     */
    public void addAnswersEdittext(String edAns,String EditTxtID) {

        // One is added per restored row, so the first restored row on an empty layOuter gets 1.
        layChildCount=layChildCount+1;
        System.out.println("layChildCount========answers"+layChildCount);


        int px_height = (int) getResources().getDimension(R.dimen.ed_height);
        int px_padding = (int) getResources().getDimension(R.dimen.ed_padding);
        int px_margin = (int) getResources().getDimension(R.dimen.ed_margin);
        int px_margin_bottom = (int) getResources().getDimension(R.dimen.ed_margin);

        CardView cardView = new CardView(this);
        final LinearLayout.LayoutParams lp1 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp1.setMargins(px_margin, px_margin, px_margin, px_margin);
        cardView.setLayoutParams(lp1);
        cardView.setRadius(15);
        cardView.setPadding(25, 25, 25, 25);
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setMaxCardElevation(30);
        cardView.setMaxCardElevation(6);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(px_margin, px_margin, px_margin, px_margin_bottom);
        // Each row lives in its own horizontal layout, so deleting a row only removes views from
        // that layout.
        LinearLayout layInner = new LinearLayout(this);
        layInner.setLayoutParams(lp);
        layInner.setOrientation(LinearLayout.HORIZONTAL);
        layInner.setGravity(Gravity.CENTER);
        layInner.setBackground(getResources().getDrawable(R.drawable.search_border));
        // Rows are appended to the bottom of layOuter in the order this method is called.
        layOuter.addView(layInner);

        final LinearLayout.LayoutParams lp2 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.weight=1;
        lp2.gravity=Gravity.CENTER;
        lp2.setMargins(px_margin, px_margin, px_margin, px_margin_bottom);
        final EditText ed = new EditText(this);
        ed.setLayoutParams(lp2);
        System.out.println("id123==="+EditTxtID);
        // The row ID is both the view ID and the key that links the answer to its follow-up
        // questions. LastEdittxtID follows it so that addEdittext numbers the next name after it.
        lastEdiD=Integer.parseInt(EditTxtID);
        LastEdittxtID=Integer.parseInt(EditTxtID);
        ed.setId(LastEdittxtID);
        // Only the first row feeds edt, and only the first mic icon feeds imgView_overlay below.
        if (layChildCount==1)
        {
            edt=ed;
        }


        ed.setPadding(px_padding, px_padding, px_padding, px_padding);
        ed.setTextColor(getResources().getColor(R.color.black));
        ed.setLines(5);
        ed.setMinLines(1);
        ed.setMaxLines(10);
        // With touch focus off, a tap on the name fires its click listener (opening the follow-up
        // list) instead of starting text editing.
        ed.setFocusableInTouchMode(false);
        layInner.addView(ed);



        int px_height2 = (int) this.getResources().getDimension(R.dimen.imv_height2);

        final ImageView imgEdit = new ImageView(this);
        final LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(px_height2, px_height2);
        layoutParamsEdit.setMargins(10, 10, 10, 10);
        imgEdit.setLayoutParams(layoutParamsEdit);
        imgEdit.setImageResource(R.drawable.icons8edit_blue);
        // The icons get the row counter as their ID, not the row ID; the handlers reach their row
        // through the captured final views.
        imgEdit.setId(layChildCount);
        imgEdit.setVisibility(View.VISIBLE);
        layInner.addView(imgEdit);

        final ImageView imgDelete = new ImageView(this);
        final LinearLayout.LayoutParams layoutParamsDelete = new LinearLayout.LayoutParams(px_height2, px_height2);
        layoutParamsDelete.setMargins(10, 10, 10, 10);
        imgDelete.setLayoutParams(layoutParamsEdit);
        imgDelete.setImageResource(R.drawable.icons8delete);
        imgDelete.setId(layChildCount);
        imgDelete.setVisibility(View.VISIBLE);
        layInner.addView(imgDelete);

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("edit icon clicked========");

                // Editing goes through the dialog, because the field itself cannot be typed into.
                showNameEditDialog(ed);
            }
        });

        // The delete asks for confirmation first; the database work runs only on the positive
        // button.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(RefQuestionActivity.this, R.style.AlertDialogTheme);
                builder.setTitle(getString(R.string.confirm_logout));
                builder.setMessage(getString(R.string.ru_sure_delete));

                builder.create();
                builder.setCancelable(false);

                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Cascading delete for this name. First, every child question made for the
                        // row (parent = row ID, under this question) is removed, along with its
                        // answered flag, answers and answer actions. Then the name's own answer
                        // and its actions are removed. Finally the parent question's answered flag
                        // is cleared once no names remain.
                        DataSourceLogQuestion db=DataSourceLogQuestion.getInstance(RefQuestionActivity.this);
                        db.open();

                        System.out.println("Hiiiiiiiiiiiiiiiiiii");
                        // Follow-up questions are found by language, this row's ID and the shown
                        // question's ID, which are the same values given to the insert in
                        // addEdittext.
                        ArrayList<Question> qus=db.GetRefQuestionByParentID(sessionManager.getLanguageID(),String.valueOf(ed.getId()),question.getQuestionID());

                        if (qus!=null)
                        {
                            if (qus.size()>0)
                            {
                                for (int i=0;i<qus.size();i++)
                                {

                                    System.out.println("QDID======"+qus.get(i).getQdID());

                                    DataSourceLogQuestionAnswered dbAns = DataSourceLogQuestionAnswered.getInstance(RefQuestionActivity.this);
                                    dbAns.open();
                                    // The answered record is keyed by each follow-up's QdID, so it
                                    // is removed along with that follow-up.
                                    dbAns.deleteByQuestionID(qus.get(i).getQdID());
                                    dbAns.close();

                                    db.deleteByQdID(qus.get(i).getQdID());

                                    DataSourceLogAnswer db_Ans=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                                    db_Ans.open();

                                    // The answer lookup runs only for a QdID that is non-null and
                                    // non-empty.
                                    if (qus.get(i).getQdID() != null && qus.get(i).getQdID().length() > 0 && qus.get(i).getQdID() != ("null")) {
                                        // Actions are deleted before their answers, because the
                                        // answer IDs needed to find the actions can no longer be
                                        // read once the answers are gone.
                                        ArrayList<Answer> ansIDList=db_Ans.getRecordsByQdID(qus.get(i).getQdID());
                                        System.out.println("ansIDList==========="+ansIDList.size());

                                        if (ansIDList!=null)
                                        {
                                            if (ansIDList.size()>0)
                                            {
                                                for (int k=0;k<ansIDList.size();k++)
                                                {
                                                    String ansID=ansIDList.get(k).getID();
                                                    System.out.println("ansID======"+ansID);
                                                    DataSourceLogAnswerAction dbAction=DataSourceLogAnswerAction.getInstance(RefQuestionActivity.this);
                                                    dbAction.open();
                                                    dbAction.deleteByAnsID(ansID);
                                                    dbAction.close();
                                                }
                                            }
                                        }

                                        db_Ans.deleteByQdID(qus.get(i).getQdID());
                                    }
                                    db_Ans.close();
                                    if (qus.get(i).getQdID() != null && qus.get(i).getQdID().length() > 0 && qus.get(i).getQdID() != ("null")) {
                                    db.deleteByQdID(qus.get(i).getQdID());}
                                }
                            }
                        }

                        db.close();

                        DataSourceLogAnswer db_ans1=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                        db_ans1.open();

                        // The name's own answers are matched by the trimmed text shown in the row
                        // plus the question ID, not by the row ID. They are collected before the
                        // delete so that their actions can be removed first.
                        ArrayList<Answer> answers=db_ans1.GetRefAnswer(ed.getText().toString().trim(),question.getQuestionID());
                        db_ans1.close();
                        System.out.println("Delete questionID===="+question.getQuestionID());
                        System.out.println("RefAnsList===="+answers.size());
                        for (int i=0;i<answers.size();i++)
                        {
                            DataSourceLogAnswerAction dbAction=DataSourceLogAnswerAction.getInstance(RefQuestionActivity.this);
                            dbAction.open();
                            dbAction.deleteByAnsID(answers.get(i).getID());
                            dbAction.close();
                        }

                        DataSourceLogAnswer db_ans=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                        db_ans.open();

                        // The same text and question ID match the rows deleted here as the ones
                        // whose actions were just cleared.
                        db_ans.deleteRefAnswer(ed.getText().toString().trim(),question.getQuestionID());
                        db_ans.close();

                        DataSourceLogAnswer db_left=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                        db_left.open();
                        // Counts the names still stored for the question; at zero, the question
                        // stops counting as answered.
                        ArrayList<Answer> namesLeft=db_left.getRecordsByQuestionID(question.getQuestionID());
                        db_left.close();
                        if (namesLeft.size()==0)
                        {
                            DataSourceLogQuestionAnswered dbAns = DataSourceLogQuestionAnswered.getInstance(RefQuestionActivity.this);
                            dbAns.open();
                            dbAns.deleteByQuestionID(question.getQuestionID());
                            dbAns.close();
                        }

                        // Only the field and the two icons are removed from the row. The hidden
                        // mic views and the row's layout stay in layOuter, and the EditText stays
                        // in edittextList.
                        layInner.removeView(ed);
                        layInner.removeView(imgDelete);
                        layInner.removeView(imgEdit);
                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                // Display the alert dialog on app interface
                builder.show();

            }
        });

        // The newest row becomes the dictation target until a mic icon selects another.
        edittextList.add(ed);
        SelectedEdittext=ed;

        // A tap opens the follow-up questions for this name, passing the row ID as UserID, and
        // finishes this screen.
        ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent= new Intent(RefQuestionActivity.this,Ref_QuestionList.class);
                intent.putExtra("marker_id",marker_id);
                intent.putExtra("UserID",String.valueOf(ed.getId()));
                intent.putExtra("question_id",question_id);
                System.out.println("UserID================"+String.valueOf(ed.getId()));

                startActivity(intent);
                finish();
            }
        });

        // The text is set last, after the listeners are attached, and the mic step below reads
        // edAns to decide whether to pulse.
        ed.setText(edAns);

        int px_height1 = (int) this.getResources().getDimension(R.dimen.imv_height);

        final ImageView imgView = new ImageView(this);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px_height1, px_height1);
        layoutParams.setMargins(0, 10, 0, 0);
        imgView.setLayoutParams(layoutParams);
        imgView.setImageResource(R.drawable.mic_icon_on);
        imgView.setId(layChildCount);
        if (layChildCount==1)
        {
            imgView_overlay=imgView;
        }

        // Only an empty answer gets the pulse: the icon grows to 500 pixels over one second, then
        // shrinks back to px_height1 over another second.
        if (edAns.trim().length() == 0)
        {
            final RefQuestionActivity.ResizeAnimation a = new RefQuestionActivity.ResizeAnimation(imgView, 500);
            a.setDuration(1000);// in ms
            imgView.startAnimation(a);

            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    RefQuestionActivity.ResizeAnimation a1 = new RefQuestionActivity.ResizeAnimation(imgView, px_height1);
                    a1.setDuration(1000);// in ms
                    imgView.startAnimation(a1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The mic icon is hidden straight after it is built, so the pulse runs on a view that is
        // not shown.
        imgView.setVisibility(View.GONE);
        layInner.addView(imgView);

        imvList.add(imgView);

        // The "off" icon is the counterpart that the mic click handler makes visible while
        // listening.
        final ImageView imageButton = new ImageView(this);
        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(px_height1, px_height1);

        layoutParams1.setMargins(0, 10, 0, 0);
        imageButton.setLayoutParams(layoutParams1);
        imageButton.setImageResource(R.drawable.mic_icon_off);
        imageButton.setId(layChildCount);
        imageButton.setVisibility(View.GONE);
        layInner.addView(imageButton);

        imvButton.add(imageButton);
        // Starts dictation for this row: it makes the row the target, scrolls to it, resets the
        // recognizer, seeds speechString, swaps the icons and shows the busy bar.
        imgView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ed.requestFocus();

                progressBar1.setIndeterminate(false);
                progressBar1.setVisibility(View.GONE);
                SelectedEdittext = ed;
                View ediTxt = SelectedEdittext;
                scrollview.scrollTo(0, ediTxt.getTop());

                // Any session still running for another row is stopped before a new one starts.
                speech.stopListening();
                speech.destroy();
                // The row's current text plus a space seeds speechString, so dictation appends
                // rather than replaces.
                speechString=ed.getText().toString()+" ";

                speech.setRecognitionListener(RefQuestionActivity.this);

                ClearStopButton();

                speech.startListening(recognizerIntent);

                imageButton.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                SelectedEdittext.requestFocus();
                // A visible busy bar is also the signal that onResume uses to restart listening
                // after a pause.
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
                scrollview.smoothScrollTo(0, ed.getTop());

                scrollview.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });

        // These final settings leave every row with touch focus off and both mic icons hidden,
        // whatever happened above.
        ed.setFocusableInTouchMode(false);
        imageButton.setVisibility(View.GONE);
        imgView.setVisibility(View.GONE);

    }


    /**
     * Adds a new name. It saves the answer, creates one follow-up question per template with the
     * name filled in, marks the question answered, and then builds a row like addAnswersEdittext.
     * It reads the name from edName itself, so edAns only sets the shown text.
     */
    public void addEdittext(String edAns) {

        int px_height = (int) getResources().getDimension(R.dimen.ed_height);
        int px_padding = (int) getResources().getDimension(R.dimen.ed_padding);
        int px_margin = (int) getResources().getDimension(R.dimen.ed_margin);
        int px_margin_bottom = (int) getResources().getDimension(R.dimen.ed_margin);

        final LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(px_margin, px_margin, px_margin, px_margin_bottom);

        CardView cardView = new CardView(this);
        final LinearLayout.LayoutParams lp1 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp1.setMargins(px_margin, px_margin, px_margin, px_margin);
        lp1.setMargins(px_margin, px_margin, px_margin, px_margin);
        cardView.setLayoutParams(lp1);
        cardView.setRadius(15);
        cardView.setPadding(25, 25, 25, 25);
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setMaxCardElevation(30);
        cardView.setMaxCardElevation(6);

        LinearLayout layInner = new LinearLayout(this);
        layInner.setLayoutParams(lp);
        layInner.setOrientation(LinearLayout.HORIZONTAL);
        layInner.setGravity(Gravity.CENTER);
        layInner.setBackground(getResources().getDrawable(R.drawable.search_border));
        layOuter.addView(layInner);


        final LinearLayout.LayoutParams lp2 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.weight=1;
        lp2.setMargins(px_margin, px_margin, px_margin, px_margin_bottom);
        final EditText ed = new EditText(this);
        ed.setLayoutParams(lp2);
        System.out.println("ed layChildCount"+layChildCount);

        // New rows take the next number after the last row ID, for example 5 becomes 6, with no
        // check against existing IDs.
        LastEdittxtID=LastEdittxtID+1;
        ed.setId(LastEdittxtID);

        // layChildCount moves here only from 1 to 2, so repeated adds leave it at 2. It gives the
        // icon IDs below and never reaches the edt branch here.
        if (layChildCount==1)
        {
            layChildCount=layChildCount+1;
        }
        if (layChildCount==1)
        {
            edt=ed;
        }


        ed.setPadding(px_padding, px_padding, px_padding, px_padding);
        ed.setLines(5);
        ed.setMinLines(1);
        ed.setMaxLines(10);
        ed.setFocusableInTouchMode(false);
        ed.setTextColor(getResources().getColor(R.color.black));



        DataSourceRef_Questions db_ref=DataSourceRef_Questions.getInstance(RefQuestionActivity.this);
        db_ref.open();

        // The templates are chosen by the session language and marker_id, and each one yields one
        // inserted question. An empty list inserts none.
        ArrayList<RefQuestion> ref_questionList=db_ref.getRecordsByMarkerID(sessionManager.getLanguageID(),marker_id);


        if (ref_questionList.size()>0)
        {
            for (int i=0;i<ref_questionList.size();i++)
            {
                DataSourceLogQuestion db_question=DataSourceLogQuestion.getInstance(RefQuestionActivity.this);
                db_question.open();

                String QuestionText=ref_questionList.get(i).getRef_Question();
                System.out.println("QuestionText=="+QuestionText);
                // Every '#' in the template is replaced by the name, so "How is # doing?" with
                // "Sam" reads "How is Sam doing?". The name is quoted for replaceAll, so a '$' or
                // '\' in it is kept as plain text.
                String replaceQuestionText=QuestionText.replaceAll("#", Matcher.quoteReplacement(edName.getText().toString()));
                System.out.println("replaceQuestionText=="+replaceQuestionText);
                System.out.println("new question edid===="+String.valueOf(ed.getId()));

                // The new question's ID joins the template's question ID and the row ID with a
                // dash, so template 12 on row 6 gives "12-6". The row ID and question_id are
                // passed last, and these are the values the delete and rename handlers later
                // search by.
                db_question.insert("",ref_questionList.get(i).getRef_SequenceID(),ref_questionList.get(i).getRef_QuestionType(),ref_questionList.get(i).getRef_MarkerID(),ref_questionList.get(i).getRef_isImpMarked(),replaceQuestionText,ref_questionList.get(i).getRef_LangID(),ref_questionList.get(i).getRef_SequenceType(),ref_questionList.get(i).getRef_QuestionID()+"-"+String.valueOf(ed.getId()),ref_questionList.get(i).getHasSubQuestion(),String.valueOf(ed.getId()),question_id);
                db_question.close();

            }
        }

        db_ref.close();

        DataSourceLogAnswer db_ans=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
        db_ans.open();

        // The answer stores the trimmed name, the question and marker IDs, and the row ID.
        // onCreate rebuilds each row with the ID from getEditTextID.
        db_ans.insert(question.getQuestionID(),edName.getText().toString().trim(),"0",String.valueOf(ed.getId()),"",String.valueOf(ed.getId()),question.getMarkerID());
        db_ans.close();

        DataSourceLogQuestionAnswered db_ansQues=DataSourceLogQuestionAnswered.getInstance(RefQuestionActivity.this);
        db_ansQues.open();

        // The answered record is added only when none exists, so several names leave a single
        // record for the question.
        ArrayList<QuestionAnswered> queslist=db_ansQues.getRecordsByQuestionID(question.getQuestionID());

        if (queslist.size()==0)
        {
            db_ansQues.insert(question.getQuestionID(),1);
        }
        db_ansQues.close();

        // Database writes finish before the field is added to the row; a failure above leaves no
        // row on screen.
        layInner.addView(ed);

        int px_height2 = (int) this.getResources().getDimension(R.dimen.imv_height2);

        final ImageView imgEdit = new ImageView(this);
        final LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(px_height2, px_height2);
        layoutParamsEdit.setMargins(10, 10, 10, 0);
        imgEdit.setLayoutParams(layoutParamsEdit);
        imgEdit.setImageResource(R.drawable.icons8edit_blue);
        imgEdit.setId(layChildCount);
        imgEdit.setVisibility(View.VISIBLE);
        layInner.addView(imgEdit);

        final ImageView imgDelete = new ImageView(this);
        final LinearLayout.LayoutParams layoutParamsDelete = new LinearLayout.LayoutParams(px_height2, px_height2);
        layoutParamsDelete.setMargins(10, 10, 10, 10);
        imgDelete.setLayoutParams(layoutParamsEdit);
        imgDelete.setImageResource(R.drawable.icons8delete);
        imgDelete.setId(layChildCount);
        imgDelete.setVisibility(View.VISIBLE);
        layInner.addView(imgDelete);

        // The delete runs after confirmation, like the one in addAnswersEdittext.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(RefQuestionActivity.this, R.style.AlertDialogTheme);
                builder.setTitle(getString(R.string.confirm_logout));
                builder.setMessage(getString(R.string.ru_sure_delete));

                builder.create();
                builder.setCancelable(false);

                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The cascade is the same as the one in addAnswersEdittext, except that
                        // the parent question's answered record is not cleared here even when no
                        // names remain.
                        DataSourceLogQuestion db=DataSourceLogQuestion.getInstance(RefQuestionActivity.this);
                        db.open();

                        System.out.println("Hiiiiiiiiiiiiiiiiiii");
                        ArrayList<Question> qus=db.GetRefQuestionByParentID(sessionManager.getLanguageID(),String.valueOf(ed.getId()),question.getQuestionID());

                        if (qus!=null)
                        {
                            if (qus.size()>0)
                            {
                                for (int i=0;i<qus.size();i++)
                                {

                                    System.out.println("QDID======"+qus.get(i).getQdID());

                                    DataSourceLogQuestionAnswered dbAns = DataSourceLogQuestionAnswered.getInstance(RefQuestionActivity.this);
                                    dbAns.open();
                                    dbAns.deleteByQuestionID(qus.get(i).getQdID());
                                    dbAns.close();

                                    db.deleteByQdID(qus.get(i).getQdID());

                                    DataSourceLogAnswer db_Ans=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                                    db_Ans.open();

                                    if (qus.get(i).getQdID() != null && qus.get(i).getQdID().length() > 0 && qus.get(i).getQdID() != ("null")) {
                                        ArrayList<Answer> ansIDList=db_Ans.getRecordsByQdID(qus.get(i).getQdID());
                                        System.out.println("ansIDList==========="+ansIDList.size());

                                        if (ansIDList!=null)
                                        {
                                            if (ansIDList.size()>0)
                                            {
                                                for (int k=0;k<ansIDList.size();k++)
                                                {
                                                    String ansID=ansIDList.get(k).getID();
                                                    System.out.println("ansID======"+ansID);
                                                    DataSourceLogAnswerAction dbAction=DataSourceLogAnswerAction.getInstance(RefQuestionActivity.this);
                                                    dbAction.open();
                                                    dbAction.deleteByAnsID(ansID);
                                                    dbAction.close();
                                                }
                                            }
                                        }

                                        db_Ans.deleteByQdID(qus.get(i).getQdID());
                                    }
                                    db_Ans.close();

                                    if (qus.get(i).getQdID() != null && qus.get(i).getQdID().length() > 0 && qus.get(i).getQdID() != ("null")) {
                                    db.deleteByQdID(qus.get(i).getQdID());}
                                }
                            }
                        }

                        db.close();

                        DataSourceLogAnswer db_ans1=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                        db_ans1.open();

                        // Answers are matched by the trimmed text currently in the field, so a
                        // rename saved earlier has already changed what this finds.
                        ArrayList<Answer> answers=db_ans1.GetRefAnswer(ed.getText().toString().trim(),question.getQuestionID());
                        db_ans1.close();
                        System.out.println("Delete questionID===="+question.getQdID());
                        System.out.println("RefAnsList===="+answers.size());
                        for (int i=0;i<answers.size();i++)
                        {
                            DataSourceLogAnswerAction dbAction=DataSourceLogAnswerAction.getInstance(RefQuestionActivity.this);
                            dbAction.open();
                            dbAction.deleteByAnsID(answers.get(i).getID());
                            dbAction.close();
                        }

                        DataSourceLogAnswer db_ans=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                        db_ans.open();

                        db_ans.deleteRefAnswer(ed.getText().toString().trim(),question.getQuestionID());
                        db_ans.close();

                        // Only these three views leave the row; its layout and the hidden mic
                        // views stay in place.
                        layInner.removeView(ed);
                        layInner.removeView(imgDelete);
                        layInner.removeView(imgEdit);
                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                // Display the alert dialog on app interface
                builder.show();

            }
        });

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("edit icon clicked========");
                // Rename works the same for new and restored rows, because both pass their own
                // EditText.
                showNameEditDialog(ed);
            }
        });

        edittextList.add(ed);
        SelectedEdittext=ed;

        // Same navigation as the restored rows: the row ID goes to Ref_QuestionList as UserID.
        ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent= new Intent(RefQuestionActivity.this,Ref_QuestionList.class);
                intent.putExtra("marker_id",marker_id);
                intent.putExtra("UserID",String.valueOf(ed.getId()));
                intent.putExtra("question_id",question_id);
                System.out.println("UserID==========="+String.valueOf(ed.getId()));

                startActivity(intent);
                finish();
            }
        });
        // edAns holds the trimmed name passed by onClick, so the field shows what was stored.
        ed.setText(edAns);

        int px_height1 = (int) this.getResources().getDimension(R.dimen.imv_height);

        final ImageView imgView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px_height1, px_height1);
        layoutParams.setMargins(0, 10, 0, 0);
        imgView.setLayoutParams(layoutParams);
        imgView.setImageResource(R.drawable.mic_icon_on);
        imgView.setId(layChildCount);
        if (layChildCount==1)
        {
            imgView_overlay=imgView;
        }

        // The tap-the-name hint targets this row; its single-use key means it appears only for the
        // first row ever added.
        displayShowCaseViewForAnswers(layInner);
        // The grow-then-shrink pulse runs only when the name is empty, the same as for restored
        // rows.
        if (edAns.trim().length() == 0) {
            final RefQuestionActivity.ResizeAnimation a = new RefQuestionActivity.ResizeAnimation(imgView, 500);
            a.setDuration(1000);// in ms
            imgView.startAnimation(a);

            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    RefQuestionActivity.ResizeAnimation a1 = new RefQuestionActivity.ResizeAnimation(imgView, px_height1);
                    a1.setDuration(1000);// in ms
                    imgView.startAnimation(a1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        imgView.setVisibility(View.GONE);
        layInner.addView(imgView);

        imvList.add(imgView);

        final ImageView imageButton = new ImageView(this);
        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(px_height1, px_height1);
        layoutParams1.setMargins(0, 10, 0, 0);
        imageButton.setLayoutParams(layoutParams1);
        imageButton.setImageResource(R.drawable.mic_icon_off);
        imageButton.setId(layChildCount);
        imageButton.setVisibility(View.GONE);
        layInner.addView(imageButton);
        imvButton.add(imageButton);

        // Same dictation start as in addAnswersEdittext, bound to this row's field and icons.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed.requestFocus();
                progressBar1.setIndeterminate(false);
                progressBar1.setVisibility(View.GONE);
                SelectedEdittext = ed;

                View edit = SelectedEdittext;
                scrollview.scrollTo(0, edit.getTop());

                speech.stopListening();
                speech.destroy();
                speechString=ed.getText().toString()+" ";
                speech.setRecognitionListener(RefQuestionActivity.this);

                ClearStopButton();

                speech.startListening(recognizerIntent);

                imageButton.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);

                SelectedEdittext.requestFocus();
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setIndeterminate(true);
                scrollview.smoothScrollTo(0, ed.getTop());

                scrollview.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        ed.setFocusableInTouchMode(false);
        imageButton.setVisibility(View.GONE);
        imgView.setVisibility(View.GONE);

    }


    /**
     * Renames a row. On OK it deletes the row's follow-up questions and updates the stored answer
     * text. It then inserts fresh follow-ups from the templates with the new name and restarts
     * this activity, so all rows are rebuilt from the database.
     */
    public void showNameEditDialog(EditText edd) {

        System.out.println("editid==="+edd.getId());

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_edit_name);

        AppCompatButton btn_OK = dialog.findViewById(R.id.btn_OK);
        AppCompatButton btn_Cancel = dialog.findViewById(R.id.btn_Cancel);
        // This local edName is the dialog's field and shadows the activity's input of the same
        // name; everything below reads the dialog's value.
        EditText edName=dialog.findViewById(R.id.edName);
        edName.setText(edd.getText().toString());

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataSourceLogQuestion db=DataSourceLogQuestion.getInstance(RefQuestionActivity.this);
                db.open();

                // The follow-up questions are found by language, row ID and question ID, as in the
                // delete handlers.
                ArrayList<Question> qus=db.GetRefQuestionByParentID(sessionManager.getLanguageID(),String.valueOf(edd.getId()),question.getQuestionID());

                if (qus!=null)
                {
                    if (qus.size()>0)
                    {
                        for (int i=0;i<qus.size();i++)
                        {
                            System.out.println("QDID======"+qus.get(i).getQdID());

                            // Only the question records are removed here; their answers, actions
                            // and answered flags are left as they are.
                            db.deleteByQdID(qus.get(i).getQdID());

                            if (qus.get(i).getQdID() != null && qus.get(i).getQdID().length() > 0 && qus.get(i).getQdID() != ("null")) {
                            db.deleteByQdID(qus.get(i).getQdID());}
                        }
                    }
                }

                db.close();

                DataSourceLogAnswer db_ans=DataSourceLogAnswer.getInstance(RefQuestionActivity.this);
                db_ans.open();

                // The answer is updated by question ID and row ID, so the row keeps its ID across
                // the rename.
                db_ans.updateRefQuestionAnswer(question.getQuestionID(),String.valueOf(edd.getId()),edName.getText().toString().trim());
                db_ans.close();

                DataSourceRef_Questions db_ref=DataSourceRef_Questions.getInstance(RefQuestionActivity.this);
                db_ref.open();

                ArrayList<RefQuestion> ref_questionList=db_ref.getRecordsByMarkerID(sessionManager.getLanguageID(),marker_id);


                if (ref_questionList.size()>0)
                {
                    for (int i=0;i<ref_questionList.size();i++)
                    {
                        DataSourceLogQuestion db_question=DataSourceLogQuestion.getInstance(RefQuestionActivity.this);
                        db_question.open();

                        String QuestionText=ref_questionList.get(i).getRef_Question();
                        System.out.println("QuestionText=="+QuestionText);
                        // The template text is filled with the new name, for example "How is #
                        // doing?" with "Alex" gives "How is Alex doing?".
                        String replaceQuestionText=QuestionText.replaceAll("#", Matcher.quoteReplacement(edName.getText().toString()));
                        System.out.println("replaceQuestionText=="+replaceQuestionText);
                        System.out.println("new question after edid===="+String.valueOf(edd.getId()));

                        int layouterChildCount=layOuter.getChildCount();
                        if (layouterChildCount==-1)
                        {
                            layouterChildCount=0;
                        }
                        layouterChildCount=layouterChildCount+1;
                        System.out.println("layouterChildCount====="+layouterChildCount);

                        // The inserted IDs match the ones addEdittext made for this row, because
                        // both use template ID, a dash and the same row ID.
                        db_question.insert("",ref_questionList.get(i).getRef_SequenceID(),ref_questionList.get(i).getRef_QuestionType(),ref_questionList.get(i).getRef_MarkerID(),ref_questionList.get(i).getRef_isImpMarked(),replaceQuestionText,ref_questionList.get(i).getRef_LangID(),ref_questionList.get(i).getRef_SequenceType(),ref_questionList.get(i).getRef_QuestionID()+"-"+String.valueOf(edd.getId()),ref_questionList.get(i).getHasSubQuestion(),String.valueOf(edd.getId()),question_id);
                        db_question.close();

                    }
                }

                db_ref.close();

                dialog.dismiss();

                // Restarting with the same extras rebuilds the screen from the database, which
                // shows the new name and drops rows deleted earlier.
                Intent intent = new Intent(RefQuestionActivity.this, RefQuestionActivity.class);
                intent.putExtra("question_id", question_id);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Only the add button is handled. It ends any dictation, then adds a row when edName has text
     * and otherwise flags the field with an error.
     */
    public void onClick(View view)
    {

        if (view.getId()==R.id.FabAdd) {
            speechString="";
            // Dictation stops and the busy bar is hidden, so onResume will not restart listening.
            speech.stopListening();
            speech.destroy();
            progressBar1.setVisibility(View.GONE);
            progressBar1.setIndeterminate(false);

            ClearStopButton();

            // Counting starts at 1 when the layout held no rows, so the first added name is seen
            // as the first row.
            if (layChildCount==0)
            {
                layChildCount=layChildCount+1;
            }

            // A name made only of spaces has length above zero and passes, so a row with an empty
            // stored name is added.
            if (edName.getText().toString()!=null&&edName.getText().toString().length()>0)
            {
                // addEdittext reads edName itself, so the field is cleared only after it returns.
                addEdittext(edName.getText().toString().trim());
                edName.setText("");
            }
            else {
                edName.setError(getString(R.string.name_empty));
            }
        }

    }

    public void ClearStopButton()
    {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Active dictation is cancelled here and restarted in onResume.
        if (speech != null) {
            speech.cancel();
            Log.i(LOG_TAG, "destroy");
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(LOG_TAG, "onBeginningOfSpeech");
        // Marks speech as in progress, so onError will not restart listening during it.
        spechStarted=true;
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        Log.i(LOG_TAG, "onBufferReceived: " + buffer);
    }

    @Override
    public void onEndOfSpeech() {
        // Clears the in-progress mark, which lets a following no-match or timeout error restart
        // listening.
        spechStarted=false;
        Log.i(LOG_TAG, "onEndOfSpeech");
    }

    @Override
    public void onError(int errorCode) {
        // Any other error code leaves the recognizer idle until a mic icon is tapped or onResume
        // sees the busy bar.
        Log.d(LOG_TAG, "FAILED ");
        // After a no-match or timeout error, listening restarts only when no speech is in
        // progress. onBeginningOfSpeech and onEndOfSpeech toggle this flag.
        if (!spechStarted && (errorCode == SpeechRecognizer.ERROR_NO_MATCH || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onEvent(int arg0, Bundle arg1) {
        Log.i(LOG_TAG, "onEvent");
    }

    @Override
    public void onBackPressed()
    {
        if (getIntent().hasExtra("search"))
        {
            finish();
        }
        else
        {
            Intent intent = new Intent(RefQuestionActivity.this, QuestionListActivity.class);
            intent.putExtra("marker_id", question.getMarkerID());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPartialResults(Bundle results) {
        Log.i(LOG_TAG, "onPartialResults");
        ArrayList<String> mResultList = results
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
        // The first entry is the best match, so "Sam" with the result "likes tea" becomes "Sam
        // likes tea"; speechString ends up holding the same full text.
        speechString=SelectedEdittext.getText().toString()+" "+matches.get(0);
        SelectedEdittext.setText(speechString);

        // The cursor moves to the end, so the next result is appended after the latest text.
        SelectedEdittext.setSelection(SelectedEdittext.getText().length());
        // Listening restarts after each result, so recognition keeps running until it is
        // stopped or destroyed.
        speech.startListening(recognizerIntent);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Swaps the dashboard container's content for the given fragment and records the swap on the
     * back stack, so Back restores the earlier fragment.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.rlDashboardContainer, fragment);

        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    /**
     * Bottom bar navigation. Dashboard and events open DashboardActivity with a flag extra and
     * close this screen; actions opens its own screen and keeps this one underneath. Returning
     * true marks the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Intent intent;
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    item.setIcon(R.drawable.dashboard_selected);

                    intent = new Intent(RefQuestionActivity.this, DashboardActivity.class);
                    intent.putExtra("open_dashboard", "1");
                    startActivity(intent);
                    finish();
                    return true;
                case R.id.navigation_myactions:
                    // No finish here, so Back from the actions screen returns to this question.
                    item.setIcon(R.drawable.ic_action_selected);
                    intent = new Intent(RefQuestionActivity.this, ActionsStackedBarActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_myevents:
                    item.setIcon(R.drawable.ic_cal);
                    intent = new Intent(RefQuestionActivity.this, DashboardActivity.class);
                    intent.putExtra("open_events", "1");
                    startActivity(intent);
                    finish();
                    return true;
            }
            // Any item not listed returns false and is not shown as selected.
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (progressBar1.getVisibility() == View.VISIBLE) {
            spechStarted=false;
            speech.startListening(recognizerIntent);
        }


        DataSourceLogMarker db = DataSourceLogMarker.getInstance(getApplicationContext());
        db.open();

        // The marker is looked up by the session value and language; a null result leaves the
        // title unchanged.
        Marker mkr = db.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()),sessionManager.getLanguageID());
        db.close();
        if (mkr!=null)
        {
            String marker_name=mkr.getMarkerName();
            String marker_name_fr=mkr.getMarkerName_fr();
            System.out.println("marker name single choice===="+marker_name);
            tool.setTitle(marker_name);
        }



    }


    /**
     * Shows a one-time hint on the add button, keyed by "add_edt_name", with the keyboard kept
     * hidden while it is displayed.
     */
    public void displayShowCaseViewForAddEditText() {
        KeyboardUtil.hideKeyboard(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        flagforshowcase = 1;

        new MaterialShowcaseView.Builder(this)
                .setTarget(FabAdd)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.fab_add_name)))
                .singleUse("add_edt_name") //provide a unique ID used to ensure it is only shown once
                .show();
    }

    /**
     * Shows a one-time hint on a name row, keyed by "click_name"; later calls with the same key
     * show nothing.
     */
    public void displayShowCaseViewForAnswers(LinearLayout layInner) {
        KeyboardUtil.hideKeyboard(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        flagforshowcase = 1;

        new MaterialShowcaseView.Builder(this)
                .setTarget(layInner)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.click_name)))
                .singleUse("click_name") //provide a unique ID used to ensure it is only shown once
                .show();
    }

    /**
     * Shows a one-time hint on the first row's mic icon after a half-second delay; imgView_overlay
     * is set only once a first row has been built.
     */
    public void displayShowCaseViewForMic() {

        new MaterialShowcaseView.Builder(this)
                .setTarget(imgView_overlay)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.multiple_choice_mic_overlaytxt)))
                .setDelay(500)
                .singleUse("Show_Mic_mul") //provide a unique ID used to ensure it is only shown once
                .show();
    }
}
