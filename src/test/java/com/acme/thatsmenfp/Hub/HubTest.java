/*
 * Drives the main hub, reached the way the privacy notice opens it, through its markers,
 * dashboard, mood selfie, profile, photos and marker images. Native graphics mode gives the bitmap
 * checks real pixels. Each test first calls hub(), which logs in a fresh user with content and
 * fills the shared session field. Tests then set the mood time on that session before opening the
 * dashboard, which decides whether the mood screen comes first. Screen changes are read from the
 * shadow's started intents, and fragments from the dashboard container after settling. Camera and
 * gallery answers come from takePhoto and pickFromGallery, which write a 40 by 30 red PNG.
 */
package com.acme.thatsmenfp.Hub;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.Spinner;
import com.acme.thatsmenfp.Bean.Aboutme;
import com.acme.thatsmenfp.Bean.Marker_screenImage;
import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.DashBoard.PrivacySettings.ChangeMarkerScreenImage;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_screenImage;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.EnergyLevelSmiley.EnergyLevel;
import com.acme.thatsmenfp.EnergyLevelSmiley.EnnergyLevelPicFragment;
import com.acme.thatsmenfp.FindInterest.FindInterest;
import com.acme.thatsmenfp.Forums.ForumQuestionList;
import com.acme.thatsmenfp.Photos.PhotosFragment;
import com.acme.thatsmenfp.Profile.ProfileFragment;
import com.acme.thatsmenfp.Profile.SetProfileFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.Bean.Audit;
import com.acme.thatsmenfp.DashBoard.DashBoardFragment;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.Markers_Screen.MarkerScreenActivity;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAboutme;
import com.acme.thatsmenfp.EventsList.EventsListFragment;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Gallery.GalleryActivity;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.MakerDashboard.MarkerDashboardFragment;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.PrivacyPolicyActivity;
import com.acme.thatsmenfp.QuestionList.QuestionListActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;
import com.daimajia.slider.library.SliderLayout;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.acme.thatsmenfp.Screens.type;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the hub, each from the hub as the privacy notice opens it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {

    /**
     * Set only by hub(), so a test must call hub() before reading or changing it.
     */
    SessionManager session;

    /** Logs in with downloaded content and opens the hub as the privacy notice does. */
    MainDashBoardActivity hub() {
        // This gives a new registered user with markers and questions downloaded; see Fixtures.
        session = Fixtures.loggedInWithContent();
        Activity notice = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Runs the main looper nine seconds ahead so that the notice has started the hub by the
        // time its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return (MainDashBoardActivity) Screens.next(notice);
    }

    /** Opens the screen of a hub menu entry. */
    static Activity menu(MainDashBoardActivity hub, int id) {
        // Acts as if the menu item were chosen from the hub's options menu.
        shadowOf(hub).clickMenuItem(id);
        return Screens.next(hub);
    }

    static Fragment shown(AppCompatActivity activity) {
        // Settling first lets pending fragment transactions commit. The result is whatever
        // fragment sits in the dashboard container, or null if it is empty.
        Screens.settle(200);
        return activity.getSupportFragmentManager().findFragmentById(R.id.rlDashboardContainer);
    }

    static String started(Activity activity) {
        // Each call takes one started intent off the shadow's queue, so calls made one after
        // another see starts in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubListsMarkersAndOneOpensItsScreen() {
        MainDashBoardActivity hub = hub();
        RecyclerView list = hub.findViewById(R.id.rv_markers);
        // The hub lists six markers for the new user.
        assertEquals(6, list.getAdapter().getItemCount());
        // Adapter position 2 is the third marker, which later appears as marker id "3".
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("My professional life", ((TextView) row.findViewById(R.id.text_marker_name)).getText().toString()); // born in 1990
        row.findViewById(R.id.lay_main).performClick();
        MarkerScreenActivity screen = (MarkerScreenActivity) Screens.next(hub);

        assertEquals("My professional life", screen.getSupportActionBar().getTitle().toString());
        View page = ((SliderView) screen.findViewById(R.id.imageSlider)).getChildAt(0);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_auto_image_slider)).getDrawable());
        // Opening a marker screen adds an audit row. The newest row carries the opened marker's
        // id.
        ArrayList<Audit> audit = DatSourceLogAudit.getInstance(screen).getRecords();
        assertEquals("3", audit.get(audit.size() - 1).getAudit_marker_id());

        // The menu button shows a dialog, and its My Pointers entry starts the question list.
        screen.findViewById(R.id.btnShowMenu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fl_MyPointers).performClick();
        assertEquals(QuestionListActivity.class.getName(), started(screen));
        screen.findViewById(R.id.lay_gallery).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets the marker id as a string extra.
        assertEquals("3", gallery.getStringExtra("marker_id"));
    }

    @Test
    public void myDashboardShowsProfileTilesAndBottomBar() throws Exception {
        MainDashBoardActivity hub = hub();
        // A mood time of now lets the dashboard open on its main fragment instead of the mood
        // screen, which is what the mood tests see when it is unset.
        session.setSmileyTime(DateTimeHelper.getCurrentDateTime());
        // The file name "me" matches the photo name in the about-me row below. Its 40-pixel width
        // is checked on the profile image later.
        writeImage(new File(Environment.getExternalStorageDirectory(), "ThatsmeNFP/Profile/me.png"));
        DataSourceLogAboutme aboutme = DataSourceLogAboutme.getInstance(hub);
        // Fixes the about-me row's contents whether or not a row already exists.
        if (aboutme.getCount() == 0) aboutme.insert("Anna", "Test", "Annie", "04-05-1990", "", "me");
        else aboutme.update("Anna", "Test", "Annie", "04-05-1990", "", "me");

        DashboardActivity dashboard = (DashboardActivity) menu(hub, R.id.menu_my_dashboard);
        assertTrue(shown(dashboard) instanceof DashBoardFragment);
        // The banner slider's current slide describes an ad.
        assertTrue(((SliderLayout) dashboard.findViewById(R.id.slider)).getCurrentSlider().getDescription().startsWith("Banner ad"));
        assertEquals("Annie", ((TextView) dashboard.findViewById(R.id.display_name)).getText().toString());
        assertEquals(40, ((BitmapDrawable) ((ImageView) dashboard.findViewById(R.id.profile_image)).getDrawable()).getBitmap().getWidth());

        // The tiles are listed in marker order, so tile i should open marker id i + 1 with the
        // matching title.
        int[] tiles = {R.id.lay_aboutme, R.id.lay_myfamily, R.id.lay_mycollege, R.id.lay_my_recreation, R.id.lay_myspirituality, R.id.lay_myhealth};
        String[] names = {"About me", "My family", "My college", "My recreation", "My spirituality", "My health"};
        for (int i = 0; i < 6; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            Fragment tile = shown(dashboard);
            assertTrue(tile instanceof MarkerDashboardFragment);
            assertEquals(String.valueOf(i + 1), tile.getArguments().getString("marker_id"));
            assertEquals(names[i], ((Toolbar) dashboard.findViewById(R.id.toolbar_dashboard)).getTitle().toString());
            // Popping the back stack brings back the dashboard fragment, so the next tile view can
            // be found.
            dashboard.getSupportFragmentManager().popBackStackImmediate();
        }

        BottomNavigationView bar = dashboard.findViewById(R.id.bottom_navigation);
        // The events tab swaps a fragment into the container, while the actions and dashboard tabs
        // start activities.
        bar.setSelectedItemId(R.id.navigation_myevents);
        assertTrue(shown(dashboard) instanceof EventsListFragment);
        bar.setSelectedItemId(R.id.navigation_myactions);
        assertEquals(ActionsStackedBarActivity.class.getName(), started(dashboard));
        bar.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(DashboardActivity.class.getName(), started(dashboard));
    }

    @Test
    public void openMyEventsFromTheQuestionsOpensTheEventsList() {
        MainDashBoardActivity hub = hub();
        session.setSmileyTime(DateTimeHelper.getCurrentDateTime());
        // The "open_events" extra makes this hub instance forward straight to the dashboard with
        // the events list showing.
        Activity fromQuestions = Robolectric.buildActivity(MainDashBoardActivity.class,
                new Intent(hub, MainDashBoardActivity.class).putExtra("open_events", "1")).setup().get();
        DashboardActivity dashboard = (DashboardActivity) Screens.next(fromQuestions);
        assertTrue(shown(dashboard) instanceof EventsListFragment);
        // The events list sits on the back stack above the dashboard fragment.
        dashboard.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(shown(dashboard) instanceof DashBoardFragment);
    }

    @Test
    public void moodSelfieIsSavedThenTheProfileIsAsked() throws Exception {
        MainDashBoardActivity hub = hub();
        DashboardActivity dashboard = (DashboardActivity) menu(hub, R.id.menu_my_dashboard);
        // With no mood time set, the dashboard opens on the mood screen and stays open.
        assertTrue(shown(dashboard) instanceof EnergyLevel);
        assertFalse(dashboard.isFinishing());

        // The sad face's dialog OK button launches the camera, which takePhoto answers.
        dashboard.findViewById(R.id.imv_sad).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        takePhoto(dashboard);
        assertTrue(shown(dashboard) instanceof EnnergyLevelPicFragment);
        assertNotNull(session.getSmileyTime());
        // Exactly one mood picture was written under the Mood folder.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "ThatsmeNFP/Aboutme/Mood").list().length);

        // Ten seconds later the profile form replaces the mood picture, since no profile has been
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shown(dashboard) instanceof SetProfileFragment);
    }

    @Test
    public void backFromTheMoodPictureBeforeItMovesOnStaysThere() throws Exception {
        MainDashBoardActivity hub = hub();
        DashboardActivity dashboard = (DashboardActivity) menu(hub, R.id.menu_my_dashboard);
        dashboard.findViewById(R.id.imv_sad).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        takePhoto(dashboard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500)); // the spin is over, the switch not yet due
        // Back is pressed while the mood picture is showing.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds after back, the container shows the mood screen and not the profile form.
        assertTrue(shown(dashboard) instanceof EnergyLevel);
    }

    @Test
    public void moodTakenOverADayAgoIsAskedAgain() {
        MainDashBoardActivity hub = hub();
        // Twenty-four and a half hours ago, written in the format the session's mood time is
        // compared with here.
        long dayAndHalfHourAgo = System.currentTimeMillis() - Duration.ofHours(24).plusMinutes(30).toMillis();
        session.setSmileyTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(dayAndHalfHourAgo)));
        DashboardActivity dashboard = (DashboardActivity) menu(hub, R.id.menu_my_dashboard);
        assertTrue(shown(dashboard) instanceof EnergyLevel);
    }

    @Test
    public void localProfileIsSavedShownAndEdited() throws Exception {
        MainDashBoardActivity hub = hub();
        session.setSmileyTime(DateTimeHelper.getCurrentDateTime());
        DashboardActivity dashboard = (DashboardActivity) menu(hub, R.id.menu_my_dashboard);
        dashboard.findViewById(R.id.lay_profile).performClick();
        assertTrue(shown(dashboard) instanceof ProfileFragment);
        dashboard.findViewById(R.id.lay_edit).performClick();
        assertTrue(shown(dashboard) instanceof SetProfileFragment);

        type(dashboard, R.id.first_name, "Anna");
        type(dashboard, R.id.last_name, "Test");
        type(dashboard, R.id.display_name, "Annie");
        type(dashboard, R.id.bio, "Runner");
        // The date field opens a DatePickerDialog, whose months count from 0. Month 4 is therefore
        // May, and the check below only looks for the year.
        dashboard.findViewById(R.id.dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        // The camera icon shows the photo-source dialog, which pickFromGallery answers with its
        // library entry.
        dashboard.findViewById(R.id.imv_camera).performClick();
        pickFromGallery(dashboard);
        dashboard.findViewById(R.id.imv_done).performClick();

        assertTrue(shown(dashboard) instanceof DashBoardFragment);
        // The saved fields are joined with spaces so that a single assertion checks all four.
        Aboutme saved = DataSourceLogAboutme.getInstance(hub).getRecords().get(0);
        assertEquals("Anna Test Annie Runner", saved.getFirst_name() + " " + saved.getLast_name() + " " + saved.getDisplay_name() + " " + saved.getBio());
        assertTrue(saved.getDob().contains("1990"));
        // The display photo is stored by name without an extension, and the file lives under
        // ThatsmeNFP/Profile as a PNG.
        String photo = DataSourceLogAboutme.getInstance(hub).getDispPhoto();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ThatsmeNFP/Profile/" + photo + ".png").exists());
        // Saving the profile also sets the session's profile flag.
        assertTrue(session.getIs_ProfileSet());

        // The profile view and the edit form both show the values just saved.
        dashboard.findViewById(R.id.lay_profile).performClick();
        assertTrue(shown(dashboard) instanceof ProfileFragment);
        assertEquals("Annie", ((TextView) dashboard.findViewById(R.id.display_name)).getText().toString());
        dashboard.findViewById(R.id.lay_edit).performClick();
        shown(dashboard);
        assertEquals("Runner", ((TextView) dashboard.findViewById(R.id.bio)).getText().toString());
    }

    @Test
    public void markerDashboardTilesAndPhotoSavedWithCaption() throws Exception {
        MainDashBoardActivity hub = hub();
        session.setSmileyTime(DateTimeHelper.getCurrentDateTime());
        DashboardActivity dashboard = (DashboardActivity) menu(hub, R.id.menu_my_dashboard);
        // My health is the sixth tile, so every screen it opens must carry marker id "6".
        dashboard.findViewById(R.id.lay_myhealth).performClick();
        shown(dashboard);
        int[] tiles = {R.id.lay_question, R.id.lay_forum, R.id.lay_gallery, R.id.lay_interest};
        Class<?>[] screens = {QuestionListActivity.class, ForumQuestionList.class, GalleryActivity.class, FindInterest.class};
        // Each tile starts its own activity. Reading the next started intent after each click
        // pairs every tile with its screen.
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("6", intent.getStringExtra("marker_id"));
        }

        dashboard.findViewById(R.id.lay_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        takePhoto(dashboard);
        assertTrue(shown(dashboard) instanceof PhotosFragment);
        ((SwitchCompat) dashboard.findViewById(R.id.switch_btn)).setChecked(true);
        dashboard.findViewById(R.id.imv_done).performClick();
        assertTrue(shown(dashboard) instanceof PhotosFragment); // the stamp needs a caption
        type(dashboard, R.id.caption, "Morning run");
        dashboard.findViewById(R.id.imv_done).performClick();

        assertTrue(shown(dashboard) instanceof MarkerDashboardFragment);
        // The newest photo row for marker 6 is the one just saved.
        ArrayList<Photos> photos = DataSourceLogPhotos.getInstance(hub).getRecordsByMarkerID("6");
        Photos photo = photos.get(photos.size() - 1);
        assertEquals("Morning run", photo.getCaption());
        // The stored photo path is relative to external storage. Its decoded height of over 375
        // shows the saved image is not the raw 30-pixel capture.
        Bitmap stamped = BitmapFactory.decodeStream(new FileInputStream(Environment.getExternalStorageDirectory() + photo.getPhoto()));
        assertTrue(stamped.getHeight() > 375);
    }

    @Test
    public void markerScreenImageIsChosenSavedAndShown() throws Exception {
        MainDashBoardActivity hub = hub();
        ChangeMarkerScreenImage change = (ChangeMarkerScreenImage) menu(hub, R.id.menu_marker_image);
        ((Spinner) change.findViewById(R.id.spinnerMarker)).setSelection(4);
        Screens.settle(200);
        change.findViewById(R.id.radyes).performClick();
        change.findViewById(R.id.btnChooseImage).performClick();
        pickFromGallery(change);
        ((Toolbar) change.findViewById(R.id.toolbar_dashboard)).getMenu().performIdentifierAction(R.id.tick, 0);
        assertTrue(change.isFinishing());
        ArrayList<Marker_screenImage> rows = DataSourceLogMarker_screenImage.getInstance(hub).getRecordsByMarkerID("5");
        Marker_screenImage row = rows.get(rows.size() - 1);
        // The newest row for marker 5 is flagged as set with "1".
        assertEquals("1", row.getIS_SET());

        RecyclerView list = hub.findViewById(R.id.rv_markers);
        // Rows that are not laid out have no view holder, so row 4 is scrolled in and settled
        // before it is looked up.
        list.scrollToPosition(4);
        Screens.settle(100);
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.lay_main).performClick();
        MarkerScreenActivity screen = (MarkerScreenActivity) Screens.next(hub);
        // The marker screen's background is compared pixel by pixel with the image file saved for
        // marker 5.
        Bitmap shownImage = ((BitmapDrawable) screen.findViewById(R.id.main_lay).getBackground()).getBitmap();
        assertTrue(shownImage.sameAs(BitmapFactory.decodeStream(new FileInputStream(Environment.getExternalStorageDirectory() + row.getMarkerScreen_Image()))));
    }

    /** The camera writes its picture where the app asked and answers OK, as the host would. */
    static void takePhoto(Activity activity) throws Exception {
        // The camera is launched for a result, and its intent names the output file through
        // EXTRA_OUTPUT.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writeImage(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result data is null because the picture is already in the file the app named.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Picks "Choose from Library" in the photo dialog; the gallery answers with a picture's Uri. */
    static void pickFromGallery(Activity activity) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing the library launches a pick intent for a result.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked picture is written into the app's files folder, and its file Uri is returned
        // as the result data.
        Uri picture = writeImage(new File(activity.getFilesDir(), "picked.png"));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static Uri writeImage(File file) throws Exception {
        // Parent folders are created first, because the app folders under external storage may not
        // exist yet.
        file.getParentFile().mkdirs();
        // The 40 by 30 size is what the profile width check and the stamped height check rely on.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
