/*
 * Lets the user pick the app language from a server-supplied list and then downloads
 * language-specific content into the local database. onCreate builds the dialog and listeners and
 * calls getLanguages, which fills the spinner from the server and falls back to the stored
 * language table on any failure or when offline. Choosing a language whose ID differs from the
 * session's stores that ID and calls volleyGetMarkers. On success, volleyGetMarkers calls
 * getQuestions, and both build their POST bodies from the session's language ID. The submit card
 * sets the locale, then opens the dashboard or Login. One progress dialog is shared by all three
 * requests.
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

public class LanguageScreenInner extends AppCompatActivity{
    /**
     * Set to 1 only when the spinner callback sees that the chosen language already matches the
     * session's ID; the submit button checks it before opening the dashboard, and no download path
     * sets it.
     */
    int flag = 0;
    SessionManager sessionManager;
    CardView submitLangugage;
    ImageView imv_dropdown;
    AppCompatSpinner SpinnerLang;
    SpinnerLanguageAdapter spinLanguageAdapter;
    ArrayList<Language> languages;
    String getLanugage;
    /**
     * Assigned in onCreate and used only inside getQuestions, which runs after the marker
     * response, so it is set by the time it is needed.
     */
    DataSourceLogQuestion dataSourceLogQuestion;
/**
 * Shared by getLanguages, volleyGetMarkers and getQuestions; each shows it on entry and dismisses
 * it on response, error or when offline.
 */
