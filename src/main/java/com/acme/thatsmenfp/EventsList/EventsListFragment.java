/*
 * Lists all stored events. onCreateView reads every record from DataSourceLogEvents once and hands
 * them to EventsAdapter in a vertical RecyclerView, switching to an error text when there are
 * none. The add icon delegates to the hosting DashboardActivity, and cancel pops the back stack
 * entry named "events". The activity's dashboard toolbar is hidden while this view is created.
 */
package com.acme.thatsmenfp.EventsList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.DashBoard.DashboardActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class EventsListFragment extends Fragment {

    RecyclerView event_list;
    ImageView imv_add, imv_cancel;
    AppCompatTextView text_error;
    RelativeLayout rl_dashboard_toolbar;

    EventsAdapter eventsAdapter;
    ArrayList<Events> eventsArrayList;


    public EventsListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_events_list, container, false);
        event_list = (RecyclerView) view.findViewById(R.id.event_list);
        imv_add = (ImageView) view.findViewById(R.id.imv_add);
        imv_cancel = (ImageView) view.findViewById(R.id.imv_cancel);
        event_list = (RecyclerView) view.findViewById(R.id.event_list);
        text_error = (AppCompatTextView) view.findViewById(R.id.text_error);

        // The host activity must be a DashboardActivity, otherwise this cast throws
        // ClassCastException on click.
        imv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashboardActivity) getActivity()).switchingFragment(8);
            }
        });

        // The toolbar is looked up in the activity's own layout, not this fragment's. That layout
        // must contain rl_dashboard_toolbar, or the next line fails with a NullPointerException.
        rl_dashboard_toolbar = (RelativeLayout) getActivity().findViewById(R.id.rl_dashboard_toolbar);
        rl_dashboard_toolbar.setVisibility(View.GONE);

        DataSourceLogEvents db = DataSourceLogEvents.getInstance(getActivity());
        db.open();
        // Records are read once per view creation, so the list does not follow later inserts until
        // the view is rebuilt.
        eventsArrayList = db.getRecords();
        db.close();

        eventsAdapter = new EventsAdapter(getActivity(), eventsArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        event_list.setLayoutManager(linearLayoutManager);
        event_list.setAdapter(eventsAdapter);
        // With at least one event the list shows and the error text hides; with zero the reverse,
        // so only one of the two is visible.
        if (eventsArrayList.size() > 0) {
            eventsAdapter.notifyDataSetChanged();
            text_error.setVisibility(View.GONE);
            event_list.setVisibility(View.VISIBLE);
        } else {
            event_list.setVisibility(View.GONE);
            text_error.setVisibility(View.VISIBLE);
        }

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inclusive pop removes the "events" entry and everything above it.
                getActivity().getSupportFragmentManager()
                        .popBackStack("events",
                                getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            }
        });

        return view;
    }

}
