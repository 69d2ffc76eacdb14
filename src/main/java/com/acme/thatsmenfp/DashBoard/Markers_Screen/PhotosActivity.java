package com.acme.thatsmenfp.DashBoard.Markers_Screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.acme.thatsmenfp.DashBoard.My_Memory.My_Memory;
import com.acme.thatsmenfp.Gallery.GalleryActivity;
import com.acme.thatsmenfp.Photos.PhotosFragment;
import com.acme.thatsmenfp.R;

/**
 * Hosts PhotosFragment for the "photopath" and "marker_id" extras (its two arguments): the photo is
 * previewed, retaken or stamped with its caption, and logged as a Photos row. When the fragment
 * closes (done or cancel), the photos of that marker open ("0": My memories), since the screen that
 * opened this one has finished.
 */
public class PhotosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        final String marker_id = getIntent().getStringExtra("marker_id");
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("photopath", getIntent().getStringExtra("photopath"));
            bundle.putString("marker_id", marker_id);
            PhotosFragment fragment = new PhotosFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.photosContainer, fragment)
                    .addToBackStack("photo_fragment").commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    return;
                }
                Intent intent;
                if ("0".equals(marker_id)) {
                    intent = new Intent(PhotosActivity.this, My_Memory.class);
                } else {
                    intent = new Intent(PhotosActivity.this, GalleryActivity.class);
                    intent.putExtra("marker_id", marker_id);
                }
                startActivity(intent);
                finish();
            }
        });
    }
}
