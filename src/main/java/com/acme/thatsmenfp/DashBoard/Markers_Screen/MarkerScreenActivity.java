/*
 * Shows one marker's screen. It reads marker_id from the launch extras and records a visit row in
 * the same DatSourceLogAudit store that AuditService reads from. It then loads the marker in the
 * saved language to set the toolbar title and the background. The background comes from the
 * marker's screen-image rows. Depending on those rows it becomes an auto-cycling slider of intro
 * images, an image file from external storage, or the marker's own base64 intro image. Two layout
 * buttons and a pop-up dialog both open the question list or the gallery with the same marker_id.
 * The UI language is set to French or English from the session on create and on every resume.
 */
package com.acme.thatsmenfp.DashBoard.Markers_Screen;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Marker_IntroImages;
import com.acme.thatsmenfp.Bean.Marker_screenImage;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_introImages;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_screenImage;
import com.acme.thatsmenfp.Gallery.GalleryActivity;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.QuestionList.QuestionListActivity;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;

public class MarkerScreenActivity extends AppCompatActivity {

    //preferences
    SessionManager sessionManager;
    /**
     * Tappable areas that start the question list and the gallery.
     */
    LinearLayout lay_gallery, lay_question;
    /**
     * Stays null when the activity is started without extras; every lookup and launched screen
     * then receives null.
     */
    String marker_id = null;
    String getMarkerName = null;

    SliderView imageSlider;
    /**
     * Receives main_lay as well as the images, so binding a slide also changes this screen's
     * background.
     */
    MarkerScreenImageAdapter markerScreenImageAdapter;

    FloatingActionButton btnShowMenu;
    LinearLayout main_lay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        sessionManager = new SessionManager(MarkerScreenActivity.this);
        imageSlider = findViewById(R.id.imageSlider);
        lay_gallery = findViewById(R.id.lay_gallery);
        lay_question = findViewById(R.id.lay_question);
        main_lay = findViewById(R.id.main_lay);
        btnShowMenu = findViewById(R.id.btnShowMenu);

        // Language ID "2" selects French; any other value, including null, selects English. For
        // example "2" gives fr and "1" gives en.
        if (sessionManager.getLanguageID() != null && sessionManager.getLanguageID() != ""
                && sessionManager.getLanguageID().equalsIgnoreCase("2")) {

            setLocale("fr");
        } else {
            setLocale("en");
        }


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        sessionManager = new SessionManager(MarkerScreenActivity.this);
        //request permissions for camera and gallery
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();

        // The audit row is written only when extras exist, once for each time onCreate runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            marker_id = bundle.getString("marker_id");

            System.out.println("mid=====" + marker_id);

