/*
 * Two-step password recovery screen. The email panel validates the input and calls sendOTP. A
 * successful reply stores the server's Userid in USERID and swaps to the code panel. There, the
 * check calls verifyOTP with that USERID and the typed code. Both calls post form fields through
 * the shared Volley queue and show the blocking progress dialog while waiting. No network, a
 * failed reply and an unparsable reply all end in showAlertFail. The code step depends on sendOTP
 * having succeeded, because that success is what reveals the code panel and fills USERID.
 */
package com.acme.thatsmenfp.Login.ForgotPassword;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Login.ResetPasswordActivity;
import com.acme.thatsmenfp.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forgot password: the email gets a one-time code through sendOTP; the code is checked through
 * verifyOTP, and ResetPasswordActivity then sets the new password for that Userid.
 */
public class ForgetPassActivity extends AppCompatActivity {
    private String TAG = " --ForgetPassActivity-- ";
    AppCompatEditText edtEmail, edtOtp;
    CardView cvSendOtp, cvVerifyOtp;
    LinearLayout layEmail, layOtp;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    /**
     * USERID stays null until a sendOTP reply succeeds. verifyOTP posts it as user_id.
     */
    String emailPattern, USERID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        toolbar = findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.acc_forgot_password);

        edtEmail = findViewById(R.id.edtEmail);
        edtOtp = findViewById(R.id.edtOtp);
        cvSendOtp = findViewById(R.id.cvSendOtp);
        cvVerifyOtp = findViewById(R.id.cvVerifyOtp);
        layEmail = findViewById(R.id.layEmail);
        layOtp = findViewById(R.id.layOtp);

        // Both requests share this one non-cancelable dialog. Every response and error path
        // dismisses it before doing anything else.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        progressDialog.setCancelable(false);

        // The platform email regex is kept as a string and applied with String.matches, which must
        // match the whole trimmed input.
        emailPattern = Patterns.EMAIL_ADDRESS.pattern();
        cvSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is reported apart from a malformed address, so each gets its own
                // message. Only input passing both checks is sent. Example: "a@b" is not empty but
                // fails the pattern, since the domain needs a dot.
                if (edtEmail.getText().toString().trim().matches("")) {
                    edtEmail.setError(getString(R.string.email_err));
                    edtEmail.requestFocus();
                } else if (!edtEmail.getText().toString().trim().matches(emailPattern)) {
                    edtEmail.setError(getString(R.string.valid_email_err));
                    edtEmail.requestFocus();
                } else {
                    sendOTP();
                }
            }
        });

        cvVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is rejected here. Its format and correctness are left to the
                // server.
                if (edtOtp.getText().toString().trim().matches("")) {
                    edtOtp.setError(getString(R.string.acc_otp_err));
                    edtOtp.requestFocus();
                } else {
                    verifyOTP();
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPassActivity.this.finish();
            }
        });
    }

    /**
     * Posts the email. On success the reply's Userid is kept and the code field is shown.
     */
    public void sendOTP() {
        String mUrl = new MyNativeMethods().sendOTP();
        System.out.println("sendOTP url==" + mUrl);
        // Without a connected network, no request is queued and only the no-internet alert shows.
        if (new ConnectionHelper().isConnected(this)) {
            progressDialog.show();
            StringRequest postReq = new StringRequest(Request.Method.POST, mUrl,
                    new Response.Listener<String>() {
                        public void onResponse(String response) {
                            try {
                                // The dialog is closed first, so it is gone whichever branch
                                // follows, including a parse failure.
                                progressDialog.dismiss();
                                // The reply must be a JSON object with Message, ResponseCode and
                                // Success keys. Any missing key throws JSONException, which leads
                                // to the generic alert.
                                JSONObject jsonObject = new JSONObject(response);
                                String Message = jsonObject.getString("Message");
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String Success = jsonObject.getString("Success");
                                System.out.println(TAG + "sendOTP response code " + ResponseCode);
                                // Success needs ResponseCode "200" and Success "true", both
                                // compared ignoring case. Anything else shows the server's
                                // Message. For example, code "200" with Success "false" still
                                // fails.
                                if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                    // A missing Data object or Userid throws before the panels
                                    // swap. In that case the email panel stays and the generic
                                    // alert shows.
                                    USERID = jsonObject.getJSONObject("Data").getString("Userid");
                                    Toast.makeText(ForgetPassActivity.this, Message, Toast.LENGTH_SHORT).show();
                                    layEmail.setVisibility(View.GONE);
                                    layOtp.setVisibility(View.VISIBLE);
                                } else {
                                    showAlertFail(Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showAlertFail(getString(R.string.something_wrong));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Volley delivers timeouts, HTTP error statuses and connection failures
                        // here. These show the generic message, not any server text.
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            System.out.println(TAG + "error response===" + error.getMessage());
                            showAlertFail(getString(R.string.something_wrong));
                        }
                    }) {
                // Volley calls getParams when it builds the form body, so the email is read from
                // the field at send time.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("email", edtEmail.getText().toString().trim());
                    return params;
                }
            };
            // The request runs asynchronously. Volley delivers the listeners above back on the
            // main thread.
            AppController.getInstance().addToRequestQueue(postReq);
        } else
            showAlertFail(getString(R.string.no_internet));
    }

    /**
     * Posts the code with the Userid from sendOTP. On success ResetPasswordActivity opens for that
     * Userid.
     */
    public void verifyOTP() {
        String mUrl = new MyNativeMethods().verifyOTP();
        System.out.println("verifyOTP url==" + mUrl);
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
                                System.out.println(TAG + "verifyOTP response code " + ResponseCode);
                                if (ResponseCode.equalsIgnoreCase("200") && Success.equalsIgnoreCase("true")) {
                                    // The ID passed on comes from this reply, not from the stored
                                    // USERID. It is sent as the "userid" extra, and this screen
                                    // finishes so Back does not return to it.
                                    String Userid = jsonObject.getJSONObject("Data").getString("Userid");
                                    Intent i = new Intent(ForgetPassActivity.this, ResetPasswordActivity.class);
                                    i.putExtra("userid", Userid);
                                    startActivity(i);
                                    finish();
                                } else {
                                    showAlertFail(Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showAlertFail(getString(R.string.something_wrong));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            System.out.println(TAG + "error response===" + error.getMessage());
                            showAlertFail(getString(R.string.something_wrong));
                        }
                    }) {
                // Both values are read when the body is built: user_id from the earlier sendOTP
                // reply, and otp from the trimmed code field.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", USERID);
                    params.put("otp", edtOtp.getText().toString().trim());
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postReq);
        } else
            showAlertFail(getString(R.string.no_internet));
    }

    /**
     * Shows a message that can only be closed with OK. It leaves the panels and fields as they
     * were.
     */
    public void showAlertFail(String messages) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ForgetPassActivity.this, R.style.AlertDialogTheme);
        alertDialog.setMessage(messages);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
