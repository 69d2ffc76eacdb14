/*
 * Edits the single "about me" profile. On creation it fills the form from the records in
 * DataSourceLogAboutme and shows the stored photo. A photo taken with the camera or picked from
 * the gallery is shown at once and written to external storage under a millisecond timestamp name.
 * That name is kept in the shared field photopath. The OK handler saves the form text and
 * photopath, inserting a record when none exists and updating otherwise, then marks the profile as
 * set in the session and tells DashboardActivity to switch fragments.
 */
package com.acme.thatsmenfp.Profile;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.Bean.Aboutme;
import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAboutme;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Helper.ShowDatePicker;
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

/**
 * Works inside DashboardActivity: onCreateView reaches into the activity's views, and the OK and
 * cancel buttons cast getActivity() to DashboardActivity.
 */
public class SetProfileFragment extends Fragment
{
    ImageView imv_ok, imv_cancel, profile_image, imv_camera;
    AppCompatEditText first_name, last_name, display_name, bio, dob;
    RelativeLayout rl_dashboard_toolbar;
    Toolbar toolbar;
    /**
     * Request code for camera capture; onActivityResult compares against it to route the result.
     */
    private int CAMERA = 1;
    /**
     * Request code for gallery picks, kept distinct from CAMERA so onActivityResult can tell the
     * two apart.
     */
    private int GALLERY = 2;
    android.net.Uri picUri;
    Bitmap thumbnail;
    DataSourceLogAboutme dataSourceLogAboutme;
    ArrayList<Aboutme> aboutmeList;
    /**
     * photopath is a bare file name without folder or extension, as getImageFileFromSDCard
     * rebuilds the full path. is_edit only matters for being non-null, which sends cancel to a
     * different fragment.
     */
    String photopath,is_edit;
    BottomNavigationView bottom_navigation;
    SessionManager sessionManager;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_set_profile, container, false);
        sessionManager=new SessionManager(getActivity());
        // Requests camera and storage access through Dexter. onPermissionsChecked ignores the
        // report, so setup goes on whether or not access is granted. Continuing the token on a
        // rationale lets the system prompt appear instead of the request stalling.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {}

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
        bottom_navigation = (BottomNavigationView)getActivity().findViewById(R.id.bottom_navigation);
        // The bottom navigation lives in the activity layout, not this fragment's view, so it is
        // found through getActivity().
        bottom_navigation.setVisibility(View.VISIBLE);
        // Arguments are read only for is_edit; a missing bundle leaves is_edit null, which later
        // picks the non-edit cancel target.
        if (getArguments() != null)
        {
           is_edit = getArguments().getString("is_edit");
            bottom_navigation.setVisibility(View.VISIBLE);

        }
        dataSourceLogAboutme = DataSourceLogAboutme.getInstance(getActivity());
        dataSourceLogAboutme.open();
        imv_ok = (ImageView) view.findViewById(R.id.imv_done);
        imv_cancel = (ImageView) view.findViewById(R.id.imv_cancel);
        profile_image = (ImageView) view.findViewById(R.id.profile_image);
        imv_camera = (ImageView) view.findViewById(R.id.imv_camera);
        first_name = (AppCompatEditText) view.findViewById(R.id.first_name);
        last_name = (AppCompatEditText) view.findViewById(R.id.last_name);
        display_name = (AppCompatEditText) view.findViewById(R.id.display_name);
        bio = (AppCompatEditText) view.findViewById(R.id.bio);
        dob = (AppCompatEditText) view.findViewById(R.id.dob);
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener()
        {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report)
            {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
        System.out.println("size=="+dataSourceLogAboutme.getRecords().size());
         aboutmeList = dataSourceLogAboutme.getRecords();
        // Every stored record is copied into the fields in order. A later non-empty value replaces
        // an earlier one, while empty values never clear a field. With first names "A" then "",
        // the field shows "A".
        if (dataSourceLogAboutme.getRecords().size() > 0)
        {
            for (int i = 0; i < aboutmeList.size(); i++)
            {
                {
                    if (aboutmeList.get(i).getFirst_name().length() > 0)
                    {
                        first_name.setText(aboutmeList.get(i).getFirst_name());
                    }
                    if (aboutmeList.get(i).getLast_name().length() > 0)
                    {
                        last_name.setText(aboutmeList.get(i).getLast_name());
                    }
                    if (aboutmeList.get(i).getBio().length() > 0)
                    {
                        bio.setText(aboutmeList.get(i).getBio());
                    }
                    if (aboutmeList.get(i).getDob().length() > 0)
                    {
                        dob.setText(aboutmeList.get(i).getDob());
                    }
                    if (aboutmeList.get(i).getDisplay_name().length() > 0)
                    {
                        display_name.setText(aboutmeList.get(i).getDisplay_name());
                    }

                }
            }
          // The photo name comes from the data source, not from the records list. If no file
          // exists under that name or it can't be decoded, getImageFileFromSDCard returns null and
          // the image view is cleared.
          photopath=  dataSourceLogAboutme.getDispPhoto();
            if(photopath!=null&&photopath.length()>0) {
                profile_image.setImageBitmap(getImageFileFromSDCard(photopath));
                System.out.println("path===" + photopath);
            }


        } else
            {
            // With no stored record, the display name starts with a fixed placeholder so the field
            // is not empty on first use.
            display_name.setText("user@12345");
        }
        dob.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The picker writes the chosen date straight into the dob field, which the OK
                // handler then reads as text.
                ShowDatePicker.showDatePicker(getActivity(), dob);
            }
        });
        imv_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                System.out.println("hiiiiiii");
                String FIRST_NAME = first_name.getText().toString();
                String LAST_NAME = last_name.getText().toString();
                String DISPLAY_NAME = display_name.getText().toString();
                String BIO = bio.getText().toString();
                String DOB = dob.getText().toString();
                // The null checks give each column a string. photopath can still be null here when
                // no photo was loaded or stored, and it is saved as an empty string in that case.
                if (FIRST_NAME == null)
                {
                    FIRST_NAME = "";
                }
                if (LAST_NAME == null)
                {
                    LAST_NAME = "";
                }
                if (DISPLAY_NAME == null)
                {
                    DISPLAY_NAME = "";
                }
                if (BIO == null)
                {
                    BIO = "";
                }
                if (DOB == null)
                {
                    DOB = "";
                }
                if (photopath == null)
                {
                    photopath = "";
                }
                // The record count picks the write: an empty table gets an insert, and otherwise
                // update is called without any key.
                if (dataSourceLogAboutme.getRecords().size() == 0)
                {
                    dataSourceLogAboutme.insert(FIRST_NAME, LAST_NAME, DISPLAY_NAME, DOB, BIO, photopath);
                }
                else
                {
                    dataSourceLogAboutme.update(FIRST_NAME, LAST_NAME, DISPLAY_NAME, DOB, BIO, photopath);
                }
                // The flag is set before the switch so the next screen already sees the profile as
                // configured; the dashboard then moves to fragment index 3.
                sessionManager.setIs_ProfileSet(true);
                ((DashboardActivity)getActivity()).switchingFragment(3);

            }
        });
        // Tapping the photo and tapping the camera icon both open the same chooser dialog.
        profile_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                selectImage();
            }
        });

        imv_camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                selectImage();
            }
        });

        imv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                System.out.println("cancelll");
                // When is_edit was passed, cancel goes to fragment index 4, otherwise to index 3,
                // the same target the OK handler uses.
                if(is_edit !=null) {
                    ((DashboardActivity) getActivity()).switchingFragment(4);
                }else
                    {
                    ((DashboardActivity) getActivity()).switchingFragment(3);
                }

            }
        });



        // The data source is closed once the form has been filled.
        dataSourceLogAboutme.close();
        rl_dashboard_toolbar=(RelativeLayout)getActivity().findViewById(R.id.rl_dashboard_toolbar);
        // The dashboard toolbar is in the activity layout and is hidden while this form is shown.
        rl_dashboard_toolbar.setVisibility(View.GONE);


        return view;
    }

    /**
     * Dispatch compares the tapped label text, so a label renamed in items must also be renamed in
     * the matching equals check.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set Profile Photo");
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (items[item].equals("Take Photo"))
                {
                    openCamera();
                }
                else if (items[item].equals("Choose from Library"))
                {
                    choosePhotoFromGallary();
                } else if (items[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    private void takePhotoFromCamera()
    {
        // Sends a capture intent with the quick-capture extra and no output Uri; the result comes
        // back under the same CAMERA code.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extra.quickCapture", true);
        startActivityForResult(intent, CAMERA);
    }

    public void choosePhotoFromGallary()
    {
        // The picked image's content Uri comes back in the result intent's data under GALLERY.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }


    private Bitmap getImageFileFromSDCard(String imageName)
    {
        Bitmap bitmap = null;
        // For the name "12345" the path is the external storage root followed by
        // /ThatsmeNFP/Profile/12345.png, the same folder storeCameraPhotoInSDCard writes to.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Profile/" + imageName + ".png");
        System.out.println("path==" + Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Profile/" + imageName + ".png");
        try
        {
            FileInputStream fis = new FileInputStream(imageFile);
            // decodeStream yields null for data it can't decode, so callers may get null both for
            // a missing file and for an unreadable one.
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        }
        catch (FileNotFoundException e)
        {
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void checkEmptyfileds()
    {
        String FIRST_NAME = first_name.getText().toString();
        String LAST_NAME = first_name.getText().toString();
        String DISPLAY_NAME = first_name.getText().toString();
        String BIO = first_name.getText().toString();
        String DOB = first_name.getText().toString();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("daata===");
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves early for both request codes, so the shown image and photopath
        // keep their previous values.
        if (resultCode == getActivity().RESULT_CANCELED)
            return;
        if (requestCode == GALLERY)
        {
            if (data != null)
            {
                // The bitmap is loaded from data.getData(); picUri is also set from ImageCapture
                // but isn't used in this branch. The image is shown and then saved under the
                // current time.
                Uri contentURI = data.getData();
                picUri = new ImageCapture().getPickImageResultUri(data, getActivity());
                try
                {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentURI);
                    profile_image.setImageBitmap(bitmap);
                    storeCameraPhotoInSDCard(bitmap, String.valueOf(System.currentTimeMillis()));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == CAMERA && resultCode == Activity.RESULT_OK)
        {
            // When ImageCapture yields a Uri, the full image is loaded from it, passed through
            // rotateImageIfRequired and resized with limit 500. Otherwise the bitmap is read from
            // the intent's "data" extra.
            if (new ImageCapture().getPickImageResultUri(data, getActivity()) != null)
            {
                picUri = new ImageCapture().getPickImageResultUri(data, getActivity());
                try
                {

                    thumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            picUri);
                    thumbnail = new ImageCapture().rotateImageIfRequired(getActivity(), thumbnail, picUri);
                    thumbnail = new ImageCapture().getResizedBitmap(thumbnail, 500);
                    System.out.println("onActivityResult getting uri");
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // Returning on a load failure skips the display and the save, so photopath
                    // keeps its previous value.
                    return;
                }
            }
            else
                {
                System.out.println("onActivityResult getting extras");
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
            System.out.println("dfsfsfsfs");
            profile_image.setImageBitmap(thumbnail);
            System.out.println("thumb==" + thumbnail);
            // A new timestamp name per capture means each photo goes to its own file rather than
            // replacing the previous one.
            String timestamp = String.valueOf(System.currentTimeMillis());
            storeCameraPhotoInSDCard(thumbnail, timestamp);
        }
    }

    private void openCamera()
    {
        try
        {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT is added only when ImageCapture supplies a Uri. Without it, the camera
            // app is left to return its image in the "data" extra, which is what the fallback in
            // onActivityResult reads.
            Uri outputFileUri = new ImageCapture().getCaptureImageOutputUri(getActivity());
            if (outputFileUri != null)
            {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }

            startActivityForResult(takePhotoIntent, CAMERA);
        }
        catch (Exception e)
        {
            // Any failure while building or starting the intent is only logged, so the dialog
            // closes and nothing else happens.
            System.out.println("camear eror==" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void storeCameraPhotoInSDCard(Bitmap bitmap, String currentDate)
    {
        // The Profile folder is created with any missing parent folders before the file is opened,
        // since FileOutputStream would throw if the folder were absent.
        File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/ThatsmeNFP/Profile");
        if (!outputFile.exists())
        {
            outputFile.mkdirs();
        }
        outputFile = new File(Environment.getExternalStorageDirectory(), "/ThatsmeNFP/Profile/" + currentDate + ".png");
        // photopath gets the bare timestamp that getImageFileFromSDCard expects, and it is
        // assigned only after the write succeeds. The OK handler persists whatever value is here.
        try
        {
            // The inner finally closes the stream even when compress or flush throws. That
            // exception then reaches the outer IOException catch, which skips the photopath
            // assignment.
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            photopath = currentDate;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


}
