/*
 * RecyclerView adapter that shows plan records as lay_event cards with their action text and date.
 * Each card's delete icon asks for confirmation, then deletes the row by ID through
 * DataSourceLogAnswerAction and removes it from event_list. Tapping the card opens Edit_Plan with
 * that record's ID as "event_id". event_list is the list the caller passed in, not a copy, so
 * removals here change the caller's list too.
 */
package com.acme.thatsmenfp.DashBoard.PlanIt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.LeaveRequestHolder> {

    private Context context;
    private String TAG = " --EventsAdapter-- ";
    LayoutInflater inflater;
    /**
     * Backing list read by getItemCount and by every bind, so each change to it is paired with a
     * notify call.
     */
    ArrayList<AnswerAction> event_list;

    public EventsAdapter(Context context, ArrayList<AnswerAction> leave_list) {
        this.context = context;
        this.event_list = leave_list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public LeaveRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // still supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_event, parent, false);

        return new LeaveRequestHolder(itemView,EventsAdapter.this);
    }

    @Override
    public void onBindViewHolder(LeaveRequestHolder holder, final int position) {

        // Binds the record's action text as the card title and its stored date string as shown.
        AnswerAction modelclass = event_list.get(position);

        holder.title.setText(modelclass.getActions());
        holder.date.setText(modelclass.getDate());
        holder.imv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog uses the app's AlertDialogTheme and the
                // image_delete_alert message.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.setMessage(context.getResources().getString(R.string.image_delete_alert));
                AlertDialog alert = builder.create();
                builder.setCancelable(false);
                builder.setPositiveButton(context.getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The database row is deleted first, then the list entry.
                                // notifyItemRemoved animates the removal, and
                                // notifyItemRangeChanged rebinds the rows from that position on so
                                // their listeners pick up the shifted positions.
                                DataSourceLogAnswerAction dataSourceLogAnswerAction = DataSourceLogAnswerAction.getInstance(context);
                                dataSourceLogAnswerAction.open();
                                dataSourceLogAnswerAction.deleteByID(event_list.get(position).getID());
                                event_list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, event_list.size());
                                dataSourceLogAnswerAction.close();
                                Toast.makeText(context, context.getResources().getString(R.string.delete_msg), Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        });

                // "No" only closes the dialog, and nothing is deleted.
                builder.setNegativeButton(context.getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });

        holder.cv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit_Plan reads "event_id" from its extras to load this record. No "action"
                // extra is added, so after saving Edit_Plan goes to PlanitActivity.
                Intent intent2 = new Intent(context, Edit_Plan.class);
                System.out.println("evid=="+ event_list.get(position).getID());
                intent2.putExtra("event_id",event_list.get(position).getID());
                context.startActivity(intent2);
            }
        });
    }

    /**
     * Reads the live list size, so removals are reflected immediately.
     */
    @Override
    public int getItemCount() {
        return event_list.size();
    }

    /**
     * Holder that caches the card's title, date, delete icon and card view, so binding does not
     * search the layout again.
     */
    public class LeaveRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private EventsAdapter recyclerViewAdapter;
        AppCompatTextView title, date;
        CardView cv_main;
        ImageView imv_delete;

        public LeaveRequestHolder(View itemView, EventsAdapter recyclerViewAdapter) {
            super(itemView);
            title = (AppCompatTextView) itemView.findViewById(R.id.title);
            date = (AppCompatTextView) itemView.findViewById(R.id.date);
            imv_delete = (ImageView)itemView.findViewById(R.id.imv_del);
            cv_main = (CardView)itemView.findViewById(R.id.cv_main);
            this.recyclerViewAdapter = recyclerViewAdapter;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
