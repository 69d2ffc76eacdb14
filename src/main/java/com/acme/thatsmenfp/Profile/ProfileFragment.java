/*
 * Shows the user's profile and makes sure the dashboard toolbar, inner toolbar and bottom
 * navigation are visible. It reads every about-me record to set the display name and loads the
 * profile picture from a PNG under ThatsmeNFP/Profile on external storage. The edit area opens
 * SetProfileFragment in edit mode on a back stack entry named "setprofile". In onResume the root
 * view takes focus so that it receives the back key, which replaces this screen with
 * DashBoardFragment.
 */
package com.acme.thatsmenfp.Profile;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.Bean.Aboutme;
import com.acme.thatsmenfp.DashBoard.DashBoardFragment;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAboutme;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment {
    AppCompatTextView display_name;
    ImageView profile_image;
    LinearLayout lay_edit;
    Toolbar toolbar;
    BottomNavigationView bottom_navigation;
    ArrayList<Aboutme> aboutmeList;
    RelativeLayout rl_dashboard_toolbar;
    DataSourceLogAboutme dataSourceLogAboutme;
    String photopath;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {}
            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
       display_name=(AppCompatTextView)rootView.findViewById(R.id.display_name);
       profile_image=(ImageView)rootView.findViewById(R.id.profile_image);
        // The data source stays open for all reads below and is closed just before the view is
        // returned.
        dataSourceLogAboutme=DataSourceLogAboutme.getInstance(getActivity());
        dataSourceLogAboutme.open();
        // These views belong to the activity, not this fragment's layout, so the fragment must be
        // attached to an activity that contains them.
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar_dashboard);
        toolbar.setVisibility(View.VISIBLE);
        lay_edit=(LinearLayout)rootView.findViewById(R.id.lay_edit);
        bottom_navigation=(BottomNavigationView)getActivity().findViewById(R.id.bottom_navigation);
        bottom_navigation.setVisibility(View.VISIBLE);
        lay_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment someFragment = new SetProfileFragment();
                Bundle bundle = new Bundle();
                // "is_edit" set to "1" is what SetProfileFragment receives to know it was opened
                // for editing.
                bundle.putString("is_edit","1");
                someFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.rlDashboardContainer, someFragment);
                // Added to the back stack, so back navigation from the edit screen returns here.
                transaction.addToBackStack("setprofile");
                // Commit the transaction
                transaction.commit();
            }
        });
        rl_dashboard_toolbar = (RelativeLayout)getActivity().findViewById(R.id.rl_dashboard_toolbar);
        rl_dashboard_toolbar.setVisibility(View.VISIBLE);
        // With several records, the loop below leaves the name from the last record whose display
        // name is non-empty.
        aboutmeList=dataSourceLogAboutme.getRecords();
        if(dataSourceLogAboutme.getRecords().size()>0)
        {
            for(int i=0;i<aboutmeList.size();i++)
            {
                if(aboutmeList.get(i).getDisplay_name().length()>0)
                {
                    display_name.setText(aboutmeList.get(i).getDisplay_name());
                }

            }
            // The stored value is a bare file name; getImageFileFromSDCard adds the folder and the
            // ".png" extension.
            photopath=dataSourceLogAboutme.getDispPhoto();
            if(photopath!=null && photopath.length()>0)
            {
                profile_image.setImageBitmap(getImageFileFromSDCard(photopath));
            }
        }
        else
        {
            // Without any records, a fixed placeholder name is shown and no picture is loaded.
            display_name.setText("user@12345");
        }
        dataSourceLogAboutme.close();
                return rootView;
    }
    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        // Example: a stored value "me" resolves to <external storage>/ThatsmeNFP/Profile/me.png.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/ThatsmeNFP/Profile"+"/" + filename+".png");
        System.out.println("path=="+Environment.getExternalStorageDirectory()+"/ThatsmeNFP/Profile"+"/" + filename+".png");
        try {
            FileInputStream fis = new FileInputStream(imageFile);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        catch (FileNotFoundException e) {
            System.out.println("eerrr"+e.getMessage());
            e.printStackTrace();
        }
        // Null if the file does not exist or cannot be decoded; errors while closing the stream
        // are ignored.
        return bitmap;
    }
    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle("Profile");
        // The root view must be focusable and focused, or the key listener below receives no key
        // events.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener( new View.OnKeyListener()
        {

            @Override
            public boolean onKey( View vv, int keyCode, KeyEvent event )
            {
                System.out.println("event.getAction() "+event.getAction());
                System.out.println("vkeyCode "+keyCode);
                if( keyCode == KeyEvent.KEYCODE_BACK)
                {
                    Fragment someFragment = new DashBoardFragment();
                    Bundle bundle = new Bundle();
                    // "is_profile" set to "1" is passed so DashBoardFragment knows it was opened
                    // from the profile screen.
                    bundle.putString("is_profile","1");
                    someFragment.setArguments(bundle);
                    // This replace is not added to the back stack, so back from the dashboard does
                    // not return here.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replace whatever is in the fragment_container view with this fragment
                    transaction.replace(R.id.rlDashboardContainer, someFragment);
                    // Commit the transaction
                    transaction.commit();
                    // Returning true consumes the back key so the activity's own back handling
                    // does not also run; other keys return false and pass through.
                    return true;
                }
                return false;
            }
        } );
    }
}
