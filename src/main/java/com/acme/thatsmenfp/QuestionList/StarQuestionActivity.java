/*
 * Shows one question's stored answers as rows, each with a star toggle, and records which answers
 * the user stars. A string extra `is_Ref` picks the mode. "0" loads the question by `question_id`
 * and the marker's important questions by marker. Any other value loads by `QdID` and filters
 * answers by `UserID`. `onCreate` loads the question and marker and builds one row per answer
 * through `addEdittext`; if no answer exists at all, it lists the marker's important questions as
 * links instead. `StarMarked` is shared between the rows' toggles and the next button, which
 * refuses to leave until at least one answer is starred.
 */
package com.acme.thatsmenfp.QuestionList;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.AnswerActions.ActionAnswerActivity;
import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.QuestionList.RefQuestions.Ref_QuestionList;
import com.acme.thatsmenfp.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.like.IconType;
import com.like.LikeButton;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;

/**
 * The type Star question activity.
 */
public class StarQuestionActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * The Tv question.
     */
    LinearLayout tv_question, LinearQuestion ;
    /**
     * The Get answers array list.
     */
    ArrayList<Answer> getAnswersArrayList;
    /**
     * The Get question id.
     */
    String getQuestionID, /**
     * The Get answers.
     */
    getAnswsers, /**
     * The Get answer id.
     */
    getAnswerID, /**
     * The Get question.
     */
    getQuestion;

    /**
     * The Lay outer.
     */
    LinearLayout layOuter;

    /**
     * The Question question id.
     */
    String question_id;

    /**
     * The Img view.
     */
    LikeButton imgView;
    /**
     * The Img view overlay.
     */
    LikeButton imgView_overlay;
    /**
     * The Lay child count.
     */
    int layChildCount = 0, /**
     * The Ans flag.
     */
    ansFlag = 0;
    /**
     * The Question.
     */
    Question question;
    /**
     * The Data source log question.
     */
    DataSourceLogQuestion dataSourceLogQuestion;
    /**
     * The Bottom navigation view.
     */
    BottomNavigationView bottomNavigationView;
    /**
     * The Tv imp marked question.
     */
    AppCompatTextView tv_impMarkedQuestion;
    /**
     * The Get imp questions.
     */
    ArrayList<Question> getImpQuestions, /**
     * The Imp questions.
     */
    impQuestions;
    /**
     * The Data source log answer.
     */
    DataSourceLogAnswer dataSourceLogAnswer;
    /**
     * The App compat edit text.
     */
    AppCompatEditText appCompatEditText;
    /**
     * The Session manager.
     */
    SessionManager sessionManager;
    /**
     * The My locale.
     */
    Locale myLocale;
    /**
     * The Tv notification.
     */
    AppCompatTextView tv_notification;
    /**
     * The Tool.
     */
    Toolbar tool;
    /**
     * The Star marked.
     */
    int StarMarked = 0;

    /**
     * The Is ref.
     */
    String is_Ref ="0";
    /**
     * The User id.
     */
    String UserID = "";
    /**
     * The Qd id.
     */
    String QdID = "";

    /**
     * Drawer item callback; it does no work and returns false, so no tapped item is shown as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Each star button is first given this empty handler in `addEdittext`, but that method then
     * replaces it with its own per-button listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Order matters here: the intent extras must be read before the question lookup, because that
     * lookup uses `is_Ref`, `question_id` and `QdID`.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_question);
        KeyboardUtil.hideKeyboard(StarQuestionActivity.this);
        // Keeps the soft keyboard hidden, because the answer rows are plain text views that are
        // never edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sessionManager = new SessionManager(this);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        tv_impMarkedQuestion = (AppCompatTextView) findViewById(R.id.tv_impMarkedQuestion);
        getImpQuestions = new ArrayList<>();
        dataSourceLogQuestion = DataSourceLogQuestion.getInstance(this);
        getImpQuestions = dataSourceLogQuestion.getImpQuestions(sessionManager.getLanguageID());
        getAnswersArrayList = new ArrayList<>();
        dataSourceLogAnswer = DataSourceLogAnswer.getInstance(this);
        layOuter = (LinearLayout) findViewById(R.id.layOuter);
        tool = (Toolbar) findViewById(R.id.toolbar_dashboard);
        tv_notification = (AppCompatTextView) findViewById(R.id.tv_notification);
        LinearQuestion = (LinearLayout) findViewById(R.id.LinearQuestion);
        tv_question = (LinearLayout) findViewById(R.id.tv_question);

        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // With no extras, `question_id` stays null, `is_Ref` stays "0" and `UserID` and `QdID`
        // stay empty, so the regular sequence-ID lookup runs.
        Bundle local_extras = getIntent().getExtras();

        if (local_extras != null) {
            question_id = local_extras.getString("question_id", "");
            System.out.println("seqid=====" + question_id);
            // Trimmed so that a value with stray spaces around "0" still selects the regular mode
            // in every `equalsIgnoreCase("0")` check below.
            is_Ref=local_extras.getString("is_Ref","0").trim();
            UserID=local_extras.getString("UserID","");
            // `QdID` is read only when the extra is present; otherwise it keeps its empty default.
            if (getIntent().hasExtra("QdID"))
            {
                QdID=local_extras.getString("QdID","");
            }
            System.out.println("question_id=====" + question_id);
            System.out.println("QdID=====" + QdID);
            System.out.println("is_Ref=====" + is_Ref);
        }
        // This local variable shadows the field of the same name. Regular mode looks the question
        // up by sequence ID taken from the `question_id` extra, and reference mode looks it up by
        // `QdID`; both use the session language.
        DataSourceLogQuestion dataSourceLogQuestion = DataSourceLogQuestion.getInstance(getApplicationContext());
        if (is_Ref.equalsIgnoreCase("0")) {
            question = dataSourceLogQuestion.getRecordsBySeqID(question_id, sessionManager.getLanguageID());
        }
        else
        {
            question = dataSourceLogQuestion.getRecordsByQdID(QdID,sessionManager.getLanguageID());
        }

        // Toolbar up arrow. If the intent has a "search" extra, it just finishes and returns to
        // the caller. Regular mode reopens `QuestionListActivity` for the question's marker.
        // Reference mode reopens `Ref_QuestionList` with the marker, `UserID` and `question_id`.
        // The handler reads the `question` field at click time, not at setup time.
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().hasExtra("search")) {
                    finish();
                } else if(is_Ref.equalsIgnoreCase("0"))
                {
                    Intent intent = new Intent(StarQuestionActivity.this, QuestionListActivity.class);
                    intent.putExtra("marker_id", question.getMarkerID());
                    startActivity(intent);
                    finish();
                }
                else
                {
                    Intent intent = new Intent(StarQuestionActivity.this, Ref_QuestionList.class);
                    intent.putExtra("marker_id", question.getMarkerID());
                    intent.putExtra("UserID", UserID);
                    intent.putExtra("question_id", question_id);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closes the question store opened by `getInstance`; later blocks open their own instances
        // and close them again.
        dataSourceLogQuestion.close();

        if (question != null) {
            tv_impMarkedQuestion.setText(question.getQuestion());
            // The marker ID is stored as the session's current marker. The empty-state lookup and
            // `onResume` read it back from there. `parseInt` throws if the stored ID is not
            // numeric.
            sessionManager.setCurrent_Marker(Integer.parseInt(question.getMarkerID()));
            DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(getApplicationContext());
            dataSourceLogMarker.open();
            Marker Current_Marker = dataSourceLogMarker.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()),sessionManager.getLanguageID());
            if (Current_Marker != null) {

                String marker_name = Current_Marker.getMarkerName();
                //check if marker name is my college/professional
                //if age is under 21 then college, if age is 21 or more then professional
                String marker_name_FR = Current_Marker.getMarkerName_fr();

                System.out.println("marker name single choice====" + marker_name);
                // The title depends on the marker name. If it matches the `coll_prof` string,
                // ignoring case, the user's age picks the title: "21" or more gives
                // `myprofessional`, while "20" or a null age gives `mycollege`. Other markers keep
                // the layout's title.
                if (marker_name.equalsIgnoreCase(getString(R.string.coll_prof))) {
                    if (sessionManager.getUserAge() != null && Integer.parseInt(sessionManager.getUserAge()) >= 21) {
                        tool.setTitle(getString(R.string.myprofessional));
                    } else {
                        tool.setTitle(getString(R.string.mycollege));
                    }

                }

            }
        }
        // The important questions of this question's marker. In reference mode they are also
        // narrowed to the question's own user ID.
        impQuestions = new ArrayList<>();
        if (is_Ref.equalsIgnoreCase("0")) {
            DataSourceLogQuestion dataSourceLogQuestion1 = DataSourceLogQuestion.getInstance(this);
            dataSourceLogQuestion1.open();
            impQuestions = dataSourceLogQuestion1.getImpQuestionsByMarker(question.getMarkerID(), sessionManager.getLanguageID());
            dataSourceLogQuestion1.close();
        }
        else
        {
            //RefImpQuestion
            DataSourceLogQuestion dataSourceLogQuestion1 = DataSourceLogQuestion.getInstance(this);
            dataSourceLogQuestion1.open();
            System.out.println("userid================");
            impQuestions = dataSourceLogQuestion1.getImpQuestionsByMarkerRefQuestions(question.getMarkerID(), sessionManager.getLanguageID(),question.getUserID());
            dataSourceLogQuestion1.close();
        }

        System.out.println("imp size==" + impQuestions.size());
        // Each important question's answers are fetched, by question ID in regular mode or by
        // `QdID` plus `UserID` in reference mode, and each answer becomes one row. Example: three
        // important questions with 0, 2 and 0 answers give two rows and set `ansFlag` to 1.
        if (is_Ref.equalsIgnoreCase("0")) {
            for (int z = 0; z < impQuestions.size(); z++) {
                // `getAnswersArrayList` is overwritten on each pass, so after the loop it holds
                // only the last question's answers.
                getAnswersArrayList = dataSourceLogAnswer.getRecordsByQuestionID(impQuestions.get(z).getQuestionID());
                if (getAnswersArrayList.size() > 0) {
                    ansFlag = 1;
                }
                for (int i = 0; i < getAnswersArrayList.size(); i++) {
                    getAnswsers = getAnswersArrayList.get(i).getAnswer();
                    getAnswerID = getAnswersArrayList.get(i).getID();
                    final String isStar = getAnswersArrayList.get(i).getIsStar();

                    System.out.println("answers===" + getAnswsers + getAnswerID);
                    // Each call adds a row, increments `layChildCount`, and adds 1 to `StarMarked`
                    // when the answer is already starred.
                    addEdittext(getAnswsers, getAnswerID, isStar);
                }
            }
        }
        else
        {
            for (int z = 0; z < impQuestions.size(); z++) {
                getAnswersArrayList = dataSourceLogAnswer.getRecordsByQuestionIDRefQuestions(impQuestions.get(z).getQdID(),UserID);
                if (getAnswersArrayList.size() > 0) {
                    ansFlag = 1;
                }
                for (int i = 0; i < getAnswersArrayList.size(); i++) {
                    getAnswsers = getAnswersArrayList.get(i).getAnswer();
                    getAnswerID = getAnswersArrayList.get(i).getID();
                    final String isStar = getAnswersArrayList.get(i).getIsStar();

                    System.out.println("answers===" + getAnswsers + getAnswerID);
                    addEdittext(getAnswsers, getAnswerID, isStar);
                }
            }
        }

        // Overwrites the count built up by `addEdittext` with the container's real child count
        // once all rows exist.
        layChildCount = layOuter.getChildCount();
        System.out.println("ansFlag===" + ansFlag);

        // The next card starts hidden and is shown only when at least one answer row was added.
        final CardView cv_next = (CardView) findViewById(R.id.next);
        cv_next.setVisibility(View.GONE);
        // Empty state. The notification text and the question container are shown, and every
        // important question of the current marker is listed as a tappable line, loaded by
        // `sessionManager`'s current marker in regular mode or also filtered by the question's
        // user ID in reference mode.
        if (ansFlag == 0) {
            tv_notification.setVisibility(View.VISIBLE);
            tv_question.setVisibility(View.VISIBLE);
            DataSourceLogQuestion questionlog = DataSourceLogQuestion.getInstance(this);
            questionlog.open();
            ArrayList<Question> questionList=new ArrayList<>();
            if(is_Ref.equalsIgnoreCase("0")) {
                 questionList = questionlog.getImpQuestionOfMarker(String.valueOf(sessionManager.getCurrent_Marker()),sessionManager.getLanguageID());
            }
            else
            {
                questionList = questionlog.getImpQuestionOfMarkerRefQuestions(String.valueOf(sessionManager.getCurrent_Marker()),sessionManager.getLanguageID(),question.getUserID());
            }
            System.out.println("size==" + questionList.size());

            // A final copy of the list, so that the click listeners created in the loop can read
            // it.
            final ArrayList<Question> ImportantquestionList = questionList;
            if (questionList.size() > 0) {
                for (int i = 0; i < questionList.size(); i++) {
                    // A final copy of the loop index, so that each listener opens the question of
                    // its own line.
                    final int j = i;
                    LinearLayout.LayoutParams tv_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv_Params.weight = 1;
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(tv_Params);
                    textView.setText(questionList.get(i).getQuestion().toString());
                    // The view ID equals the question's position in the list, starting at 0.
                    textView.setId(i);
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textheading22));

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap stores the tapped question's sequence ID in the session,
                            // starts `DashboardActivity`, then picks the question screen by type,
                            // ignoring case. "SIN" opens single choice, "MUL" multiple choice,
                            // "STAR" this screen, "ACT" the action answer screen with extra
                            // `markerid` and `QDID`, and "DROPDOWN" the drop-down screen.
                            int seqId = Integer.parseInt(ImportantquestionList.get(j).getSequenceID());
                            sessionManager.setCurrent_SequeceID(seqId);
                            Intent intent = new Intent(StarQuestionActivity.this, DashboardActivity.class);
                            startActivity(intent);
                            finish();
                            Intent intent2 = null;

                            if (ImportantquestionList.get(j).getQuestionType().equalsIgnoreCase("SIN")) {
                                intent2 = new Intent(StarQuestionActivity.this, SingleChoiceQuestionActivity.class);
                                System.out.println("Act===SingleChoiceQuestionActivity");
                            } else if (ImportantquestionList.get(j).getQuestionType().equalsIgnoreCase("MUL")) {
                                intent2 = new Intent(StarQuestionActivity.this, MultipleChoiceActivity.class);
                                System.out.println("Act===MultipleChoiceActivity");
                            } else if (ImportantquestionList.get(j).getQuestionType().equalsIgnoreCase("STAR")) {
                                intent2 = new Intent(StarQuestionActivity.this, StarQuestionActivity.class);
                                System.out.println("Act===StarQuestionActivity");
                            }
                            else if (ImportantquestionList.get(j).getQuestionType().equalsIgnoreCase("ACT")) {
                                intent2 = new Intent(StarQuestionActivity.this, ActionAnswerActivity.class);
                                intent2.putExtra("markerid", ImportantquestionList.get(j).getMarkerID());
                                intent2.putExtra("QDID", ImportantquestionList.get(j).getQdID());
                                System.out.println("Act===ActionsActivity");
                            }
                            else if (ImportantquestionList.get(j).getQuestionType().equalsIgnoreCase("DROPDOWN")) {
                                intent2 = new Intent(StarQuestionActivity.this, DropDownQueActivity.class);
                                System.out.println("Act===DropDownQueActivity");
                            }
                            // Every question screen receives the question ID, marker ID, mode,
                            // `UserID` and `QdID`, so the next screen loads in the same mode as
                            // this one.
                            intent2.putExtra("question_id", ImportantquestionList.get(j).getQuestionID());
                            intent2.putExtra("marker_id", ImportantquestionList.get(j).getMarkerID());
                            intent2.putExtra("is_Ref", is_Ref);
                            intent2.putExtra("UserID", UserID);
                            intent2.putExtra("QdID", ImportantquestionList.get(j).getQdID());
                            startActivity(intent2);
                            finish();
                        }
                    });
                    tv_question.addView(textView);
                }
            }
            questionlog.close();
            // In the empty state the `LinearQuestion` block is hidden; only the notification and
            // the question links stay visible.
            LinearQuestion.setVisibility(View.GONE);
            cv_next.setVisibility(View.GONE);
        } else {
            cv_next.setVisibility(View.VISIBLE);
        }
        // `setLocale` rewrites the shared resource configuration, so strings fetched after this
        // point resolve in the session language.
        if (sessionManager.getLanguage() != "") {
            setLocale(sessionManager.getLanguage());
        }

        setLocale(sessionManager.getLanguage());

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Next button. With nothing starred it shows a modal error dialog. Otherwise it reloads
        // the question, may record it in the session, and returns to the question list for the
        // current mode.
        cv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("star marked===" + StarMarked);
                // `StarMarked` starts as the number of answers loaded with a star. It then goes up
                // or down by one on each toggle. Example: two loaded stars, with one removed,
                // leave 1, so the user may continue.
                if (StarMarked == 0) {
                    final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(StarQuestionActivity.this);
                    // The dialog can be dismissed only with its single OK button, since both back
                    // and outside touches are turned off.
                    dialogBuilder.withTitle(getString(R.string.app_name))
                            .isCancelable(false)
                            .isCancelableOnTouchOutside(false)
                            .withButton1Text("OK")
                            .withEffect(Effectstype.Flipv)
                            .withDividerColor("#FFFFFF")
                            .withDialogColor("#5DADE2")
                            .setButton1Click(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogBuilder.dismiss();
                                }
                            })
                            .withMessage(getString(R.string.star_mark_err))
                            .show();
                } else {

                    DataSourceLogQuestion dataSourceLogQuestion = DataSourceLogQuestion.getInstance(getApplicationContext());
                    dataSourceLogQuestion.open();
                    System.out.println("current seq id==" + sessionManager.getCurrent_SequeceID());
                    if (is_Ref.equalsIgnoreCase("0")) {
                        // Re-reads the question with the same mode rule as `onCreate` before its
                        // IDs are used for the session and the navigation.
                        question = dataSourceLogQuestion.getRecordsBySeqID(question_id, sessionManager.getLanguageID());
                    } else {
                        question = dataSourceLogQuestion.getRecordsByQdID(QdID, sessionManager.getLanguageID());
                    }
                    dataSourceLogQuestion.close();

                    // The question ID is saved as the last unanswered question only when the
                    // session says the dashboard is displayed and `getIsFromAdapter()` returns 0.
                    if (sessionManager.getIsDashboardDisplayed() && sessionManager.getIsFromAdapter() == 0) {
                        sessionManager.setLast_question_unanswered(Integer.parseInt(question.getQuestionID()));
                    }
                    // Same destinations as the up arrow, except that no "search" check is made
                    // here.
                    if(is_Ref.equalsIgnoreCase("0")) {
                        Intent intent = new Intent(StarQuestionActivity.this, QuestionListActivity.class);
                        intent.putExtra("marker_id", question.getMarkerID());
                        startActivity(intent);
                        finish();

                    }
                    else
                    {
                        //ref_question list
                        Intent intent = new Intent(StarQuestionActivity.this, Ref_QuestionList.class);
                        intent.putExtra("marker_id", question.getMarkerID());
                        intent.putExtra("UserID", UserID);
                        intent.putExtra("question_id", question_id);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Add edittext.
     *
     * @param getAnswsers the get answsers
     * @param answerID    the answer id
     * @param isStar      the is star
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void addEdittext(final String getAnswsers, final String answerID, String isStar) {


        // Each call adds 1, and the result becomes the star button's view ID. Rows built in
        // `onCreate` start from 0, so the first star gets ID 1 and the third gets ID 3.
        layChildCount = layChildCount + 1;
        final float ed_height = getResources().getDimension(R.dimen.ed_height);
        int ed_padding = (int) getResources().getDimension(R.dimen.ed_padding);
        int ed_margin = (int) getResources().getDimension(R.dimen.ed_margin);
        int ed_bottom_margin = (int) getResources().getDimension(R.dimen.ed_bottom_margin);


        // Each answer becomes a horizontal row appended to `layOuter`. The row holds a card with
        // the answer text and, to its right, a fixed-size star button.
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layparams.setMargins(ed_margin, ed_margin, ed_margin, ed_bottom_margin);
        final LinearLayout lay = new LinearLayout(this);
        lay.setLayoutParams(layparams);
        lay.setOrientation(LinearLayout.HORIZONTAL);
        lay.setGravity(Gravity.CENTER);
        layOuter.addView(lay);


        // Weight 1 makes the card take the width left over beside the fixed-size star. The text
        // view below reuses this same params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.setMargins(ed_margin, ed_margin, ed_margin, ed_margin);
        CardView cv = new CardView(this);

        cv.setLayoutParams(params);
        cv.setCardBackgroundColor(getResources().getColor(R.color.cv_back));
        cv.setRadius(15f);
        cv.setElevation(8f);
        lay.addView(cv);

        final TextView ed_createText = new TextView(this);
        ed_createText.setLayoutParams(params);
        System.out.println("id===" + String.valueOf(layChildCount));
        ed_createText.setPadding(ed_padding, ed_padding, ed_padding, ed_padding);
        // The text is read-only. `setLines(5)` fixes both the minimum and the maximum at 5, and
        // the two later calls then widen this to 1 through 10 lines, so long answers grow up to 10
        // lines.
        ed_createText.requestFocus();
        ed_createText.setLines(5);
        ed_createText.setFocusableInTouchMode(false);
        ed_createText.setMinLines(1);
        ed_createText.setMaxLines(10);

        ed_createText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textheading22));
        cv.addView(ed_createText);
        ed_createText.setText(getAnswsers);


        int ed_height_star = (int) getResources().getDimension(R.dimen.ed_height);
        final LikeButton imgView = new LikeButton(this);
        imgView.setIcon(IconType.Star);

        // The star is square, with both sides `imv_height1` pixels, and its icon is later drawn at
        // that same pixel size.
        int width = (int) getResources().getDimension(R.dimen.imv_height1);
        int height = (int) getResources().getDimension(R.dimen.imv_height1);
        LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(width, height);
        imgView.setLayoutParams(likeParams);

        imgView.setOnClickListener(this);
        imgView.setEnabled(true);

        imgView.setId(layChildCount);
        // Only the row with ID 1 becomes the showcase target. The showcase is requested once per
        // row, but its single-use key lets the library show it only once.
        if (layChildCount == 1) {
            imgView_overlay = imgView;
        }
        displayShowCaseViewForStar();
        lay.addView(imgView);
        imgView.setIconSizePx(width);
        // The star starts unliked. `isStar` equal to "0", ignoring case, keeps it off; any other
        // value turns it on and counts it in `StarMarked`, so "1" adds one.
        imgView.setLiked(false);
        if (isStar.equalsIgnoreCase("0")) {
            imgView.setLiked(false);
        }
        else
        {
            imgView.setLiked(true);
            StarMarked++;
        }
        // Toggling on saves "1" for the answer, adds 1 to the count, and inserts an answered
        // record with value 1 if the question has none yet. Toggling off saves "0" and subtracts
        // 1; when the count reaches 0 and a record exists, it updates that record to 0. Example:
        // two stars removed one by one leave the record alone the first time and set it to 0 the
        // second time.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!imgView.isLiked()) {
                    imgView.setLiked(true);

                    System.out.println("clicked====" + answerID);
                    dataSourceLogAnswer.update(answerID, "1");
                    System.out.println("updated ans status====" + answerID);
                    StarMarked++;

                    // The answered record is keyed by the question ID in regular mode and by
                    // `QdID` in reference mode, both for the lookup and for the write.
                    final DataSourceLogQuestionAnswered questionlog = DataSourceLogQuestionAnswered.getInstance(StarQuestionActivity.this);
                    questionlog.open();

                    // mark the question as answered if it has no record yet
                    if ((is_Ref.equalsIgnoreCase("0")
                            ? questionlog.getRecordsByQuestionID(question.getQuestionID())
                            : questionlog.getRecordsByQuestionID(question.getQdID())).size() == 0) {
                        if(is_Ref.equalsIgnoreCase("0"))
                        {
                            questionlog.insert( question.getQuestionID(), 1);
                        }
                        else
                        {
                            questionlog.insert( question.getQdID(), 1);
                        }

                    }
                    questionlog.close();
                } else {
                    imgView.setLiked(false);

                    System.out.println("clicked====" + answerID);
                    dataSourceLogAnswer.update(answerID, "0");
                    System.out.println("updated ans status====" + answerID);
                    StarMarked--;
                    final DataSourceLogQuestionAnswered questionlog = DataSourceLogQuestionAnswered.getInstance(StarQuestionActivity.this);
                    questionlog.open();
                    if (StarMarked == 0 && (is_Ref.equalsIgnoreCase("0")
                            ? questionlog.getRecordsByQuestionID(question.getQuestionID())
                            : questionlog.getRecordsByQuestionID(question.getQdID())).size() > 0) {
                        if(is_Ref.equalsIgnoreCase("0"))
                        {
                            questionlog.update(question.getQuestionID(), 0);
                        }
                        else
                        {
                            questionlog.update(question.getQdID(), 0);
                        }
                    }
                    questionlog.close();
                }

            }
        });


        // Applied again after every row, so the session language stays in force while rows are
        // built.
        setLocale(sessionManager.getLanguage());
    }


    /**
     * Returns true without adding any items, so the toolbar shows no options menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * The Mon navigation item selected listener.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Dashboard and events both open `MainDashBoardActivity` with a flag extra set to "1", and
        // both finish this screen. My actions opens the stacked bar screen without finishing, so
        // this screen stays behind it. Each case swaps the tapped item's icon, and unknown items
        // return false.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    item.setIcon(R.drawable.dashboard_selected);

                    Intent dashboardIntent = new Intent(StarQuestionActivity.this, MainDashBoardActivity.class);
                    dashboardIntent.putExtra("open_dashboard", "1");
                    startActivity(dashboardIntent);
                    finish();
                    return true;
                case R.id.navigation_myactions:
                    item.setIcon(R.drawable.ic_action_selected);
                    Intent myActionIntent = new Intent(StarQuestionActivity.this, ActionsStackedBarActivity.class);
                    startActivity(myActionIntent);
                    return true;
                case R.id.navigation_myevents:
                    item.setIcon(R.drawable.ic_cal);

                    Intent eventIntent = new Intent(StarQuestionActivity.this, MainDashBoardActivity.class);
                    eventIntent.putExtra("open_events", "1");
                    startActivity(eventIntent);
                    finish();
                    return true;
            }
            return false;
        }
    };

    /**
     * Same three-way routing as the toolbar up arrow: a "search" extra only finishes, and
     * otherwise the mode picks the list screen to reopen.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("search")) {
            finish();
        } else if(is_Ref.equalsIgnoreCase("0"))
        {
            Intent intent = new Intent(StarQuestionActivity.this, QuestionListActivity.class);
            intent.putExtra("marker_id", question.getMarkerID());
            startActivity(intent);
            finish();
        }
        else
        {
            Intent intent = new Intent(StarQuestionActivity.this, Ref_QuestionList.class);
            intent.putExtra("marker_id", question.getMarkerID());
            intent.putExtra("UserID", UserID);
            intent.putExtra("question_id", question_id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Set locale.
     *
     * @param lang the lang
     */
    public void setLocale(String lang) {
        // Builds a `Locale` from the language code and writes it into the app `Resources`
        // configuration, which changes later resource lookups through that object.
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * The toolbar title is worked out again from the session's current marker each time the screen
     * resumes. The rule is the same as in `onCreate`, so the title follows the age stored in the
     * session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(getApplicationContext());
        dataSourceLogMarker.open();
        Marker Current_Marker = dataSourceLogMarker.getRecordsByID(String.valueOf(sessionManager.getCurrent_Marker()),sessionManager.getLanguageID());
        if (Current_Marker != null) {

            String marker_name = Current_Marker.getMarkerName();
            //check if marker name is my college/professional
            //if age is under 21 then college, if age is 21 or more then professional
            String marker_name_FR = Current_Marker.getMarkerName_fr();

            System.out.println("marker name single choice====" + marker_name);
            if (marker_name.equalsIgnoreCase(getString(R.string.coll_prof))) {
                if (sessionManager.getUserAge() != null && Integer.parseInt(sessionManager.getUserAge()) >= 21) {
                    tool.setTitle(getString(R.string.myprofessional));
                } else {
                    tool.setTitle(getString(R.string.mycollege));
                }

            }

        }
    }


    /**
     * Display show case view for star.
     */
    public void displayShowCaseViewForStar() {
        // Draws a circular highlight around the first star with HTML-formatted dismiss text and a
        // 500 ms delay. The "starQue" single-use key makes the library show it only the first
        // time.
        new MaterialShowcaseView.Builder(this)
                .setTarget(imgView_overlay)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.star_overlaytxt)))
                // delay so the animation does not start immediately in onCreate
                .setDelay(500)
                // unique ID so it is only shown once
                .singleUse("starQue")
                .show();

    }


}
