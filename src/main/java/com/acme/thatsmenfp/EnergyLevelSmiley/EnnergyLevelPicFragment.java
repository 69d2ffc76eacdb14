/*
 * Shows the saved mood photo in a circular view surrounded by eleven copies of the chosen mood's
 * smiley, spins the photo, then hands control back to the dashboard. It reads the mood and file
 * name from the arguments set by EnergyLevel, rebuilds the storage path EnergyLevel wrote, and
 * decodes the image. After 3000 ms the clockwise animation starts on the photo. When that
 * animation ends, a further 2000 ms passes before DashboardActivity switches fragments, choosing 5
 * or 3 by whether the session says a profile is set.
 */
package com.acme.thatsmenfp.EnergyLevelSmiley;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 */
public class EnnergyLevelPicFragment extends Fragment {

    Toolbar toolbar;
    RelativeLayout rl_dashboard_toolbar;
    BottomNavigationView bottom_navigation;
    SessionManager sessionManager;

    /**
     * Raw resource id chosen once from the mood and loaded into every smiley view.
     */
    int mood_gif;
    ImageView imv1, imv2, imv3, imv4, imv5, imv6, imv7, imv8, imv9, imv10, imv11, imv_photo;
    CircleImageView im_photo;

    public EnnergyLevelPicFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ennergy_level_pic, container, false);

        /* get session object  */
        sessionManager = new SessionManager(getActivity());
        /* find botom bar  */
        bottom_navigation = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        bottom_navigation.setVisibility(View.GONE);
        // Both values come from the bundle EnergyLevel builds; getArguments() returns it only
        // because EnergyLevel calls setArguments before the transaction.
        String mood = getArguments().getString("mood");
        String pictue = getArguments().getString("picture");
        imv_photo = (ImageView) view.findViewById(R.id.imv_photo);
        im_photo = (CircleImageView) view.findViewById(R.id.profile_image);
        // A null file name skips the photo. If the file is missing or cannot be decoded, the
        // helper returns null and the circle view is given no image.
        if (pictue != null) {
            Bitmap bitmap = getImageFileFromSDCard(pictue);
            im_photo.setImageBitmap(bitmap);
        }

        // Same mapping as EnergyLevel.showDialog: anything other than "happy" or "sad" shows the
        // angry smiley.
        if (mood.equalsIgnoreCase("happy")) {
            mood_gif = R.raw.happy;
        } else if (mood.equalsIgnoreCase("sad")) {
            mood_gif = R.raw.sad_smiley;
        } else {
            mood_gif = R.raw.angry;
        }

        imv1 = (ImageView) view.findViewById(R.id.imv1);
        imv2 = (ImageView) view.findViewById(R.id.imv2);
        imv3 = (ImageView) view.findViewById(R.id.imv3);
        imv4 = (ImageView) view.findViewById(R.id.imv4);
        imv5 = (ImageView) view.findViewById(R.id.imv5);
        imv6 = (ImageView) view.findViewById(R.id.imv6);
        imv7 = (ImageView) view.findViewById(R.id.imv7);
        imv8 = (ImageView) view.findViewById(R.id.imv8);
        imv9 = (ImageView) view.findViewById(R.id.imv9);
        imv10 = (ImageView) view.findViewById(R.id.imv10);
        imv11 = (ImageView) view.findViewById(R.id.imv11);

        // All eleven views get the same resource, each through its own DrawableImageViewTarget, so
        // each view holds its own load.
        DrawableImageViewTarget imageViewTarget1 = new DrawableImageViewTarget(imv1);
        Glide.with(this).load(mood_gif).into(imageViewTarget1);
        DrawableImageViewTarget imageViewTarget2 = new DrawableImageViewTarget(imv2);
        Glide.with(this).load(mood_gif).into(imageViewTarget2);
        DrawableImageViewTarget imageViewTarget3 = new DrawableImageViewTarget(imv3);
        Glide.with(this).load(mood_gif).into(imageViewTarget3);
        DrawableImageViewTarget imageViewTarget4 = new DrawableImageViewTarget(imv4);
        Glide.with(this).load(mood_gif).into(imageViewTarget4);
        DrawableImageViewTarget imageViewTarget5 = new DrawableImageViewTarget(imv5);
        Glide.with(this).load(mood_gif).into(imageViewTarget5);
        DrawableImageViewTarget imageViewTarget6 = new DrawableImageViewTarget(imv6);
        Glide.with(this).load(mood_gif).into(imageViewTarget6);
        DrawableImageViewTarget imageViewTarget7 = new DrawableImageViewTarget(imv7);
        Glide.with(this).load(mood_gif).into(imageViewTarget7);
        DrawableImageViewTarget imageViewTarget8 = new DrawableImageViewTarget(imv8);
        Glide.with(this).load(mood_gif).into(imageViewTarget8);
        DrawableImageViewTarget imageViewTarget9 = new DrawableImageViewTarget(imv9);
        Glide.with(this).load(mood_gif).into(imageViewTarget9);
        DrawableImageViewTarget imageViewTarget10 = new DrawableImageViewTarget(imv10);
        Glide.with(this).load(mood_gif).into(imageViewTarget10);
        DrawableImageViewTarget imageViewTarget11 = new DrawableImageViewTarget(imv11);
        Glide.with(this).load(mood_gif).into(imageViewTarget11);

        // Loaded now but started only after the delay below. Its listener is attached further down
        // during this same call, long before the animation can end.
        final Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise);

        // A Handler created on the UI thread posts to the main looper, so the delayed runnable may
        // touch views. The 3000 ms delay leaves the photo still before it spins.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                im_photo.startAnimation(myAnim);

            }
        }, 3000);

        Animation anticlowise = AnimationUtils.loadAnimation(getActivity(), R.anim.anti_clockwise);

        // The end of the clockwise spin is what starts the countdown to leaving this screen; start
        // and repeat are ignored.
        myAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override

            public void onAnimationStart(Animation arg0) {

            }

            @Override

            public void onAnimationRepeat(Animation arg0) {

            }

            @Override

            public void onAnimationEnd(Animation arg0) {
                // A fresh Handler schedules the fragment switch 2000 ms after the spin ends, so
                // the photo stays on screen that long.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The runnable casts getActivity() to DashboardActivity, so this fragment
                        // must be hosted there; once it is detached, nothing is switched. The
                        // target depends on whether a profile is set.
                        if (getActivity() == null) return;
                        if (!sessionManager.getIs_ProfileSet()) {
                            ((DashboardActivity) getActivity()).switchingFragment(5);
                        } else {
                            ((DashboardActivity) getActivity()).switchingFragment(3);
                        }


                    }
                }, 2000);

            }
        });

        anticlowise.setAnimationListener(new Animation.AnimationListener() {

            @Override

            public void onAnimationStart(Animation arg0) {

            }

            @Override

            public void onAnimationRepeat(Animation arg0) {

            }

            @Override

            public void onAnimationEnd(Animation arg0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() == null) return;
                        if (!sessionManager.getIs_ProfileSet()) {
                            ((DashboardActivity) getActivity()).switchingFragment(5);
                        } else {
                            ((DashboardActivity) getActivity()).switchingFragment(3);
                        }

                    }
                }, 2000);

            }
        });

        // The toolbar belongs to the activity. It is shown with the app name in white and the
        // profile image hidden, matching EnergyLevel.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_dashboard);
        toolbar.setVisibility(View.VISIBLE);

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        toolbar_title.setTextColor(Color.WHITE);
        toolbar_title.setText(getString(R.string.app_name));
        CircleImageView imv_student = (CircleImageView) toolbar.findViewById(R.id.profile);
        imv_student.setVisibility(View.GONE);

        rl_dashboard_toolbar = (RelativeLayout) getActivity().findViewById(R.id.rl_dashboard_toolbar);
        rl_dashboard_toolbar.setVisibility(View.VISIBLE);

        return view;
    }


    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        // Matches the path written by EnergyLevel.storeCameraPhotoInSDCard: the mood directory
        // plus the millisecond name and .png.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/Mood/" + filename + ".png");

        System.out.println("path==" + Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Aboutme/Mood/" + filename + ".png");
        try {
            FileInputStream fis = new FileInputStream(imageFile);
            try {
                // decodeStream returns null if the bytes cannot be decoded. The stream is closed
                // in finally, and close errors are ignored because decoding has already finished.
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try { fis.close(); } catch (IOException ignored) { }
            }
        } catch (FileNotFoundException e) {
            // A missing file is logged and null is returned, which the caller then hands to
            // setImageBitmap.
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }


}
