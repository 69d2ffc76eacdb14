/*
 * Shows the signed-in user's profile, loads it from the server when the screen opens, and lets the
 * user edit first name, last name, contact number, date of birth and photo, then post them back.
 * On creation it wires the views, keeps the three text fields disabled until the floating button
 * enables them, and fetches the profile with a Volley POST that carries the session's access token
 * and user id. Tapping the photo asks for camera and storage permissions through Dexter, then
 * offers gallery or camera. The chosen image returns through onActivityResult, where it is
 * rotated, resized and kept as a Base64 JPEG string in imageString. The submit card locks the
 * fields and calls updateProfile, which sends the current field values and imageString; on success
 * it saves names and date of birth to the session and closes the screen.
 */
package com.acme.thatsmenfp.Profile;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.SpinnerDatePicker.DatePickerDialog;
import com.acme.thatsmenfp.SpinnerDatePicker.SpinnerDatePickerDialogBuilder;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the spinner picker's OnDateSetListener so the dialog built in showDate, which
 * registers this activity as its callback, reports the chosen date back through onDateSet.
 */
public class EditProfileActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    CardView cardview_profile,cv_updateProfileData;
    AppCompatEditText tv_DOB,edt_Firstname,edt_Lastname,edt_contact;
    CircleImageView ivuserProfilePhoto;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a gallery pick from a camera capture, so the two values must stay distinct.
     */
    private int GALLERY = 1, CAMERA = 2;
    private String TAG = " --MyProfileActivity-- ";
    private static final int CAMERA_REQUEST = 1888;
    String Finalimagestring = null;
    /**
     * Set in onActivityResult from ImageCapture.getPickImageResultUri and handed to
     * rotateImageIfRequired when the picked or captured bitmap is corrected.
     */
    private Uri picUri;
     /**
      * Base64 JPEG of the most recently picked or captured photo; it stays null until a photo is
      * chosen, and in that case updateProfile sends an empty profile_pic value.
      */
     String imageString = null;
    FloatingActionButton fabEditProfile;
    private Bitmap myBitmap;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    /**
     * Stored by onCreateOptionsMenu; hideOption and showOption look items up in it, so they depend
     * on the options menu having been created first.
     */
    private Menu menu;
    private Toolbar tool;

    TextInputLayout tinp_fname;
    AppCompatTextView headerEmployeeName;
    DatePicker datePicker1;
    CardView cvDate;
    AppCompatTextView date_ok, date_cancel;
    LinearLayout lay_cancel,lay_ok;
    public static int mYear1, mMonth1, mDay1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile2);
        // Keeps the soft keyboard hidden on entry, since every editable field starts disabled
        // until the floating button is tapped.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final AppBarLayout layout= (AppBarLayout) findViewById(R.id.app_bar);
        KeyboardUtil.hideKeyboard(EditProfileActivity.this);
        KeyboardUtil.hideKeyboardWindowInput(EditProfileActivity.this);

        tool = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tool);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sessionManager= new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.communicate_server));
        progressDialog.setMessage(getString(R.string.please_waiit));
        progressDialog.setCancelable(false);
        // mutate() gives this progress dialog its own drawable state, so the colour filter applied
        // next tints only this spinner and not other progress bars sharing the same drawable.
        Drawable drawable1 = new ProgressBar(getApplicationContext()).getIndeterminateDrawable().mutate();

        drawable1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);

        progressDialog.setIndeterminateDrawable(drawable1);
        cv_updateProfileData=findViewById(R.id.cv_submitProfileChanges);
        cardview_profile=findViewById(R.id.cardview_profile);
        tv_DOB=findViewById(R.id.tv_DOB);
        edt_Firstname=findViewById(R.id.edt_Firstname);
        edt_Lastname=findViewById(R.id.edt_Lastname);
        edt_contact=findViewById(R.id.edt_contact);
        fabEditProfile=findViewById(R.id.fab_editProfile);
        headerEmployeeName=findViewById(R.id.headerEmployeeName);
        // Fields start read-only; only the floating edit button below makes them editable again.
        edt_contact.setEnabled(false);
        edt_Firstname.setEnabled(false);
        edt_Lastname.setEnabled(false);
        // Enables the name and contact fields and shows a hint snackbar; the date of birth field
        // is never disabled here and always opens the picker on tap.
        fabEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Edit your Profile!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                edt_contact.setEnabled(true);
                edt_Firstname.setEnabled(true);
                edt_Lastname.setEnabled(true);
            }
        });
        // Locks the fields again and then sends them; updateProfile reads the field text inside
        // getParams when Volley builds the request, so the values entered before the tap are still
        // the ones posted.
        cv_updateProfileData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_contact.setEnabled(false);
                edt_Firstname.setEnabled(false);
                edt_Lastname.setEnabled(false);
                updateProfile();
            }
        });

        // Show the edit action only while the app bar is fully collapsed
        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembers whether the edit item is currently visible, so hideOption runs once when
            // the bar starts expanding rather than on every offset change.
            boolean isShow = false;
            // Cached on the first callback, when the layout has already been measured; -1 marks it
            // as not yet read.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (scrollRange == -1) {
                    scrollRange = layout.getTotalScrollRange();
                }
                // The offset is 0 when fully expanded and minus the total scroll range when fully
                // collapsed, so the sum reaches 0 only at full collapse, e.g. range 300 and offset
                // -300.
                if (scrollRange + i == 0) {
                    isShow = true;
                    showOption(R.id.action_edit);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else if (isShow) {
                    isShow = false;
                    hideOption(R.id.action_edit);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        });

        ivuserProfilePhoto=  findViewById(R.id.ivuserProfilePhoto);
        ivuserProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestMultiplePermissions();
            }
        });
        // Seeds the spinner picker from the current date of birth text, or from today when the
        // field is empty; any parse failure is swallowed and no dialog opens.
        tv_DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Takes the existing-date branch only when the text still has characters after
                // trimming.
                if(tv_DOB.getText().toString()!=null && tv_DOB.getText().toString().trim().length()>0 ) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        final Date dDate = simpleDateFormat.parse(tv_DOB.getText().toString().trim());
                        final Calendar instance = Calendar.getInstance();
                        instance.setTime(dDate);
                        String lastday = String.valueOf(instance.get(Calendar.MONTH));
                        // Calendar.MONTH is zero-based and is passed on unchanged; the picker
                        // returns the same zero-based month to onDateSet, which feeds it straight
                        // into GregorianCalendar, so no +1 is needed anywhere on this path.
                        showDate(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH),instance.get(Calendar.DATE),R.style.DatePickerSpinner);

                    } catch (Exception e) {
                    }
                }
                else {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        // Empty field: today's date from DateTimeUtils.getCurrentDateDMY is parsed
                        // with the same dd-MM-yyyy pattern, so the picker opens on today.
                        final Date dDate = simpleDateFormat.parse(DateTimeUtils.getCurrentDateDMY());
                        final Calendar instance = Calendar.getInstance();
                        instance.setTime(dDate);
                        String lastday = String.valueOf(instance.get(Calendar.MONTH));
                        showDate(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH),instance.get(Calendar.DATE),R.style.DatePickerSpinner);

                    } catch (Exception e) {
                    }
                }
            }
        });
        // Runs after every view is bound, because the response handler writes directly into these
        // fields and the photo view.
        getEmployeeProfile();
    }
    /**
     * Builds the spinner date dialog with the given default date and caps it at today. Today comes
     * from DateTimeUtils.getCurrentDate parsed as yyyy-MM-dd; if that parse fails the error is
     * printed and no dialog appears.
     */
    void showDate(int year, int month, int day, int spinnerTheme){

        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final Date dDate = simpleDateFormat.parse(DateTimeUtils.getCurrentDate());
            final Calendar instance = Calendar.getInstance();
            instance.setTime(dDate);
            int d_year = instance.get(Calendar.YEAR);
            int d_month = instance.get(Calendar.MONTH);
            int d_day = instance.get(Calendar.DATE);
            System.out.println("year=="+d_year+"month==="+d_month+"date=="+d_day);

            // callback(this) routes the user's choice to onDateSet, which formats it into the date
            // of birth field.
            new SpinnerDatePickerDialogBuilder()
                    .context(this)
                    .callback(this)
                    .spinnerTheme(spinnerTheme)
                    .defaultDate(year, month, day)
                    .maxDate(d_year, d_month, d_day)
                    .build()
                    .show();
        }
        catch (Exception e){
            System.out.println("reg date error=="+e.getMessage());
        }

    }




    /**
     * Alternative date dialog built from a custom layout with a platform DatePicker. It opens on
     * the date already in the field, or on the picker's default when that text does not parse, and
     * writes the result back on OK.
     */
    public  void  showDateDialog(){
        final Dialog dialog = new Dialog(EditProfileActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dilaog_date_picker);
        datePicker1 = dialog.findViewById(R.id.datePicker1);
        cvDate = dialog.findViewById(R.id.cvDate);
        date_ok = dialog.findViewById(R.id.date_ok);
        date_cancel = dialog.findViewById(R.id.date_ok);
        lay_cancel = dialog.findViewById(R.id.lay_cancel);
        lay_ok = dialog.findViewById(R.id.lay_ok);

        // Uses the current clock time as the upper bound, so future birth dates cannot be chosen.
        datePicker1.setMaxDate(System.currentTimeMillis());
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            // Unlike the spinner path, the text is not trimmed; empty or unparseable text lands in
            // the empty catch and leaves the picker on its default date.
            final Date dDate = simpleDateFormat.parse(tv_DOB.getText().toString());
            final Calendar instance = Calendar.getInstance();
            instance.setTime(dDate);
            datePicker1.updateDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        }
        catch (Exception e){

        }
        lay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("clicked ok====");
                // getMonth() is zero-based, hence +1. Day and month are not zero-padded, so 5
                // March 1990 becomes 5-3-1990, while onDateSet writes 05-03-1990; both parse with
                // dd-MM-yyyy.
                tv_DOB.setText(String.valueOf(datePicker1.getDayOfMonth()) + "-" +
                        String.valueOf(datePicker1.getMonth()+1) + "-" + String.valueOf(datePicker1.getYear()));
                dialog.dismiss();
            }
        });
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Hides a single menu item by id; it depends on the menu field stored by onCreateOptionsMenu.
     */
    private void hideOption(int id) {
        MenuItem item = menu.findItem(id);
        item.setVisible(false);
    }

    private void showOption(int id) {
        MenuItem item = menu.findItem(id);
        item.setVisible(true);
    }

    /**
     * Keeps a reference to the inflated menu for the app bar listener and starts with the edit
     * item hidden; the offset listener shows it only while the bar is fully collapsed.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        hideOption(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The edit item is consumed by returning true without further action; other items fall through
     * to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_edit) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for camera, read storage and write storage together; the picture source dialog opens
     * only when all three are granted, and otherwise nothing further happens.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {

                            showPictureDialog();
                        }
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing any custom rationale, so the
                        // system permission prompt appears directly.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * The item index passed to onClick follows the array order: 0 opens the gallery, 1 opens the
     * camera.
     */
    private void showPictureDialog(){
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setItems(new String[]{"Select photo from gallery", "Capture photo from camera"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                openCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }
    public void choosePhotoFromGallary() {
        // ACTION_PICK on the external images collection returns the picked image's content URI in
        // the result intent, which the GALLERY branch of onActivityResult reads.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Launches the capture app for a result under the CAMERA code; when ImageCapture supplies an
     * output URI it is passed as EXTRA_OUTPUT so the full image is written there. Any exception is
     * only printed.
     */
    private void openCamera() {

        try {
            Intent cameraActivityintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri mCapturedImageURI = new ImageCapture().getCaptureImageOutputUri(EditProfileActivity.this);
            if (mCapturedImageURI != null) {
                cameraActivityintent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            }
            startActivityForResult(cameraActivityintent, CAMERA);
        }
        catch (Exception e){
            System.out.println("camear eror=="+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Both branches follow the same steps: load the bitmap, correct its rotation, resize it
     * through getResizedBitmap with 500, show it, and keep its Base64 form in imageString for the
     * next updateProfile call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns early, leaving the previous photo and imageString
        // untouched.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                // The bitmap is read from the intent's raw data URI, while picUri from
                // getPickImageResultUri is what the rotation step receives.
                Uri contentURI = data.getData();
                picUri = new ImageCapture().getPickImageResultUri(data,EditProfileActivity.this);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    Bitmap fixedBitmap = new ImageCapture().rotateImageIfRequired(EditProfileActivity.this, bitmap, picUri);
                    Bitmap scaledBitmap = new ImageCapture().getResizedBitmap(fixedBitmap, 500);
                    ivuserProfilePhoto.setImageBitmap(scaledBitmap);
                    imageString = convertImagetoString(scaledBitmap);
                    System.out.println("image String=="+imageString);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA) {


            // The camera branch has no null check on data, so which URI is used is left entirely
            // to getPickImageResultUri.
            picUri = new ImageCapture().getPickImageResultUri(data,EditProfileActivity.this);


            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditProfileActivity.this.getContentResolver(), picUri);
                Bitmap fixedBitmap = new ImageCapture().rotateImageIfRequired(EditProfileActivity.this, bitmap, picUri);
                Bitmap scaledBitmap = new ImageCapture().getResizedBitmap(fixedBitmap, 500);
                ivuserProfilePhoto.setImageBitmap(scaledBitmap);
                imageString = convertImagetoString(scaledBitmap);
                System.out.println("image String=="+imageString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses to JPEG at quality 70 and Base64-encodes the bytes; Base64.DEFAULT wraps the
     * output with line breaks, and the resulting string is what gets posted as profile_pic.
     */
    private String convertImagetoString(Bitmap bitmap) {
        String encodedImage = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * Removes at most one trailing slash, because lastIndexOf finds that final character when
     * endsWith is true: "a/b/" becomes "a/b" and "a//" becomes "a/".
     */
    private String removeLastSlash(String url)
    {
        if(url.endsWith("/"))
        {
            return  url.substring(0,url.lastIndexOf("/"));
        }
        else
        {
            return  url;
        }

    }
    /**
     * Loads the user's profile. With no connection it only shows a toast; otherwise it posts
     * user_id with the AccessToken header and fills the fields and photo from the response.
     */
    public void  getEmployeeProfile(){
        System.out.println(TAG + "enter in method allrecord");
        // The endpoint URL is whatever MyNativeMethods.getUserProfile returns; it is printed and
        // used as is.
        String url = new MyNativeMethods().getUserProfile();
        System.out.println("URL==="+url);

        if (new ConnectionHelper().isConnected(EditProfileActivity.this)) {
            System.out.println(TAG + "enter in netconnectionchecker" + url);
            // Shown before the request is queued and dismissed in both the success and error
            // listeners, so the non-cancellable dialog is not left on screen.
            progressDialog.show();
            StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        System.out.println(TAG + "enter in response" + response.toString());
                        // Dismissed before parsing, so a malformed body that throws below still
                        // leaves the screen usable.
                        progressDialog.dismiss();
                        JSONObject mainobj = new JSONObject(response);
                        System.out.println(TAG + "profile response" + response.toString());

                        // getString throws JSONException when a key is absent; the catch below
                        // only logs it and the fields stay empty.
                        String ResponseCode = mainobj.getString("ResponseCode");
                        String isSuccess = mainobj.getString("Success");
                        System.out.println(TAG + "isSuccess" + isSuccess);
                        // Fields are filled only when ResponseCode is "200" and Success is "true",
                        // both compared without regard to case.
                        if (ResponseCode.equalsIgnoreCase("200") && isSuccess.equalsIgnoreCase("true")) {
                            JSONArray data = mainobj.getJSONArray("Data");
                            // Every entry writes the same views, so with several entries the last
                            // one wins.
                            for (int j = 0; j < data.length(); j++) {
                                JSONObject obj = data.getJSONObject(j);
                                System.out.println(TAG + "response succeess");
                                String first_name = obj.getString("first_name");
                                String last_name = obj.getString("last_name");
                                String email = obj.getString("email");
                                String mobile = obj.getString("mobile_no");
                                String dob = obj.getString("dob");
                                String profilePic = obj.getString("profile_pic");
                                System.out.println(TAG+"profile update "+first_name+last_name+email+mobile);
                                edt_Firstname.setText(first_name);
                                edt_Lastname.setText(last_name);
                                headerEmployeeName.setText(first_name+" "+last_name);
                                edt_contact.setText(mobile);
                                tv_DOB.setText(dob);
                                // A non-empty profile_pic is loaded from that URL; an empty value
                                // shows the bundled placeholder instead.
                                if(profilePic!=null && !profilePic.equalsIgnoreCase("")){
                                Picasso.with(getApplicationContext()).load(profilePic)
                                        .placeholder(R.drawable.profile).fit().centerCrop()
                                        .error(R.drawable.profile)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(ivuserProfilePhoto);}
                                else {
                                    Picasso.with(getApplicationContext()).load(R.drawable.profile)
                                            .placeholder(R.drawable.profile).fit().centerCrop()
                                            .error(R.drawable.profile)
                                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(ivuserProfilePhoto);
                                }
                            }
                        } else if (ResponseCode.equalsIgnoreCase("201")) {
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        System.out.println(TAG + "error==2=" + e.getMessage());
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(TAG + "error==1=" + e.getMessage());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        progressDialog.dismiss();
                        error.printStackTrace();
                        System.out.println(TAG + "error==4=" + error.getMessage());

                        Toast.makeText(EditProfileActivity.this, "Oops! Error Occurred in request!", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        System.out.println(TAG + "error== 5" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            })
            {
                // Each call attaches the session's access token as the AccessToken header.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap();
                    headers.put("AccessToken",sessionManager.getAccessToken());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id",sessionManager.getUserid().trim());
                    System.out.print("param===" + params.toString());
                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(req);
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(EditProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Posts the edited profile. With no connection it only shows a toast; otherwise it sends the
     * fields and photo, reports the server's message, and closes the screen on success.
     */
    public void  updateProfile(){
        System.out.println(TAG + "enter in method allrecord");
        String url = new MyNativeMethods().updateUserProfile();
        System.out.println("URL==="+url);

        if (new ConnectionHelper().isConnected(EditProfileActivity.this)) {
            System.out.println(TAG + "enter in netconnectionchecker" + url);
            progressDialog.show();
            StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        System.out.println(TAG + "enter in response" + response.toString());
                        progressDialog.dismiss();
                        JSONObject mainobj = new JSONObject(response);
                        System.out.println(TAG + "update profile response" + response.toString());

                        String ResponseCode = mainobj.getString("ResponseCode");
                        // Message is required as well; if it is missing, the JSONException handler
                        // shows the generic error toast.
                        String message = mainobj.getString("Message");
                        String isSuccess = mainobj.getString("Success");
                        System.out.println(TAG + "isSuccess" + isSuccess);
                        // On success only first name, last name and date of birth are copied into
                        // the session; the contact number and photo are not stored locally.
                        if(ResponseCode.equalsIgnoreCase("200") && isSuccess.equalsIgnoreCase("true")){
                            Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                            sessionManager.setFirstName(edt_Firstname.getText().toString());
                            sessionManager.setLastName(edt_Lastname.getText().toString());
                            sessionManager.setDOB(tv_DOB.getText().toString());
                            // Closes the screen after saving to the session, so any later change
                            // in the session is seen by the screen returned to, not by this one.
                            finish();
                        }
                        else if (ResponseCode.equalsIgnoreCase("201")) {
                             // For "201" and all other codes the server's message is shown and the
                             // screen stays open with the fields locked; the floating button must
                             // be tapped again to edit.
                             progressDialog.dismiss();
                                       Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                                       } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                    } catch (JSONException e) {
                        System.out.println(TAG + "error==2=" + e.getMessage());
                        Toast.makeText(EditProfileActivity.this, "Oops! Error Occurred in request!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(TAG + "error==1=" + e.getMessage());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        progressDialog.dismiss();
                        error.printStackTrace();
                        System.out.println(TAG + "error==4=" + error.getMessage());

                        Toast.makeText(EditProfileActivity.this, "Oops! Error Occurred in request!", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        System.out.println(TAG + "error== 5" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap();
                    headers.put("AccessToken",sessionManager.getAccessToken());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id",sessionManager.getUserid().trim());
                    // All values are read and trimmed when Volley builds the request body, not
                    // when the submit card was tapped.
                    params.put("mobile_no",edt_contact.getText().toString().trim());
                    params.put("first_name",edt_Firstname.getText().toString().trim());
                    params.put("last_name",edt_Lastname.getText().toString().trim());
                    params.put("dob",tv_DOB.getText().toString().trim());
                    // profile_pic is always sent; with no newly picked photo its value is an empty
                    // string.
                    if(imageString==null) {
                        params.put("profile_pic", "");
                    }else
                    {
                        params.put("profile_pic",imageString);
                    }
                    System.out.print("update param===" + params.toString());
                    System.out.println(TAG+"param "+params);
                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(req);
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(EditProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDateSet(com.acme.thatsmenfp.SpinnerDatePicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar mCalendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        SimpleDateFormat mFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        tv_DOB.setText(mFormat.format(mCalendar.getTime()));
    }
}
