/*
 * Lets the user record dated actions for one answer of a question. The question text comes from
 * the intent extras, and the answers loaded from the marker store fill a spinner. Picking an
 * answer rebuilds a column of rows from the stored actions for that answer, or one blank row if
 * there are none. Each row has an action field with start and stop mic buttons and a date field,
 * and rows are written to the answer-action store under the answer id and the row's view id, both
 * while the user types and when the add or next button is pressed. Speech recognition fills the
 * row last chosen by its mic button, and a spinner date picker that starts at today fills the
 * row's date. addEdittext is the one place that appends to the parallel row lists, which keeps
 * their indexes aligned for every handler that reads them.
 */
package com.acme.thatsmenfp.AnswerActions;

import android.app.Dialog;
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
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.SpinnerDatePicker.DatePickerDialog;
import com.acme.thatsmenfp.SpinnerDatePicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Acts as its own speech RecognitionListener and as the callback for the spinner date picker. The
 * NavigationView method it implements returns false, and the bottom bar uses the separate listener
 * field further down.
 */
public class ActionAnswerActivity  extends AppCompatActivity implements  RecognitionListener, NavigationView.OnNavigationItemSelectedListener,DatePickerDialog.OnDateSetListener


        {

    Toolbar tool;
    SessionManager sessionManager;
    AppCompatEditText edt_ActionOne,edtActionTwo,edt_actionThree;
    AppCompatTextView txt_questions;
    DataSourceLogMarker dataSourceLogMarker;
    /**
     * Answers shown in the spinner. onCreate replaces this list with the result of one of two
     * queries, chosen by whether QDID is set.
     */
    ArrayList<Marker> getMarkerList;
    SpinnerAdapter spinnerAdapter;
    /**
     * The selected position of this spinner picks the entry of getMarkerList whose answer id and
     * marker id every save passes to the store.
     */
    AppCompatSpinner spinnerAns;
    DataSourceLogAnswerAction dataSourceLogAnswerAction;
    ArrayList<AnswerAction>getAnswerAction;
    /**
     * layOuter holds all rows. Each addEdittext call adds three children to it: the action block,
     * the date block and a one-pixel divider.
     */
    LinearLayout lay_ok,lay_cancel, layOuter;
    ImageView imv_dropdown;
    ImageButton FabAdd;
    CardView FabNext;
    String AnsID;
    CardView cvDate;
    DatePicker datePicker1;
    ProgressBar progressBar1;

    /**
     * Action field that receives speech results. It is set by a mic tap or when a blank row is
     * added.
     */
    EditText SelectedEdittext;

    BottomNavigationView bottomNavigationView;

            private SpeechRecognizer speech = null;
            private Intent recognizerIntent;
            private String LOG_TAG = "ThatsMe";
            Locale myLocale;
            /**
             * Text the current dictation builds on: the field's text when listening began, plus
             * each final result. Partial results are shown after it but are not stored in it.
             */
            String speechString = "";
            /**
             * True between onBeginningOfSpeech and onEndOfSpeech. onError reads it to decide
             * whether to restart listening after a timeout or no-match.
             */
            boolean spechStarted =false;
            /**
             * Row counter. Each addEdittext call increments it, and the new value becomes the view
             * id of every view in that row and the row's storage key.
             */
            int layChildCount=0;
            /**
             * Date field whose tap opened the picker. onDateSet writes the chosen date into it.
             */
            EditText selectedEditDate =null;
            /**
             * Parallel lists: index i holds the action field and the date field of the same row,
             * and the save loops pair them by that index.
             */
            ArrayList<EditText> edittextList,edittextDate;

            /**
             * Start mic buttons per row. They are appended together with imvStopList so
             * ClearStopButton can walk both with one index.
             */
            ArrayList<ImageView> imvStartList;
            ArrayList<ImageView> imvStopList;

            /**
             * Date row containers, in the order addEdittext created them.
             */
            ArrayList<LinearLayout> layoutDates;

            AppCompatTextView date_ok,date_cancel;
            /**
             * Marker id from the launching intent. It is used for the title lookup here and in
             * onResume, and for the question lookup when no QDID is given.
             */
            String markerId;

            /**
             * Optional question id from the intent. A non-empty value switches both the question
             * lookup and the answer query to their QDID forms.
             */
            String QDID="";
            /**
             * Question resolved from the extras. The answer query later reads its marker id, user
             * id, parent id and QD id.
             */
            Question question=null;


            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_action_answer);
                FabNext=(CardView)findViewById(R.id.next);
                bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
                imv_dropdown = (ImageView)findViewById(R.id.imv_dropdown);
                layOuter = (LinearLayout)findViewById(R.id.layOuter);


                progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);

                txt_questions=(AppCompatTextView)findViewById(R.id.txt_questions);
                spinnerAns=(AppCompatSpinner)findViewById(R.id.spinnerAns);
                FabAdd=(ImageButton)findViewById(R.id.FabAdd);
                sessionManager=new SessionManager(ActionAnswerActivity.this);
                dataSourceLogMarker=DataSourceLogMarker.getInstance(this);
                getMarkerList=new ArrayList<>();
                getAnswerAction=new ArrayList<>();
                dataSourceLogAnswerAction=DataSourceLogAnswerAction.getInstance(getApplicationContext());

                tool=(Toolbar)findViewById(R.id.toolbar_dashboard);

                // The toolbar's up arrow simply finishes this screen, the same as the back button.
                setSupportActionBar(tool);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                tool.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();

                    }
                });

                // Next button: saves every row, then moves to the stacked-bar actions screen
                // unless a row failed the check.
                FabNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean breakForLoop=false;
                        // The loop walks the action and date lists in step, so both must have the
                        // same length. Only addEdittext keeps them in step.
                        for(int i=0;i<edittextList.size();i++){

                            String action=edittextList.get(i).getText().toString();
                            String date=edittextDate.get(i).getText().toString();

                            // A row with a date but no action, or an action but no date, gets an
                            // error and focus, and the loop stops there. A row with both or
                            // neither falls through to the save branch.
                            if((action==null || action.length()==0) && (date!=null && date.length()>0)){
                                edittextList.get(i).setError(getString(R.string.action_err));
                                edittextList.get(i).requestFocus();
                                breakForLoop=true;
                                break;
                            }
                            else if((date==null || date.length()==0)&& (action!=null && action.length()>0)) {
                                edittextDate.get(i).setError(getString(R.string.action_date_err));
                                System.out.println("hi============");
                                edittextDate.get(i).requestFocus();
                                breakForLoop = true;
                                break;
                            }else {

                                DataSourceLogAnswerAction logAnswerAction=DataSourceLogAnswerAction.getInstance(ActionAnswerActivity.this);
                                logAnswerAction.open();

                                // If a record already exists for this answer and row id it is
                                // updated. Otherwise one is inserted, but only when both fields
                                // have text, so a fully blank row writes nothing.
                                if(logAnswerAction.isAlreadyExist(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(),String.valueOf(edittextList.get(i).getId())))
                                {
                                    // The update sits in the same try as the date parse, so any
                                    // exception thrown first skips the write without notice.
                                    try {

                                        SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                        SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                        Date _date = formtterLocal.parse(date.toString());
                                        String convert_dateAsString = formtterServer.format(_date);
                                        // The action text is trimmed and the date text is stored
                                        // as it stands in the field.
                                        logAnswerAction.updateByEdittextID(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), action.trim(), date.toString(),String.valueOf(edittextList.get(i).getId()));
                                    }catch (Exception e){}

                                }else {

                                    if (action.length() > 0 && date.length() > 0) {

                                        try {

                                            SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                            SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                            Date _date = formtterLocal.parse(date.toString());
                                            String convert_dateAsString = formtterServer.format(_date);

                                            // An insert also stores the marker id of the selected
                                            // answer, which an update does not pass.
                                            logAnswerAction.insert(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), action.trim(), date.toString(),String.valueOf(edittextList.get(i).getId()),getMarkerList.get(spinnerAns.getSelectedItemPosition()).getMarkerID());
                                        }catch (Exception e){}
                                    }
                                }

                            }


                        }

                        DataSourceLogQuestion logQuestion=DataSourceLogQuestion.getInstance(getApplicationContext());
                        logQuestion.open();

                        System.out.println("current seq id=="+sessionManager.getCurrent_SequeceID());

                        logQuestion.close();

                        // Leaves the screen only when no row was flagged. Rows before a flagged
                        // row have already been written, so they stay saved even when the screen
                        // stays open.
                        if(!breakForLoop)
                        {
                            Intent intent = new Intent(ActionAnswerActivity.this, ActionsStackedBarActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });

                // markerid and QDID come from the launching intent. With a QDID the question is
                // looked up by that id and the session language. Otherwise it is looked up by
                // marker.
                Bundle bundle = getIntent().getExtras();
                if(bundle!=null)
                {
                   markerId = bundle.getString("markerid");
                   System.out.println("marker id in answer==="+markerId);

                   QDID=bundle.getString("QDID");

                   // The lookup result is dereferenced at once and again in the answer query
                   // below, so this screen depends on the extras resolving to a question.
                   if(QDID!=null && QDID.length()!=0){

                       DataSourceLogQuestion logQuestion=DataSourceLogQuestion.getInstance(this);
                       logQuestion.open();
                       question=logQuestion.getRecordsByQdID(QDID,sessionManager.getLanguageID());
                       txt_questions.setText(question.getQuestion());
                       logQuestion.close();

                   }else {
                       DataSourceLogQuestion logQuestion=DataSourceLogQuestion.getInstance(this);
                       logQuestion.open();
                       question=logQuestion.getActionQueByMarkerID(markerId);
                       txt_questions.setText(question.getQuestion());
                       logQuestion.close();
                   }

                }
                sessionManager=new SessionManager(ActionAnswerActivity.this);
                // The marker store opened here stays open through the title lookup and both answer
                // queries, and is closed after the adapter is set.
                DataSourceLogMarker markers=DataSourceLogMarker.getInstance(getApplicationContext());
                markers.open();

                Marker marker = markers.getRecordsByID(markerId,sessionManager.getLanguageID());
                if(marker!=null)
                {

                    String markerName=marker.getMarkerName();
                    System.out.println("marker name ans action activity===="+markerName+markerId);
                    // When the marker name matches the coll_prof string, the title depends on the
                    // stored age. An age of 21 or more gives the professional title, and a lower
                    // age such as 20 gives the college title. Integer.parseInt throws on an age
                    // that is not numeric.
                    if(markerName!=null && (markerName.equalsIgnoreCase(getString(R.string.coll_prof))||markerName.equalsIgnoreCase(getString(R.string.coll_prof))))
                    {
                        if(sessionManager.getUserAge()!=null && Integer.parseInt(sessionManager.getUserAge()) >=21)
                        {
                            tool.setTitle(getString(R.string.myprofessional));
                        }else {
                            tool.setTitle(getString(R.string.mycollege));
                        }

                    }else {
                        // Both language branches set the marker name itself as the title.
                        if(sessionManager.getLanguageID().equalsIgnoreCase("2")){
                            tool.setTitle(markerName);
                        }else{
                            tool.setTitle(markerName);
                        }

                    }

                }






                spinnerAns=(AppCompatSpinner)findViewById(R.id.spinnerAns);

                // Applies the session language to the resources before rows and picker labels are
                // built from string resources.
                setLocale(sessionManager.getLanguage());


                edittextList=new ArrayList<>();
                edittextDate=new ArrayList<>();

                imvStartList=new ArrayList<>();
                imvStopList=new ArrayList<>();

                layoutDates=new ArrayList<>();

                // Row numbering starts from the number of children layOuter already holds. The
                // spinner listener resets the counter to 0 before it builds rows.
                if(layOuter.getChildCount()==-1)
                {
                    layChildCount=0;
                }else {
                    layChildCount=layOuter.getChildCount();
                }

                // The answer query follows the same choice as the question lookup. A QDID uses the
                // reference-question query with the question's marker, user, parent and QD ids.
                // Otherwise it uses the marker-and-IsImp query for the question's marker.
                if(QDID!=null && QDID.length()!=0){
                    getMarkerList=markers.getRefQuestionImpAnswer(question.getMarkerID(),sessionManager.getLanguageID(),question.getUserID(),question.getParentID(),question.getQdID());
                }else {
                    getMarkerList=markers.getRecordsByMarkerAndIsImp(question.getMarkerID(),sessionManager.getLanguageID());
                }

                System.out.println("ans list size==="+getMarkerList.size());
                spinnerAdapter=new SpinnerAdapter(ActionAnswerActivity.this,R.layout.layout_spinner_answer,getMarkerList);
                spinnerAns.setAdapter(spinnerAdapter);
                spinnerAdapter.notifyDataSetChanged();
                markers.close();

                // One recognizer is created here and shared by every row's mic button. The intent
                // asks for partial results so that onPartialResults can show text while the user
                // is still speaking.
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


                // Rebuilds the rows for the chosen answer. The views and row lists are cleared and
                // the counter is reset, so row ids restart at 1 and follow the order
                // getRecordsByAnsID returns. For example, two stored actions give rows with ids 1
                // and 2. Android also reports the initial selection once the adapter is set, which
                // is how the first rows appear.
                spinnerAns.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                        layOuter.removeAllViews();
                        edittextDate.clear();
                        edittextList.clear();
                        imvStopList.clear();
                        imvStartList.clear();

                        layChildCount=0;
                        String ansID=getMarkerList.get(i).getAnswerID();
                        DataSourceLogAnswerAction logAnswerAction=DataSourceLogAnswerAction.getInstance(ActionAnswerActivity.this);
                        logAnswerAction.open();
                         ArrayList<AnswerAction>  anslist=logAnswerAction.getRecordsByAnsID(ansID);
                         System.out.println("anslist size==="+anslist.size());
                         // Each stored action becomes a prefilled row with its date. An answer
                         // without stored actions gets a single blank row.
                         if(anslist.size() > 0) {

                             for (int m = 0; m < anslist.size(); m++) {


                                 addEdittext(anslist.get(m).getActions(), anslist.get(m).getDate());
                             }


                         }else {

                           for(int n=0;n<edittextDate.size();n++)
                           {
                               edittextDate.get(n).setError(null);
                           }
                             addEdittext("", "");
                         }
                         logAnswerAction.close();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                // Add button: saves rows with the same check and write rules as the next button.
                // Then, only if no row was flagged, it clears the date errors and appends a blank
                // row.
                FabAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean breakForLoop=false;
                        for(int i=0;i<edittextList.size();i++){

                            System.out.println("action size=="+edittextList.size()+"date size=="+edittextDate.size());
                            String action=edittextList.get(i).getText().toString();
                            String date=edittextDate.get(i).getText().toString();

                            System.out.println("action=="+action);
                            System.out.println("date=="+date);
                            // Same pairing rule as the next button. The first row with only one of
                            // its two fields filled stops the loop and blocks the new row.
                            if((action==null || action.length()==0) &&  (date!=null && date.length()>0)){
                                edittextList.get(i).setError(getString(R.string.action_err));
                                edittextList.get(i).requestFocus();
                                breakForLoop=true;
                                break;
                            }
                            else if((date==null || date.length()==0) && (action!=null && action.length()>0)) {
                                edittextDate.get(i).setError(getString(R.string.action_date_err));
                                breakForLoop=true;
                                break;
                            }else {
                                System.out.println("in fab add");
                                DataSourceLogAnswerAction logAnswerAction=DataSourceLogAnswerAction.getInstance(ActionAnswerActivity.this);
                                // Each row opens the answer-action store and closes it again
                                // around its own write.
                                logAnswerAction.open();
                                if(logAnswerAction.isAlreadyExist(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(),String.valueOf(edittextList.get(i).getId()))) {
                                    try {

                                        SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                        SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                        Date _date = formtterLocal.parse(date.toString());
                                        String convert_dateAsString = formtterServer.format(_date);
                                        logAnswerAction.updateByEdittextID(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), action, date.toString(), String.valueOf(edittextList.get(i).getId()));
                                    }catch (Exception e){}

                                    }else{

                                    System.out.println("ansid=="+getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID()+"act=="+action+"date=="+date+
                                    "id="+String.valueOf(edittextList.get(i).getId()));
                                    // As with the next button, a row with no existing record is
                                    // inserted only when both action and date have text.
                                    if (action.toString().length() > 0 && date.toString().length() > 0) {

                                        try {

                                            SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                            SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                            formtterLocal.parse(date.toString());

                                            System.out.println("convert_dateAsString==" + date.toString());

                                            logAnswerAction.insert(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), action.trim(), date.toString(), String.valueOf(edittextList.get(i).getId()),getMarkerList.get(spinnerAns.getSelectedItemPosition()).getMarkerID());
                                        }catch (Exception e){}

                                    }
                                }
                                logAnswerAction.close();
                            }
                        }
                        if(!breakForLoop){
                            for(int n=0;n<edittextDate.size();n++)
                            {
                                edittextDate.get(n).setError(null);
                            }
                            addEdittext("","");
                        }
                    }
                });

                // Applies the session language again whenever it is not the same String object as
                // the empty literal.
                if(sessionManager.getLanguage()!="")
                    setLocale(sessionManager.getLanguage());


                // The dropdown arrow opens the spinner as if the spinner itself were tapped.
                imv_dropdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerAns.performClick();
                    }
                });

                bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

                // The bottom bar is shown only when the session says the dashboard has been
                // displayed.
                if(sessionManager.getIsDashboardDisplayed()){
                    bottomNavigationView.setVisibility(View.VISIBLE);
                }else {
                    bottomNavigationView.setVisibility(View.GONE);
                }


            }


            // Shows the spinner date picker at the given date; dates before today cannot be picked
            void showDate(int year, int monthOfYear, int dayOfMonth, int spinnerTheme) {

                try {
                    // Today's date string from DateTimeUtils is parsed as yyyy-MM-dd and split
                    // into calendar fields for the minimum date. Calendar.MONTH is zero-based,
                    // which matches what the callers pass as monthOfYear. Any parse failure is
                    // logged and no dialog appears.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(com.acme.thatsmenfp.Helper.DateTimeUtils.getCurrentDate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int yearg=cal.get(Calendar.YEAR);
                int monthOfYearg=cal.get(Calendar.MONTH);
                int dayOfMonthg=cal.get(Calendar.DATE);

                System.out.println("year=="+yearg+"month==="+monthOfYearg+"date=="+dayOfMonthg);
                // The activity is the callback, so the picked date reaches onDateSet, which writes
                // it into selectedEditDate.
                new SpinnerDatePickerDialogBuilder()
                        .context(ActionAnswerActivity.this)
                        .callback(ActionAnswerActivity.this)
                        .spinnerTheme(spinnerTheme)
                        .defaultDate(year, monthOfYear, dayOfMonth)
                        .minDate(yearg, monthOfYearg, dayOfMonthg)
                        .build()
                        .show();

                }catch (Exception e){
                    System.out.println("reg date error=="+e.getMessage());
                }

            }

            /**
             * Shows a platform DatePicker in a dialog that cannot be cancelled by tapping outside
             * it. The picker is preset from the field's text when that parses as yyyy-MM-dd, and
             * days before now cannot be chosen. The OK area writes the picked date back to the
             * given field in the same yyyy-MM-dd form.
             */
            public void showDateDialog(final EditText txt_birthDate){

                final Dialog dialog = new Dialog(ActionAnswerActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dilaog_date_picker);

                datePicker1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
                cvDate = (CardView) dialog.findViewById(R.id.cvDate);
                date_ok = (AppCompatTextView) dialog.findViewById(R.id.date_ok);
                date_cancel = (AppCompatTextView) dialog.findViewById(R.id.date_ok);
                lay_cancel = (LinearLayout) dialog.findViewById(R.id.lay_cancel);
                lay_ok = (LinearLayout) dialog.findViewById(R.id.lay_ok);

                // The minimum is the current moment, so today stays selectable and earlier days
                // are disabled.
                datePicker1.setMinDate(System.currentTimeMillis());

                // A field whose text does not parse leaves the picker on its default date, because
                // the exception is swallowed.
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(txt_birthDate.getText().toString());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    datePicker1.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DATE));
                }catch (Exception e){}

                dialog.show();

                lay_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        System.out.println("clicked ok====");
                        // The day and month are zero-padded to two digits, and the month is
                        // shifted up from zero-based. For example, day 5 with getMonth 8 gives 05
                        // and 09.
                        String date= String.valueOf(datePicker1.getDayOfMonth());
                        if(date.length()==1) {
                            date = "0" + date;
                        }
                        String month= String.valueOf(datePicker1.getMonth() + 1);
                        if(month.length()==1)
                        {
                            month="0"+month;
                        }

                        String Datess=String.valueOf(datePicker1.getYear()) + "-"
                                + month + "-" + date;

                        txt_birthDate.setText(Datess);

                        dialog.dismiss();


                    }
                });

                lay_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }

                });
            }

            @Override
            protected void onDestroy() {
                super.onDestroy();
                // Releases the shared recognizer when the activity is destroyed.
                if (speech != null) {

                    speech.destroy();
                    Log.i(LOG_TAG, "destroy");

                }

            }

            @Override
            public void onBackPressed() {

                // Back simply closes this screen and returns to whatever started it.
                finish();

            }

            /**
             * Appends one row for the given action and date and wires all of its handlers. Every
             * view in the row gets the incremented layChildCount as its id, and that id as a
             * string is the key the save code passes with the answer id. Empty strings give a
             * blank row. action must not be null because its length is read.
             */
            public void addEdittext(String action, String date){

                // Sizes come from dimension resources, converted to pixels for the current
                // display.
                int ImvPixels= (int) this.getResources().getDimension(R.dimen.imv_height);

                layChildCount=layChildCount+1;
                 int heightEditTextPixels= (int) this.getResources().getDimension(R.dimen.ed_height);

                int ImvEdtPx=(int) this.getResources().getDimension(R.dimen.ed_padding);
                int ImvEdtMargin=(int) this.getResources().getDimension(R.dimen.ed_margin);
                int bottomMargin=(int) this.getResources().getDimension(R.dimen.ed_bottom_margin);


                // The same params object goes to both the outer vertical block and the inner
                // horizontal block, so both get these margins.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(ImvEdtMargin,bottomMargin,ImvEdtMargin,bottomMargin);




                LinearLayout lay=new LinearLayout(ActionAnswerActivity.this);
                lay.setLayoutParams(layoutParams1);
                lay.setOrientation(LinearLayout.VERTICAL);
                lay.setGravity(Gravity.CENTER);


                LinearLayout layEdt=new LinearLayout(ActionAnswerActivity.this);
                layEdt.setLayoutParams(layoutParams1);
                layEdt.setOrientation(LinearLayout.HORIZONTAL);
                layEdt.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the action field take the width left over beside the two
                // fixed-size mic icons.
                layoutParams.weight = 1.0f;
                layoutParams.setMargins(ImvEdtMargin, ImvEdtMargin, ImvEdtMargin,ImvEdtMargin);

                EditText ed =new EditText(ActionAnswerActivity.this);
                ed.setLayoutParams(layoutParams);
                System.out.println("id==="+String.valueOf(layChildCount));
                ed.setId(layChildCount);
                ed.setText(action);

                ed.setPadding(ImvEdtPx,ImvEdtPx,ImvEdtPx,ImvEdtPx);
                ed.setBackgroundResource(R.drawable.single_choice_answer);
                // The field starts at one line and can grow to ten as text wraps.
                ed.setLines(5);
                ed.setMinLines(1);
                ed.setMaxLines(10);

                layEdt.addView(ed);


                ImageView imvSpeech =new ImageView(ActionAnswerActivity.this);
                LinearLayout.LayoutParams imvParams=new LinearLayout.LayoutParams(ImvPixels,ImvPixels);
                imvParams.setMargins(ImvEdtMargin,0,ImvEdtMargin,0);
                imvSpeech.setLayoutParams(imvParams);
                imvSpeech.setImageResource(R.drawable.mic_icon_on);
                 imvSpeech.setId(layChildCount);
                layEdt.addView(imvSpeech);
                imvStartList.add(imvSpeech);

                // The stop button starts hidden. The start and stop buttons swap visibility when
                // dictation begins or ends.
                ImageView imvSpeechStop =new ImageView(ActionAnswerActivity.this);
                LinearLayout.LayoutParams imvparam=new LinearLayout.LayoutParams(ImvPixels,ImvPixels);
                imvparam.setMargins(ImvEdtMargin,0,ImvEdtMargin,0);
                imvSpeechStop.setLayoutParams(imvparam);
                imvSpeechStop.setImageResource(R.drawable.mic_icon_off);
                imvSpeechStop.setId(layChildCount);
                imvSpeechStop.setVisibility(View.GONE);
                layEdt.addView(imvSpeechStop);
                imvStopList.add(imvSpeechStop);

                // A blank row takes focus and becomes the speech target, and any running dictation
                // is stopped. The progress bar is hidden and every row's mic buttons are reset to
                // start.
                if(action.trim().length() == 0){
                    ed.requestFocus();
                    SelectedEdittext = ed;

                    speech.stopListening();
                    speech.destroy();

                    progressBar1.setVisibility(View.GONE);
                    progressBar1.setIndeterminate(false);

                    speechString = ed.getText().toString() + " ";
                    ClearStopButton();
                    progressBar1.setVisibility(View.GONE);
                    progressBar1.setIndeterminate(false);
                }

                edittextList.add(ed);

                final ImageView imgMic=imvSpeech;
                final ImageView imgMicStop=imvSpeechStop;
                // An empty row's mic icon grows toward 500 px wide over one second, and when that
                // ends it shrinks to the normal icon size over another second. startWidth is read
                // at construction, before this new view has been laid out, so the first pass
                // starts from the width a view reports before layout, which is 0.
                final ResizeAnimation animation = new ResizeAnimation(imgMic,500);
                animation.setDuration(1000);
                if(ed.getText().length()==0)
                imgMic.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // shrink the mic icon back to its normal size
                        animation = new ResizeAnimation(imgMic,ImvPixels);
                        animation.setDuration(1000);
                        imgMic.startAnimation(animation);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The action block is added to layOuter before the date block, so each row's date
                // sits directly under its action.
                lay.addView(layEdt);
                layOuter.addView(lay);

                LinearLayout laydate=new LinearLayout(ActionAnswerActivity.this);

                LinearLayout.LayoutParams editParamsEd=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                editParamsEd.setMargins(ImvEdtMargin,ImvEdtMargin,ImvEdtMargin,0);

                laydate.setLayoutParams(editParamsEd);
                laydate.setOrientation(LinearLayout.HORIZONTAL);
                laydate.setId(layChildCount);
                laydate.setGravity(Gravity.CENTER);

                // The date row stays hidden until the row has action text, either given here or
                // typed later. The action watcher shows it and never hides it again.
                laydate.setVisibility(View.GONE);

                if(action.length()>0){
                    laydate.setVisibility(View.VISIBLE);
                }

                AppCompatTextView txtDate=new AppCompatTextView(ActionAnswerActivity.this);

                LinearLayout.LayoutParams editParamsDate=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                editParamsDate.setMargins(ImvEdtMargin,ImvEdtMargin,5,ImvEdtMargin);
                txtDate.setGravity(Gravity.CENTER);

                // Label shown before the date field, in gray, sized from a dimension resource in
                // pixels.
                txtDate.setText(getString(R.string.icomplete));
                txtDate.setTextColor(getResources().getColor(R.color.darker_gray));
                txtDate.setLayoutParams(editParamsDate);
                txtDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.edTxt_text_size));
                laydate.addView(txtDate);


                EditText editText1=new EditText(ActionAnswerActivity.this);
                LinearLayout.LayoutParams editParams1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                editParams1.weight=2;
                editParams1.setMargins(0,0,0,0);

                final EditText dateEdit=editText1;
                editText1.setLayoutParams(editParams1);
                editText1.setId(layChildCount);
                // The date field takes no touch focus and has no key listener, so its text changes
                // only through the date picker.
                editText1.setFocusableInTouchMode(false);
                editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_small));
                editText1.setGravity(Gravity.CENTER);
                editText1.setBackgroundResource(R.drawable.single_choice_answer);
                laydate.addView(editText1);

                // The hint spells out the same yyyy-MM-dd form that onDateSet writes and the
                // loaders parse.
                editText1.setHint("YYYY-MM-DD");
                editText1.setKeyListener(null);
                edittextDate.add(editText1);


                // only a date in yyyy-MM-dd form is shown
                try {
                    SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");
                    Date _date = formtterServer.parse(date);
                    String convert_dateAsString = formtterLocal.format(_date);

                    editText1.setText(date);
                }catch (Exception e){}


                ImageView imvspeech1 =new ImageView(ActionAnswerActivity.this);

                int imvCalHeight= (int) this.getResources().getDimension(R.dimen.imv_cal_height);

                LinearLayout.LayoutParams imvParams1=new LinearLayout.LayoutParams(imvCalHeight,imvCalHeight);
                imvParams1.setMargins(ImvEdtMargin,0,ImvEdtMargin,0);
                imvspeech1.setLayoutParams(imvParams1);
                imvspeech1.setImageResource(R.drawable.calendar_icon_new);
                imvspeech1.setId(layChildCount);
                laydate.addView(imvspeech1);



                  // Tapping the field records it as selectedEditDate so that onDateSet knows where
                  // to write. The picker then opens at the field's current date, or at today when
                  // the field is empty.
                  editText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        selectedEditDate=dateEdit;

                        if(selectedEditDate.getText().toString()!=null && selectedEditDate.getText().toString().trim().length()>0)
                        {
                            try {
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(selectedEditDate.getText().toString().trim());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);

                               int month=cal.get(Calendar.MONTH);
                                showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DATE),R.style.DatePickerSpinner);

                            }catch (Exception e){}

                        }else {
                            try {
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(com.acme.thatsmenfp.Helper.DateTimeUtils.getCurrentDate());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);

                                int month=cal.get(Calendar.MONTH);
                                showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DATE),R.style.DatePickerSpinner);
                            }catch (Exception e){}
                        }
                    }
                });
                // The calendar icon behaves exactly like a tap on the date field.
                imvspeech1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedEditDate=dateEdit;

                        if(selectedEditDate.getText().toString()!=null && selectedEditDate.getText().toString().trim().length()>0)
                        {
                            try {
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(selectedEditDate.getText().toString().trim());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);

                                int month=cal.get(Calendar.MONTH);
                                showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DATE),R.style.DatePickerSpinner);

                            }catch (Exception e){}

                        }else {
                            try {
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(com.acme.thatsmenfp.Helper.DateTimeUtils.getCurrentDate());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);

                                int month=cal.get(Calendar.MONTH);
                                showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DATE),R.style.DatePickerSpinner);
                            }catch (Exception e){}
                        }
                    }
                });


                // Starts dictation into this row. All rows' buttons are reset first so only this
                // row shows its stop button. speechString is seeded with the current text plus a
                // space so new speech is added after the text already there. The visible progress
                // bar is what onResults checks before it keeps listening.
                imgMic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        speech.stopListening();
                        speech.destroy();
                        ClearStopButton();
                        progressBar1.setVisibility(View.GONE);
                        progressBar1.setIndeterminate(false);
                        imgMicStop.setVisibility(View.VISIBLE);
                        imgMic.setVisibility(View.GONE);
                        ed.requestFocus();
                        speechString =ed.getText().toString() + " ";

                        speech.setRecognitionListener(ActionAnswerActivity.this);
                        speech.startListening(recognizerIntent);
                        SelectedEdittext = ed;
                        // Shows the add button because a dictated row can then be saved and
                        // followed by another.
                        FabAdd.setVisibility(View.VISIBLE);
                        progressBar1.setVisibility(View.VISIBLE);
                        progressBar1.setIndeterminate(true);


                    }
                });

                // Hiding the progress bar here is what stops onResults from starting another
                // listening pass.
                imgMicStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        speech.stopListening();
                        speech.destroy();
                        progressBar1.setVisibility(View.GONE);
                        progressBar1.setIndeterminate(false);
                        imgMic.setVisibility(View.VISIBLE);
                        imgMicStop.setVisibility(View.GONE);
                    }
                });

                // Every change shows the add button and, once there is text, the date row. When
                // both fields hold text the row is written at once: the record for this answer and
                // row id is updated if present, otherwise one is inserted.
                ed.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        FabAdd.setVisibility(View.VISIBLE);
                        if(s.length()!=0)
                        {
                            laydate.setVisibility(View.VISIBLE);
                        }
                        FabAdd.setVisibility(View.VISIBLE);
                        if(ed.getText().toString()!=null && ed.getText().toString().length() >0 &&
                                dateEdit.getText().toString()!=null && dateEdit.getText().toString().length()>0)
                        {
                            DataSourceLogAnswerAction logAnswerAction=DataSourceLogAnswerAction.getInstance(ActionAnswerActivity.this);
                            logAnswerAction.open();
                            if(logAnswerAction.isAlreadyExist(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(),String.valueOf(ed.getId()))) {
                                try {
                                    SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                    Date _date = formtterLocal.parse(dateEdit.getText().toString());
                                    String convert_dateAsString = formtterServer.format(_date);

                                    // The update passes the date field's id and the insert passes
                                    // the action field's id. Both equal this row's layChildCount,
                                    // so they name the same record.
                                    logAnswerAction.updateByEdittextID(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), ed.getText().toString(), dateEdit.getText().toString(), String.valueOf(dateEdit.getId()));
                                }catch (Exception e){}

                            }else{

                                if (ed.getText().toString().length() > 0 && dateEdit.getText().toString().length() > 0) {

                                    try {

                                        SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                        SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                        Date _date = formtterLocal.parse(dateEdit.getText().toString());
                                        String convert_dateAsString = formtterServer.format(_date);

                                        System.out.println("convert_dateAsString==" + dateEdit.getText().toString());
                                        logAnswerAction.insert(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), ed.getText().toString().trim(), dateEdit.getText().toString(), String.valueOf(ed.getId()),getMarkerList.get(spinnerAns.getSelectedItemPosition()).getMarkerID());
                                    }catch (Exception e){}

                                }
                            }
                            logAnswerAction.close();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Runs the same write as the action watcher, so choosing a date for a row that
                // already has action text saves it straight away.
                dateEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(s.length()!=0)
                        {
                            laydate.setVisibility(View.VISIBLE);
                        }
                        FabAdd.setVisibility(View.VISIBLE);
                        if(ed.getText().toString()!=null && ed.getText().toString().length() >0 &&
                                dateEdit.getText().toString()!=null && dateEdit.getText().toString().length()>0)
                        {
                            DataSourceLogAnswerAction logAnswerAction=DataSourceLogAnswerAction.getInstance(ActionAnswerActivity.this);
                            logAnswerAction.open();
                            if(logAnswerAction.isAlreadyExist(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(),String.valueOf(ed.getId()))) {

                                try {
                                    SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                    Date _date = formtterLocal.parse(dateEdit.getText().toString());
                                    String convert_dateAsString = formtterServer.format(_date);

                                    logAnswerAction.updateByEdittextID(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), ed.getText().toString(), dateEdit.getText().toString(), String.valueOf(dateEdit.getId()));

                                }catch (Exception e){}

                            }else{

                                if (ed.getText().toString().length() > 0 && dateEdit.getText().toString().length() > 0) {

                                    try {

                                        SimpleDateFormat formtterServer = new SimpleDateFormat("yyyy-MM-dd");
                                        SimpleDateFormat formtterLocal = new SimpleDateFormat("dd-MM-yyyy");

                                        Date _date = formtterLocal.parse(dateEdit.getText().toString());
                                        String convert_dateAsString = formtterServer.format(_date);
                                        System.out.println("convert_dateAsString==" + dateEdit.getText().toString());

                                        logAnswerAction.insert(getMarkerList.get(spinnerAns.getSelectedItemPosition()).getAnswerID(), ed.getText().toString().trim(), dateEdit.getText().toString(), String.valueOf(ed.getId()),getMarkerList.get(spinnerAns.getSelectedItemPosition()).getMarkerID());
                                    }catch (Exception e){}

                                }
                            }

                            logAnswerAction.close();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                // A prefilled row also shows the add button, since the row already has content.
                if(action.length()>0){
                    FabAdd.setVisibility(View.VISIBLE);
                }

                layOuter.addView(laydate);

                // One-pixel black divider that closes each row in layOuter.
                View view=new View(ActionAnswerActivity.this);

                LinearLayout.LayoutParams viewParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(getResources().getColor(R.color.black));
                layOuter.addView(view);

                layoutDates.add(laydate);

            }

            /**
             * Required by NavigationView.OnNavigationItemSelectedListener. It handles nothing; the
             * bottom bar is wired to the listener field below.
             */
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return false;
            }

            /**
             * The dashboard and events items open DashboardActivity with an open_dashboard or
             * open_events extra of "1" and close this screen. My actions opens the stacked-bar
             * screen and leaves this one on the stack. Returning true lets the bar show the item
             * as selected, and any other id returns false.
             */
            private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
                    = new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.navigation_dashboard:
                            item.setIcon(R.drawable.dashboard_selected);
                            Intent dashBoardIntent = new Intent(ActionAnswerActivity.this, DashboardActivity.class);
                            dashBoardIntent.putExtra("open_dashboard","1");
                            startActivity(dashBoardIntent);
                            finish();
                            return true;

                        case R.id.navigation_myactions:
                            item.setIcon(R.drawable.ic_action_selected);
                            Intent actionIntent = new Intent(ActionAnswerActivity.this, ActionsStackedBarActivity.class);
                            startActivity(actionIntent);
                            return true;

                        case R.id.navigation_myevents:
                            item.setIcon(R.drawable.ic_cal);
                            Intent eventIntent = new Intent(ActionAnswerActivity.this, DashboardActivity.class);
                            eventIntent.putExtra("open_events","1");
                            startActivity(eventIntent);
                            finish();
                            return true;

                    }
                    return false;
                }

            };


            /**
             * Reapplies the session language and recomputes the toolbar title as onCreate does, so
             * the title follows the current locale and stored age after returning to this screen.
             */
            @Override
            public void onResume() {
                super.onResume();

                setLocale(sessionManager.getLanguage());

                DataSourceLogMarker markers=DataSourceLogMarker.getInstance(getApplicationContext());
                markers.open();

                Marker marker = markers.getRecordsByID(markerId,sessionManager.getLanguageID());
                if(marker!=null)
                {

                    String markerName=marker.getMarkerName();
                    System.out.println("marker name ans action activity===="+markerName+markerId);
                    if(markerName!=null && (markerName.equalsIgnoreCase(getString(R.string.coll_prof))||markerName.equalsIgnoreCase(getString(R.string.coll_prof))))
                    {
                        if(sessionManager.getUserAge()!=null && Integer.parseInt(sessionManager.getUserAge()) >=21)
                        {
                            tool.setTitle(getString(R.string.myprofessional));
                        }else {
                            tool.setTitle(getString(R.string.mycollege));
                        }

                    }else {
                        if(sessionManager.getLanguageID().equalsIgnoreCase("2")){
                            tool.setTitle(markerName);
                        }else{
                            tool.setTitle(markerName);
                        }

                    }

                }
            }

            /**
             * The recognizer is destroyed whenever the screen pauses, as it is in onDestroy.
             */
            @Override
            protected void onPause() {
                super.onPause();
                if (speech != null) {

                    speech.destroy();
                    Log.i(LOG_TAG, "destroy");

                }

            }

            /**
             * Sets the given language on the app resource configuration, so strings loaded
             * afterwards use it. Text already placed in views keeps its current value.
             */
            public void setLocale(String lang) {
                myLocale = new Locale(lang);
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);

            }
            /**
             * Returns every row to its idle mic state. It indexes imvStartList with the stop
             * list's indexes, relying on addEdittext appending to both together.
             */
            public void ClearStopButton(){

                for(int i=0;i<imvStopList.size();i++){

                    imvStopList.get(i).setVisibility(View.GONE);
                    imvStartList.get(i).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBeginningOfSpeech() {
                Log.i(LOG_TAG, "onBeginningOfSpeech");
                // Marks that the user is speaking, so a timeout or no-match reported now does not
                // trigger a restart.
                spechStarted=true;
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                Log.i(LOG_TAG, "onBufferReceived: " + buffer);

            }

            @Override
            public void onEndOfSpeech() {
                // Cleared at the end of speech, so a later no-match or timeout is allowed to
                // restart listening.
                spechStarted=false;
                Log.i(LOG_TAG, "onEndOfSpeech");

            }

            @Override
            public void onError(int errorCode) {
                Log.d(LOG_TAG, "FAILED ");
                // restart listening after a timeout or no match, unless speech was in progress
                if(errorCode==SpeechRecognizer.ERROR_NO_MATCH || errorCode==SpeechRecognizer.ERROR_SPEECH_TIMEOUT){
                    if(!spechStarted){
                        speech.startListening(recognizerIntent);
                    }
                }else {
                    // Any other error ends dictation: the progress bar is hidden, which also stops
                    // onResults from restarting, and all mic buttons are reset.
                    progressBar1.setVisibility(View.GONE);
                    progressBar1.setIndeterminate(false);
                    ClearStopButton();
                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                Log.i(LOG_TAG, "onEvent");
            }

            @Override
            public void onPartialResults(Bundle results) {
                Log.i(LOG_TAG, "onPartialResults");

                ArrayList<String> matches = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);


                // The field shows the stored text, a space and the top partial match. For example,
                // with speechString "Call mom " and partial "today" the field reads "Call mom
                // today". The cursor is then moved to the end.
                SelectedEdittext.setText(speechString + " " + matches.get(0));
                SelectedEdittext.setSelection(SelectedEdittext.getText().length());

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

                // Folds the top final match into speechString after a period and two spaces. For
                // example, "Call mom " and "today" give "Call mom .  today".
                speechString=speechString+".  "+ matches.get(0);
                // Starts another listening pass while the progress bar is visible, which keeps
                // dictation going until stop is tapped or an error hides the bar.
                if (progressBar1.getVisibility() == View.VISIBLE) {
                    speech.startListening(recognizerIntent);
                }

            }

            @Override
            public void onRmsChanged(float rmsdB) {
                Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
            }

            @Override
            public void onDateSet(com.acme.thatsmenfp.SpinnerDatePicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as GregorianCalendar expects. Locale.US keeps the
                // formatted digits ASCII whatever the app language is. Setting the text fires the
                // date watcher, which saves the row when it has action text.
                Calendar c = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                selectedEditDate.setText(sdf.format(c.getTime()));
            }

            /**
             * Animates a view's layout width linearly from the width it had at construction to
             * stopWidth. willChangeBounds returns true because the layout size changes on every
             * frame.
             */
            public class ResizeAnimation extends Animation {
                final int startWidth;
                final int stopWidth;
                public View view;


                public ResizeAnimation(View view, int stopWidth) {
                    this.view = view;
                    this.stopWidth = stopWidth;

                    this.startWidth = view.getWidth
                            ();

                }

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // For example, going from 0 to 500 with interpolatedTime 0.4 gives a width of
                    // 200. The local named height holds that width, and requestLayout applies it.
                    float widthDelta = (stopWidth - startWidth) * interpolatedTime ;
                    int height = (int)(widthDelta+startWidth);

                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                    layoutParams.width = height;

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





        }