            //insert in Audit table
            DatSourceLogAudit datSourceLogAudit = DatSourceLogAudit.getInstance(MarkerScreenActivity.this);
            datSourceLogAudit.open();
            // Stores the language ID, marker ID and current-day timestamp, plus the literal values
            // "0" and "".
            datSourceLogAudit.insert(sessionManager.getLanguageID(),
                    marker_id,
                    DateTimeUtils.getCurrentDayTimestamp(), "0", "");
            datSourceLogAudit.close();

        }

        //getMarker Details
        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(MarkerScreenActivity.this);
        dataSourceLogMarker.open();

        // Looked up by both marker ID and language ID. If no row comes back, the title and
        // background stay as the layout defines them.
        Marker marker_name = dataSourceLogMarker.getRecordsByID(marker_id, sessionManager.getLanguageID());

        if (marker_name != null) {
            getMarkerName = marker_name.getMarkerName();
            sessionManager.setMarkerName(getMarkerName);

            getSupportActionBar().setTitle(getMarkerName);

            // The combined college and professional marker is recognised either by the localized
            // resource name or by a French name fragment. The title then depends on age: 22 or
            // more gives the professional-life title, and 21 or less gives the college title.
            if (getMarkerName.equalsIgnoreCase(getResources().getString(R.string.coll_prof)) || marker_name.getMarkerName().contains("professionnell")) {
                //title depends on age: professional life or college
                if (sessionManager.getAge() > 21) {//if age >21
                    // For language "2" the French titles are hard-coded strings; otherwise they
                    // come from resources.
                    if(sessionManager.getLanguageID().equalsIgnoreCase("2")){
                        getSupportActionBar().setTitle("Ma vie professionnelle");
                    }else{
                        getSupportActionBar().setTitle(getResources().getString(R.string.myprofessional));
                    }
                } else {
                    if(sessionManager.getLanguageID().equalsIgnoreCase("2")){
                        getSupportActionBar().setTitle("Mes \u00e9tudes");
                    }else {
                        getSupportActionBar().setTitle(getResources().getString(R.string.mycollege));
                    }
                }

            } else {
                getSupportActionBar().setTitle(getMarkerName);
            }


            System.out.println("marker_img====" + marker_name.getMarkerIntroImg());

            //if in 'Marker_screenImage' table ,the data-set then set image from Marker_screenImage table,
            //else from Marker table
            //Check  data in Marker_screenImage table

            DataSourceLogMarker_screenImage dataSourceLogMarker_screenImage = DataSourceLogMarker_screenImage.getInstance(MarkerScreenActivity.this);
            dataSourceLogMarker_screenImage.open();
            ArrayList<Marker_screenImage> marker_screenImageListlist = dataSourceLogMarker_screenImage.getRecordsByMarkerID(marker_id);
            String image = "";
            String flag = "0";
            // Only the last row's values survive the loop. With no rows, flag stays "0" and image
            // stays "", which leads to the slider branch. For rows ("1", "a.png") then ("0", ""),
            // the flag is "0" and the slider is used.
            for (int i = 0; i < marker_screenImageListlist.size(); i++) {
                flag = marker_screenImageListlist.get(i).getIS_SET();
                image = marker_screenImageListlist.get(i).getMarkerScreen_Image();
            }
            dataSourceLogMarker_screenImage.close();

            // Flag "0" means no custom screen image is set, so intro images are shown. Any other
            // flag value uses a single background image instead.
            if (flag.equalsIgnoreCase("0")) {

                DataSourceLogMarker_introImages dataSourceLogMarker_introImages = DataSourceLogMarker_introImages.getInstance(MarkerScreenActivity.this);
                dataSourceLogMarker_introImages.open();
                ArrayList<Marker_IntroImages> introlist = dataSourceLogMarker_introImages.getRecordsByMarkerID(marker_id);
                dataSourceLogMarker_introImages.close();


                // The adapter shows each intro image and also sets it as main_lay's background
                // when the slide is bound.
                markerScreenImageAdapter = new MarkerScreenImageAdapter(MarkerScreenActivity.this, introlist, main_lay);
                imageSlider.setSliderAdapter(markerScreenImageAdapter);
                imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM); //set indicator animation
                imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION);
                imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                imageSlider.setIndicatorSelectedColor(Color.WHITE);
                imageSlider.setIndicatorUnselectedColor(Color.GRAY);
                // Each slide stays for 4 seconds, and the cycle runs back and forth rather than
                // wrapping around.
                imageSlider.setScrollTimeInSec(4);
                imageSlider.startAutoCycle();
                markerScreenImageAdapter.notifyDataSetChanged();

                // With no intro images the slider is hidden, leaving the layout's default
                // background.
                if (introlist.size() > 0) {
                    imageSlider.setVisibility(View.VISIBLE);
                } else {
                    imageSlider.setVisibility(View.GONE);
                }
            } else {
                if (image != null && image.length() > 0) {
                    // The stored value is a path relative to the external storage root.
                    // getImageFileFromSDCard returns null if the file is missing or cannot be
                    // decoded.
                    Bitmap bitmap = getImageFileFromSDCard(image);
                    BitmapDrawable ob = new BitmapDrawable(bitmap);
                    main_lay.setBackgroundDrawable(ob);

                    System.out.println("settteddd");
                } else {
                    //set image from Marker table
                    byte[] decodedString = Base64.decode(marker_name.getMarkerIntroImg(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    BitmapDrawable ob = new BitmapDrawable(decodedByte);
                    main_lay.setBackgroundDrawable(ob);
                }
            }
        }

        // Closed only after every read, since the marker object's fields are still used in the
        // branches above.
        dataSourceLogMarker.close();


        /**
         * goto questionlist activity
         */
        lay_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("marker_id====" + marker_id);
                Intent intent = new Intent(MarkerScreenActivity.this, QuestionListActivity.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);
            }
        });

        /**
         * goto gallery activity
         */
        lay_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarkerScreenActivity.this, GalleryActivity.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        btnShowMenu.setOnClickListener(new View.OnClickListener() {//open custome dialog to show button
            @Override
            public void onClick(View v) {

                showAnimationDialog();

            }
        });
        // Runs on every create, but the single-use ID makes the library show the hint only the
        // first time.
        displayShowCaseViewForbtnShowMenu();

    }


    /**
     * Returns a new blurred bitmap and leaves the input unchanged. The U8_4 element expects 4
     * bytes per pixel, as in ARGB_8888. Every RenderScript object created here is destroyed before
     * returning. Null input returns null.
     */
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;

        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(MarkerScreenActivity.this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //Intrinsic Gausian blur filter
        theIntrinsic.setRadius(5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();
        return outputBitmap;
    }


    /**
     * Works only on pages that implement PageCurl; other pages are left alone.
     */
    public class PageCurlPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (view instanceof PageCurl) {
                if (position > -1 && position < 1) {
                    // Cancels the pager's own slide so the page stays in place while it curls. For
                    // example, position 0.5 and width 1000 give a translation of -500.
                    view.setTranslationX(-position * view.getWidth());
                } else {
                    view.setTranslationX(0);
                }
                // The curl factor is passed straight through for positions -1 to 1 inclusive.
                // Pages farther off keep their last factor.
                if (position <= 1 && position >= -1) {
                    ((PageCurl) view).setCurlFactor(position);
                }
            }
        }
    }

    /**
     * Returns null when the file does not exist or cannot be decoded. The stream is closed in
     * finally on both paths.
     */
    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/" + filename);
        System.out.println("path==" + Environment.getExternalStorageDirectory() + "/" + filename);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    public void displayShowCaseViewForbtnShowMenu() {
        new MaterialShowcaseView.Builder(this)
                .setTarget(btnShowMenu)
                .setShape(new CircleShape())
                .setDismissText(Html.fromHtml(getResources().getString(R.string.showmenu_overlay)))
                .setDelay(500)
                .singleUse("Show_Mic_mul") // provide a unique ID used to ensure it is only shown once
                .show();
    }


    /**
     * Custom dialog
     */
    public void showAnimationDialog() {

        // Turns on fullscreen for the activity window, not the dialog. Nothing in this class
        // clears the flag afterwards.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_menu);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog's current window attributes, then overrides only width, height
        // and gravity, so a full-width dialog is centered vertically.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        FrameLayout fl_MyGallery = dialog.findViewById(R.id.fl_MyGallery);
        FrameLayout fl_MyPointers = dialog.findViewById(R.id.fl_MyPointers);

        // Opens the same gallery screen as lay_gallery, with the same marker_id.
        fl_MyGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarkerScreenActivity.this, GalleryActivity.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);
            }
        });

        // Opens the same question list as lay_question, with the same marker_id.
        fl_MyPointers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("marker_id====" + marker_id);
                Intent intent = new Intent(MarkerScreenActivity.this, QuestionListActivity.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);
            }

        });

        // Each button loads its own animation instance, so both slide up together when the dialog
        // appears.
        fl_MyGallery.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_slide_up));
        fl_MyPointers.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_slide_up));
        dialog.show();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow closes this screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same language rule as in onCreate, applied again on every resume, so the process default
        // locale and resources follow the currently saved language ID.
        if (sessionManager.getLanguageID() != null && sessionManager.getLanguageID() != ""
                && sessionManager.getLanguageID().equalsIgnoreCase("2")) {

            setLocale("fr");
        } else {
            setLocale("en");
        }

    }

    /**
     * Changes both the process-wide default Locale and this activity's resource configuration.
     * Working on a copy of the current configuration keeps every other setting. Surrounding spaces
     * in lang are trimmed first.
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
}
