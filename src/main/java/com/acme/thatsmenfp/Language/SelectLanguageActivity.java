/*
 * Lets the user pick the app language from a spinner filled from the server and, for a logged-in
 * user, downloads that language's markers and questions into local tables. onCreate builds a
 * shared progress dialog and calls getLanguages, which fills the languages list and spinner from
 * the server, or from the local language table through GetLanguagesFromDB when the request cannot
 * be used. A spinner selection stores the language ID in SessionManager, sets flag to 1 and, when
 * logged in, runs volleyGetMarkers, which calls getQuestions after storing markers. The submit
 * card applies a French or English locale from the stored ID and opens the dashboard or the
 * welcome screen. The marker and question requests send the lang_id read from SessionManager when
 * the request is built, plus the session access token.
 */
package com.acme.thatsmenfp.Language;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.Language;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogLanguage;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_introImages;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogOption;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogSyncTable;
import com.acme.thatsmenfp.DataSouceLog.DataSourceRef_Questions;
import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.WelcomeScreen.WelcomeActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields set up in onCreate, because the Volley callbacks and the click
 * listeners read them later on the main thread.
 */
public class SelectLanguageActivity extends AppCompatActivity {


    CardView submitLangugage;
    Toolbar toolbar;
    AppCompatSpinner SpinnerLang;
    ImageView imv_dropdown;

    /**
     * Backs the spinner adapter. Spinner positions index straight into this list, so the position
     * from onItemSelected maps directly to a Language and its ID.
     */
    ArrayList<Language> languages;

    String getLanugage;

    /**
     * Assigned in onCreate after getLanguages has queued its request. getQuestions opens it before
     * its question loop and closes it after the loop.
     */
    DataSourceLogQuestion dataSourceLogQuestion;

    SessionManager sessionManager;
    /**
     * Shared by all three network calls: each shows it at the start and dismisses it in its
     * response, error or offline path.
     */
    ProgressDialog progressDialog;

    SpinnerLanguageAdapter spinLanguageAdapter;

    /**
     * Starts at 0 and is set to 1 by each spinner selection. The submit handler lets a logged-in
     * user reach the dashboard only when it is 1; otherwise it shows an internet error toast.
     */
    int flag=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        sessionManager = new SessionManager(this);
        imv_dropdown = (ImageView) findViewById(R.id.imv_dropdown);

        SpinnerLang = (AppCompatSpinner) findViewById(R.id.SpinnerLang);

        submitLangugage = (CardView) findViewById(R.id.next);

        languages = new ArrayList<Language>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        progressDialog.setCancelable(false);

        // Takes the indeterminate drawable of a throwaway ProgressBar and mutates it before
        // tinting. The accent colour filter then applies to this copy and not to drawable state
        // shared with other progress bars.
        Drawable drawable = new ProgressBar(getApplicationContext()).getIndeterminateDrawable().mutate();
        drawable.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        progressDialog.setIndeterminateDrawable(drawable);


        // When online, the spinner gets its adapter only when the Volley response is delivered on
        // the main thread after onCreate returns, so the listeners below are in place before any
        // selection from that path.
        getLanguages();
        submitLangugage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the language as chosen even if the spinner never fired a selection.
                sessionManager.setLanguageSet(true);


                // Language ID "2" maps to French. Any other stored value, or no stored ID, maps to
                // English. The locale is applied before the next activity starts so that activity
                // loads its resources in that language.
                if (sessionManager.getLanguageID() != null && sessionManager.getLanguageID() != "" && sessionManager.getLanguageID().equalsIgnoreCase("2")) {
                    System.out.println("langid====123"+sessionManager.getLanguageID());
                    setLocale("fr");

                } else {
                    setLocale("en");
                }

