/*
 * Feeds a list of Events into a RecyclerView, binding each row's title and date from the lay_event
 * layout. Tapping a row's card puts that event's id under "event_id" in a Bundle. It then replaces
 * rlDashboardContainer with EventDetails, pushed under the back stack name "event_details" that
 * EventDetails later pops.
 */
package com.acme.thatsmenfp.EventsList;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class EventsAdapter extends RecyclerView.Adapter<com.acme.thatsmenfp.EventsList.EventsAdapter.LeaveRequestHolder> {
    private String TAG = " --EventsAdapter-- ";
    LayoutInflater inflater;
    private Context context;
    ArrayList<Events> event_list;

    /**
     * The context must be a FragmentActivity, because row clicks cast it to reach the support
     * fragment manager; EventsListFragment passes its activity.
     */
    public EventsAdapter(Context context, ArrayList<Events> event_list) {
        this.context = context;
        this.event_list = event_list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public LeaveRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_event, parent, false);
        return new LeaveRequestHolder(view, this);
    }

    @Override
    public void onBindViewHolder(LeaveRequestHolder holder, final int position) {
        // The position indexes straight into event_list, so the list must not shrink without
        // notifying the adapter.
        final Events mItem = event_list.get(position);
        holder.title.setText(mItem.getTitle());
        holder.date.setText(mItem.getDate());

        // A new listener is set on each bind, so a recycled holder opens the event it currently
        // shows rather than an earlier one.
        holder.cv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("event_id", event_list.get(position).getID());
                EventDetails eventDetails = new EventDetails();
                eventDetails.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.rlDashboardContainer, eventDetails).addToBackStack("event_details").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows; EventsListFragment then shows its error text instead.
        return event_list.size();
    }

    /**
     * Holds the title, date and card views found once per inflated row, so binding only has to set
     * text and the click listener.
     */
    public class LeaveRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView title, date;
        CardView cv_main;
        private EventsAdapter recyclerViewAdapter;

        public LeaveRequestHolder(View itemView, EventsAdapter recyclerViewAdapter) {
            super(itemView);
            title = (AppCompatTextView) itemView.findViewById(R.id.title);
            date = (AppCompatTextView) itemView.findViewById(R.id.date);
            cv_main = (CardView) itemView.findViewById(R.id.cv_main);
            this.recyclerViewAdapter = recyclerViewAdapter;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