ProgressDialog progressDialog;
    Toolbar toolbar;
    /**
     * Builds the screen, starts the language download, and wires the submit card, the dropdown
     * arrow and the spinner. The spinner listener is attached before any language response can
     * arrive, because Volley delivers responses later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_screen_inner);
        sessionManager=new SessionManager(this);

        toolbar = findViewById(R.id.toolbar_dashboard);
        toolbar.setTitle(getResources().getString(R.string.change_language));
        setSupportActionBar(toolbar);
        // Both calls are needed for the toolbar to draw the up arrow; the navigation listener
        // below just closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }


        });
        imv_dropdown = (ImageView) findViewById(R.id.imv_dropdown);
        SpinnerLang = (AppCompatSpinner) findViewById(R.id.SpinnerLang);
        submitLangugage = (CardView) findViewById(R.id.next);
        languages = new ArrayList<>();
        // Built once here and reused by every request, so its title and message stay the same for
        // the language, marker and question downloads.
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        progressDialog.setCancelable(false);
        // A throwaway ProgressBar supplies the default spinner drawable; mutate() gives this copy
        // its own state, so the accent tint does not leak to other progress bars sharing the
        // drawable.
        Drawable progressDialogDrawable = new ProgressBar(getApplicationContext()).getIndeterminateDrawable().mutate();
        progressDialogDrawable.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        progressDialog.setIndeterminateDrawable(progressDialogDrawable);

        // Runs before the listeners are set, but its result is applied asynchronously, so the
        // spinner listener is in place when the adapter and selection are set.
        getLanguages();
        submitLangugage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks that a language has been chosen, whichever branch follows.
                sessionManager.setLanguageSet(true);
                // The session ID picks the locale: "2" gives French, and any other value,
                // including null or empty, gives English. For example, a stored "1" calls
                // setLocale("en").
                if (sessionManager.getLanguageID()!=null && sessionManager.getLanguageID()!=""
                        && sessionManager.getLanguageID().equalsIgnoreCase("2")){
                    System.out.println("langid====123"+sessionManager.getLanguageID());
                    setLocale("fr");
                }else{

                    setLocale("en");
                }
                // A logged-in user goes to the dashboard only if flag is 1, meaning the spinner
                // landed on the already stored language; otherwise only a toast is shown and this
                // screen stays.
                if (sessionManager.getIs_Login()) {

                    if (flag==1) {
                        // The dashboard is started after setLocale, so it loads its resources in
                        // the new locale; this screen is then finished.
                        Intent intent = new Intent(LanguageScreenInner.this, MainDashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(LanguageScreenInner.this,"internet error",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //open login
                    Intent intent=new Intent(LanguageScreenInner.this,Login.class);
                    startActivity(intent);

                }
            }
        });

        // The arrow image opens the same dropdown as tapping the spinner itself.
        imv_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpinnerLang.performClick();
            }
        });
        dataSourceLogQuestion=DataSourceLogQuestion.getInstance(this);




        // Fires when the adapter is first set and after setSelection, not only when the user taps,
        // so it also runs once right after the languages load.
        SpinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               SpinnerLang.getSelectedItem().toString();
                System.out.println("selected lanugage=="+ SpinnerLang.getSelectedItemPosition());

                // Example: the session holds "1" and the user picks the entry whose ID is "2". The
                // IDs differ, so "2" is stored and the marker download starts. Picking the entry
                // whose ID is "1" leaves the session as it is and sets flag to 1 instead.
                if (!sessionManager.getLanguageID().equalsIgnoreCase(languages.get(SpinnerLang.getSelectedItemPosition()).getLangID())){
                    sessionManager.setLanguageID(languages.get(SpinnerLang.getSelectedItemPosition()).getLangID()); // see below
                    volleyGetMarkers();
                }else{
                    flag=1;
                }
                // The marker and question requests read lang_id from the session, not from the
                // spinner, so the selected ID has to be in the session by the time their bodies
                // are built (on Volley's thread): the download above stores it before it starts.
                sessionManager.setLanguageID(languages.get(SpinnerLang.getSelectedItemPosition()).getLangID());

                // Repeated here so any selection, not just a submit, counts as a language having
                // been set.
                sessionManager.setLanguageSet(true);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Builds a Locale from the trimmed code, makes it the JVM default, and pushes a copied
     * configuration into this activity's Resources. Views already inflated keep their text; the
     * new language shows in resources loaded afterward, such as the next activity.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang.trim());
        Locale.setDefault(myLocale);
        Resources res = getResources();
        // Copies the current configuration so that only the locale changes and the other settings
        // are kept.
        Configuration conf = new Configuration(res.getConfiguration());

        conf.locale = myLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }


    //to get markers from server
    public void volleyGetMarkers() {

        // Shown before the connectivity check, so the offline branch at the end must dismiss it.
        progressDialog.show();
        final String getMarker;
        MyNativeMethods myNativeMethods;
        myNativeMethods = new MyNativeMethods();
        // The endpoint URL comes from MyNativeMethods.getMarkers() and is used exactly as
        // returned.
        getMarker = myNativeMethods.getMarkers();
        System.out.println("volleyGetMarkers url==" + getMarker);
        final ConnectionHelper helper = new ConnectionHelper();
        Boolean isInternetPresent = helper.isConnected(this);
        if (isInternetPresent) {

            // POST request whose body is built by getParams and whose headers come from getHeaders
            // below; both are read when Volley sends the request, not when it is built.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getMarker,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response1) {

                            JSONObject jobj;
                            String responseCode;
                            try {
                                // Dismissed first so that getQuestions can show the same dialog
                                // again once it is chained below.
                                progressDialog.dismiss();
                                jobj = new JSONObject(response1);
                                responseCode = jobj.getString("ResponseCode");
                                String Message = jobj.getString("Message");
                                String Status = jobj.getString("Success");

                                // The Marker row takes the date the server sent, whether it is new
                                // or existing.
                                if(jobj.has("modified")) {
                                    String modified = jobj.getString("modified");
                                    DataSourceLogSyncTable dataSourceLogSyncTable = DataSourceLogSyncTable.getInstance(LanguageScreenInner.this);
                                    dataSourceLogSyncTable.open();
                                if (dataSourceLogSyncTable.isModuleExist("Marker")) {
                                    // Module exists. Update modified date for module.
                                    dataSourceLogSyncTable.update("Marker", modified);
                                } else {
                                    // Module does not exist. Add module with its modified date.
                                    dataSourceLogSyncTable.insert("Marker", modified);
                                }
                                dataSourceLogSyncTable.close();
                            }

                                // Only a "200" code with Success "true" stores markers; every
                                // other combination falls to the branches below.
                                if (responseCode.equalsIgnoreCase("200") && Status.equalsIgnoreCase("true")) {
                                    if (responseCode.equalsIgnoreCase("200") && Status.equalsIgnoreCase("true")) {

                                        // getJSONArray throws if Data is missing, which lands in
                                        // the catch below with the dialog dismissed and nothing
                                        // stored.
                                        JSONArray jArr = jobj.getJSONArray("Data");
                                        if (jArr.length() > 0) {

                                            // Both marker tables are wiped before the loop, but
                                            // only when Data has at least one entry, so an empty
                                            // list keeps the old rows. The response fully replaces
                                            // what was stored before.
                                            DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(LanguageScreenInner.this);
                                            dataSourceLogMarker.open();
                                            dataSourceLogMarker.delete();
                                            dataSourceLogMarker.close();

                                            DataSourceLogMarker_introImages dataSourceLogMarker_introImages = DataSourceLogMarker_introImages.getInstance(LanguageScreenInner.this);
                                            dataSourceLogMarker_introImages.open();
                                            dataSourceLogMarker_introImages.delete();
                                            dataSourceLogMarker_introImages.close();
                                            for (int i = 0; i < jArr.length(); i++) {
                                                JSONObject jo = jArr.getJSONObject(i);
                                                // Each entry needs id, lang_id, marker_name, icon,
                                                // sequence and intro_img. A missing key throws
                                                // partway through, leaving the tables cleared and
                                                // only filled up to that entry.
                                                String markercaptureID = jo.getString("id");
                                                String lang_ID = jo.getString("lang_id");
                                                String markername = jo.getString("marker_name");
                                                String markerIcon = jo.getString("icon");
                                                String sequence = jo.getString("sequence");
                                                // This bean is filled but not stored or returned;
                                                // the rows written below are built from the same
                                                // local strings.
                                                Marker markerbean = new Marker();
                                                markerbean.setMarkerID(markercaptureID);
                                                markerbean.setMarker_LangID(lang_ID);
                                                markerbean.setMarkerName(markername);
                                                markerbean.setMarkerIcon(markerIcon);
                                                // The intro image field is left blank because each
                                                // image goes into its own row in the intro-images
                                                // table instead.
                                                markerbean.setMarkerIntroImg("");
                                                markerbean.setMarkerSequence(sequence);

                                                JSONArray jIntorImageArray = jo.getJSONArray("intro_img");
                                                if (jIntorImageArray != null && jIntorImageArray.length() > 0) {

                                                    // One intro-images row is written per img entry,
                                                    // keyed by the marker's id. For example, a marker
                                                    // "5" with two images adds two rows for "5".
                                                    for (int intro = 0; intro < jIntorImageArray.length(); intro++) {

                                                        JSONObject jIntroImages = jIntorImageArray.getJSONObject(intro);
                                                        String intro_img = jIntroImages.getString("img");

                                                        // insert introImages
                                                        DataSourceLogMarker_introImages introImages = DataSourceLogMarker_introImages.getInstance(LanguageScreenInner.this);
                                                        introImages.open();
                                                        introImages.insert(markercaptureID, intro_img);
                                                        introImages.close();
                                                    }
                                                }

                                                DataSourceLogMarker dataSourceLogMarker1 = DataSourceLogMarker.getInstance(LanguageScreenInner.this);
                                                dataSourceLogMarker1.open();
                                                // The table was just cleared, so this check only
                                                // skips a marker ID repeated within this same
                                                // response; the first occurrence wins.
                                                if (!dataSourceLogMarker1.isMarkerExists(markercaptureID)) {
                                                    System.out.println("inserteddd marker==");
                                                    // Stored with an empty last field, matching the
                                                    // blank intro image set on the bean.
                                                    dataSourceLogMarker1.insert(markercaptureID, markername, lang_ID, markerIcon, sequence, "");
                                                }
                                                dataSourceLogMarker1.close();
                                            }



                                            // The question download is chained only after markers
                                            // were stored from a non-empty list, so questions are
                                            // never fetched on a failed or empty marker response.
                                            getQuestions();


                                        } else {
                                            // A successful response with an empty Data list stores
                                            // nothing and does not go on to questions.
                                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();

                                        }

                                    }
                                } else if ((responseCode.equalsIgnoreCase("200") && Status.equalsIgnoreCase("false")) && Message.equalsIgnoreCase("Mobile number already exists.")) {
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                } else if (responseCode.equalsIgnoreCase("400")) {

                                    progressDialog.dismiss();
                                    Toast.makeText(LanguageScreenInner.this,Message,Toast.LENGTH_SHORT).show();
                                    sessionManager.setIs_Login(false);
                                    sessionManager.setUserid(null);

                                    //open login
                                    Intent intent=new Intent(LanguageScreenInner.this,Login.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                progressDialog.dismiss();

                                e.printStackTrace();
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                progressDialog.dismiss();

                                error.printStackTrace();
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                    }) {
                // Sends the session's access token as a header with each marker request.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AccessToken", sessionManager.getAccessToken());
                    return params;
                }

                // lang_id is read from the session when the body is built, so it carries the ID
                // stored by the spinner listener before this download was started.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("lang_id", sessionManager.getLanguageID());
                    System.out.println("params===" + params.toString());
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline, the dialog is closed without a message and nothing is downloaded.
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads questions and their options for the session's language into the local tables. It
     * is called only from the marker response, so markers are stored first, and it records the
     * Questions modified date in the sync table.
     */
    public void getQuestions(){
        progressDialog.show();
        final String getQuestionurl;
        MyNativeMethods myNativeMethods;
        myNativeMethods = new MyNativeMethods();
        // The endpoint URL comes from MyNativeMethods.getQuestion() and is used exactly as
        // returned.
        getQuestionurl = myNativeMethods.getQuestion();
        System.out.println("volleygetQuestion url==" + getQuestionurl);
        final ConnectionHelper helper = new ConnectionHelper();
        Boolean isInternetPresent = helper.isConnected(this);
        if (isInternetPresent) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, getQuestionurl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // Dismissed on entry; the catch blocks below therefore do not need
                                // to dismiss it.
                                progressDialog.dismiss();

                                System.out.println("volleygetQuestion response ==" + response.toString());
                                JSONObject jobj;
                                jobj = new JSONObject(response);
                                String message = jobj.getString("ResponseCode");
                                String m = jobj.getString("Message");
                                String status = jobj.getString("Success");
                                // Unlike the marker response, modified is read with getString, so
                                // a reply without it throws and skips all storing.
                                String modified = jobj.getString("modified");

                                // The Questions date is written before ResponseCode and Success
                                // are checked, so it is updated even when the reply reports
                                // failure.
                                DataSourceLogSyncTable dataSourceLogSyncTable = DataSourceLogSyncTable.getInstance(LanguageScreenInner.this);
                                dataSourceLogSyncTable.open();
                                if (dataSourceLogSyncTable.isModuleExist("Questions")) {
                                    // Module exists. Update modified date for module.
                                    System.out.println("que updated===");
                                    dataSourceLogSyncTable.update("Questions", modified);
                                } else {
                                    // Module does not exists. Add module with modified date.
                                    System.out.println("que inserted===");
                                    dataSourceLogSyncTable.insert("Questions", modified);
                                }
                                dataSourceLogSyncTable.close();

                                if (message.equalsIgnoreCase("200") && status.equalsIgnoreCase("true")) {

                                    if (message.equalsIgnoreCase("200") && status.equalsIgnoreCase("true")) {
                                        // Data must be an object holding both a questions array
                                        // and an options array.
                                        JSONObject questionObject = jobj.getJSONObject("Data");
                                        JSONArray questionArray = questionObject.getJSONArray("questions");
                                        // Question tables change only when the questions list is
                                        // non-empty; an empty list leaves them as they were.
                                        if (questionArray.length() > 0) {
                                            // Log question rows are not wiped wholesale.
                                            // deleteIfQdIDNull runs first, and the isExist check
                                            // below skips IDs already stored, so existing rows
                                            // keep their saved fields. The reference table, by
                                            // contrast, is fully cleared and refilled.
                                            dataSourceLogQuestion.deleteIfQdIDNull();
                                            DataSourceRef_Questions dataSourceRef_questions = DataSourceRef_Questions.getInstance(LanguageScreenInner.this);
                                            dataSourceRef_questions.open();
                                            dataSourceRef_questions.delete();
                                            dataSourceRef_questions.close();

                                            for (int j = 0; j < questionArray.length(); j++) {

                                                // Each question needs id, marker_id, question_type,
                                                // question, sequence, sequence_type, is_imp, lang_id
                                                // and hassub; a missing key throws and stops the
                                                // loop at that entry.
                                                JSONObject questionObject1 = questionArray.getJSONObject(j);
                                                String qd_id = questionObject1.getString("id");
                                                String q_markerID = questionObject1.getString("marker_id");
                                                // The question_type value is stored in the field
                                                // named qd_img.
                                                String qd_img = questionObject1.getString("question_type");
                                                String question = questionObject1.getString("question");
                                                questionObject1.getString("sequence");
                                                String sequence_type = questionObject1.getString("sequence_type");
                                                String is_imp = questionObject1.getString("is_imp");
                                                String Qsequence = questionObject1.getString("sequence");
                                                String langID = questionObject1.getString("lang_id");

                                                String hasSub = questionObject1.getString("hassub");

                                                dataSourceLogQuestion.open();
                                                boolean isAlreadyExists = dataSourceLogQuestion.isExist(qd_id);
                                                // hassub decides the table. "0" sends the question
                                                // to the log table, and only if its ID is new. Any
                                                // other value, such as "1", always adds it to the
                                                // reference table, which was emptied above.
                                                if (hasSub.equalsIgnoreCase("0")) {
                                                    if (isAlreadyExists) {
                                                        System.out.println("already==");

                                                    } else {
                                                        System.out.println("notr already");
                                       // The trailing empty strings fill fields that this download
                                       // does not supply.
                                       dataSourceLogQuestion.insert(qd_id, Qsequence, qd_img, q_markerID, is_imp, question, langID, sequence_type, "", hasSub, "","");

                                                    }
                                                } else {
                                                    DataSourceRef_Questions dataSourceRef_questions1 = DataSourceRef_Questions.getInstance(LanguageScreenInner.this);
                                                    dataSourceRef_questions1.open();
                                                    dataSourceRef_questions1.insert(qd_id, Qsequence, qd_img, q_markerID, is_imp, question, langID, sequence_type, "", hasSub, "");
                                                    dataSourceRef_questions1.close();
                                                }
                                            }
                                            dataSourceLogQuestion.close();
                                        }


                                        // The option table is opened before the options array is
                                        // read, so a missing options key throws with the table
                                        // still open.
                                        DataSourceLogOption optionDataSourceLogOption = DataSourceLogOption.getInstance(LanguageScreenInner.this);
                                        optionDataSourceLogOption.open();
                                        JSONArray optionArray = questionObject.getJSONArray("options");
                                        // Options are wiped only when the new list is non-empty.
                                        // After the wipe, isExist only catches an option ID
                                        // repeated within this reply, and the first occurrence is
                                        // kept.
                                        if (optionArray.length() > 0) {
                                            optionDataSourceLogOption.delete();
                                            for (int i = 0; i < optionArray.length(); i++) {

                                                JSONObject optionobject = optionArray.getJSONObject(i);
                                                String option_id = optionobject.getString("id");
                                                String optionsFromJson = optionobject.getString("question_id");
                                                String options = optionobject.getString("options");

                                                // check if already exist or not
                                                boolean isOptionExist = optionDataSourceLogOption.isExist(option_id);
                                                if (isOptionExist) {
                                                    System.out.println("already==");
                                                } else {
                                                    System.out.println("notr already");
                                                    // Stored as option ID, option text, then the owning
                                                    // question's ID.
                                                    optionDataSourceLogOption.insert(option_id, options, optionsFromJson);

                                                }

                                            }
                                        }
                                        optionDataSourceLogOption.close();

                                    }
                                } else if ((message.equalsIgnoreCase("200") && status.equalsIgnoreCase("false"))
                                        && m.equalsIgnoreCase("Mobile number already exists.")) {
                                } else if (message.equalsIgnoreCase("400")) {
                                    progressDialog.dismiss();
                                    sessionManager.setIs_Login(false);
                                    sessionManager.setUserid(null);
                                    //open login
                                    Intent intent=new Intent(LanguageScreenInner.this,Login.class);
                                    startActivity(intent);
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
                            // A network or server error dismisses the dialog; the marker tables
                            // stay filled from the previous step.
                            try {
                                progressDialog.dismiss();
                                System.out.println("error response===" + error.getMessage());

                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }

                    }) {

                // Sends the same access token header as the marker request.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AccessToken", sessionManager.getAccessToken());
                    return params;
                }

                // Sends the session's language ID, the same value the marker request sent just
                // before.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("lang_id", sessionManager.getLanguageID());
                    System.out.println("getQuestion params===" + params.toString());
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Unlike the marker download, going offline here shows a toast before dismissing the
            // dialog.
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();

            progressDialog.dismiss();        }

    }

    /**
     * Fetches the language list, replaces the stored language table with it, appends each entry to
     * languages and selects the session's language in the spinner. Every failure path, and being
     * offline, falls back to GetLanguagesFromDB.
     */
    public void getLanguages(){
        progressDialog.show();
        final String getLanguage;
        MyNativeMethods myNativeMethods;
        myNativeMethods = new MyNativeMethods();
        // The endpoint URL comes from MyNativeMethods.getLanguages() and is used exactly as
        // returned.
        getLanguage = myNativeMethods.getLanguages();
        System.out.println("getLanguages url==" + getLanguage);
        final ConnectionHelper helper = new ConnectionHelper();
        Boolean isInternetPresent = helper.isConnected(this);
        if (isInternetPresent) {

            // Unlike the other two requests, this one sends no AccessToken header and an empty
            // body.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getLanguage,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response1) {
                            JSONObject jobj;
                            String responseCode;
                            try {
                                // Dismissed before parsing, so the fallback paths below do not
                                // need to close it.
                                progressDialog.dismiss();
                                System.out.println("getLanguages response " + response1.toString());
                                jobj = new JSONObject(response1);
                                responseCode = jobj.getString("ResponseCode");
                                String Message = jobj.getString("Message");
                                String Status = jobj.getString("Success");


                                // Only a "200" code with Success "true" changes the stored
                                // languages; other replies leave the table as it was.
                                if (responseCode.equalsIgnoreCase("200") && Status.equalsIgnoreCase("true")) {
                                    JSONArray jArr = jobj.getJSONArray("Data");
                                    if (jArr.length() > 0) {

                                        // The stored table is cleared only after a non-empty list
                                        // has arrived, then refilled one row per entry inside the
                                        // loop.
                                        DataSourceLogLanguage dataSourceLogLanguage = DataSourceLogLanguage.getInstance(LanguageScreenInner.this);
                                        dataSourceLogLanguage.open();
                                        dataSourceLogLanguage.delete();
                                        dataSourceLogLanguage.close();


                                        // Stays 0 when no entry matches the session's ID, so the
                                        // spinner then starts on the first language.
                                        int selection=0;
                                        for (int i = 0; i < jArr.length(); i++) {
                                            JSONObject jo = jArr.getJSONObject(i);
                                            String langID = jo.getString("id");

                                            // Example: the session holds "2" and Data lists IDs
                                            // "1" then "2"; the match at index 1 sets selection to
                                            // 1. If an ID appears twice, the last match wins.
                                            if (sessionManager.getLanguageID().equalsIgnoreCase(langID)) {
                                                selection=i;

                                            }
                                            String langname = jo.getString("language");

                                            Language languageBeans = new Language();
                                            languageBeans.setLangID(langID);
                                            languageBeans.setLanguage(langname);




                                            DataSourceLogLanguage dataSourceLogLanguage2 = DataSourceLogLanguage.getInstance(LanguageScreenInner.this);
                                            dataSourceLogLanguage2.open();
                                            dataSourceLogLanguage2.insert(langID, langname);
                                            dataSourceLogLanguage2.close();

                                            // Entries are appended and the list is not cleared
                                            // here, so it relies on being empty from onCreate.
                                            languages.add(languageBeans);

                                        }
                                        // A new adapter is made each time so the spinner reflects
                                        // the filled list.
                                        if (languages.size()>0){
                                              spinLanguageAdapter = new SpinnerLanguageAdapter(LanguageScreenInner.this,R.layout.layout_spinner_answer,languages);
                                        SpinnerLang.setAdapter(spinLanguageAdapter);
                                        spinLanguageAdapter.notifyDataSetChanged();
                                        // Setting the selection fires the item-selected callback,
                                        // which finds the stored ID and sets flag to 1 rather than
                                        // starting a download.
                                        SpinnerLang.setSelection(selection);//LanguageID

                                    }
                                    }
                                    else {
                                        // A success reply with an empty Data list shows a toast
                                        // and loads the languages saved from an earlier run.
                                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                        GetLanguagesFromDB();
                                    }
                                }

                                else if ((responseCode.equalsIgnoreCase("200") && Status.equalsIgnoreCase("false")) && Message.equalsIgnoreCase("Email ID already exists.")) {
                                    Toast.makeText(LanguageScreenInner.this, Message, Toast.LENGTH_SHORT).show();

                                } else if ((responseCode.equalsIgnoreCase("200") && Status.equalsIgnoreCase("false")) && Message.equalsIgnoreCase("Mobile number already exists.")) {
                                    Toast.makeText(LanguageScreenInner.this, Message, Toast.LENGTH_SHORT).show();
                                } else if (responseCode.equalsIgnoreCase("400")) {
                                    progressDialog.dismiss();
                                    Toast.makeText(LanguageScreenInner.this, Message, Toast.LENGTH_SHORT).show();
                                    String userId = jobj.getJSONObject("Data").getString("Userid");
                                    sessionManager.setUserid(userId);

                                } else {
                                    // Any other code or status shows the server's message and
                                    // leaves the spinner empty.
                                    Toast.makeText(LanguageScreenInner.this, Message, Toast.LENGTH_LONG).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                GetLanguagesFromDB();

                            } catch (Exception e) {
                                e.printStackTrace();
                                GetLanguagesFromDB();
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or server error tells the user to restart the app and
                            // still fills the spinner from the stored table.
                            try {

                                progressDialog.dismiss();
                                System.out.println("error response===" + error.getMessage());

                                Toast.makeText(LanguageScreenInner.this, "Connection Problem! Please Close Application and Open Again.", Toast.LENGTH_LONG).show();

                                error.printStackTrace();

                                GetLanguagesFromDB();
                            } catch (Exception e) {

                                progressDialog.dismiss();
                                e.printStackTrace();
                                GetLanguagesFromDB();
                            }
                        }

                    }) {
                // Overridden to send an empty POST body.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };

                    AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline, the saved table is used directly and no request is queued.
            progressDialog.dismiss();
            GetLanguagesFromDB();
        }
    }

    /**
     * Fills the spinner from the stored language table. It replaces languages only when the table
     * has rows; otherwise the current list is kept, and the spinner is left as it was if that list
     * is empty too. No selection is set, so the spinner starts at position 0, and the
     * item-selected callback compares that entry's ID with the session's.
     */
    public void GetLanguagesFromDB() {

        DataSourceLogLanguage dataSourceLogLanguage3 = DataSourceLogLanguage.getInstance(this);
        dataSourceLogLanguage3.open();
        System.out.println("Markers size===" + dataSourceLogLanguage3.getRecords().size());
        // getRecords is read again here and for the assignment, so the size check and the list
        // used can come from separate reads.
        if ( dataSourceLogLanguage3.getRecords().size() >0) {
            languages = dataSourceLogLanguage3.getRecords();
        }
        dataSourceLogLanguage3.close();

        // The adapter is rebuilt only if there is something to show.
        if(languages.size()>0){
      spinLanguageAdapter = new SpinnerLanguageAdapter(LanguageScreenInner.this,R.layout.layout_spinner_answer,languages);
             SpinnerLang.setAdapter(spinLanguageAdapter);
            spinLanguageAdapter.notifyDataSetChanged();
            spinLanguageAdapter.notifyDataSetChanged();
        }

}
}
