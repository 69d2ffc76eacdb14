/*
 * Shows the dashboard for one marker inside the host DashboardActivity. The marker is loaded by
 * the id in the arguments, which sets the toolbar title and the name kept in SessionManager, and
 * the question, forum, gallery and interest tiles each start an activity that receives that id.
 * The photo tile asks for camera and storage permissions through Dexter, then offers the camera or
 * the gallery. onActivityResult decodes the picture and writes it to a folder named after the
 * marker, then swaps in PhotosFragment with the file's relative path. Both the toolbar arrow and
 * the back key replace the container with a fresh DashBoardFragment.
 */
package com.acme.thatsmenfp.MakerDashboard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.DashBoard.DashBoardFragment;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.FindInterest.FindInterest;
import com.acme.thatsmenfp.Forums.ForumQuestionList;
import com.acme.thatsmenfp.Gallery.GalleryActivity;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Photos.PhotosFragment;
import com.acme.thatsmenfp.QuestionList.QuestionListActivity;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MarkerDashboardFragment extends Fragment {

    Toolbar toolbar;
    LinearLayout lay_photo,lay_interest, lay_gallery, lay_question,lay_forum;
    RelativeLayout rl_dashboard_toolbar;
    FrameLayout main_lay;
    SessionManager sessionManager;
   /**
    * Request codes given to startActivityForResult and matched again in onActivityResult. They
    * must stay distinct, or a gallery result would be handled as a camera result.
    */
   private int CAMERA = 1;
    private int GALLERY = 2;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Bitmap thumbnail;
    ImageView ic_edit;
    Uri picUri;
    String photopath;
    String photoPath;
    /**
     * Taken from the "marker_id" argument and passed on unchanged to every screen opened from here
     * and to PhotosFragment. It stays null when the fragment has no arguments.
     */
    String marker_id;
    /**
     * Set only when the marker record is found. It becomes the folder name used by
     * storeCameraPhotoInSDCard.
     */
    String getMarkerName;
    DataSourceLogMarker dataSourceLogMarker;
    Marker marker;

    String marker_name = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_marker_dashboard, container, false);

        KeyboardUtil.hideKeyboard(getActivity());
        sessionManager = new SessionManager(getActivity());

        // Asks for camera and storage access as soon as the view is built. The listener ignores
        // the report, so the fragment carries on whether or not access is granted.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        android.Manifest.permission.CAMERA
                        ,Manifest.permission.READ_EXTERNAL_STORAGE
                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token after a rationale lets Dexter show the system
                        // permission dialog again instead of leaving the request hanging.
                        token.continuePermissionRequest();
                    }
                })
                .check();

        lay_photo = (LinearLayout) rootView.findViewById(R.id.lay_photo);
        lay_interest = (LinearLayout) rootView.findViewById(R.id.lay_interest);
        lay_gallery = (LinearLayout) rootView.findViewById(R.id.lay_gallery);
        lay_question =  (LinearLayout) rootView.findViewById(R.id.lay_question);
        lay_forum =  (LinearLayout) rootView.findViewById(R.id.lay_forum);
        ic_edit =  (ImageView) rootView.findViewById(R.id.ic_edit);

        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // A quarter of the screen width, for example 1080 px gives 270. It is only printed below.
        int width = metrics.widthPixels / 4;
        int height = metrics.heightPixels;

        System.out.println("\n display metrics==" + metrics + "===" + width);
        System.out.println("\n width===" + width);

        // The toolbar lives in the host activity's layout, not in rootView, so it is looked up
        // through getActivity. The casts throw ClassCastException if any other activity hosts this
        // fragment.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_dashboard);
        ((DashboardActivity)getActivity()).setSupportActionBar(toolbar);
        ((DashboardActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((DashboardActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Replaces the container with a new DashBoardFragment flagged is_profile "1" rather than
        // popping the back stack, so this fragment is not resumed later.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag = new DashBoardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("is_profile","1");
                frag.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.rlDashboardContainer, frag)
                        .commit();

            }
        });

        // The toolbar's custom title and profile image are hidden here; the marker name is shown
        // through toolbar.setTitle instead.
        TextView t = (TextView) toolbar.findViewById(R.id.title);
        CircleImageView profile = (CircleImageView)toolbar.findViewById(R.id.profile);
        t.setTextColor(Color.WHITE);
        t.setText(getString(R.string.app_name));
        profile.setVisibility(View.GONE);
        t.setVisibility(View.GONE);

        // The data source is opened just for this lookup and closed right after. The query is
        // keyed by both marker id and the session's language id.
        if (getArguments() != null) {

            marker_id = getArguments().getString("marker_id");
            System.out.println("marker_id=="+marker_id);

            dataSourceLogMarker = DataSourceLogMarker.getInstance(getActivity());
            dataSourceLogMarker.open();
            marker = dataSourceLogMarker.getRecordsByID(marker_id, sessionManager.getLanguageID());
            // When the marker is found, its name goes into the session so onResume can restore the
            // title. When it is missing, an empty name is stored so the name of an earlier marker
            // does not linger.
            if (marker != null){
                getMarkerName = marker.getMarkerName();
                sessionManager.setMarkerName(getMarkerName);
                toolbar.setTitle(getMarkerName);
            } else {
                sessionManager.setMarkerName("");
                toolbar.setTitle("");
            }
            dataSourceLogMarker.close();
        }

        lay_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // check() does not block, so selectImage runs at once, before the user has
                // answered any permission dialog.
                Dexter.withActivity(getActivity())
                        .withPermissions(
                                android.Manifest.permission.CAMERA
                                ,Manifest.permission.READ_EXTERNAL_STORAGE
                                ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        })
                        .check();

                selectImage();
            }
        });

        fragmentManager = ((AppCompatActivity)getActivity()).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The question, forum, gallery and interest tiles all follow one pattern: start their
        // activity with the same "marker_id" extra.
        lay_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), QuestionListActivity.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);
            }
        });

        lay_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ForumQuestionList.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);

            }
        });

        lay_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);

            }
        });
        lay_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), FindInterest.class);
                intent.putExtra("marker_id", marker_id);
                startActivity(intent);

            }
        });

        // This toolbar container belongs to the activity and is made visible while the dashboard
        // is shown.
        rl_dashboard_toolbar = (RelativeLayout) getActivity().findViewById(R.id.rl_dashboard_toolbar);
        rl_dashboard_toolbar.setVisibility(View.VISIBLE);

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();

        // The title is read from the session rather than the field, so it shows the last stored
        // name whenever the fragment comes back to the foreground.
        toolbar.setTitle(sessionManager.getMarkerName());

        TextView t = (TextView) toolbar.findViewById(R.id.title);
        t.setTextColor(Color.WHITE);
        t.setText(sessionManager.getMarkerName());
        t.setVisibility(View.GONE);
        //back press handle
        KeyboardUtil.hideKeyboard(getActivity());
        // The root view must be focusable in touch mode and hold focus to receive key events;
        // without these two calls the back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                System.out.println("event.getAction() " + event.getAction());
                System.out.println("vkeyCode " + keyCode);
                // Returning true consumes the back key so the activity does not also pop or
                // finish. Every other key returns false and passes through.
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    Fragment frag = new DashBoardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("is_profile","1");
                    frag.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.rlDashboardContainer, frag)
                            .commit();
                    return true;
                }
                else
                {
                    return false;
                }
            }
        } );
    }
    /**
     * Offers three choices and dispatches on the tapped label's text, so any change to a label
     * must also change the matching equals check.
     */
    private void selectImage() {
        final CharSequence[] items = { "Take Photo", "Choose from Library",
                "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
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
     * The picked image's URI comes back to onActivityResult under the GALLERY request code.
     */
    public void choosePhotoFromGallary() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                GALLERY);
    }

    /**
     * Builds the path <external storage>/ThatsmeNFP/Aboutme/<filename>.png and decodes it. It
     * returns null if the file is missing or cannot be decoded. The stream is closed in finally,
     * and any error from close is ignored.
     */
    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        File imageFile = new File(
                Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/" + filename + ".png");
        System.out.println("path==" + Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/" + filename + ".png");
        try {
            FileInputStream fis = new FileInputStream(imageFile);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try { fis.close(); } catch (IOException ignored) { }
            }
        } catch (FileNotFoundException e) {
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * When the ImageCapture helper supplies an output URI, the camera app writes the full image
     * there. Otherwise the camera returns only a small bitmap in the result extras, which the else
     * branch of onActivityResult reads. Any exception, such as having no camera app, is printed
     * and swallowed.
     */
    private void openCamera() {

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = new ImageCapture().getCaptureImageOutputUri(getActivity());

            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, CAMERA);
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

        Bitmap bmp = null;
        Activity activity = getActivity();
        // A cancelled result from either request ends here, so nothing is saved and no navigation
        // happens.
        if (resultCode == activity.RESULT_CANCELED) {
            return;
        } else if (requestCode == GALLERY) {
            if (data != null) {
                data.getData();
                // The helper resolves the image URI from the returned intent. The bitmap is then
                // loaded through the ContentResolver, and a failed load only shows a toast.
                picUri = new ImageCapture().getPickImageResultUri(data, getActivity());
                try {

                    bmp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri);

                    System.out.println("bmp11112==" + bmp);


                    // The file is named after the current millisecond time. For example
                    // 1234567890123 becomes 1234567890123.png, so successive saves get distinct
                    // names.
                    String filen =  String.valueOf(System.currentTimeMillis());

                    storeCameraPhotoInSDCard(bmp, filen);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERA) {

            if (resultCode == Activity.RESULT_OK) {
                // If the helper yields a URI, the full image is loaded, rotated by the helper and
                // resized with 500 passed as the limit. If it yields none, the smaller bitmap from
                // the intent extras is used instead.
                if(new ImageCapture().getPickImageResultUri(data, getActivity()) != null) {
                    picUri = new ImageCapture().getPickImageResultUri(data, getActivity());
                    System.out.println("picuri==" + picUri);
                    try {
                        thumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri);
                        thumbnail = new ImageCapture().rotateImageIfRequired(getActivity(), thumbnail, picUri);
                        thumbnail = new ImageCapture().getResizedBitmap(thumbnail, 500);
                        System.out.println("bmp111==" + thumbnail);

                        System.out.println("onActivityResult getting uri");
                        String filen = "";
                        filen = String.valueOf(System.currentTimeMillis());

                        storeCameraPhotoInSDCard(thumbnail, filen);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("onActivityResult getting extras");
                    // The "data" extra is where the standard camera intent returns its bitmap when
                    // no EXTRA_OUTPUT was given.
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    String filen = "";
                    filen = String.valueOf(System.currentTimeMillis());

                    storeCameraPhotoInSDCard(thumbnail, filen);
                }
            }
        }


    }
    /**
     * Creates the marker's folder under ThatsmeNFP on external storage if needed, writes the
     * bitmap there, and only after a successful write opens PhotosFragment. If writing fails, the
     * user sees a toast and stays on this screen.
     */
    private void storeCameraPhotoInSDCard(Bitmap bitmap, String currentDate){

        System.out.println("bitmap1=="+bitmap);

        File folder = new File(Environment.getExternalStorageDirectory() +
                "/"+"ThatsmeNFP"+"/"+getMarkerName);

        System.out.println("markername=="+marker_name);
        if(!folder.exists()){
            folder.mkdirs();
        }

        File outputFile = new File(Environment.getExternalStorageDirectory(), "/"+"ThatsmeNFP"+"/"+getMarkerName + "/" + currentDate+".png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            try {
                // 100 requests maximum quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws, and
                // that exception still reaches the catch blocks below.
                fileOutputStream.close();
            }


            // The path is relative to the external storage directory, not absolute. For example it
            // could be "/ThatsmeNFP/<marker name>/1234567890123.png".
            photoPath = "/"+"ThatsmeNFP"+"/"+getMarkerName + "/" + currentDate+".png";

            String filename = String.valueOf(System.currentTimeMillis());

            System.out.println("filessss=="+filename);

            Bundle bundle = new Bundle();

            bundle.putString("photopath",photoPath);
            bundle.putString("marker_id",marker_id);


            Fragment frag = new PhotosFragment();
            frag.setArguments(bundle);
            // Adding to the back stack under "photo_fragment" lets a back pop from PhotosFragment
            // return to this dashboard.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rlDashboardContainer, frag)
                    .addToBackStack("photo_fragment")
                    .commit();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Could not save photo", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Could not save photo", Toast.LENGTH_SHORT).show();
        }

    }
}
