/*
 * Signs a user in by email and password or with a Google account, then records the session and
 * leaves the screen. onCreate asks for runtime permissions, styles the progress dialog and wires
 * the buttons; the login button validates the fields and calls LoginUser, which posts them and, on
 * success, fills SessionManager and opens RestoreDbActivity. When the server answers "400",
 * LoginUser keeps the returned Userid and, if the user confirms, LoginCheck posts it to a second
 * endpoint. The Google button runs signIn, onActivityResult and firebaseAuthWithGoogle in that
 * order, ending on MainDashBoardActivity.
 */
package com.acme.thatsmenfp.Login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DriveUpload.Restore_Upload.RestoreDbActivity;
import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Login.ForgotPassword.ForgetPassActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Register.RegisterActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fields, the shared progress dialog and the session manager are kept as fields so the Volley
 * listeners and dialog buttons created inside methods can still reach them after those methods
 * return.
 */
public class Login extends AppCompatActivity {
    /**
     * Prefix placed before the messages the response listeners print to standard output.
     */
    private String TAG = " --LoginActivity-- ";
    String emailPattern, LoginFlagCheck, getUsername, getPassword;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    TextInputLayout txtinputUsername, txtinputPassword;
    AppCompatEditText edtUsername, edtPassword;
    CardView cvLogin;
    RelativeLayout mainrelativeLayout;

