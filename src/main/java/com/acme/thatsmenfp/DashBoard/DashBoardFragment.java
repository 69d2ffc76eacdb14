/*
 * Builds the home screen. It fills the profile name and picture from the about-me data source,
 * wires six tiles that each open a MarkerDashboardFragment with marker ids "1" to "6", and runs a
 * three-image banner slider from drawable resources. It also shows the host activity's toolbar,
 * avatar and bottom navigation, and casts the host to DashboardActivity, so it only works inside
 * that activity. Its arguments carry "is_profile", which onCreateView reads and the back-key
 * handler from onResume uses, and an "events" flag that forwards at once to the events list.
 * Images are decoded from external storage on the calling thread.
 */
package com.acme.thatsmenfp.DashBoard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.Aboutme;
import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAboutme;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Helper.KeyboardUtil;
import com.acme.thatsmenfp.MakerDashboard.MarkerDashboardFragment;
import com.acme.thatsmenfp.R;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives slider clicks and page changes. Only onPageSelected does anything, and it only logs.
 */
public class DashBoardFragment extends Fragment implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {
    LinearLayout lay_aboutme, lay_myfamily, lay_mycollege, lay_my_recreation, lay_myspirituality, lay_myhealth, lay_profile;
    SliderLayout sliderLayout;
    /**
     * Filled by AddImagesUrlOnline. The slider built in onCreateView reads HashMapForLocalRes
     * instead.
     */
    HashMap<String, String> HashMapForURL;
    /**
     * Maps each slide description to a drawable resource id. AddImageUrlFormLocalRes must fill it
     * before the slider loop in onCreateView, which would throw on a null map.
     */
    HashMap<String, Integer> HashMapForLocalRes;
    AppCompatTextView display_name;
    DataSourceLogAboutme dataSourceLogAboutme;
    ImageView profile_image;
    String photopath;
    /**
     * "1" makes the first back press only reset this to "0" instead of finishing the activity. Any
     * other value, including null from a missing argument, finishes it.
     */
    String is_profile="0";
    ArrayList<Aboutme> aboutmeList;
    BottomNavigationView bottom_navigation;
    Toolbar toolbar;
    RelativeLayout rl_dashboard_toolbar;

    public DashBoardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        KeyboardUtil.hideKeyboard(getActivity());
        lay_aboutme = (LinearLayout) view.findViewById(R.id.lay_aboutme);
        lay_myfamily = (LinearLayout) view.findViewById(R.id.lay_myfamily);
        lay_mycollege = (LinearLayout) view.findViewById(R.id.lay_mycollege);
        lay_my_recreation = (LinearLayout) view.findViewById(R.id.lay_my_recreation);
        lay_myspirituality = (LinearLayout) view.findViewById(R.id.lay_myspirituality);
        lay_myhealth = (LinearLayout) view.findViewById(R.id.lay_myhealth);

        sliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        if (this.getArguments() != null) {
            // getString returns null when the bundle lacks "is_profile", and the back handler then
            // treats it like "0".
            is_profile = this.getArguments().getString("is_profile");
            // "events" (DashboardActivity, "open my events") opens the events list over the dashboard, once.
            if ("1".equals(this.getArguments().getString("events"))) {
                // The arguments bundle stays with the fragment. Removing the key before switching
                // keeps each later view rebuild, such as after popping back to this fragment, from
                // opening the list again.
                this.getArguments().remove("events");
                ((DashboardActivity) getActivity()).switchingFragment(7);
            }
        }
        dataSourceLogAboutme=  DataSourceLogAboutme.getInstance(getActivity());
        // open() must come before the getRecords and getDispPhoto calls below.
        dataSourceLogAboutme.open();
        lay_profile = (LinearLayout) view.findViewById(R.id.lay_profile);
        display_name = (AppCompatTextView) view.findViewById(R.id.display_name);
        profile_image =(ImageView)view.findViewById(R.id.profile_image);
        // The profile row and the toolbar avatar both open ProfileFragment through code 4.
        lay_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity)getActivity()).switchingFragment(4);
            }
        });



        // Must run before the slider loop further down reads HashMapForLocalRes.
        AddImageUrlFormLocalRes();
        // The toolbar belongs to the activity layout, so this fragment sets up shared activity
        // chrome. onResume repeats the title and avatar setup each time the fragment resumes.
        toolbar = getActivity().findViewById(R.id.toolbar_dashboard);
        toolbar.setVisibility(View.VISIBLE);
        TextView toolbar_title = (TextView)toolbar.findViewById(R.id.title);
        toolbar_title.setTextColor(Color.WHITE);
        toolbar_title.setText(getString(R.string.app_name));
        toolbar_title.setVisibility(View.VISIBLE);
        CircleImageView toolbar_image = (CircleImageView)toolbar.findViewById(R.id.profile);
        toolbar_image.setVisibility(View.VISIBLE);
        rl_dashboard_toolbar=getActivity().findViewById(R.id.rl_dashboard_toolbar);
        rl_dashboard_toolbar.setVisibility(View.VISIBLE);
        ((DashboardActivity) getActivity()).setSupportActionBar(toolbar);
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);

        aboutmeList= dataSourceLogAboutme.getRecords();
        // The loop writes every non-empty display name in turn, so the last one wins. For example,
        // names "", "Sam", "" leave "Sam" shown.
        if(dataSourceLogAboutme.getRecords().size()>0){
            for(int d=0;d<aboutmeList.size();d++){
                if(aboutmeList.get(d).getDisplay_name().length()>0) {
                    display_name.setText(aboutmeList.get(d).getDisplay_name());
                }
            }
                // The photo name comes from its own query. The same file is decoded twice, once
                // per view, and a failed decode sets a null bitmap, which clears both images.
                photopath= dataSourceLogAboutme.getDispPhoto();
                if(photopath!=null) {
                    if (photopath.length() > 0) {
                        profile_image.setImageBitmap(getImageFileFromSDCard(photopath));
                        toolbar_image.setImageBitmap(getImageFileFromSDCard(photopath));
                    }
                }



        }else {
            // With no about-me records, a fixed placeholder name is shown and the photo is left as
            // the layout default.
            display_name.setText("user@12345");
        }

        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity)getActivity()).switchingFragment(4);
            }
        });

        // The tiles map to marker ids in layout order: about me "1", family "2", college "3",
        // recreation "4", spirituality "5", health "6".
        lay_aboutme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("1");
            }
        });
        lay_myfamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("2");
            }
        });
        lay_mycollege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("3");
            }
        });
        lay_my_recreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("4");
            }
        });
        lay_myspirituality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("5");
            }
        });
        lay_myhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("6");
            }
        });


        // HashMap iteration order does not follow insertion order, so the banners need not appear
        // in the order they were put. Each slide's bundle carries its description under "extra"
        // for click handling.
        for (String name : HashMapForLocalRes.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .description(name)
                    .image(HashMapForLocalRes.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);


            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            sliderLayout.addSlider(textSliderView);
        }
        // Each slide shows for 5000 ms with a depth transition and a centred bottom indicator. The
        // page listener added here is removed in onDestroyView.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(5000);
        sliderLayout.addOnPageChangeListener(this);


        bottom_navigation = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        bottom_navigation.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Opens a MarkerDashboardFragment whose "marker_id" argument says which area to show. The
     * "dashboard" back-stack entry returns here on back. DashboardActivity's code 6 opens the same
     * fragment with no arguments.
     */
    public void switchFragment(String markerId) {
        Fragment fragment = new MarkerDashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("marker_id",markerId);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, fragment).addToBackStack("dashboard").commit();
    }

    /**
     * Decodes every non-empty photo path for the marker and sets it as the layout background. Each
     * one replaces the last, so the final record in the list is what stays. The photos source is
     * opened and closed within the call.
     */
    public void setBitmapImage(String marker_id,LinearLayout linearLayout){
        DataSourceLogPhotos dataSourceLogPhotos=  DataSourceLogPhotos.getInstance(getActivity());
        dataSourceLogPhotos.open();
        ArrayList<Photos> photosList =  dataSourceLogPhotos.getLastRecordsByMarkerID(marker_id);
        if(photosList.size()>0){
            for(int d=0;d<photosList.size();d++){
               String photo_path= photosList.get(d).getPhoto().toString();
                if(photo_path!=null) {
                    if (photo_path.length() > 0) {
                       Bitmap bitmap =  getImageFileFromSDCardMarker(photo_path);
                        linearLayout.setBackground(new BitmapDrawable(getResources(), bitmap));


                    }
                }
            }
        }
        dataSourceLogPhotos.close();
    }

    /**
     * Profile pictures live at <external root>/ThatsmeNFP/Profile/<name>.png; the name "abc"
     * resolves to .../ThatsmeNFP/Profile/abc.png. A missing file is logged and returns null, and
     * decodeStream also returns null for data it cannot decode.
     */
    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        File imgFile = new File(Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Profile/"
                + filename + ".png");
        try {
            FileInputStream fis = new FileInputStream(imgFile);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                // The stream is closed even when decoding throws, and a failed close is ignored so
                // the decoded bitmap is still returned.
                try { fis.close(); } catch (IOException ignored) { }
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Takes a path relative to the external storage root, used as given with no folder or
     * extension added.
     */
    private Bitmap getImageFileFromSDCardMarker(String filename) {
        Bitmap bitmap = null;
        File imgFile = new File(Environment.getExternalStorageDirectory() + "/"+ filename);
        System.out.println("marker path=="+ Environment.getExternalStorageDirectory() +photopath);
        try {
            FileInputStream fis = new FileInputStream(imgFile);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try { fis.close(); } catch (IOException ignored) { }
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            System.out.println("eerrr" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the toolbar field set in onCreateView, so it relies on that call having run first.
        TextView toolbar_title = (TextView)toolbar.findViewById(R.id.title);
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setTextColor(Color.WHITE);
        toolbar_title.setText(getString(R.string.app_name));
        CircleImageView toolbar_image = (CircleImageView)toolbar.findViewById(R.id.profile);
        toolbar_image.setVisibility(View.VISIBLE);
        // The root view only receives key events while it holds focus, hence
        // focusable-in-touch-mode plus requestFocus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int vkeyCode, KeyEvent event) {
                System.out.println("event.getAction() " +event.getAction() );
                System.out.println("vkeyCode " +vkeyCode );
                // getAction() is not checked, so both the down and the up event of one back press
                // pass through this branch. Returning true consumes the key, so the activity's own
                // back handling does not run.
                if( vkeyCode == KeyEvent.KEYCODE_BACK ) {
                    if (getArguments() != null) {
                        System.out.println("is_profie"+ is_profile);
                        if ("1".equalsIgnoreCase(is_profile)) {
                            is_profile = "0";

                        } else {
                            getActivity().finish();
                        }
                    }else {
                        getActivity().finish();
                    }
                    return true;
                }

                return false;
            }
        });
    }



    @Override
    public void onDestroyView() {
        // Stopping the cycle and removing the listener before super keeps the slider from calling
        // back into a fragment whose view is gone.
        sliderLayout.stopAutoCycle();
        sliderLayout.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Replaces HashMapForURL with a new map of four descriptions to remote image addresses.
     */
    public void AddImagesUrlOnline() {

        HashMapForURL = new HashMap<>();

        HashMapForURL.put("CupCake", "https://cdn.searchenginejournal.com/wp-content/uploads/2018/07/0606E478-6A78-4046-9F0F-4874BC6E0C0F-760x400.jpeg");


        HashMapForURL.put("Donut", "https://images.unsplash.com/photo-1472073834672-adb08feda350?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=1534&q=80");

        HashMapForURL.put("Eclair", "https://images.unsplash.com/photo-1481391032119-d89fee407e44?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=1301&q=80");

        HashMapForURL.put("Froyo", "https://images.unsplash.com/photo-1500817487388-039e623edc21?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=1535&q=80");




    }

    /**
     * The keys become slide descriptions and the "extra" bundle value, so a repeated key would
     * overwrite and leave one fewer slide.
     */
    public void AddImageUrlFormLocalRes() {

        HashMapForLocalRes = new HashMap<>();

        HashMapForLocalRes.put("Banner ad1", R.drawable.banerad4);
        HashMapForLocalRes.put("Banner ad2", R.drawable.banerad3);
        HashMapForLocalRes.put("Banner ad3", R.drawable.adsimage);
    }


}
