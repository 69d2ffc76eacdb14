/*
 * Builds a photo grid for one marker. It looks up the marker to build the toolbar title, loads
 * that marker's photo rows and passes them to Gallery_stag_Adpater inside a two-column vertical
 * staggered layout. Each data source is opened, queried and closed in turn within onCreate.
 * Nothing is reloaded afterwards, so photos added later appear only when the screen is opened
 * again.
 */
package com.acme.thatsmenfp.Gallery;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/**
 * The photos saved for the marker given by the "marker_id" extra, newest first, in a two-column
 * staggered grid.
 */
public class GalleryActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rv_gallery;
    AppCompatTextView tv_noPhotos;
    SessionManager sessionManager;
    String marker_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        toolbar = (Toolbar) findViewById(R.id.toolbar_gallery);
        rv_gallery = (RecyclerView) findViewById(R.id.rv_gallery);
        tv_noPhotos = (AppCompatTextView) findViewById(R.id.tv_noPhotos);
        sessionManager = new SessionManager(GalleryActivity.this);
        marker_id = getIntent().getStringExtra("marker_id");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(GalleryActivity.this);
        dataSourceLogMarker.open();
        // The lookup also passes the session's language ID. A null result is allowed and handled
        // when the title is built.
        Marker marker = dataSourceLogMarker.getRecordsByID(marker_id, sessionManager.getLanguageID());
        dataSourceLogMarker.close();
        String title = getResources().getString(R.string.my_gallery);
        // With a marker, the title is its name followed by the gallery string in brackets, e.g.
        // "Health (My Gallery)" if that string is "My Gallery". Without a marker, the title is
        // just the string.
        getSupportActionBar().setTitle(marker != null ? marker.getMarkerName() + " (" + title + ")" : title);

        DataSourceLogPhotos dataSourceLogPhotos = DataSourceLogPhotos.getInstance(GalleryActivity.this);
        dataSourceLogPhotos.open();
        // Photos are fetched by marker ID alone, without the language. The adapter keeps this same
        // list.
        ArrayList<Photos> photoList = dataSourceLogPhotos.getRecordsByMarkerID(marker_id);
        dataSourceLogPhotos.close();

        rv_gallery.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_gallery.setAdapter(new Gallery_stag_Adpater(GalleryActivity.this, photoList));
        // The empty label shows when the marker has no photo rows. The grid is still set up, with
        // zero cells.
        tv_noPhotos.setVisibility(photoList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
