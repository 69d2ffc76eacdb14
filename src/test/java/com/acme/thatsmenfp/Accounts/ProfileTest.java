/*
 * Edits the profile from the hub and checks that the change reaches both the server and the local
 * session. Editing is unlocked first, then a name, a date and a camera shot are changed, and
 * submitting closes the screen. Reopening the screen shows the stored values, and the picture is
 * fetched straight from the server. Native graphics mode lets the test draw a real bitmap and
 * compress it into JPEG bytes.
 */
package com.acme.thatsmenfp.Accounts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.DatePicker;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Profile.EditProfileActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server profile, from the hub's menu. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Opens the profile from the hub's menu and waits until the first name is filled in, so
     * callers never read the fields before the profile has loaded.
     */
    static EditProfileActivity fromHub() {
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        shadowOf(hub).clickMenuItem(R.id.menu_edit_profile);
        EditProfileActivity profile = Flow.open(hub, EditProfileActivity.class);
        Flow.until(() -> !Flow.texts(profile.findViewById(R.id.edt_Firstname)).get(0).isEmpty());
        return profile;
    }

    @Test
    public void editedProfileIsStoredOnTheServerAndInTheSession() throws Exception {
        SessionManager session = Fixtures.loggedInWithContent();
        EditProfileActivity profile = fromHub();
        assertEquals("Anna", Flow.texts(profile.findViewById(R.id.edt_Firstname)).get(0));
        // Dates read day-month-year.
        assertEquals("04-05-1990", Flow.texts(profile.findViewById(R.id.tv_DOB)).get(0));

        Flow.click(profile, R.id.fab_editProfile);
        // Fields start disabled, and the edit button enables them.
        assertTrue(profile.findViewById(R.id.edt_Firstname).isEnabled());
        Screens.type(profile, R.id.edt_Firstname, "Annie");
        Flow.click(profile, R.id.tv_DOB);
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is July and the field later reads
        // 15-07-1991.
        Flow.find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1991, 6, 15);
        Flow.ok(picker);
        // the camera writes its shot where ImageCapture told it to, then hands back its result
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        File file = new File(new ImageCapture().getCaptureImageOutputUri(profile).getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result arrives with a null Intent under request code 2, so the screen has only the
        // file written above to take the picture from.
        profile.onActivityResult(2, Activity.RESULT_OK, null);

        Flow.click(profile, R.id.cv_submitProfileChanges);
        // Submitting closes the screen once the profile is saved, and the session then holds the
        // new name and date.
        Flow.until(profile::isFinishing);
        assertEquals("Annie", session.getFirstName());
        assertEquals("15-07-1991", session.getDOB());

        EditProfileActivity again = fromHub();
        assertEquals("Annie", Flow.texts(again.findViewById(R.id.edt_Firstname)).get(0));
        assertEquals("15-07-1991", Flow.texts(again.findViewById(R.id.tv_DOB)).get(0));
        // The picture is read from the server whose base address is in the system property
        // thatsme.server, under profile_pic and the user id.
        HttpURLConnection pic = (HttpURLConnection) new URL(System.getProperty("thatsme.server") + "profile_pic/" + session.getUserid()).openConnection();
        assertEquals(200, pic.getResponseCode());
        try (InputStream in = pic.getInputStream()) {
            // More than 100 bytes rules out an empty or near-empty body.
            assertTrue(in.readAllBytes().length > 100);
        }
    }
}
