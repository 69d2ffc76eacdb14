/*
 * Feeds a list of chat messages into a RecyclerView, drawing the current user's messages with the
 * self layout and all others with the other layout. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the text and a
 * timestamp from getTimeStamp. The list is kept by reference, so the caller changes it and then
 * notifies the adapter.
 */
package com.acme.thatsmenfp.Chats;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.acme.thatsmenfp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatRoomThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for messages whose getUser() returns 1; onCreateViewHolder uses the self layout
     * only for this value.
     */
    private int SELF = 100;
    private static String TAG = ChatRoomThreadAdapter.class.getSimpleName();

    private String userId;
    private Context mContext;
    private ArrayList<Message> messageArrayList;

    public ChatRoomThreadAdapter(Context mContext, ArrayList<Message> messageArrayList, String userId) {
        this.mContext = mContext;
        this.messageArrayList = messageArrayList;
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // view type is to identify where to render the chat message
        // left or right
        if (viewType == SELF) {
            // self message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        } else {
            // others message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        }

        return new ViewHolder(itemView);
    }


    @Override
    public int getItemViewType(int position) {
        Message message = messageArrayList.get(position);
        // Only getUser() == 1 selects SELF; the stored userId plays no part in the choice.
        if (message.getUser() == 1) {
            return SELF;
        }

        // any type other than SELF renders as another user's message
        return position == SELF ? SELF + 1 : position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = messageArrayList.get(position);
        ((ViewHolder) holder).message.setText(message.getMessage());

        // An unparseable createdAt gives an empty timestamp instead of an exception.
        String timestamp = getTimeStamp(message.getCreatedAt());

        ((ViewHolder) holder).timestamp.setText(timestamp);
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }


    public static String getTimeStamp(String dateStr) {
        // Returned unchanged when parsing fails, so bad input yields an empty string.
        String timestamp = "";

        // Input must be a date followed by a 24-hour time with seconds, in this pattern; text that
        // does not match throws ParseException and ends in the catch below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateStr);
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateToday = todayFormat.format(date);
            // The full calendar date is compared. For example, "2020-01-05 22:45:00" gives
            // "2020-01-05", which matches on that day and renders "10:45 PM". Other days render like "05
            // Jan, 10:45 PM".
            format = dateToday.equals(todayFormat.format(new Date())) ? new SimpleDateFormat("hh:mm a") : new SimpleDateFormat("dd LLL, hh:mm a");
            String date1 = format.format(date);
            timestamp = date1.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * Used for both layouts, so chat_item_self and chat_item_other must each contain views with
     * the message and timestamp IDs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView message, timestamp;

        public ViewHolder(View view) {
            super(view);

            message = (TextView) itemView.findViewById(R.id.message);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);

        }
    }
}
