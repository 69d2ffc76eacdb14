/*
 * Shows the saved photos for marker id "0" in a two-column staggered grid and lets the user add
 * one by camera or from the device gallery. onCreate logs an audit row, reads the photo records
 * through DataSourceLogPhotos and hands them to Gallery_stag_Adpater. Tapping the add button
 * requests camera and storage permissions and opens a choice dialog. The chosen option starts an
 * activity for a result with request code CAMERA or GALLERY. onActivityResult turns that result
 * into a Bitmap, and storeCameraPhotoInSDCard writes it under the marker's folder, passes the
 * relative path and marker_id to PhotosActivity and closes this screen.
 */
package com.acme.thatsmenfp.DashBoard.My_Memory;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.DashBoard.Markers_Screen.PhotosActivity;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Gallery.Gallery_stag_Adpater;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.brotherjing.galleryview.GalleryView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class My_Memory extends AppCompatActivity {
    /**
     * Request codes given to startActivityForResult; onActivityResult uses them to tell a camera
     * result (1) from a gallery pick (2).
     */
    private int CAMERA = 1, GALLERY = 2;
    /**
     * marker_id is set to "0" in onCreate. It is the key for loading photos and also the value
     * passed on to PhotosActivity. photoPath holds the path, relative to external storage, of the
     * last saved image.
     */
    String  marker_id = null,photoPath;
    Bitmap thumbnail;
    Uri picUri;
    Toolbar toolbar;
    GalleryView gallery;
    SessionManager sessionManager;
    FloatingActionButton btnAddPhoto;
    RecyclerView rv_gallery;
    Gallery_stag_Adpater galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__memory);
        toolbar=(Toolbar)findViewById(R.id.toolbar_dashboard);
        rv_gallery = (RecyclerView)findViewById(R.id.rv_gallery);
        btnAddPhoto = (FloatingActionButton)findViewById(R.id.btnAddPhoto);

        sessionManager=new SessionManager(My_Memory.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each opening of this screen records one audit entry tagged "MEM" with the session's
        // language id and the current day's timestamp. The source is opened just for this single
        // insert and closed right after it.
        DatSourceLogAudit dataSourceLogAudit = DatSourceLogAudit.getInstance(My_Memory.this);
        dataSourceLogAudit.open();
        dataSourceLogAudit.insert(sessionManager.getLanguageID(),"", DateTimeUtils.getCurrentDayTimestamp(),"0","MEM");
        dataSourceLogAudit.close();

        ArrayList<Photos> photoList = new ArrayList<>();

        ArrayList<String> photoPathlist = new ArrayList<String>();
        // Fixed id: the photos loaded here and the marker id later passed to PhotosActivity are
        // both keyed on "0".
        marker_id = "0";
        System.out.println("gallery mid=="+marker_id);
        DataSourceLogPhotos dataSourceLogPhotos = DataSourceLogPhotos.getInstance(My_Memory.this);
        dataSourceLogPhotos.open();
        // The returned list is what the adapter shows; the loop below copies each record's photo
        // path into photoPathlist and prints it.
        photoList = dataSourceLogPhotos.getRecordsByMarkerID(marker_id);
        System.out.println("photoList mid=="+photoList.size());
        if(photoList.size()>0) {
            for(int k=0; k<photoList.size(); k++){
                photoPathlist.add(photoList.get(k).getPhoto());
                System.out.println("url=="+photoList.get(k).getPhoto());
            }

        }
        dataSourceLogPhotos.close();

        // Two columns laid out vertically; a staggered grid lets items of different heights pack
        // without lining up row by row.
        final int numberOfColumns = 2;
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(numberOfColumns, StaggeredGridLayoutManager.VERTICAL);

        rv_gallery.setLayoutManager(mLayoutManager);
        galleryAdapter = new Gallery_stag_Adpater(My_Memory.this, photoList);
        rv_gallery.setAdapter(galleryAdapter);
        galleryAdapter.notifyDataSetChanged();

        // Joins the session's marker name with the localized gallery label, e.g. marker "Park"
        // gives "Park(" + label + ")".
        toolbar.setTitle(sessionManager.getMarkerName()+"("+getResources().getString(R.string.my_gallery)+")");


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dexter.withActivity(My_Memory.this)
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system prompt appear without any
                                // explanation being shown first.
                                token.continuePermissionRequest();
                            }
                        })
                        .check();


                selectImage();
            }
        });

    }


    private void selectImage() {

        // Choices are matched by their text in onClick, so these labels and the strings compared
        // there must stay identical.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Take a snap");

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

    /**
     * ACTION_PICK on the external images collection; the chosen image comes back to
     * onActivityResult under request code GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent,GALLERY);
    }
    private Bitmap getImageFileFromSDCard(String filename){
        Bitmap bitmap = null;
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/"+filename+".png");
        System.out.println("path=="+Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/"+filename+".png");
        try {
            FileInputStream fis = new FileInputStream(imageFile);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try { fis.close(); } catch (IOException ignored) { }
            }

        }
        catch (FileNotFoundException e) {

            System.out.println("eerrr"+e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }
    private void openCamera() {


        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When ImageCapture supplies an output Uri, the camera writes the full image there.
            // Without EXTRA_OUTPUT, the camera app returns a small bitmap in the result's "data"
            // extra, which the else branch of onActivityResult reads.
            Uri outputFileUri = new ImageCapture().getCaptureImageOutputUri(My_Memory.this);
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            startActivityForResult(intent, CAMERA);

        }catch (Exception e){
            System.out.println("camear eror=="+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("daata===");
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures return before either branch, so nothing is stored and no
        // screen is opened.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                // The returned Uri is decoded at full size and saved under the current millisecond
                // time as its name, e.g. time 123456 gives the file "123456.png".
                picUri = new ImageCapture().getPickImageResultUri(data,My_Memory.this);
                try {
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    System.out.println("bmp11112=="+bmp);
                    storeCameraPhotoInSDCard(bmp, String.valueOf(System.currentTimeMillis()));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A load failure shows a short toast and leaves this screen open, because the
                    // save and the hand-off never run.
                    Toast.makeText(My_Memory.this, "Could not load the selected image", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == CAMERA) {
            if (resultCode == RESULT_OK) {
               // A non-null Uri means the capture can be read back through the content resolver
               // and resized before saving. A null Uri falls through to the bitmap carried in the
               // intent extras.
               Uri uri = new ImageCapture().getPickImageResultUri(data,My_Memory.this);
                if(uri!=null) {
                    picUri = new ImageCapture().getPickImageResultUri(data,My_Memory.this);
                    System.out.println("picuri=="+picUri);
                    try {
                        thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                        thumbnail = new ImageCapture().getResizedBitmap(thumbnail, 500);
                        System.out.println("bmp111=="+thumbnail);
                        System.out.println("onActivityResult getting uri");
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        storeCameraPhotoInSDCard(thumbnail, timestamp);

        } catch (IOException e) {
            // On a decode failure only the stack trace is printed; no file is saved and the screen
            // stays open.
            e.printStackTrace();
        }
    }
                else
        {
            System.out.println("onActivityResult getting extras");
            // Fallback when no output Uri came back: the camera's own result bitmap from the
            // "data" extra is saved instead.
            thumbnail = (Bitmap) data.getExtras().get("data");
            String timestamp = String.valueOf(System.currentTimeMillis());
            storeCameraPhotoInSDCard(thumbnail,timestamp);



        }
    }
    }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Writes the bitmap to external storage/ThatsmeNFP/<marker name>/<currentfile>.png and creates
     * the folder on first use. It then opens PhotosActivity with the relative path and marker_id
     * and finishes this activity. For marker "Park" and name "123456", photoPath becomes
     * "/ThatsmeNFP/Park/123456.png".
     */
    private void storeCameraPhotoInSDCard(Bitmap bitmap, String currentfile) {
        System.out.println("bitmap1=="+bitmap);
        File outputFile = null;
        String root = Environment
                .getExternalStorageDirectory().toString();
        File profile = new File(root + "/ThatsmeNFP/"+sessionManager.getMarkerName());
        System.out.println("markername=="+sessionManager.getMarkerName());
        // mkdirs also creates any missing parent folders, so the first save for a new marker name
        // needs no earlier setup.
        if (!profile.exists()) {
            profile.mkdirs();
        }
        outputFile = new File(Environment
                .getExternalStorageDirectory(),"/ThatsmeNFP/"+sessionManager.getMarkerName()+"/"+currentfile+".png");


        try {
            FileOutputStream outStream = new FileOutputStream(outputFile);

            try {
                // The stream is closed in finally even if compression or flush throws, before the
                // exception reaches the catch blocks below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
            photoPath = "/ThatsmeNFP/"+sessionManager.getMarkerName()+"/"+currentfile+".png";
            String timestamp = String.valueOf(System.currentTimeMillis());
            System.out.println("filessss=="+timestamp);
            // The hand-off runs only after the file was written and closed; any IO error skips it
            // and leaves this screen open.
            Intent i = new Intent(My_Memory.this,PhotosActivity.class);
            i.putExtra("photopath", photoPath);
            i.putExtra("marker_id",marker_id);
            startActivity(i);
            // Finishing removes this screen from the back stack, so leaving PhotosActivity does
            // not come back here.
            finish();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(getResources().getString(R.string.mymemories));
        KeyboardUtil.hideKeyboard(this);
    }
}
