/*
 * Lets the user pick one of three mood smileys, confirm it in a dialog and take a camera photo,
 * which is saved under external storage before control passes to EnnergyLevelPicFragment. The
 * chosen mood is kept in selected_mood from the click through showDialog to onActivityResult, so a
 * smiley click must come first. openCamera starts the camera with request code CAMERA.
 * onActivityResult turns the reply into a bitmap and writes it through storeCameraPhotoInSDCard,
 * which reports success in the photoStored flag. On success it records the smiley time in the
 * session and commits the fragment transaction begun in onCreateView, passing the mood and file
 * name as arguments.
 */
package com.acme.thatsmenfp.EnergyLevelSmiley;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 */
public class EnergyLevel extends Fragment {

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ImageView imv_haapy, imv_sad, imv_angry;
    /**
     * Request code passed to startActivityForResult; onActivityResult handles a reply only when it
     * carries this same value.
     */
    private int CAMERA = 1;
    RelativeLayout lay_after_enegy;
    LinearLayout lay_text;
    RelativeLayout rl_dashboard_toolbar;
    Toolbar toolbar;
    /**
     * Set from the camera result URI and read straight away to load the full-size photo.
     */
    Uri picUri;
    /**
     * Holds the photo as it goes through loading, rotation and resizing in onActivityResult,
     * before it is written to storage.
     */
    Bitmap thumbnail;
    BottomNavigationView bottom_navigation;
    SessionManager sessionManager;
    /**
     * Set to "happy", "sad" or "angry" by the smiley click listeners. showDialog picks its image
     * from it and onActivityResult passes it on, so both rely on a click having set it first.
     */
    String selected_mood;
    /**
     * Result flag for storeCameraPhotoInSDCard, which returns void: it is true only when both the
     * write and the close succeeded.
     */
    private boolean photoStored;


    LinearLayout lay_take_engery;


    public EnergyLevel() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_energy_level, container, false);

        /* get session object  */
        sessionManager = new SessionManager(getActivity());


        imv_haapy = (ImageView) view.findViewById(R.id.imv_happy);
        imv_sad = (ImageView) view.findViewById(R.id.imv_sad);
        imv_angry = (ImageView) view.findViewById(R.id.imv_angry);
        lay_text = (LinearLayout) view.findViewById(R.id.lay_text);


        // The bottom bar belongs to the hosting activity, so it is looked up there rather than in
        // the inflated view, and it is hidden while this screen shows.
        bottom_navigation = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        bottom_navigation.setVisibility(View.GONE);


        // Glide loads each raw resource into a DrawableImageViewTarget, so the drawable it decodes
        // is set directly on the matching smiley view.
        DrawableImageViewTarget imageViewTarget1 = new DrawableImageViewTarget(imv_haapy);
        Glide.with(this).load(R.raw.happy).into(imageViewTarget1);
        DrawableImageViewTarget imageViewTarget2 = new DrawableImageViewTarget(imv_sad);
        Glide.with(this).load(R.raw.sad_smiley).into(imageViewTarget2);
        DrawableImageViewTarget imageViewTarget3 = new DrawableImageViewTarget(imv_angry);
        Glide.with(this).load(R.raw.angry).into(imageViewTarget3);

        Animation anim_bounce = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
        lay_text.startAnimation(anim_bounce);
        


        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_dashboard);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        toolbar_title.setTextColor(Color.WHITE);
        toolbar_title.setText(getString(R.string.app_name));
        CircleImageView imv_student = (CircleImageView) toolbar.findViewById(R.id.profile);
        imv_student.setVisibility(View.GONE);
        toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        toolbar_title.setTextColor(Color.WHITE);
        toolbar_title.setText(getString(R.string.app_name));


        // Each smiley only records its mood and opens the confirmation dialog; the camera is
        // reached only through the dialog's OK button.
        imv_haapy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_mood = "happy";
                showDialog();

            }
        });

        imv_angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                selected_mood = "angry";
                showDialog();


            }
        });

        imv_sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                selected_mood = "sad";
                showDialog();


            }
        });


        // The transaction is begun here but committed only in onActivityResult after a photo is
        // saved, so it is kept in a field for that later call.
        fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_dashboard);
        toolbar.setVisibility(View.VISIBLE);
        rl_dashboard_toolbar = (RelativeLayout) getActivity().findViewById(R.id.rl_dashboard_toolbar);
        rl_dashboard_toolbar.setVisibility(View.VISIBLE);


        return view;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        // The full-screen flag is set on the host activity's window, not the dialog's, so it stays
        // in effect after the dialog closes.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.lay_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // Starts from the dialog's current window attributes, so only width, height and gravity
        // change: the width fills the screen and the height follows the content.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

