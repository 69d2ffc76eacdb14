/*
 * Lets the user pick a marker, see its stored screen image and on/off flag, choose a new image
 * from the camera or gallery, and save the choice. onCreate asks Dexter for camera and storage
 * permissions and loads the markers into the spinner. Selecting a marker reads its
 * Marker_screenImage rows to fill the image, the radio buttons and photopath. Camera and gallery
 * results come back through onActivityResult, which copies the bitmap to external storage via
 * storeCameraPhotoInSDCard and sets photopath. The toolbar tick then updates or inserts the row
 * for the selected marker from photopath and the radio state, and finishes.
 */
package com.acme.thatsmenfp.DashBoard.PrivacySettings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Marker_screenImage;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_screenImage;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChangeMarkerScreenImage extends AppCompatActivity{

    ArrayList<Marker> markerList;
    AppCompatButton btnChooseImage,choose_image;
    RadioGroup radGroup;
    RadioButton radNo, radYes, radioSexButton;
    LinearLayout lay_image;
    ImageView Selcted_Img;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell
     * gallery results from camera results.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Path, relative to external storage, of the selected marker's image. It is reset on each
     * marker selection, filled from the stored row, and replaced only after a new image is written
     * successfully. It is what the tick action saves.
     */
    String photopath="";
    Uri picUri;
    Toolbar toolbar;
    AppCompatSpinner spinnerMarker;

    SpinnerMarkerAdapter spinnerMarkerAdapter;
    Bitmap thumbnail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_marker_screen_image);


        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getResources().getString(R.string.change_marker_screen));

        Selcted_Img = (ImageView) findViewById(R.id.Selcted_Img);
        spinnerMarker = (AppCompatSpinner) findViewById(R.id.spinnerMarker);
        choose_image = (AppCompatButton) findViewById(R.id.btnChooseImage);
        lay_image = (LinearLayout) findViewById(R.id.lay_image);
        radGroup = (RadioGroup) findViewById(R.id.radGroup);
        radYes = (RadioButton) radGroup.findViewById(R.id.radyes);
        radNo = (RadioButton) radGroup.findViewById(R.id.radNo);

        int selectedId = radGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioSexButton = (RadioButton) findViewById(selectedId);

        // Permissions are requested up front. The listener ignores the outcome, and when a
        // rationale is due it continues the request without showing one.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();


        // Tapping the toolbar navigation icon finishes without saving; only the tick menu item
        // writes to the database.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }




        // markerList backs the spinner: spinner positions map directly to indexes here, and both
        // the selection and save handlers rely on that.
        markerList=new ArrayList<>();

        DataSourceLogMarker datSourceLogMarker  =DataSourceLogMarker.getInstance(ChangeMarkerScreenImage.this);
        datSourceLogMarker.open();


        markerList=datSourceLogMarker.getRecords();
        datSourceLogMarker.close();


        // The adapter gets this same list instance, so its positions match markerList indexes.
        spinnerMarkerAdapter = new SpinnerMarkerAdapter(ChangeMarkerScreenImage.this,R.layout.layout_spinner_answer,markerList);
        spinnerMarker.setAdapter(spinnerMarkerAdapter);
        spinnerMarkerAdapter.notifyDataSetChanged();


        spinnerMarker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                String markerID=markerList.get(spinnerMarker.getSelectedItemPosition()).getMarkerID();

                // For the chosen marker, each stored row updates the image, the flag and photopath
                // in turn, so with several rows the last one decides what is shown and saved. With
                // no rows, photopath stays empty and the previous image and radio state remain.
                DataSourceLogMarker_screenImage datSourceLogMarker_screenImage  =DataSourceLogMarker_screenImage.getInstance(ChangeMarkerScreenImage.this);
                datSourceLogMarker_screenImage.open();
                photopath="";

                ArrayList<Marker_screenImage> marker_screenImageArrayList=datSourceLogMarker_screenImage.getRecordsByMarkerID(markerID);
                for (int j=0;j<marker_screenImageArrayList.size();j++){

                    photopath=marker_screenImageArrayList.get(j).getMarkerScreen_Image();


                    // A missing or unreadable file yields a null bitmap, which clears the image
                    // view.
                    Bitmap bm=getImageFileFromSDCard(photopath);
                    Selcted_Img.setImageBitmap(bm);

                    // An IS_SET of "1", in any case, checks Yes and shows the image area; any
                    // other value checks No and hides it. Checking a button here also fires the
                    // RadioGroup listener below, which sets the same visibility.
                    if (marker_screenImageArrayList.get(j).getIS_SET().equalsIgnoreCase("1")){
                        lay_image.setVisibility(View.VISIBLE);
                        radYes.setChecked(true);

                    }
                    else
                    {
                        lay_image.setVisibility(View.GONE);
                        radNo.setChecked(true);
                    }
                }

                datSourceLogMarker_screenImage.close();



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectImage();

            }
        });



        // Keeps the image area visible only while Yes is checked. The save handler reads the
        // checked ID itself, so this listener only affects the layout.
        radGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                boolean isChecked = radioButton.isChecked();
                if (radioButton.getId() == R.id.radyes) {

                    lay_image.setVisibility(View.VISIBLE);

                } else {

                    lay_image.setVisibility(View.GONE);


                }
            }
        });








    }


    private void selectImage() {
        // The click handler matches the tapped entry against these exact strings, so a label
        // changed here must be changed in the comparisons too. Cancel only dismisses the dialog.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Set Marker Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    openCamera();
                } else if (items[item].equals("Choose from Library")) {
                    choosePhotoFromGallary();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_marker_screen, menu);
        // The tick item saves. It assumes a marker is selected, so markerList must not be empty.
        MenuItem climateMenuItem = menu.findItem(R.id.tick);
        climateMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String isSet="";
                DataSourceLogMarker_screenImage dataSourceLogMarker_screenImage  =DataSourceLogMarker_screenImage.getInstance(ChangeMarkerScreenImage.this);
                dataSourceLogMarker_screenImage.open();
                // An existing row for the marker is always updated with whatever photopath holds,
                // which is the stored path if no new image was taken. A new row is inserted only
                // when photopath is non-empty. Example: Yes is checked, a new image was saved at
                // /ThatsmeNFP/My_Marker_Image/123.png and no row exists yet, which gives
                // insert(markerID, that path, "1").
                boolean isalreadyExist=dataSourceLogMarker_screenImage.isAlreadyExist(markerList.get(spinnerMarker.getSelectedItemPosition()).getMarkerID());
                if (isalreadyExist){

                    // Yes maps to "1" and No to "0", the same encoding the selection handler reads
                    // back from IS_SET.
                    if (radGroup.getCheckedRadioButtonId() == R.id.radyes){
                        isSet="1";
                        }else {
                        isSet="0";
                    }
                    dataSourceLogMarker_screenImage.update(markerList.get(spinnerMarker.getSelectedItemPosition()).getMarkerID(),photopath,isSet);
                    Toast.makeText(ChangeMarkerScreenImage.this,getResources().getString(R.string.nor_records_msg),Toast.LENGTH_SHORT).show();
                    }
                    else{

                    if (photopath!=null && photopath.length()>0){
                        if (radGroup.getCheckedRadioButtonId() == R.id.radyes){
                            isSet="1";
                        }else {
                            isSet="0";
                        }

                        dataSourceLogMarker_screenImage.insert(markerList.get(spinnerMarker.getSelectedItemPosition()).getMarkerID(),photopath,isSet);
                        Toast.makeText(ChangeMarkerScreenImage.this,getResources().getString(R.string.image_set),Toast.LENGTH_SHORT).show();
                    }


                }
                // The activity finishes after saving even when nothing was inserted. Returning
                // false lets the item fall through to onOptionsItemSelected, which acts only on
                // Home.
                dataSourceLogMarker_screenImage.close();
                finish();
                return false;
            }
        });





        return true;
    }
    public void choosePhotoFromGallary() {

        // ACTION_PICK on the external images URI; the chosen item's URI comes back in
        // data.getData().
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);

    }



    /**
     * Resolves file_name against the external storage root. Stored paths start with "/", which
     * gives a doubled separator that File collapses. Returns null when the file is absent (which
     * is logged) or cannot be decoded.
     */
    private Bitmap getImageFileFromSDCard(String file_name) {
        Bitmap bitmap = null;
        File imagefile = new File(Environment.getExternalStorageDirectory() + "/" + file_name);
        System.out.println("path==" + Environment.getExternalStorageDirectory() + "/" + file_name);
        try {
            FileInputStream fis = new FileInputStream(imagefile);
            bitmap = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }



    private void openCamera() {
        // If ImageCapture provides an output URI, the camera writes the full image there.
        // Otherwise no EXTRA_OUTPUT is set, and the camera returns a small bitmap in the "data"
        // extra, which onActivityResult handles. Any failure to start the camera is only logged.
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ImageCapture imagecapture = new ImageCapture();
            Uri picUri = imagecapture.getCaptureImageOutputUri(this);
            if (picUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
            }
            startActivityForResult(captureIntent, CAMERA);
        } catch (Exception e) {
            System.out.println("camear eror==" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("daata===");
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves photopath and the shown image unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            // The gallery image is loaded at full size from the returned URI, shown, and copied
            // into the app folder, so photopath refers to a file this screen can read back by its
            // relative path.
            if (data != null) {
                Uri selectedImage = data.getData();
                ImageCapture imagecapture = new ImageCapture();
                picUri = imagecapture.getPickImageResultUri(data, ChangeMarkerScreenImage.this);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(ChangeMarkerScreenImage.this.getContentResolver(), selectedImage);
                    Selcted_Img.setImageBitmap(bitmap);

                    String imagename = String.valueOf(System.currentTimeMillis());

                    storeCameraPhotoInSDCard(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA) {
            // Camera path: if ImageCapture yields a result URI, the image is loaded from it and
            // passed to getResizedBitmap with 500 before display and storage. Otherwise the bitmap
            // in the "data" extra is used as is.
            if (resultCode == RESULT_OK) {
                Bitmap bmp;
                ImageCapture imagecapture = new ImageCapture();
                if (imagecapture.getPickImageResultUri(data, ChangeMarkerScreenImage.this) != null) {
                    picUri = imagecapture.getPickImageResultUri(data, ChangeMarkerScreenImage.this);
                    System.out.println("picuri==" + picUri);
                    try {
                        bmp = MediaStore.Images.Media.getBitmap(ChangeMarkerScreenImage.this.getContentResolver(), picUri);
                        thumbnail = new ImageCapture().getResizedBitmap(bmp, 500);
                        System.out.println("bmp111==" + thumbnail);
                        System.out.println("onActivityResult getting uri");
                        String imagename = String.valueOf(System.currentTimeMillis());

                        Selcted_Img.setImageBitmap(thumbnail);
                        storeCameraPhotoInSDCard(thumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("onActivityResult getting extras");
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    Selcted_Img.setImageBitmap(thumbnail);
                    String imagename = String.valueOf(System.currentTimeMillis());

                    storeCameraPhotoInSDCard(thumbnail);

                }

            }
            }


        }


    /**
     * Writes the bitmap under "ThatsmeNFP/My_Marker_Image" with the current time in milliseconds
     * as its name. photopath is set only after the write succeeds.
     */
    private void storeCameraPhotoInSDCard(Bitmap bitmap) {
        System.out.println("bitmap1==" + bitmap);
        // mkdirs creates the whole folder chain on first use. Its result is not checked, so a
        // failure shows up as the FileNotFoundException below.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/ThatsmeNFP/My_Marker_Image");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String imagename = String.valueOf(System.currentTimeMillis());
        // newPhotopath is relative to external storage, the form getImageFileFromSDCard expects
        // when the path is read back from the database.
        String newPhotopath = "/ThatsmeNFP/My_Marker_Image/" + imagename + ".png";

        File outFile = new File(Environment.getExternalStorageDirectory(), "/ThatsmeNFP/My_Marker_Image/" + imagename + ".png");
        try {
            FileOutputStream outStream = new FileOutputStream(outFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                // The stream is closed in finally even if compress or flush throws. An IOException
                // then skips the photopath update, so the previous path stays.
                outStream.close();
            }
            photopath = newPhotopath;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the toolbar up arrow, finishes the activity without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    }
