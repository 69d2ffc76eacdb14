package com.acme.thatsmenfp.Community;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.acme.thatsmenfp.CommunityNFP.HomeScreenCommunity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The ways a user reaches the community screens: the hub's toolbar menu "Community" and on. */
final class CommunityPath {

    private CommunityPath() {
    }

    /** A logged-in user with downloaded content, the hub open, then its menu "Community". */
    static HomeScreenCommunity home() {
        Fixtures.loggedInWithContent();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        shadowOf(hub).clickMenuItem(R.id.menu_community);
        return (HomeScreenCommunity) Screens.next(hub);
    }

    /** Taps a view of the screen and opens the screen it started. */
    static Activity tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return opened(activity);
    }

    /** The screen an activity started, opened with its fragments in place. */
    static Activity opened(Activity activity) {
        Activity next = Screens.next(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The row of a list at a position, laid out as a tall screen would show it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first row showing a text in the view with that id, or -1. */
    static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = row(list, i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the view with that id in the row at a position and opens the screen it started. */
    static Activity tapRow(Activity activity, int listId, int position, int id) {
        row((RecyclerView) activity.findViewById(listId), position).findViewById(id).performClick();
        return opened(activity);
    }
}