// Center the dialog on screen
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        final ImageView imv_smiley = (ImageView) dialog.findViewById(R.id.imv_smiley);

        // Dismisses the dialog before starting the camera so it is not left on screen beneath the
        // camera activity.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                System.out.println("clcicked");
                openCamera();
            }
        });
        // Any mood other than "happy" or "sad" falls through to the angry image, the same choice
        // EnnergyLevelPicFragment makes. The initial value is overwritten on every branch.
        int res_id = R.raw.happy;
        if (selected_mood.equalsIgnoreCase("happy")) {
            res_id = R.raw.happy;
        } else if (selected_mood.equalsIgnoreCase("sad")) {
            res_id = R.raw.sad_smiley;
        } else {
            res_id = R.raw.angry;
        }

        DrawableImageViewTarget imageViewTarget1 = new DrawableImageViewTarget(imv_smiley);
        Glide.with(this).load(res_id).into(imageViewTarget1);
        dialog.show();
    }


    private void takePhotoFromCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("android.intent.extra.quickCapture", true);
        startActivityForResult(takePictureIntent, CAMERA);


    }

    private void openCamera() {

        try {

            // With an output URI, the camera writes the full photo there. If ImageCapture returns
            // null, no EXTRA_OUTPUT is set and the camera returns only a small bitmap in the
            // "data" extra, which onActivityResult reads in its else branch.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


            Uri fileUri = new ImageCapture().getCaptureImageOutputUri(getActivity());

            if (fileUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            startActivityForResult(takePictureIntent, CAMERA);

        } catch (Exception e) {
            // Any failure while building or starting the intent, such as having no camera app, is
            // caught here and reported with a toast, leaving the user on this screen.
            System.out.println("camear eror==" + e.getMessage());
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_SHORT).show();
            e.printStackTrace();


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //Set the fragment title

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        // toolbar was found in onCreateView, which the lifecycle runs before onResume, so it is
        // set here. The title and the hidden profile image are reapplied each time the screen
        // resumes.
        toolbar_title.setTextColor(Color.WHITE);
        toolbar_title.setText(getString(R.string.app_name));
        CircleImageView imv_student = (CircleImageView) toolbar.findViewById(R.id.profile);
        imv_student.setVisibility(View.GONE);


        // The root view must be focusable and hold focus to receive key events through the
        // listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                System.out.println("event.getAction() " + event.getAction());
                System.out.println("vkeyCode " + keyCode);
                // Back finishes the whole host activity rather than popping the back stack.
                // Returning true consumes the key; other keys return false and keep their default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    getActivity().finish();

                    return true;
                }
                return false;
            }


        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("daata===");


        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera leaves no photo, so the method stops before touching data, which may
        // be null in this case.
        if (resultCode == getActivity().RESULT_CANCELED) {
            return;
        }

        if (requestCode == CAMERA && resultCode == getActivity().RESULT_OK) {

// data exists, image was returned by camera
// get Uri from camera
            System.out.println("dfsfsfsfs");

            // When ImageCapture finds a result URI, the full image is loaded from it, rotated by
            // ImageCapture and then resized with 500 as the size argument.
            if (new ImageCapture().getPickImageResultUri(data, getActivity()) != null) {

                picUri = new ImageCapture().getPickImageResultUri(data, getActivity());

                try {
                    thumbnail = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), picUri);

                    thumbnail = new ImageCapture().rotateImageIfRequired(getActivity(), thumbnail, picUri);
                    /* resize image to 500 */
                    thumbnail = new ImageCapture().getResizedBitmap(thumbnail, 500);

                    System.out.println("onActivityResult getting uri");

                } catch (IOException e) {

                    e.printStackTrace();
                    // If the photo cannot be read, the flow stops here: no file is written and the
                    // next screen is not shown.
                    Toast.makeText(getActivity(), "Could not load the photo", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                System.out.println("onActivityResult getting extras");
                // Without a URI, the camera's small bitmap comes from the "data" extra.
                thumbnail = (Bitmap) data.getExtras().get("data");
            }


            // The current time in milliseconds names the file; for example, 1234567890123 gives
            // 1234567890123.png. The same string, without the extension, goes to the next
            // fragment, which rebuilds the path from it.
            String name_file = String.valueOf(System.currentTimeMillis());
            storeCameraPhotoInSDCard(thumbnail, name_file);
            // On a failed store the session time is not updated and the screen stays as it is.
            if (!photoStored) {
                Toast.makeText(getActivity(), "Could not save the photo", Toast.LENGTH_SHORT).show();
                return;
            }

            /* set the smiley time */
            sessionManager.setSmileyTime(DateTimeHelper.getCurrentDateTime());

            Bundle bundle = new Bundle();
            bundle.putString("mood", selected_mood);
            bundle.putString("picture", name_file);


            EnnergyLevelPicFragment ennergyLevelPicFragment = new EnnergyLevelPicFragment();
            ennergyLevelPicFragment.setArguments(bundle);
            // Replaces whatever the dashboard container holds and records the change on the back
            // stack.
            fragmentTransaction.replace(R.id.rlDashboardContainer, ennergyLevelPicFragment);
            fragmentTransaction.addToBackStack(null);

            // Commit the transaction
            fragmentTransaction.commit();

        }

    }


    private void storeCameraPhotoInSDCard(Bitmap bitmap, String currentDate) {
        // Creates the directory tree if it is absent. If creation fails, the error surfaces when
        // the stream is opened below and leaves photoStored false.
        File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/ThatsmeNFP/Aboutme/Mood");
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        // The file name is currentDate plus .png, and the bitmap is written as JPEG at quality
        // 100. EnnergyLevelPicFragment reads this same path, and BitmapFactory works out the
        // format from the content.
        File file = new File(Environment.getExternalStorageDirectory(), "/ThatsmeNFP/Aboutme/Mood/" + currentDate + ".png");
        // Reset first so a success from an earlier call cannot carry into this one.
        photoStored = false;
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.flush();
            photoStored = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    // A failed close also counts as a failed store, since the data may not all
                    // have been written.
                    photoStored = false;
                    e.printStackTrace();
                }
            }
        }

    }

    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/Mood" + filename);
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

}
