/*
 * Shows AnswerAction task names in a RecyclerView and reveals each row's image button only when
 * the item's completion flag is "1". Binding and item count read mFilteredList, which the
 * constructor points at the same list as taskArrayList. A row click goes through its holder, which
 * records the position and rebinds all rows. The holder then forwards the click to an optional
 * AdapterView.OnItemClickListener.
 */
package com.acme.thatsmenfp.MyActions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class TasklistAdapter extends RecyclerView.Adapter<TasklistAdapter.EmployeeHolder> {

    private Context context;
    private ArrayList<AnswerAction> taskArrayList;
    /**
     * Adapter position of the last clicked row, -1 before any click.
     */
    private int mSelectedItem = -1;
    private ArrayList<AnswerAction> mFilteredList;
    private AdapterView.OnItemClickListener onItemClickListener;

    public TasklistAdapter(Context context, ArrayList<AnswerAction> taskArrayList) {
        this.context = context;
        this.taskArrayList = taskArrayList;
        this.mFilteredList = taskArrayList;
    }

    @Override
    public EmployeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_task_list, parent, false);
        return new EmployeeHolder(view, this);

    }

    @Override
    public void onBindViewHolder(EmployeeHolder holder, int position) {
        // Any exception, such as a null completion flag, is printed, and the row keeps whatever
        // the recycled view last showed.
        try {
            holder.TaskName.setText(String.valueOf(mFilteredList.get(position).getActions()));
            if (mFilteredList.get(position).getIsCompleted().equalsIgnoreCase("1")) {
                holder.btnshowImages.setVisibility(View.VISIBLE);
            } else {
                holder.btnshowImages.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onItemHolderClick(TasklistAdapter.EmployeeHolder holder) {
        // The listener receives null as the parent AdapterView, so it must rely only on the view,
        // position and id.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
    }



    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public class EmployeeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView TaskName;
        private ImageButton btnshowImages;
        public final View mView;
        private TasklistAdapter recyclerViewAdapter;

        /**
         * The whole row view is the click target, and the adapter reference lets the holder
         * forward clicks.
         */
        public EmployeeHolder(View itemView, TasklistAdapter recyclerViewAdapter) {
            super(itemView);
            TaskName = (TextView) itemView.findViewById(R.id.TaskName);
            btnshowImages = (ImageButton) itemView.findViewById(R.id.btnshowImages);
            mView = itemView;
            this.recyclerViewAdapter = recyclerViewAdapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mSelectedItem = getAdapterPosition();
            // Rebinds every row, not only the old and new selection.
            notifyItemRangeChanged(0, mFilteredList.size());
            recyclerViewAdapter.onItemHolderClick(EmployeeHolder.this);
        }
    }
}
