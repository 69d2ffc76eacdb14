/*
 * Shows one row per marker that has search matches: the marker's name, its icon decoded from a
 * Base64 string, and a nested vertical list of its matching answers. The nested list is backed by
 * a MarkerSearchAdapter. getAnswersList and mFilteredList refer to the same list passed in, so
 * item count, item lookup and binding all read that one list.
 */
package com.acme.thatsmenfp.DashBoard.SearchAct;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.SearchItem;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.PurchaserHolder> {
    /**
     * Starts at -1, meaning no row is selected, and is set to the adapter position when a holder
     * is clicked.
     */
    private int mSelectedItem = -1;
    private ArrayList<SearchItem> mFilteredList;
    private Context context;
    private ArrayList<SearchItem> getAnswersList;
    private AdapterView.OnItemClickListener onItemClickListener;

    public SearchAdapter(Context context, ArrayList<SearchItem> getAnswersList) {
        this.context = context;
        this.getAnswersList = getAnswersList;
        mFilteredList = getAnswersList;
    }

    @Override
    public PurchaserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_search_list, parent, false);
        return new PurchaserHolder(view, this);
    }

    @Override
    public void onBindViewHolder(PurchaserHolder holder, final int position) {
        final SearchItem searchItem = getAnswersList.get(position);
        holder.marker_name.setText(getAnswersList.get(position).getMarkerName());

        System.out.println("icons====" + getAnswersList.get(position).getMarkerIcon());
        // The icon string is Base64-decoded with default flags. BitmapFactory returns null for
        // bytes it cannot decode, which leaves the ImageView with no bitmap.
        byte[] icon_byte = Base64.decode(getAnswersList.get(position).getMarkerIcon(), Base64.DEFAULT);

        Bitmap bmp = BitmapFactory.decodeByteArray(icon_byte, 0, icon_byte.length);
        holder.marker_icon.setImageBitmap(bmp);

        // A new nested adapter and layout manager are built on every bind. This way a recycled row
        // shows the answers of its current marker whenever that marker has any.
        if (getAnswersList.get(position).getAnswerArrayList().size() > 0) {

            MarkerSearchAdapter markerSearchAdapter = new MarkerSearchAdapter(context, getAnswersList.get(position).getAnswerArrayList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            holder.rv_marker_searchlist.setLayoutManager(layoutManager);
            holder.rv_marker_searchlist.setAdapter(markerSearchAdapter);
            markerSearchAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public SearchItem getItem(int index) {
        return mFilteredList.get(index);
    }

    public class PurchaserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;
        AppCompatTextView marker_name;
        ImageView marker_icon;
        RecyclerView rv_marker_searchlist;
        private SearchAdapter recyclerViewAdapter;

        public PurchaserHolder(View itemView, SearchAdapter recyclerViewAdapter) {
            super(itemView);
            marker_name = (AppCompatTextView) itemView.findViewById(R.id.marker_name);
            marker_icon= (ImageView) itemView.findViewById(R.id.marker_icon);
            rv_marker_searchlist = (RecyclerView) itemView.findViewById(R.id.rv_marker_searchlist);
            mView = itemView;
            this.recyclerViewAdapter = recyclerViewAdapter;

        }

        @Override
        public void onClick(View view) {
            // A click records the position, redraws every row, then forwards the click to the
            // adapter.
            mSelectedItem = getAdapterPosition();
            notifyItemRangeChanged(0, mFilteredList.size());
            recyclerViewAdapter.onItemHolderClick(PurchaserHolder.this);
        }
    }

    /**
     * Forwards the click only if onItemClickListener is set, passing null for the AdapterView
     * parent because a RecyclerView is not one.
     */
    public void onItemHolderClick(SearchAdapter.PurchaserHolder holder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }

    }
}
