/*
 * Binds diary search results to RecyclerView rows that show an entry's date and content. Tapping a
 * row's card opens MyDiary for that entry's date, with the extra "from" set to "1". Each holder
 * keeps a reference to its adapter, so its own click handler can record the selected position,
 * refresh the rows and forward the click to an optional AdapterView.OnItemClickListener.
 */
package com.acme.thatsmenfp.DashBoard.MyDiary;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.acme.thatsmenfp.Bean.MyDiaryItem;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class DiarySearchAdapter extends RecyclerView.Adapter<DiarySearchAdapter.PurchaserHolder> {

    /**
     * The constructor points both getAnswersList and mFilteredList at the same list, so binding
     * and item counts agree.
     */
    private ArrayList<MyDiaryItem> getAnswersList;
    private ArrayList<MyDiaryItem> mFilteredList;
    private AdapterView.OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * -1 means no row is selected; PurchaserHolder.onClick sets it to the tapped position.
     */
    private int mSelectedItem = -1;

    public DiarySearchAdapter(Context context, ArrayList<MyDiaryItem> getAnswersList) {
        this.context = context;
        this.getAnswersList = getAnswersList;
        mFilteredList = getAnswersList;
    }

    @Override
    public PurchaserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_diary_seach, parent, false);
        return new PurchaserHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final PurchaserHolder holder, int position) {
        // Reads from getAnswersList while getItemCount reads mFilteredList; this lines up because
        // both refer to the list given to the constructor.
        final MyDiaryItem diaryItem = getAnswersList.get(position);

        holder.tvDate.setText(diaryItem.getDiary_date());
        holder.tvContent.setText(diaryItem.getDiary_content());

        // A new listener is set on each bind, so a recycled card always opens the entry it
        // currently shows.
        holder.cv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, MyDiary.class);
                in.putExtra("date",diaryItem.getDiary_date());
                in.putExtra("from","1");
                context.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public MyDiaryItem getItem(int position) {
        return mFilteredList.get(position);
    }

    /**
     * Does nothing when no listener is set; the listener gets null in place of the parent
     * AdapterView.
     */
    public void onItemHolderClick(PurchaserHolder purchaserHolder) {

        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, purchaserHolder.itemView,
                    purchaserHolder.getAdapterPosition(), purchaserHolder.getItemId());

    }

    public class PurchaserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView tvDate,tvContent;
        CardView cv_main;
        public final View mView;
        private DiarySearchAdapter recyclerViewAdapter;

        public PurchaserHolder(View view, DiarySearchAdapter recyclerViewAdapter) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvContent = view.findViewById(R.id.tvContent);
            cv_main = view.findViewById(R.id.cv_main);
            mView = view;
            this.recyclerViewAdapter = recyclerViewAdapter;
        }

        @Override
        public void onClick(View v) {
            // The position is stored first and every row is then refreshed, so each row is redrawn
            // with the new selection before the click is forwarded.
            mSelectedItem = getAdapterPosition();
            notifyItemRangeChanged(0, mFilteredList.size());
            recyclerViewAdapter.onItemHolderClick(PurchaserHolder.this);
        }
    }
}
