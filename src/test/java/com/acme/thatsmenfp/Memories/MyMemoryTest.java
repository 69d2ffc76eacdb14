/*
 * Tests adding a photo on the My memories screen, taken with the camera or picked from the
 * gallery. choose() taps the add button and a dialog item and returns the intent started for a
 * result. The test then supplies that result, fills in and confirms PhotosActivity, and checks
 * both the grid count and the record stored under marker "0".
 */
package com.acme.thatsmenfp.Memories;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.Markers_Screen.PhotosActivity;
import com.acme.thatsmenfp.DashBoard.My_Memory.My_Memory;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My memories from the hub: a photo taken or picked is saved by PhotosActivity and shows in the grid. */
@RunWith(AppTestRunner.class)
public class MyMemoryTest {

    /**
     * The My memories screen opened by openMyMemories before each test.
     */
    My_Memory memory;
    /**
     * The grid count before the test, so the expected count is before + 1 whatever the fixtures
     * hold.
     */
    int before;

    @Before
    public void openMyMemories() {
        Fixtures.loggedInWithContent();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        // My memories is reached from the hub's menu item.
        shadowOf(hub).clickMenuItem(R.id.menu_memories);
        memory = (My_Memory) Screens.next(hub);
        before = shown(memory);
    }

    @Test
    public void takenPhotoIsSavedWithCaptionAndShown() throws Exception {
        // Dialog item 0 starts the camera.
        Intent camera = choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is asked to write to this Uri; the test writes an image to that file itself,
        // then returns RESULT_OK with null data, as a camera given EXTRA_OUTPUT does.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(output.getPath()));
        shadowOf(memory).receiveResult(camera, Activity.RESULT_OK, null);

        // The result opens PhotosActivity, where caption and description are entered before
        // saving.
        PhotosActivity photos = (PhotosActivity) Screens.next(memory);
        ((EditText) photos.findViewById(R.id.caption)).setText("Beach day");
        ((EditText) photos.findViewById(R.id.description)).setText("With the family");
        // The done icon saves the photo and returns to My memories.
        photos.findViewById(R.id.imv_done).performClick();

        My_Memory back = (My_Memory) Screens.next(photos);
        assertEquals(before + 1, shown(back));
        // Photos added from My memories are stored under marker id "0", which is where saved()
        // reads them.
        Photos saved = saved().get(0);
        assertEquals("Beach day", saved.getCaption());
        assertEquals("With the family", saved.getDescription());
    }

    @Test
    public void pickedPhotoIsSavedWithoutCaption() throws Exception {
        // Dialog item 1 starts a gallery pick.
        Intent pick = choose(1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(memory.getCacheDir(), "picked.jpg");
        writeImage(picked);
        // A picked image comes back as the data Uri of the result intent, here a file Uri in the
        // cache directory.
        shadowOf(memory).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        PhotosActivity photos = (PhotosActivity) Screens.next(memory);
        photos.findViewById(R.id.imv_done).performClick();

        My_Memory back = (My_Memory) Screens.next(photos);
        assertEquals(before + 1, shown(back));
        Photos saved = saved().get(0);
        // When no caption is typed, the stored caption is an empty string, not null.
        assertEquals("", saved.getCaption());
        // The stored photo path, resolved under external storage, must point to a non-empty file.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), saved.getPhoto()).length() > 0);
    }

    /** Taps the add button and the dialog item; returns the intent handed to the camera or gallery. */
    private Intent choose(int item) {
        // The add button opens a dialog with the camera and gallery choices.
        memory.findViewById(R.id.btnAddPhoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, item, item);
        // The shadow records the intent the screen started for a result, so no camera or gallery
        // app is needed.
        return shadowOf(memory).getNextStartedActivityForResult().intent;
    }

    /**
     * Reads the count from the adapter, so no measure or layout is needed, unlike tests that read
     * child views.
     */
    private static int shown(My_Memory screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_gallery)).getAdapter().getItemCount();
    }

    private static ArrayList<Photos> saved() {
        DataSourceLogPhotos dataSourceLogPhotos = DataSourceLogPhotos.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        return dataSourceLogPhotos.getRecordsByMarkerID("0");
    }

    /**
     * Writes a 40×30 JPEG at quality 90, filled with one solid colour.
     */
    private static void writeImage(File file) throws Exception {
        // The parent directories are created first, so FileOutputStream does not fail on a missing
        // folder.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
