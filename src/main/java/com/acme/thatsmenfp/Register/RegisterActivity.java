/*
 * Drives a sign-up form that collects name, email, date of birth, mobile number and password.
 * checkEmptyFields checks the fields in a fixed order, and only when every check passes does
 * RegisterUser POST the trimmed values through Volley. The email field is prefilled from device
 * accounts ending in gmail.com. A tap on the field opens showDialog, which lists those accounts
 * plus an Other choice, while a TextWatcher and an unchecking prompt keep the cbEmail option
 * consistent with the typed address. Tapping the date-of-birth field opens a spinner picker capped
 * at today, whose onDateSet callback writes dd-MM-yyyy back into etDOB. A successful reply fills
 * the session and moves on to language selection; any other reply shows an alert.
 */
package com.acme.thatsmenfp.Register;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.SpinnerDatePicker.DatePickerDialog;
import com.acme.thatsmenfp.SpinnerDatePicker.SpinnerDatePickerDialogBuilder;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class RegisterActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    TextInputLayout email, Firstname, Lastname, Mobile, txtinputPassword;
    TextInputLayout txtinputConfirmPassword;
    private String TAG = "Registration ";
    EditText etDOB;
    EditText edtEmail, edtFirstName, edtLastName, edtMobile, edtPassword, edtConfirmPassword;
    AppCompatButton cardSubmit;
    SessionManager sessionManager;
    TextView linkLogin;
    CardView cvRegister;
    DatePicker datePicker1;
    CardView cvDate;
    /**
     * Device accounts from the most recent AccountManager scan. showDialog reads it, and each
     * account radio button looks up its name here by index when tapped.
     */
    Account[] accounts;
    AppCompatTextView date_ok, date_cancel;
    LinearLayout lay_ok, lay_cancel;
    /**
     * Holds gmail.com account names found on the device, each added once thanks to the contains
     * check. showDialog builds its own local list instead of reading this one.
     */
    ArrayList<String> emailList;
    /**
     * Set to 1 when Other is picked in showDialog. It goes back to 0 when an account is picked or
     * when the field holds a valid address ending in gmail.com.
     */
    int flag = 0;


    AppCompatButton ok_understood;
    AppCompatButton ok_interested, not_interested;

    /**
     * Only the source string of the platform email regex. checkEmptyFields applies it with
     * String.matches, which requires the whole text to match, not just a part.
     */
    String emailPattern;
    /**
     * Shown when RegisterUser starts. It is dismissed first thing in the response handler, in the
     * error handler and on the offline path, so every outcome closes it.
     */
    ProgressDialog progressDialog;
    /**
     * Gmail-only option. While it is checked, checkEmptyFields requires an address ending in
     * gmail.com, and unchecking it while the field already holds such an address asks the user to
     * reconsider.
     */
    CheckBox cbEmail;

    /**
     * Finds the views, creates the progress dialog and session, and shows the one-time email hint.
     * It then requests permissions and prefills the email from device accounts, and finally
     * attaches the click, checkbox and text listeners, which all rely on the views bound earlier
     * in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        KeyboardUtil.hideKeyboard(RegisterActivity.this);
        // Hides the keyboard now and asks the window to keep it hidden when the screen gains
        // focus, so the form opens without the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emailList = new ArrayList<>();
        cbEmail = (CheckBox) findViewById(R.id.cbEmail);
        edtFirstName = (EditText) findViewById(R.id.etFirstname);
        edtLastName = (EditText) findViewById(R.id.etLastname);
        edtEmail = (EditText) findViewById(R.id.etEmail);
        etDOB = (EditText) findViewById(R.id.etDOB);
        edtMobile = (EditText) findViewById(R.id.etMobile);

        txtinputConfirmPassword = (TextInputLayout) findViewById(R.id.txtinputConfirmPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmpassword);

        Firstname = (TextInputLayout) findViewById(R.id.txtFirstname);
        Lastname = (TextInputLayout) findViewById(R.id.txtLastname);
        email = (TextInputLayout) findViewById(R.id.txtEmail);
        Mobile = (TextInputLayout) findViewById(R.id.txtMobile);
        linkLogin = (TextView) findViewById(R.id.link_login);

        edtPassword = (AppCompatEditText) findViewById(R.id.edtpassword);
        txtinputPassword = (TextInputLayout) findViewById(R.id.txtinputPassword);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.registring_msg));


        // calling session manager
        sessionManager = new SessionManager(RegisterActivity.this);

        emailPattern = Patterns.EMAIL_ADDRESS.pattern();

        cvRegister = (CardView) findViewById(R.id.cvRegister);

        // display Show Case View For Textview
        displayShowCaseViewForTextview(edtEmail);

        // The register card acts as the submit button. Nothing is sent unless checkEmptyFields
        // finds every field valid.
        cvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEmptyFields();

            }
        });

        // Opens Login and finishes this activity, so Back from Login does not return to the
        // half-filled form.
        linkLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentLogin = new Intent(getApplicationContext(), Login.class);
                startActivity(intentLogin);
                finish();
            }
        });


        // getting and store all existing accounts on the device.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_CONTACTS
                ).withListener(new MultiplePermissionsListener() {
            // Runs after the permission prompt. Only when every requested permission is granted
            // does it rescan the accounts. Each name that is a full email ending in gmail.com is
            // put into the field and added once to emailList.
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    Pattern emailPatterns = Patterns.EMAIL_ADDRESS;
                    AccountManager accountManager = AccountManager.get(RegisterActivity.this);
                    accounts = accountManager.getAccounts();
                    for (Account account : accounts) {
                        if (emailPatterns.matcher(account.name).matches()) {
                            String possibleEmail = account.name;
                            System.out.println("email===" + possibleEmail);
                            if (possibleEmail.trim().endsWith("gmail.com")) {
                                edtEmail.setText(possibleEmail);

                                // collecting and storing gmail accounts
                                if (!emailList.contains(possibleEmail)) {
                                    emailList.add(possibleEmail);
                                }

                            }
                        }

                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request so the system prompt still appears; no rationale of its
                // own is shown first.
                token.continuePermissionRequest();
            }
        }).check();
        // Scans the accounts right away as well, using whatever getAccounts returns at this point,
        // instead of waiting for the permission result. If the callback above later repeats the
        // scan, emailList's contains check keeps it from adding duplicates.
        Pattern emailPatterns = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = AccountManager.get(RegisterActivity.this);
        accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            if (emailPatterns.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                System.out.println("email===" + possibleEmail);
                if (possibleEmail.trim().endsWith("gmail.com")) {
                    // Each match overwrites the field, so with several gmail.com accounts the one
                    // found last in the array is what the user sees.
                    edtEmail.setText(possibleEmail);

                    // collecting and storing gmail accounts
                    if (!emailList.contains(possibleEmail)) {
                        emailList.add(possibleEmail);
                    }

                }
            }

        }


        // double click and single click on Emailtextview
        edtEmail.setOnClickListener(new DoubleClickListener() {
            // A single tap opens the chooser only while firstFlag is 0, and showDialog sets it to
            // 1 on its first run. After that, opening the chooser needs a double tap within 300
            // ms.
            @Override
            public void onSingleClick(View v) {
                System.out.println("single click====");
                if (firstFlag == 0) {
                    showDialog();
                }
            }

            @Override
            public void onDoubleClick(View v) {
                showDialog();
            }
        });

        // Binds the date widgets from the activity layout. showDateDialog and showDateDialog1
        // later rebind these same fields to the views inside their own dialogs.
        datePicker1 = (DatePicker) findViewById(R.id.datePicker1);
        cvDate = (CardView) findViewById(R.id.cvDate);
        date_ok = (AppCompatTextView) findViewById(R.id.date_ok);
        date_cancel = (AppCompatTextView) findViewById(R.id.date_ok);
        lay_cancel = (LinearLayout) findViewById(R.id.lay_cancel);
        lay_ok = (LinearLayout) findViewById(R.id.lay_ok);

         etDOB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                  try{
                      // A non-empty field is parsed as dd-MM-yyyy, the format onDateSet writes, so
                      // the picker reopens on that date. For example, 05-03-1990 gives year 1990,
                      // month index 2 and day 5. Text that cannot be parsed throws, the exception
                      // is caught below, and no picker opens.
                      if((etDOB.getText().toString() != null) && (etDOB .getText().toString().trim().length() !=0)) {
                          DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                          Date date = formatter.parse(etDOB.getText().toString().trim());
                          Calendar calendar = Calendar.getInstance();
                          calendar.setTime(date);
                          String month = String.valueOf(calendar.get(Calendar.MONTH));

                          // initialize datepicker with the date already entered
                          showDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), R.style.DatePickerSpinner);

                      }else{
                          // For an empty field, the picker starts on today's date, read from
                          // DateTimeUtils.getCurrentDate and parsed as yyyy-MM-dd.
                          DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                          Date date = formatter.parse(DateTimeUtils.getCurrentDate());
                          Calendar calendar = Calendar.getInstance();
                          calendar.setTime(date);
                          String month = String.valueOf(calendar.get(Calendar.MONTH));
                          showDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), R.style.DatePickerSpinner);
                          System.out.println("month====" + month);
                      }
                  }catch (Exception e){
                      System.out.println("date erorrr" + e.getMessage());
                  }

            }
        });


       // CheckBox Click listener
        cbEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Only an uncheck is acted on. If the field still ends in gmail.com,
                // showEmailInteresedDialog offers to check the box again. When the TextWatcher
                // unchecks the box for a non-gmail address, this suffix test fails, so no prompt
                // appears.
                if (!isCheck) {
                    if(edtEmail.getText().toString().trim().endsWith("gmail.com")) {
                        showEmailInteresedDialog();
                    }
                }
            }
        });

        // email textlistener
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches() && editable.toString().trim().endsWith("gmail.com")) {
                    flag = 0;
                } else {
                    // only Gmail checkbox add the email address
                    cbEmail.setChecked(false);
                }
            }
        });

    }

    // display Show Case View For Text view
    public void displayShowCaseViewForTextview(EditText editText) {
        // singleUse with a fixed key tells the showcase library to show this hint once; later
        // calls with the same key show nothing. The rectangle shape is 200 by 100 and the hint
        // appears after a 500 ms delay.
        new MaterialShowcaseView.Builder(this)
                .setTarget(editText)
                .setShape(new RectangleShape(200, 100))
                            .setDismissText(Html.fromHtml(getResources().getString(R.string.registration_email_click)))
                .setDelay(500)
                .singleUse("Registration_Email")
                .show();
    }
    // display Show Case View For Date picker
    public void displayShowCaseViewForDatePicker(DatePicker editText) {
        // Same hint pattern aimed at a DatePicker under its own single-use key, so it is tracked
        // separately from the email hint.
        new MaterialShowcaseView.Builder(this)
                .setTarget(editText)
                .setShape(new RectangleShape(200, 100))
                .setDismissText(Html.fromHtml(getResources().getString(R.string.registration_email_click)))
                .setDelay(500)
                .singleUse("Registration_datePicker")
                .show();
    }

    /**
     * Splits clicks by timing. A click within 300 ms of the previous one counts as a double click;
     * anything else counts as a single click. The first tap of any double tap has therefore
     * already been reported as a single click.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {

        private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            // For example, taps at 1000 and 1250 ms are 250 ms apart, which is under 300, so the
            // second is a double click. A tap at 1400 after one at 1000 is reported as single.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v);
                lastClickTime = 0;
            } else {
                onSingleClick(v);
            }
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v);

        public abstract void onDoubleClick(View v);
    }

    /**
     * Starts at 0 and becomes 1 when showDialog first runs. The email field's single tap opens the
     * chooser only while it is 0.
     */
    int firstFlag = 0;

    /**
     * Notice shown after Other is chosen in the email chooser. Because it is not cancelable, only
     * its button can close it.
     */
    public void showOtherEmailDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame. The other custom dialogs in this class do the same.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_check_box_email);

        ok_understood = (AppCompatButton) dialog.findViewById(R.id.ok_understood);
        ok_understood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    // dialog for selecting the email checkbox
    public void showEmailInteresedDialog() {
        // Shown when the user unchecks the Gmail option while the field holds a gmail.com address.
        // Interested checks the box again; Not interested just closes the dialog, leaving the box
        // unchecked.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_checkbox_interested);

        ok_interested = (AppCompatButton) dialog.findViewById(R.id.ok_interested);
        not_interested = (AppCompatButton) dialog.findViewById(R.id.not_interested);
        not_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // check the Gmail checkbox again
                cbEmail.setChecked(true);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //////// date picker dialoge ///////



    public void showDateDialog() {
        // Date entry with the platform DatePicker inside a non-cancelable dialog. OK writes
        // day-month-year without zero padding, and Cancel closes the dialog with etDOB unchanged.
        final Dialog dialog = new Dialog(this);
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

        // Future dates cannot be selected in this picker.
        datePicker1.setMaxDate(System.currentTimeMillis());

        lay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("clicked ok====");

                // getMonth is zero-based, hence the +1. A picked 5 March 1990 has month 2 and is
                // written as 5-3-1990.
                etDOB.setText(String.valueOf(datePicker1.getDayOfMonth())  + "-"+String.valueOf(datePicker1.getMonth()+1) + "-" + String.valueOf(datePicker1.getYear()));
                dialog.dismiss();
            }
        });


        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    ///////// date picker ////////

    public void showDateDialog1() {
        // Manual date entry: day and year go in text fields and the month comes from a spinner.
        // All three are prefilled from today's date when that date can be read.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_date_picker1);

        final AppCompatEditText eddate = (AppCompatEditText) dialog.findViewById(R.id.dd);
        final AppCompatSpinner spinnerMonth = (AppCompatSpinner) dialog.findViewById(R.id.mm);
        final AppCompatEditText edyear = (AppCompatEditText) dialog.findViewById(R.id.yyyy);


        // add values to spinner
        final List<String> listMonth = new ArrayList<>();

        // The blank first entry shifts the months so each spinner position equals the month
        // number; for example, "3" sits at position 3.
        listMonth.add("");
        listMonth.add("1");
        listMonth.add("2");
        listMonth.add("3");
        listMonth.add("4");
        listMonth.add("5");
        listMonth.add("6");
        listMonth.add("7");
        listMonth.add("8");
        listMonth.add("9");
        listMonth.add("10");
        listMonth.add("11");
        listMonth.add("12");

        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_date, listMonth);
        spinnerMonth.setAdapter(dataAdapter);

        // notify the adapter
        dataAdapter.notifyDataSetChanged();

        // initialize with the current date
        try {


            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(DateTimeUtils.getCurrentDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            eddate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            edyear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
            // Calendar months are zero-based, the spinner lists 1 to 12
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);

            System.out.println("month====" + month);
            // If today's date cannot be parsed, the catch below leaves the day and year empty and
            // the spinner on the blank entry.
            if (listMonth.contains(month)) {
                // set spinner value as current month

                int spinnerPosition = listMonth.indexOf(month);
                // Set the selected item to spinner
                spinnerMonth.setSelection(spinnerPosition);
            }
        } catch (Exception e) {
        }


        // Rebinds the shared date fields to this dialog's views, replacing whatever the activity
        // or the other dialog bound.
        datePicker1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
        cvDate = (CardView) dialog.findViewById(R.id.cvDate);
        date_ok = (AppCompatTextView) dialog.findViewById(R.id.date_ok);
        date_cancel = (AppCompatTextView) dialog.findViewById(R.id.date_ok);
        lay_cancel = (LinearLayout) dialog.findViewById(R.id.lay_cancel);
        lay_ok = (LinearLayout) dialog.findViewById(R.id.lay_ok);

        datePicker1.setMaxDate(System.currentTimeMillis());
        lay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("clicked ok====");
                // OK needs non-empty day and year text; both failures put the error on the day
                // field. The three parts are joined as typed, so a day of 7, month 4 and year 2001
                // gives 7-4-2001.
                if ((eddate.getText().toString() != null) && (eddate.getText().toString().length() != 0)) {
                    if ((edyear.getText().toString() != null) && (edyear.getText().toString().length() != 0)) {
                        etDOB.setText(eddate.getText().toString() + "-" + spinnerMonth.getSelectedItem().toString() + "-" + edyear.getText().toString());
                        dialog.dismiss();
                    } else {
                        eddate.setError(getString(R.string.action_date_err));
                    }

                } else {
                    eddate.setError(getString(R.string.action_date_err));
                }
            }
        });


        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds a cancelable chooser with one radio button per distinct gmail.com account in
     * accounts, followed by an Other button. Picking an account fills the field and checks
     * cbEmail; Other clears the field and shows the notice.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_select_email);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group_emails);
        // This local list hides the emailList field and is used only to skip repeated account
        // names within this dialog.
        ArrayList<String> emailList = new ArrayList<>();

        if (accounts != null && accounts.length > 0) {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;

            for (int i = 0; i < accounts.length; i++) {

                if (emailPattern.matcher(accounts[i].name).matches()) {
                    if (accounts[i].name.toString().trim().endsWith("gmail.com")) {
                        if (!emailList.contains(accounts[i].name.toString().trim())) {
                            String possibleEmail = accounts[i].name.toString();
                            RadioButton radioButton = new RadioButton(this);
                            System.out.println("email===" + possibleEmail);
                            radioButton.setText(possibleEmail);
                            // Captures the index so that, when tapped, the button reads its name
                            // from accounts rather than from its own label.
                            final int tempIndex = i;
                            emailList.add(possibleEmail);
                            radioGroup.addView(radioButton,
                                    new RadioGroup.LayoutParams(
                                            RadioGroup.LayoutParams.WRAP_CONTENT,
                                            RadioGroup.LayoutParams.WRAP_CONTENT));


                            radioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    edtEmail.setText(accounts[tempIndex].name.toString());
                                    // setText above has already run the TextWatcher, which leaves
                                    // the box alone for a gmail.com address. Checking it here
                                    // marks a picked account as the Gmail choice.
                                    cbEmail.setChecked(true);
                                    dialog.dismiss();
                                    flag = 0;

                                }
                            });

                        }

                    }


                }
            }

        }

        RadioButton radioButtonother = new RadioButton(this);
        radioButtonother.setText("Other");

        radioGroup.addView(radioButtonother,
                new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT));

        radioButtonother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field makes the TextWatcher uncheck cbEmail. The checkbox listener
                // then shows no prompt, because empty text does not end in gmail.com.
                edtEmail.setText("");
                dialog.dismiss();
                showOtherEmailDialog();
                flag = 1;
            }
        });

        // Set before the dialog is shown, so every later single tap on the email field is ignored
        // and only double taps reopen the chooser.
        firstFlag = 1;
        dialog.show();

    }


    /**
     * Stops at the first failing check, so each tap sets at most one new error. Only when
     * everything passes are all errors cleared and RegisterUser called. The date of birth is not
     * checked here.
     */
    public void checkEmptyFields() {
        // validate the fields in order and show an error on the first invalid one
        if (edtFirstName.getText().toString().matches("")) {
            edtFirstName.setError(getString(R.string.first_name_err));
        } else if (edtLastName.getText().toString().matches("")) {
            edtLastName.setError(getString(R.string.last_name_err));
        } else if (edtEmail.getText().toString().matches("")) {
            edtEmail.setError(getString(R.string.email_err));
        } else if (!edtEmail.getText().toString().matches(emailPattern)) {
            edtEmail.setError(getString(R.string.valid_email_err));
        } else if (cbEmail.isChecked() && !edtEmail.getText().toString().trim().endsWith("gmail.com")) {
            edtEmail.setError(getString(R.string.valid_email_gmail_err));
        } else if (!edtEmail.getText().toString().matches(emailPattern)) {
            edtEmail.setError(getString(R.string.valid_email_err));
        } else if (edtMobile.getText().toString().matches("")) {
            edtMobile.setError(getString(R.string.mobile_err));

        } else if (edtMobile.getText().toString().length() < 10) {
            edtMobile.setError(getString(R.string.valid_mobile_err));
        } else if (edtPassword.getText().toString().trim().matches("")) {
            // Password errors go on the TextInputLayout, which also takes focus, unlike the
            // earlier errors that are set on the EditText itself.
            txtinputPassword.setError(getString(R.string.password_err));
            txtinputPassword.requestFocus();
        } else if (!edtPassword.getText().toString().trim().equals(edtConfirmPassword.getText().toString().trim())) {
            System.out.println("password mismatch");
            txtinputConfirmPassword.setError(getString(R.string.correct_password_err));
            txtinputConfirmPassword.requestFocus();
        } else {

            // Errors may have been set on the EditTexts or on the password layouts in earlier
            // attempts, so both kinds are cleared before sending.
            edtEmail.setError(null);
            edtLastName.setError(null);
            edtFirstName.setError(null);
            edtMobile.setError(null);
            edtPassword.setError(null);
            edtConfirmPassword.setError(null);
            txtinputPassword.setError(null);
            txtinputConfirmPassword.setError(null);
            RegisterUser();

        }
    }


    /**
     * Callback from the spinner picker opened by showDate. monthOfYear is zero-based, as
     * GregorianCalendar expects, and Locale.US fixes ASCII digits. For example, (1990, 2, 5)
     * becomes 05-03-1990, the format the etDOB click parses back.
     */
    @Override
    public void onDateSet(com.acme.thatsmenfp.SpinnerDatePicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        SimpleDateFormat month_date = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        etDOB.setText(month_date.format(cal.getTime()));
    }


    /**
     * Opens the spinner picker on the given date, with a zero-based month, and today as the latest
     * selectable date. The allowedMin values hold today's year, zero-based month and day, which
     * are passed as maxDate.
     */
    void showDate(int year, int monthOfYear, int dayOfMonth, int spinnerTheme) {

        // If today's date string does not parse as yyyy-MM-dd, the exception is caught below and
        // no picker opens.
        try {
            // today's date is the latest selectable date
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(DateTimeUtils.getCurrentDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int allowedMinYear = calendar.get(Calendar.YEAR);
            int allowedMinMonth = calendar.get(Calendar.MONTH);
            int allowedMinDate = calendar.get(Calendar.DAY_OF_MONTH);

            System.out.println("year==" + allowedMinYear + "month===" + allowedMinMonth + "date==" + allowedMinDate);


            new SpinnerDatePickerDialogBuilder()
                    .context(RegisterActivity.this)
                    .callback(RegisterActivity.this)
                    .spinnerTheme(spinnerTheme)
                    .defaultDate(year, monthOfYear, dayOfMonth)
                    .maxDate(allowedMinYear, allowedMinMonth, allowedMinDate)
                    .build()
                    .show();
        } catch (Exception e) {
            System.out.println("reg date error==" + e.getMessage());
        }

    }


    /**
     * Shows the progress dialog and gets the endpoint from MyNativeMethods. If ConnectionHelper
     * reports a connection, it posts the form fields through the app-wide Volley queue; otherwise
     * it shows a toast and closes the progress dialog.
     */
    public void RegisterUser() {
        progressDialog.show();
        MyNativeMethods nativeMethods = new MyNativeMethods();
        String URLregister = nativeMethods.registerUser();

        System.out.println("registration url==" + URLregister);

        ConnectionHelper connectionHelper = new ConnectionHelper();

        if (connectionHelper.isConnected(this)) {
            StringRequest jsonReq = new StringRequest(Request.Method.POST, URLregister, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        progressDialog.dismiss();

                        System.out.println(TAG + "registerUser response " + response.toString());

                        // The reply must be JSON with ResponseCode, Message and Success string
                        // values. A missing key throws a JSONException that is caught below, and
                        // then no toast or alert is shown.
                        JSONObject jsonObject = new JSONObject(response);

                        String ResponseCode = jsonObject.getString("ResponseCode");
                        String Message = jsonObject.getString("Message");
                        String Success = jsonObject.getString("Success");

                        // Success requires ResponseCode 200 and Success true. Every Data field is
                        // read before the session is touched, so a missing one leaves the session
                        // unchanged.
                        if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                            JSONObject objData = jsonObject.getJSONObject("Data");

                            String Userid = objData.getString("Userid");

                            String Mobile = objData.getString("Mobile");
                            String FirstName = objData.getString("FirstName");
                            String LastName = objData.getString("LastName");
                            String Email = objData.getString("Email");
                            String dob = objData.getString("dob");
                            String AccessToken = objData.getString("AccessToken");
                            // The session is marked logged in and filled from the Data object
                            // before the language screen (content download, then the dashboard) opens.
                            sessionManager.setIs_Login(true);
                            sessionManager.setUserid(Userid);
                            sessionManager.setMobile(Mobile);
                            sessionManager.setFirstName(FirstName);
                            sessionManager.setLastName(LastName);
                            sessionManager.setEmail(Email);
                            sessionManager.setDOB(dob);
                            sessionManager.setAccessToken(AccessToken);

                            System.out.println("registerd=====");
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();


                            // finish removes the form, so Back from language selection does not
                            // return to it.
                            Intent intent = new Intent(RegisterActivity.this, SelectLanguageActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Email ID already exists.")) {
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                            System.out.println("====1");

                            showAlert(Message);


                        } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")) {
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                            System.out.println("====2");

                            showAlert(Message);


                        } else if (ResponseCode.equalsIgnoreCase("201")) {
                            progressDialog.dismiss();


                            showAlert(Message);

                            System.out.println("====3");
                        } else {

                            System.out.println("====4");
                            showAlert(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    try {
                        progressDialog.dismiss();
                        System.out.println(TAG + "error response===" + volleyError.getMessage());
                        Toast.makeText(RegisterActivity.this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        volleyError.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                }
            }) {

                // Volley calls this while building the request, so the fields are read at send
                // time, not when RegisterUser is called. dob is sent as it appears in etDOB, which
                // onDateSet fills as dd-MM-yyyy.
                @Override
                protected Map<String, String> getParams() {
                    //Creating Map String Params.
                    Map<String, String> params = new HashMap<String, String>();
                    // Adding All values to Params
                    params.put("first_name", edtFirstName.getText().toString().trim());
                    params.put("last_name", edtLastName.getText().toString().trim());
                    params.put("email", edtEmail.getText().toString().trim());
                    params.put("mobile_no", edtMobile.getText().toString().trim());
                    params.put("password", edtPassword.getText().toString().trim());
                    params.put("dob", etDOB.getText().toString().trim());
                    // Logs only the parameter names, not their values.
                    System.out.println("params===" + params.keySet());

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(jsonReq);

        } else {
            Toast.makeText(RegisterActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Message box with a single OK button; because it is not cancelable, OK is the only way to
     * close it.
     */
    public void showAlert(String msg) {
        // Create the object of AlertDialog Builder class
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        // Set the message show for the Alert time
        builder.setMessage(msg);


        builder.create();

        // Set a positive button and its event
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });


        // Display the alert dialog on app interface
        builder.show();


    }
}
