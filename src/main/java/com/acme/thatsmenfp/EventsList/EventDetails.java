/*
 * Shows one stored event read-only. The "event_id" argument, set by EventsAdapter when a list row
 * is tapped, selects the record loaded from DataSourceLogEvents into three text views. The edit
 * icon replaces this screen with Edit_EventFragment under the back stack name "edit_event". Cancel
 * and the hardware back key pop the "event_details" entry this fragment was pushed under.
 */
package com.acme.thatsmenfp.EventsList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class EventDetails extends Fragment {

    ImageView imv_edit, imv_cancel;
    AppCompatTextView eddate, title, description, date;
    String eventID;

    public EventDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event_details, container, false);

        imv_edit = (ImageView) view.findViewById(R.id.imv_edit);
        eddate = (AppCompatTextView) view.findViewById(R.id.date);
        title = (AppCompatTextView) view.findViewById(R.id.title);
        description = (AppCompatTextView) view.findViewById(R.id.description);
        imv_cancel = (ImageView) view.findViewById(R.id.imv_cancel);

        // Loading happens in onCreateView, so it runs again whenever the view is recreated, such
        // as after returning from the edit screen.
        if (getArguments() != null) {
            eventID = getArguments().getString("event_id");
            DataSourceLogEvents db = DataSourceLogEvents.getInstance(getActivity());
            db.open();
            ArrayList<Events> eventsArrayList = db.getRecordsByID(eventID);
            // With no matching record the views keep their layout text; with several, the last
            // record's values remain.
            if (eventsArrayList.size() > 0) {
                for (int i = 0; i < eventsArrayList.size(); i++) {
                    title.setText(eventsArrayList.get(i).getTitle());
                    description.setText(eventsArrayList.get(i).getDescription());
                    eddate.setText(eventsArrayList.get(i).getDate());
                }
            }
            db.close();
        }
        imv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Edit_EventFragment editEventFragment = new Edit_EventFragment();
                // Handing over the same Bundle means the edit screen reads the same "event_id"
                // key.
                editEventFragment.setArguments(getArguments());
                // Replacing rlDashboardContainer and adding to the back stack lets
                // Edit_EventFragment pop "edit_event" to bring this screen back.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rlDashboardContainer, editEventFragment)
                        .addToBackStack("edit_event")
                        .commit();
            }
        });

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inclusive pop removes the "event_details" entry added by EventsAdapter,
                // restoring what the container held before the row was tapped.
                getActivity().getSupportFragmentManager()
                        .popBackStack("event_details",
                                getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view needs focus in touch mode to receive key events, which lets the back key
        // be intercepted here.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                System.out.println("event.getAction() " + event.getAction());
                System.out.println("vkeyCode " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager()
                            .popBackStack("event_details",
                                    getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        });
    }

}
