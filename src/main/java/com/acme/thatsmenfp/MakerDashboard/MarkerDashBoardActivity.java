/*
 * Shows the marker dashboard as a standalone screen: it inflates the dashboard layout, binds its
 * toolbar, tile layouts and edit icon, and installs the toolbar as the action bar. Its up arrow
 * finishes the activity, so the user goes back to whichever screen started it.
 */
package com.acme.thatsmenfp.MakerDashboard;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

public class MarkerDashBoardActivity extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout lay_photo,lay_interest, lay_gallery, lay_question,lay_forum;
    RelativeLayout rl_dashboard_toolbar;
    FrameLayout main_lay;
    SessionManager sessionManager;
   private int CAMERA = 1;
    private int GALLERY = 2;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Bitmap thumbnail;
    ImageView ic_edit;
    Uri picUri;
    String photopath;
    String photoPath;
    String marker_id;
    String getMarkerName;
    DataSourceLogMarker dataSourceLogMarker;
    Marker marker;

    String marker_name = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_marker_dash_board);
        toolbar =  (Toolbar) findViewById(R.id.toolbar_dashboard);
        lay_photo = (LinearLayout) findViewById(R.id.lay_photo);
        lay_interest = (LinearLayout) findViewById(R.id.lay_interest);
        lay_gallery = (LinearLayout) findViewById(R.id.lay_gallery);
        lay_question =  (LinearLayout) findViewById(R.id.lay_question);
        lay_forum =  (LinearLayout) findViewById(R.id.lay_forum);
        ic_edit =  (ImageView) findViewById(R.id.ic_edit);
        // The toolbar must be installed as the support action bar first. Until then
        // getSupportActionBar returns null and the next two lines would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Finishing the activity pops it off the task, so no state needs saving here; the previous
        // activity simply resumes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        finish();
                }
        });

    }
}
