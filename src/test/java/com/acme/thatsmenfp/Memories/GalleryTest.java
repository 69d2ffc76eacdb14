/*
 * Checks that a marker's gallery shows the photos stored for that marker and no others. The test
 * opens the hub's first marker, writes an image file, inserts one photo record for that marker and
 * one for marker "0", then opens the gallery from the marker screen. It checks the grid's count
 * and first caption.
 */
package com.acme.thatsmenfp.Memories;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.Markers_Screen.MarkerScreenActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Gallery.GalleryActivity;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A marker's gallery, opened from its marker screen, shows the photos kept for that marker. */
@RunWith(AppTestRunner.class)
public class GalleryTest {

    @Test
    public void markerGalleryShowsThatMarkersPhotos() throws Exception {
        Fixtures.loggedInWithContent();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        RecyclerView markers = hub.findViewById(R.id.rv_markers);
        markers.measure(0, 0);
        // The tall 4000-pixel layout gives the marker rows real child views, so the first row can
        // be tapped.
        markers.layout(0, 0, 480, 4000);
        markers.getChildAt(0).findViewById(R.id.lay_main).performClick();
        MarkerScreenActivity marker = (MarkerScreenActivity) Screens.next(hub);
        // The id is read from the intent the hub sent, so the inserted record matches the marker
        // the gallery will load.
        String markerId = marker.getIntent().getStringExtra("marker_id");

        // The path is kept relative; it is joined to the external storage root for the file and
        // stored as-is in the record.
        String path = "/ThatsmeNFP/Gallery/" + System.nanoTime() + ".png";
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 40×30 image is written so that the file the record points to exists and
            // holds data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DataSourceLogPhotos photos = DataSourceLogPhotos.getInstance(RuntimeEnvironment.getApplication());
        // The fixtures may already hold photos for this marker, so the expected count is measured
        // from this starting size.
        int before = photos.getRecordsByMarkerID(markerId).size();
        photos.insert(path, "Graduation", "", markerId, DateTimeHelper.getCurrentDateTime(), "0");
        // This record belongs to marker "0", not this marker, so it must not add to the gallery
        // count.
        photos.insert(path, "Memory only", "", "0", DateTimeHelper.getCurrentDateTime(), "0");

        marker.findViewById(R.id.lay_gallery).performClick();
        GalleryActivity gallery = (GalleryActivity) Screens.next(marker);
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // Exactly one more item than before shows that only the record for this marker was picked
        // up.
        assertEquals(before + 1, grid.getAdapter().getItemCount());
        // The new photo is expected to be the first cell in the grid.
        assertEquals("Graduation", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_caption)).getText().toString());
        assertNotNull(gallery.getSupportActionBar().getTitle());
    }
}
