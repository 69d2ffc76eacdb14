/*
 * Sets a new password for the user whose id arrives in the launching Intent, without asking for
 * the old password. Submit checks that the password is non-empty and matches its confirmation,
 * then volleyResetPassword posts user_id and password with no headers. A 200/true reply chains
 * into Logout, which posts the same id to the logout URL, clears the stored session on success and
 * shows a dialog leading to Login. Both requests take the id from USERID, filled from the Intent,
 * not from SessionManager.
 */
package com.acme.thatsmenfp.Login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {

    AppCompatEditText edtpassword, edtConfirmpassword;
    CardView cvSubmit;
    Toolbar toolbar;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    /**
     * Stays null unless the launching Intent supplies the "userid" extra. Both volleyResetPassword
     * and Logout send it as it stands.
     */
    String USERID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        sessionManager = new SessionManager(ResetPasswordActivity.this);
        toolbar = findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getString(R.string.resetpassword));

        /*Get Intent data */
        Bundle BundleData = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so the guard leaves USERID
        // null instead of throwing.
        if (BundleData != null) {
            USERID = BundleData.getString("userid", null);
        }

        edtpassword = findViewById(R.id.edtpassword);
        edtConfirmpassword = findViewById(R.id.edtConfirmpassword);
        cvSubmit = findViewById(R.id.cvSubmit);

        cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string; after trim, a spaces-only
                // password is rejected too.
                if (edtpassword.getText().toString().trim().matches("")) {
                    edtpassword.setError(getString(R.string.password_err));
                } else if (!edtpassword.getText().toString().trim().equals(edtConfirmpassword.getText().toString().trim())) {
                    edtConfirmpassword.setError(getString(R.string.correct_password_err));
                } else {
                    volleyResetPassword();
                }

            }
        });

        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetPasswordActivity.this.finish();
            }

        });
    }

    /**
     * Unlike the change-password screen, the dialog is shown before the connectivity check, and
     * the offline branch dismisses it.
     */
    public void volleyResetPassword() {

        final ProgressDialog progressDialog = new ProgressDialog(ResetPasswordActivity.this);
        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        progressDialog.setCancelable(false);
        progressDialog.show();

        MyNativeMethods myNativeMethods = new MyNativeMethods();
        String path_uri = myNativeMethods.resetPassword();
        System.out.println("resetPassword url==" + path_uri);
        ConnectionHelper helper = new ConnectionHelper();
        Boolean isInternetPresent = helper.isConnected(ResetPasswordActivity.this);

        if (isInternetPresent) {

            StringRequest sr = new StringRequest(Request.Method.POST, path_uri, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        // Dismissed before parsing, so a throw in the lines below cannot leave the
                        // spinner up.
                        progressDialog.dismiss();
                        System.out.println("resetPassword response ==" + response.toString());

                        JSONObject object = new JSONObject(response);
                        String ResponseCode = object.getString("ResponseCode");
                        String Message = object.getString("Message");
                        String Success = object.getString("Success");


                        // Only 200 with Success "true" (case-insensitive) continues to Logout,
                        // which shows its own dialog.
                        if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                           Logout();
                        }
                        else if (ResponseCode.equalsIgnoreCase("400")) {
                            // A 400 reply and every other code both show the server message twice,
                            // as a toast and in a fail dialog, and the user stays on this screen.
                            progressDialog.dismiss();
                            Toast.makeText(ResetPasswordActivity.this, Message, Toast.LENGTH_SHORT).show();
                            showAlertFail(Message);
                        } else {
                            progressDialog.dismiss();
                            showAlertFail(Message);
                            Toast.makeText(ResetPasswordActivity.this, Message, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException je) {
                        // A missing key or non-JSON body shows the generic failure message; Logout
                        // is not reached.
                        progressDialog.dismiss();
                        showAlertFail(getString(R.string.something_wrong));
                        je.printStackTrace();
                    } catch (Exception e) {
                        showAlertFail(getString(R.string.something_wrong));
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        // Timeouts, connection failures and non-2xx statuses arrive here from
                        // Volley and end in the generic failure dialog.
                        progressDialog.dismiss();
                        System.out.println("error response===" + error.getMessage());
                        error.printStackTrace();
                        showAlertFail(getString(R.string.something_wrong));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }) {
                // No headers are added, so this request depends only on the user_id and password
                // fields.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    return headers;
                }

                // Read when Volley builds the body. The password is sent trimmed, the same value
                // that was compared at submit; the confirmation is not sent.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", USERID);
                    params.put("password", edtpassword.getText().toString().trim());

                    return params;
                }
            };

            // Volley delivers the listeners on the main thread, so they can show dialogs and
            // toasts directly.
            AppController.getInstance().addToRequestQueue(sr);

        } else {
            progressDialog.dismiss();
            showAlertFail(getString(R.string.no_internet));
        }
    }
    /**
     * Uses the progressDialog field, left cancelable, and posts USERID under the key "UserId" to
     * the logout URL.
     */
    public void Logout() {
        progressDialog = new ProgressDialog(ResetPasswordActivity.this);
        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        progressDialog.show();
        MyNativeMethods myNativeMethods = new MyNativeMethods();
        String path_uri = myNativeMethods.logout();
        System.out.println("Logout url==" + path_uri);
        ConnectionHelper helper = new ConnectionHelper();

        Boolean isInternetPresent = helper.isConnected(ResetPasswordActivity.this);

        // Offline, the already-shown dialog is dismissed through the isShowing guard before the
        // no-internet alert.
        if (isInternetPresent) {

            StringRequest sr = new StringRequest(Request.Method.POST, path_uri, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        progressDialog.dismiss();
                        System.out.println("Logout response " + response.toString());

                        JSONObject object = new JSONObject(response);
                        String ResponseCode = object.getString("ResponseCode");
                        String Message = object.getString("Message");
                        String Success = object.getString("Success");

                        // All session fields are cleared before the success dialog, so the Login
                        // screen starts with no stored user or token.
                        if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                            sessionManager.setIs_Login(false);
                            sessionManager.setUserid(null);
                            sessionManager.setMobile(null);
                            sessionManager.setFirstName(null);
                            sessionManager.setLastName(null);
                            sessionManager.setEmail(null);
                            sessionManager.setAccessToken(null);

                            showAlertSuccess(getString(R.string.pass_change_suucessfully));

                        } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Email ID already exists.")) {
                            // These exact-message matches, the 201 branch and the final else only
                            // toast, leaving the user on this screen with the session intact.
                            Toast.makeText(ResetPasswordActivity.this, Message, Toast.LENGTH_SHORT).show();

                        } else if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("false") && Message.equalsIgnoreCase("Mobile number already exists.")) {
                            Toast.makeText(ResetPasswordActivity.this, Message, Toast.LENGTH_SHORT).show();

                        } else if (ResponseCode.equalsIgnoreCase("201")) {
                            progressDialog.dismiss();

                            Toast.makeText(ResetPasswordActivity.this, Message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ResetPasswordActivity.this, Message, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException je) {
                        // A parse failure shows the generic message; the session is not cleared in
                        // this case.
                        showAlertFail(getString(R.string.something_wrong));
                        je.printStackTrace();
                    } catch (Exception e) {
                        showAlertFail(getString(R.string.something_wrong));
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        progressDialog.dismiss();
                        System.out.println("error response===" + error.getMessage());
                        // Network errors in this step use a long toast rather than the fail
                        // dialog.
                        Toast.makeText(ResetPasswordActivity.this, "Connection Problem! Please Close Application and Open Again.", Toast.LENGTH_LONG).show();
                        error.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Empty header map; the print below always logs an empty map.
                    HashMap<String, String> headers = new HashMap<>();

                    System.out.println("params===" + headers.toString());

                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    // Same USERID the reset request used; a null here is sent as it stands.
                    params.put("UserId", USERID);

                    System.out.println("params===" + params.toString());
                    return params;
                }


            };

            AppController.getInstance().addToRequestQueue(sr);

        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showAlertFail(getString(R.string.no_internet));

        }
    }
    //Alert
    public void showAlertSuccess(String messages) {
        // Non-cancelable, so pressing OK is the only way forward; it opens Login and finishes this
        // activity.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ResetPasswordActivity.this, R.style.AlertDialogTheme);
        alertDialog.setMessage(messages);
        alertDialog.create();
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int monthOfYear) {
                dialog.dismiss();
                Intent intent = new Intent(ResetPasswordActivity.this, Login.class);
                ResetPasswordActivity.this.startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Blocks with a non-cancelable dialog that only dismisses itself, so the user can correct the
     * fields and submit again.
     */
    public void showAlertFail(String messages) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ResetPasswordActivity.this, R.style.AlertDialogTheme);
        alertDialog.setMessage(messages);
        alertDialog.create();
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int monthOfYear) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