    /**
     * Request code passed to startActivityForResult in signIn; onActivityResult handles only
     * results that carry this same value.
     */
    private static final int RC_SIGN_IN = 234;
    /**
     * Set in onCreate and used by firebaseAuthWithGoogle to exchange the Google token for a
     * Firebase sign-in.
     */
    FirebaseAuth mAuth;
    /**
     * Built in onCreate from options that request an ID token; signIn takes its intent from this
     * client.
     */
    GoogleSignInClient mGoogleSignInClient;
    SignInButton google_sign_in_button;
    TextView tv_ForgetPassword;
    TextView link_registation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Asks for six runtime permissions each time the screen is created. Dexter reports the
        // outcome to onPermissionsChecked, which does nothing with it, so the login form behaves
        // the same whether or not they are granted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_PHONE_STATE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the token lets the system permission dialog appear after a rationale
                // is due, instead of leaving the request pending.
                token.continuePermissionRequest();
            }

        }).check();

        KeyboardUtil.hideKeyboard(this);
        // Keeps the soft keyboard hidden when the window takes focus, even though the username
        // field is given focus below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mainrelativeLayout = (RelativeLayout) findViewById(R.id.mainrelativeLayout);
        google_sign_in_button = (SignInButton) findViewById(R.id.google_sign_in_button);
        txtinputUsername = (TextInputLayout) findViewById(R.id.txtinputUsername);
        txtinputPassword = (TextInputLayout) findViewById(R.id.txtinputPassword);
        edtUsername = (AppCompatEditText) findViewById(R.id.edtusername);
        edtPassword = (AppCompatEditText) findViewById(R.id.edtpassword);
        cvLogin = (CardView) findViewById(R.id.cvlogin);
        tv_ForgetPassword = (TextView) findViewById(R.id.tv_ForgetPassword);
        sessionManager = new SessionManager(this);
        // One dialog is shared by LoginUser and LoginCheck; each shows it before queuing a request
        // and each of their listeners dismisses it.
        progressDialog = new ProgressDialog(this);

        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        // Not cancelable, so back can't close the wait indicator while a request is in flight;
        // only a response or error listener closes it.
        progressDialog.setCancelable(false);
        // The indeterminate drawable comes from a temporary ProgressBar; mutate() gives it its own
        // state, so the colorAccent SRC_IN tint applied next doesn't change other progress bars
        // sharing that drawable's state.
        Drawable progressDrawable = new ProgressBar(getApplicationContext()).getIndeterminateDrawable().mutate();
        progressDrawable.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        progressDialog.setIndeterminateDrawable(progressDrawable);

        // Focuses the username field at start; with the hidden input mode set above, the keyboard
        // still stays closed until the user taps.
        txtinputUsername.requestFocus();

        link_registation = (TextView) findViewById(R.id.link_registation);
        link_registation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are cleared before registration opens, so coming back to this screen
                // shows an empty form.
                edtUsername.setText("");
                edtPassword.setText("");
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
            }
        });

        // Stores the regex text of the platform email pattern; String.matches below tests it
        // against the whole input, not a part of it.
        emailPattern = Patterns.EMAIL_ADDRESS.pattern();
        cvLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (edtUsername.getText().toString().matches("")) {
                    edtUsername.setError("Enter Email");
                    edtUsername.requestFocus();
                } else if (edtUsername.getText().length() > 0 && !edtUsername.getText().toString().trim().matches(emailPattern)) {
                    edtUsername.setError("Invalid Email");
                    edtUsername.requestFocus();
                } else if (edtPassword.getText().toString().trim().matches("")) {
                    edtPassword.setError("Enter Password");
                    edtPassword.requestFocus();
                } else {
                    // Reached only when the trimmed email matches the pattern and the password has
                    // at least one non-space character.
                    LoginUser();
                }
            }
        });

        tv_ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ForgetPassActivity.class));
            }
        });

        // Plays flip_left_in on the whole root layout each time the screen is created.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_left_in);
        mainrelativeLayout.startAnimation(anim);

        mAuth = FirebaseAuth.getInstance();
        // requestIdToken is what lets acct.getIdToken() return a token in firebaseAuthWithGoogle;
        // the client id is read from the default_web_client_id string resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        google_sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before the Google picker launches; offline, only a toast
                // is shown and no intent starts.
                if (new ConnectionHelper().isConnected(Login.this)) {
                    signIn();
                } else {
                    Toast.makeText(Login.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs for every request code; only RC_SIGN_IN results are handled further below.
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent reads the outcome from the returned intent, so the task
            // is already complete and getResult can be called directly without a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in didn't succeed; the catch prints the
                // message and status code and shows a toast, and nothing is written to the
                // session.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                e.printStackTrace();
                System.out.println("erorr===" + e.getMessage());
                System.out.println("erorr===" + e.getStatusCode());
                Toast.makeText(this, "erorr1==" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Posts the email and password to the URL from MyNativeMethods.loginUser() and routes on the
     * JSON reply. With no connection reported by ConnectionHelper, nothing is queued and a toast
     * is shown instead. The request runs asynchronously through AppController's queue, so this
     * method returns before either listener runs.
     */
    public void LoginUser() {
        MyNativeMethods Connection = new MyNativeMethods();
        String mUrl = Connection.loginUser();
        System.out.println("login url==" + mUrl);
        if (new ConnectionHelper().isConnected(this)) {

            // Shown before queuing; both the response and error listeners dismiss it.
            progressDialog.show();
            StringRequest postReq = new StringRequest(Request.Method.POST, mUrl,
                    new Response.Listener<String>() {
                        public void onResponse(String response) {
                            try {
                                // Dismissed first so the dialog closes even when the body isn't
                                // valid JSON or lacks Message, ResponseCode or Success; getString
                                // throws JSONException for a missing key and the catch only prints
                                // it.
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String Message = jsonObject.getString("Message");
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String Success = jsonObject.getString("Success");
                                System.out.println(TAG + "loginUser response code " + ResponseCode);
                                // Both values are compared as strings ignoring case, so success
                                // needs ResponseCode "200" together with Success "true"; "200"
                                // with any other Success falls through to the message checks and
                                // then to the final else.
                                if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                    // Every Data field read here is required; one missing key
                                    // throws before any session setter runs, so the session is
                                    // left unchanged.
                                    JSONObject Object2 = jsonObject.getJSONObject("Data");
                                    String Userid = Object2.getString("Userid");
                                    String Mobile = Object2.getString("Mobile");
                                    String FirstName = Object2.getString("FirstName");
                                    String LastName = Object2.getString("LastName");
                                    String Email = Object2.getString("Email");
                                    String AccessToken = Object2.getString("AccessToken");
                                    String Dob = Object2.getString("Dob");
                                    // The login flag is set along with the seven user fields;
                                    // RestoreDbActivity opens next and finish() removes this
                                    // screen from the back stack.
                                    sessionManager.setIs_Login(true);
                                    sessionManager.setUserid(Userid);
                                    sessionManager.setMobile(Mobile);
                                    sessionManager.setFirstName(FirstName);
                                    sessionManager.setLastName(LastName);
                                    sessionManager.setEmail(Email);
                                    sessionManager.setAccessToken(AccessToken);
                                    sessionManager.setDOB(Dob);
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(Login.this, RestoreDbActivity.class);
                                    startActivity(i);
                                    finish();

                                } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Email ID already exists.")) {
                                    // These two messages are matched by their full text, ignoring
                                    // case; each is shown as a toast and then again in a blocking
                                    // OK dialog.
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_SHORT).show();
                                    showAlert(Message);
                                } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")) {
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_SHORT).show();
                                    showAlert(Message);
                                } else if (ResponseCode.equalsIgnoreCase("400")) {

                                    progressDialog.dismiss();
                                    // Marks a login held on another device. The toast comes before
                                    // Data is read, so a reply without Data.Userid shows the toast
                                    // and then throws, and no confirmation dialog appears.
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_SHORT).show();
                                    JSONObject Object2 = jsonObject.getJSONObject("Data");
                                    String Userid = Object2.getString("Userid");
                                    sessionManager.setUserid(Userid);
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login.this, R.style.AlertDialogTheme);
                                    alertDialog.setTitle(Message);
                                    alertDialog.setMessage("user is already logged in on another device Do you want to Login on this device and logout from another device?");
                                    alertDialog.create();
                                    // Not cancelable, so the user must pick OK or CANCEL; show()
                                    // builds the dialog from the builder's current settings, so
                                    // options set after create() still apply.
                                    alertDialog.setCancelable(false);
                                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // OK hands off to LoginCheck, which sends only the
                                            // stored Userid; the typed email and password are not
                                            // sent again.
                                            LoginFlagCheck = "YES";
                                            LoginCheck();
                                        }
                                    });
                                    alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            // CANCEL clears both fields and stays on this screen;
                                            // the saved Userid remains in the session.
                                            edtUsername.setText("");
                                            edtPassword.setText("");
                                            LoginFlagCheck = "NO";
                                        }
                                    });

                                    alertDialog.show();
                                } else {

                                    // Any other reply, such as a code other than 200 or 400, or a
                                    // 200 failure with an unmatched message, shows the server's
                                    // Message as a long toast and in the OK dialog.
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_LONG).show();
                                    showAlert(Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Volley calls this for network failures and non-2xx HTTP statuses; the
                        // ResponseCode checked above is a field in the JSON body, not this HTTP
                        // status. The typed fields are kept so the user can retry.
                        public void onErrorResponse(VolleyError error) {
                            try {
                                progressDialog.dismiss();
                                System.out.println(TAG + "error response===" + error.getMessage());
                                Toast.makeText(Login.this, "Connection Problem! Please Close Application and Open Again.", Toast.LENGTH_LONG).show();
                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }) {


                // Volley calls this when it builds the form-encoded POST body, so the fields are
                // read at send time, not when LoginUser ran; both values are trimmed, so leading
                // or trailing spaces in the password are not sent.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("email", edtUsername.getText().toString().trim());
                    params.put("password", edtPassword.getText().toString().trim());
                    return params;
                }

            };
            // Queued on the app-wide Volley queue that AppController holds.
            AppController.getInstance().addToRequestQueue(postReq);
        } else
            Toast.makeText(Login.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back from login leaves the app instead of returning to an earlier screen.
        finishAffinity();

    }

    /**
     * Confirms a login on this device for the Userid saved by a "400" or "201" reply, posting it
     * to the URL from MyNativeMethods.loginCheck(). Success is handled as in LoginUser: the
     * session is filled and RestoreDbActivity opens. A "201" reply raises the same confirmation
     * dialog, whose OK calls this method again, so the exchange can repeat until the server
     * answers otherwise or the user cancels.
     */
    public void LoginCheck() {
        MyNativeMethods Connection = new MyNativeMethods();
        String mUrl = Connection.loginCheck();
        System.out.println("LoginCheck url==" + mUrl);
        if (new ConnectionHelper().isConnected(this)) {

            progressDialog.show();
            StringRequest postReq = new StringRequest(Request.Method.POST, mUrl,
                    new Response.Listener<String>() {
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String Message = jsonObject.getString("Message");
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String Success = jsonObject.getString("Success");
                                System.out.println(TAG + "LoginCheck response code " + ResponseCode);
                                // Same success test as LoginUser: ResponseCode "200" and Success
                                // "true", both ignoring case.
                                if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                    JSONObject Object2 = jsonObject.getJSONObject("Data");
                                    String Userid = Object2.getString("Userid");
                                    String Mobile = Object2.getString("Mobile");
                                    String FirstName = Object2.getString("FirstName");
                                    String LastName = Object2.getString("LastName");
                                    String Email = Object2.getString("Email");
                                    String AccessToken = Object2.getString("AccessToken");
                                    String Dob = Object2.getString("Dob");
                                    sessionManager.setIs_Login(true);
                                    sessionManager.setUserid(Userid);
                                    sessionManager.setMobile(Mobile);
                                    sessionManager.setFirstName(FirstName);
                                    sessionManager.setLastName(LastName);
                                    sessionManager.setEmail(Email);
                                    sessionManager.setAccessToken(AccessToken);
                                    sessionManager.setDOB(Dob);
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(Login.this, RestoreDbActivity.class);
                                    startActivity(i);
                                    finish();

                                } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Email ID already exists.")) {
                                    // Unlike LoginUser, these two messages get only a toast here,
                                    // with no OK dialog.
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_SHORT).show();

                                } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")) {
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_SHORT).show();

                                }  else if (ResponseCode.equalsIgnoreCase("201")) {

                                    progressDialog.dismiss();
                                    // In this method "201", not "400", is the reply that raises
                                    // the other-device dialog; as in LoginUser, a reply missing
                                    // Data.Userid shows this toast and then throws before the
                                    // dialog.
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_SHORT).show();
                                    JSONObject Object2 = jsonObject.getJSONObject("Data");
                                    String Userid = Object2.getString("Userid");
                                    // As with "400" in LoginUser, Userid must be stored before
                                    // OK calls LoginCheck, because its getParams reads
                                    // it from the session.
                                    sessionManager.setUserid(Userid);
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login.this, R.style.AlertDialogTheme);
                                    alertDialog.setTitle(Message);
                                    alertDialog.setMessage("user is already logged in on another device Do you want to Login on this device and logout from another device?");
                                    alertDialog.create();
                                    alertDialog.setCancelable(false);
                                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            LoginFlagCheck = "YES";
                                            LoginCheck();
                                        }
                                    });
                                    alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            edtUsername.setText("");
                                            edtPassword.setText("");
                                            LoginFlagCheck = "NO";
                                        }
                                    });

                                    alertDialog.show();
                                }else {

                                    // All other replies, including "400", end here with only a
                                    // long toast of Message.
                                    Toast.makeText(Login.this, Message, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Handled as in LoginUser's error listener; the saved Userid stays in the
                        // session, so a later OK can try again.
                        public void onErrorResponse(VolleyError error) {
                            try {
                                progressDialog.dismiss();
                                System.out.println(TAG + "error response===" + error.getMessage());
                                Toast.makeText(Login.this, "Connection Problem! Please Close Application and Open Again.", Toast.LENGTH_LONG).show();
                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }) {


                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Read at send time, so it carries whatever Userid the latest "400" or "201"
                    // reply stored.
                    params.put("UserId", sessionManager.getUserid().trim());
                    System.out.println("params===" + params.toString());
                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(postReq);
        } else
            Toast.makeText(Login.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows message in a dialog that only its OK button closes; LoginUser uses it after the toast
     * for failure replies.
     */
    public void showAlert(String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login.this, R.style.AlertDialogTheme);
        alertDialog.setMessage(message);
        alertDialog.create();
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Exchanges the Google ID token for a Firebase credential, with null as the access token. The
     * listener is bound to this activity, so it is dropped if the activity stops before the task
     * completes.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, open the dashboard
                            FirebaseUser user = mAuth.getCurrentUser();
                            user.getDisplayName();
                            user.getEmail();

                            System.out.println("dispaly name===" + user.getDisplayName());
                            System.out.println("dispaly email===" + user.getEmail());

                            // Only the login flag is set on this path; no Userid, AccessToken or
                            // profile fields from the login endpoint are stored, and the user goes
                            // to MainDashBoardActivity rather than RestoreDbActivity.
                            sessionManager.setIs_Login(true);

                            Intent i = new Intent(Login.this, MainDashBoardActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            // Sign in failed, only logged
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }
                    }
                });


    }

    /**
     * Starts the Google account picker; its result comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

}