                // A logged-in user goes to the dashboard only after a selection has started the
                // content download (flag 1), and this activity is finished. A user who is not
                // logged in goes to the welcome screen, and this activity stays on the back stack.
                if (sessionManager.getIs_Login()){
                    if(flag==1){
                        Intent submit = new Intent(SelectLanguageActivity.this,MainDashBoardActivity.class);
                        startActivity(submit);
                        finish();
                    }else{
                        Toast.makeText(SelectLanguageActivity.this,"internet error",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Intent submit = new Intent(SelectLanguageActivity.this,WelcomeActivity.class);
                    startActivity(submit);}



            }
        });


        // The dropdown image opens the spinner as if the spinner itself had been tapped.
        imv_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerLang.performClick();

            }
        });

        dataSourceLogQuestion = DataSourceLogQuestion.getInstance(this);


        // Fires for the programmatic setSelection after languages load as well as for user picks,
        // so the language ID is stored and the content download starts on first load too.
        SpinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerLang.getSelectedItem().toString();

                System.out.println("selected lanugage==" + SpinnerLang.getSelectedItemPosition());
                flag=1;
                // The selected position indexes languages, the same list the current adapter was
                // built from.
                sessionManager.setLanguageID(languages.get(SpinnerLang.getSelectedItemPosition()).getLangID());
                sessionManager.setLanguageSet(true);
                // volleyGetMarkers goes on to getQuestions, so each selection by a logged-in user
                // refreshes both markers and questions for the new lang_id.
                if (sessionManager.getIs_Login()) volleyGetMarkers(); // after login or registration: the language's content

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Builds a Locale from the trimmed code, makes it the JVM default and writes it into a copy of
     * the current resource configuration. Later string and layout lookups through these Resources
     * then use it; for example, setLocale("fr") makes getString resolve French resources where the
     * app provides them and fall back to defaults elsewhere.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang.trim());
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Posts lang_id with an AccessToken header to the markers URL from MyNativeMethods. It
     * replaces the local marker and intro image tables with the response and, when the Data list
     * is non-empty, continues with getQuestions. With no connection it only dismisses the dialog
     * and nothing is stored.
     */
    public void volleyGetMarkers(){

        progressDialog.show();
        MyNativeMethods myNativeMethods = new MyNativeMethods();
        String url = myNativeMethods.getMarkers();
        System.out.println("volleyGetMarkers url12345== url=="+url);
        ConnectionHelper helper=new ConnectionHelper();
        // The connectivity check decides between queueing the request and dismissing the dialog at
        // once.
        Boolean isInternet=helper.isConnected(this);
        if(isInternet)
        {
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>()
                    {

                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                System.out.println("volleyGetMarkers response =="+response.toString());
                                // The envelope must carry ResponseCode, Message and Success.
                                // getString throws JSONException on a missing key, and the catch
                                // below then leaves the stored tables untouched.
                                JSONObject jsonObjectParent = new JSONObject(response);
                                String ResponseCode = jsonObjectParent.getString("ResponseCode");
                                String Message = jsonObjectParent.getString("Message");
                                String Success = jsonObjectParent.getString("Success");

                                // modified is optional in this response. When present, it is
                                // recorded as the sync time of the Marker module, updating the
                                // existing row or inserting a new one.
                                if (jsonObjectParent.has("modified")) {
                                    String modified = jsonObjectParent.getString("modified");

                                    DataSourceLogSyncTable dataSourceSyncTable = DataSourceLogSyncTable.getInstance(SelectLanguageActivity.this);
                                    dataSourceSyncTable.open();

                                    if (dataSourceSyncTable.isModuleExist("Marker")) {
                                        dataSourceSyncTable.update("Marker", modified);

                                    } else {
                                        dataSourceSyncTable.insert("Marker",modified);



                                    }
                                    dataSourceSyncTable.close();
                                }

                                // On success, only a non-empty Data array replaces the stored
                                // markers. An empty array leaves both tables as they were, shows a
                                // toast and does not fetch questions.
                                if(ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")){
                                    if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                        JSONArray array = jsonObjectParent.getJSONArray("Data");
                                        if(array.length()>0){

                                            // Both marker tables are wiped before the loop, so
                                            // afterwards they hold only markers from this
                                            // response.
                                            DataSourceLogMarker dataSourceMarker = DataSourceLogMarker.getInstance(SelectLanguageActivity.this);
                                            dataSourceMarker.open();
                                            dataSourceMarker.delete();
                                            dataSourceMarker.close();
                                            DataSourceLogMarker_introImages dataSourceMarker_introImages = DataSourceLogMarker_introImages.getInstance(SelectLanguageActivity.this);
                                            dataSourceMarker_introImages.open();
                                            dataSourceMarker_introImages.delete();
                                            dataSourceMarker_introImages.close();

                                            for(int i=0;i<array.length();i++){
                                                JSONObject eachObject = array.getJSONObject(i);

                                                // Each item must have id, lang_id, marker_name,
                                                // icon, sequence and intro_img. A missing key throws
                                                // mid-loop, leaving the tables with only the items
                                                // already processed and skipping getQuestions.
                                                String ID = eachObject.getString("id");
                                                String Marker_LangID = eachObject.getString("lang_id");
                                                String MarkerName = eachObject.getString("marker_name");
                                                String MarkerIcon = eachObject.getString("icon");
                                                String MarkerSequence = eachObject.getString("sequence");

                                                    Marker dataMarker = new Marker();
                                                    dataMarker.setMarkerID(ID);
                                                    dataMarker.setMarker_LangID(Marker_LangID);
                                                    dataMarker.setMarkerName(MarkerName);
                                                    dataMarker.setMarkerIcon(MarkerIcon);
                                                    dataMarker.setMarkerIntroImg("");
                                                    dataMarker.setMarkerSequence(MarkerSequence);

                                                // Each intro image is stored as its own row keyed by
                                                // the marker id, so a marker with three images
                                                // yields three rows. getJSONArray throws if
                                                // intro_img is absent.
                                                JSONArray markerImgArray = eachObject.getJSONArray("intro_img");
                                                if(markerImgArray!=null && markerImgArray.length()>0){


                                                for(int j=0;j<markerImgArray.length();j++){

                                                    JSONObject imgObj = markerImgArray.getJSONObject(j);

                                                    String IntroImg = imgObj.getString("img");
                                                    DataSourceLogMarker_introImages dataSourceMarker_introImages1 = DataSourceLogMarker_introImages.getInstance(SelectLanguageActivity.this);
                                                    dataSourceMarker_introImages1.open();
                                                    dataSourceMarker_introImages1.insert(ID,IntroImg);
                                                    dataSourceMarker_introImages1.close();
                                                }
                                                }

                                                // isMarkerExists keeps a repeated id in the same
                                                // response from being inserted twice. The intro
                                                // image column is written empty because the images
                                                // are in their own table.
                                                DataSourceLogMarker dataSourceMarker1 = DataSourceLogMarker.getInstance(SelectLanguageActivity.this);
                                                dataSourceMarker1.open();
                                                boolean Marker_isMarkerExist = dataSourceMarker1.isMarkerExists(ID);

                                                if (!Marker_isMarkerExist) {

                                                    System.out.println("inserteddd marker==");
                                                    dataSourceMarker1.insert(ID,MarkerName,Marker_LangID,MarkerIcon,MarkerSequence,"");

                                                }


                                                dataSourceMarker1.close();



                                            }
                                            // Runs only after every marker in the array has been
                                            // stored, so the question download follows a complete
                                            // marker download.
                                            getQuestions();

                                        }else {
                                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }else if(ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")){
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();

                                }else if (ResponseCode.equalsIgnoreCase("400"))
                                {
                                    // Code 400 logs the user out: the login flag and user id are
                                    // cleared, the server message is shown and the Login screen
                                    // replaces this one.
                                    progressDialog.dismiss();
                                    Toast.makeText(SelectLanguageActivity.this,Message,Toast.LENGTH_SHORT).show();
                                    sessionManager.setIs_Login(false);
                                    sessionManager.setUserid(null);
                                    Intent i=new Intent(SelectLanguageActivity.this,Login.class);
                                    startActivity(i);
                                    finish();
                                }
                                else
                                {
                                    // Any other code, or a 200 with Success false and a different
                                    // message, only closes the dialog.
                                    progressDialog.dismiss();
                                }

                            } catch ( JSONException e )
                            {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }	catch (Exception e)
                            {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {

                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            try
                            {
                                progressDialog.dismiss();


                                error.printStackTrace();
                            }    catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
            ) {
                // Each request carries the session access token in an AccessToken header. Volley
                // asks for headers when it sends the request, so the token current at that moment
                // is used.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();

                    headers.put("AccessToken" , sessionManager.getAccessToken());

                    return headers;
                }

                @Override
                protected Map<String, String> getParams()
                {

                    // The body is built when Volley sends the request, so lang_id reflects the
                    // selection stored just before this call.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("lang_id", sessionManager.getLanguageID());

                    System.out.println("params==="+params.toString());
                    return params;
                }
            };
            // Added to the app-wide queue. Volley delivers the listeners on the main thread, which
            // lets them touch the dialog, toasts and activities directly.
            AppController.getInstance().addToRequestQueue(postRequest);


        }
        else
        {
            progressDialog.dismiss();

        }
    }

    /**
     * Posts lang_id to the questions URL and stores the returned questions and options. Questions
     * with hassub "0" go to the log question table; others go to the reference table. Options
     * replace the option table when the options list is non-empty. Without a connection it shows a
     * toast and stores nothing.
     */
    public void getQuestions() {

        progressDialog.show();
        MyNativeMethods myNativeMethods = new MyNativeMethods();
        String url = myNativeMethods.getQuestion();
        System.out.println("volleygetQuestion url==" + url);
        ConnectionHelper helper = new ConnectionHelper();
        Boolean isInternet = helper.isConnected(this);
        if (isInternet) {
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                System.out.println("volleygetQuestion response =="+response.toString());
                                JSONObject jsonObjectParent = new JSONObject(response);
                                String ResponseCode = jsonObjectParent.getString("ResponseCode");
                                String Message = jsonObjectParent.getString("Message");
                                String Success = jsonObjectParent.getString("Success");

                                // modified is required in this response. It is stored as the
                                // Questions sync time before ResponseCode is checked, so it is
                                // recorded even for a non-200 reply. A missing key throws before
                                // any question is stored.
                                String modified = jsonObjectParent.getString("modified");
                                DataSourceLogSyncTable dataSourceSyncTable = DataSourceLogSyncTable.getInstance(SelectLanguageActivity.this);
                                dataSourceSyncTable.open();
                                if (dataSourceSyncTable.isModuleExist("Questions")) {
                                    System.out.println("que updated===");
                                    dataSourceSyncTable.update("Questions", modified);

                                } else {
                                    System.out.println("que inserted===");
                                    dataSourceSyncTable.insert("Questions", modified);
                                }
                                dataSourceSyncTable.close();



                                if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                    if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                        // Data must be an object holding a questions array and an
                                        // options array. If either is missing, getJSONArray
                                        // throws.
                                        JSONObject dataParentObj = jsonObjectParent.getJSONObject("Data");

                                        JSONArray array = dataParentObj.getJSONArray("questions");

                                        if (array.length() > 0) {
                                            // The log question table is pruned through
                                            // deleteIfQdIDNull and the reference table is emptied.
                                            // The reference table then matches this response,
                                            // while surviving log rows stay, which is why the log
                                            // insert below checks isExist first.
                                            dataSourceLogQuestion.deleteIfQdIDNull();
                                            DataSourceRef_Questions dataSourceRef_questions = DataSourceRef_Questions.getInstance(SelectLanguageActivity.this);
                                            dataSourceRef_questions.open();
                                            dataSourceRef_questions.delete();
                                            dataSourceRef_questions.close();

                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject eachObject = array.getJSONObject(i);

                                                String ID = eachObject.getString("id");
                                                String MarkerID = eachObject.getString("marker_id");
                                                String Question_Type = eachObject.getString("question_type");
                                                String Question = eachObject.getString("question");
                                                eachObject.getString("sequence");
                                                // sequence_type is kept in Sequence and sequence in
                                                // Sequence_Sub. Both insert calls take Sequence_Sub
                                                // second and Sequence eighth, so swapping them
                                                // changes what is stored.
                                                String Sequence = eachObject.getString("sequence_type");
                                                String Is_Imp = eachObject.getString("is_imp");
                                                String Sequence_Sub = eachObject.getString("sequence");
                                                String Language_ID = eachObject.getString("lang_id");
                                                String HasSub = eachObject.getString("hassub");

                                                dataSourceLogQuestion.open();
                                                boolean isExist = dataSourceLogQuestion.isExist(ID);

                                                // questions with sub-questions go to the reference table
                                                if (HasSub.equalsIgnoreCase("0")) {
                                                    // An id already in the log table keeps its stored
                                                    // row unchanged. Only new ids are inserted, with
                                                    // their trailing text fields set to empty strings.
                                                    if (isExist) {
                                                        System.out.println("already==");

                                                    } else {
                                                        System.out.println("notr already");
                                                        dataSourceLogQuestion.insert(ID, Sequence_Sub, Question_Type, MarkerID, Is_Imp, Question, Language_ID, Sequence, "", HasSub, "", "");



                                                    }
                                                }
                                                else {

                                                    // Reference rows are inserted without an existence
                                                    // check because the reference table was emptied
                                                    // before the loop.
                                                    DataSourceRef_Questions dataSourceRef_questions1 = DataSourceRef_Questions.getInstance(SelectLanguageActivity.this);
                                                    dataSourceRef_questions1.open();

                                                    dataSourceRef_questions1.insert(ID, Sequence_Sub, Question_Type, MarkerID, Is_Imp, Question, Language_ID, Sequence, "", HasSub, "");

                                                    dataSourceRef_questions1.close();

                                                }

                                            }
                                            dataSourceLogQuestion.close();
                                        }

                                        // The option table is opened even when the options array
                                        // is empty. An empty array leaves the stored options
                                        // untouched.
                                        DataSourceLogOption dataSourceLogOption = DataSourceLogOption.getInstance(SelectLanguageActivity.this);
                                        dataSourceLogOption.open();

                                        JSONArray options = dataParentObj.getJSONArray("options");

                                        if(options.length()>0) {
                                            // Options are wiped and reloaded. After the wipe,
                                            // isExist can only match an id that appears earlier in
                                            // this same response, so the first copy of a repeated
                                            // id wins.
                                            dataSourceLogOption.delete();
                                            for(int j=0;j<options.length();j++){
                                                JSONObject objOptions = options.getJSONObject(j);



                                                String ID = objOptions.getString("id");
                                                String QuestionID = objOptions.getString("question_id");
                                                String option = objOptions.getString("options");

                                                if (dataSourceLogOption.isExist(ID) ){
                                                    System.out.println("already==");

                                                } else {
                                                    System.out.println("notr already");
                                                    dataSourceLogOption.insert(ID,option,QuestionID);


                                                }


                                            }

                                        }
                                        dataSourceLogOption.close();

                                    }
                                }

                                else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")) {


                                }

                                else if (ResponseCode.equalsIgnoreCase("400")) {


                                    // Code 400 logs the user out as the marker response does, but
                                    // without showing the message.
                                    progressDialog.dismiss();
                                    sessionManager.setIs_Login(false);
                                    sessionManager.setUserid(null);
                                    Intent i = new Intent(SelectLanguageActivity.this, Login.class);
                                    startActivity(i);
                                    finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                progressDialog.dismiss();
                                System.out.println("error response===" + error.getMessage());


                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();

                    headers.put("AccessToken" , sessionManager.getAccessToken());

                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("lang_id", sessionManager.getLanguageID());
                    System.out.println("getQuestion params===" + params.toString());
                    return params;
                }
            };
            // Added to the same app-wide queue, with listeners run on the main thread.
            AppController.getInstance().addToRequestQueue(postRequest);


        } else {
            // Offline: nothing is downloaded and the stored questions and options stay as they
            // are.
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Posts an empty form to the languages URL with no AccessToken header. On a non-empty Data
     * array it rewrites the local language table, appends each entry to languages and selects the
     * stored language. An empty array, a parse or other exception, a network error or no
     * connection falls back to GetLanguagesFromDB.
     */
    public void getLanguages() {

        progressDialog.show();
        MyNativeMethods myNativeMethods = new MyNativeMethods();
        String url = myNativeMethods.getLanguages();
        System.out.println("getLanguages url=="+url);
        ConnectionHelper helper=new ConnectionHelper();
        Boolean isInternet=helper.isConnected(this);
        if(isInternet)
        {
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>()
                    {

                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                System.out.println("getLanguages response "+response.toString());
                                JSONObject jsonObjectParent = new JSONObject(response);
                                String ResponseCode = jsonObjectParent.getString("ResponseCode");
                                String Message = jsonObjectParent.getString("Message");
                                String Success = jsonObjectParent.getString("Success");
                                if(ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")){
                                    JSONArray array = jsonObjectParent.getJSONArray("Data");
                                    if(array.length()>0){


                                        // The local table is emptied first so it ends up mirroring
                                        // this response; GetLanguagesFromDB later reads these rows
                                        // when the server cannot be reached.
                                        DataSourceLogLanguage dataSourceLogLanguage = DataSourceLogLanguage.getInstance(SelectLanguageActivity.this);
                                        dataSourceLogLanguage.open();
                                        dataSourceLogLanguage.delete();
                                        dataSourceLogLanguage.close();
                                        // Position of the stored language ID in Data, defaulting
                                        // to 0 (the first entry) when no id matches. For example,
                                        // stored ID "2" with Data ids "1","2" gives position 1;
                                        // stored ID "3" gives 0.
                                        int langPosition = 0;
                                        for(int i=0;i<array.length();i++){
                                            JSONObject eachObject = array.getJSONObject(i);

                                            String ID = eachObject.getString("id");
                                            if (sessionManager.getLanguageID().equalsIgnoreCase(ID))
                                                langPosition = i;
                                            String Language = eachObject.getString("language");
                                            Language language = new Language();


                                            language.setLangID(ID);
                                            language.setLanguage(Language);

                                            DataSourceLogLanguage dataSourceLogLanguage1 = DataSourceLogLanguage.getInstance(SelectLanguageActivity.this);
                                            dataSourceLogLanguage1.open();
                                            dataSourceLogLanguage1.insert(ID,Language);
                                            dataSourceLogLanguage1.close();

                                            // Entries are appended in response order, so spinner
                                            // position i matches Data index i and the langPosition
                                            // found above.
                                            languages.add(language);


                                        }

                                        if(languages.size()>0) {

                                            spinLanguageAdapter = new SpinnerLanguageAdapter(SelectLanguageActivity.this, R.layout.layout_spinner_answer, languages);
                                            SpinnerLang.setAdapter(spinLanguageAdapter);
                                            spinLanguageAdapter.notifyDataSetChanged();

                                            // Moving the selection leads to onItemSelected, which
                                            // stores that language ID and, for a logged-in user,
                                            // starts the marker download.
                                            SpinnerLang.setSelection(langPosition);
                                        }
                                    }else {
                                        // An empty Data array counts as a failure, and the spinner
                                        // is filled from the languages saved by an earlier
                                        // successful load.
                                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                        GetLanguagesFromDB();
                                    }

                                }else if(ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Email ID already exists.")){
                                    Toast.makeText(SelectLanguageActivity.this,Message,Toast.LENGTH_SHORT).show();

                                }else if(ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")){
                                    Toast.makeText(SelectLanguageActivity.this,Message,Toast.LENGTH_SHORT).show();

                                }else if (ResponseCode.equalsIgnoreCase("400"))
                                {

                                    // Code 400 here only shows the message and stores the Userid
                                    // from Data; unlike the marker and question responses, it does
                                    // not log the user out.
                                    progressDialog.dismiss();
                                    Toast.makeText(SelectLanguageActivity.this,Message,Toast.LENGTH_SHORT).show();
                                    JSONObject DataObje = jsonObjectParent.getJSONObject("Data");

                                    String UserID = DataObje.getString("Userid");

                                    sessionManager.setUserid(UserID);


                                }
                                else
                                {

                                    // Any other reply shows the server message and leaves the
                                    // spinner without an adapter from this response.
                                    Toast.makeText(SelectLanguageActivity.this,Message,Toast.LENGTH_LONG).show();

                                }
                            } catch (JSONException e)
                            {
                                // A malformed response or missing key falls back to the stored
                                // languages.
                                e.printStackTrace();
                                GetLanguagesFromDB();
                            }	catch (Exception e)
                            {
                                e.printStackTrace();
                                GetLanguagesFromDB();

                            }
                        }
                    },
                    new Response.ErrorListener()
                    {

                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            try
                            {
                                progressDialog.dismiss();
                                System.out.println("error response===" + error.getMessage());
                                // A network error tells the user to restart the app and still
                                // tries the stored languages, so the spinner can work offline once
                                // a load has succeeded.
                                Toast.makeText(SelectLanguageActivity.this,"Connection Problem! Please Close Application and Open Again.",Toast.LENGTH_LONG).show();
                                error.printStackTrace();
                                GetLanguagesFromDB();

                            }
                            catch (Exception e)
                            {
                                progressDialog.dismiss();
                                e.printStackTrace();
                                GetLanguagesFromDB();
                            }
                        }
                    }
            )
            {
                // The body is empty: the languages request sends no lang_id and, with no
                // getHeaders override, no AccessToken, so it can run before login.
                @Override
                protected Map<String, String> getParams()
                {

                    Map<String, String> params = new HashMap<String, String>();

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest);



        }
        else
        {
            progressDialog.dismiss();
            GetLanguagesFromDB();
        }
    }

    /**
     * Loads languages from the local table filled by an earlier successful getLanguages. It
     * replaces the in-memory list only when the table has rows; with an empty table, the list
     * keeps what it had and the spinner gets no adapter if that list is empty. The spinner is
     * rebuilt without setSelection, so it starts on its first entry.
     */
    public void GetLanguagesFromDB(){
        DataSourceLogLanguage dataSourceLogLanguage = DataSourceLogLanguage.getInstance(this);
        dataSourceLogLanguage.open();
        System.out.println("Markers size==="+dataSourceLogLanguage.getRecords().size());
        if(dataSourceLogLanguage.getRecords().size()>0){
            // The list object is replaced, not filled, so the adapter built below is bound to this
            // new list, and onItemSelected reads the same one.
            languages = dataSourceLogLanguage.getRecords();
        }
        dataSourceLogLanguage.close();
        if(languages.size()>0) {

            spinLanguageAdapter = new SpinnerLanguageAdapter(SelectLanguageActivity.this, R.layout.layout_spinner_answer, languages);
            SpinnerLang.setAdapter(spinLanguageAdapter);
            spinLanguageAdapter.notifyDataSetChanged();
            spinLanguageAdapter.notifyDataSetChanged();
        }
    }




}
