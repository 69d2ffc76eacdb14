/*
 * Shows tag strings in a RecyclerView, one text view per row, and narrows them by a
 * case-insensitive substring query. The constructor copies the given list into arraylist, and
 * mFilteredList starts out as that same object. Rows and the item count come only from
 * mFilteredList. The filter always searches the full arraylist, and publishResults swaps the
 * result into mFilteredList on the UI thread, so a query is never narrowed by an earlier one.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder>
        implements Filterable {

    Context context;
    /**
     * The caller's list. Filtering works on arraylist, a separate copy, so it never changes this
     * list.
     */
    public List<String> cont;
    private LayoutInflater layoutInflater;
    /**
     * The tag most recently bound. It is overwritten on every bind.
     */
    String list;
    View vv;
    boolean checked = false;

    AppCompatEditText edAnswer;
    CardView cvPostAnswer;
    String questionID;
    /**
     * The master copy of all tags, which every query searches in full.
     */
    private ArrayList<String> arraylist;
    /**
     * The tags on screen. This is the same object as arraylist until a query result is published.
     */
    ArrayList<String> mFilteredList;
    SessionManager sessionManager;

    public TagsAdapter(Context context, List<String> Anscont) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cont = Anscont;
        this.context = context;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(cont);
        mFilteredList = arraylist;
        sessionManager = new SessionManager(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.lay_tags, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reads the filtered list, so a position counts among the visible tags only.
        list = mFilteredList.get(position);
        holder.tag.setText(mFilteredList.get(position));

    }

    @Override
    public int getItemCount() {

        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Starts as the current list, which is the value returned when the try block
                // throws before replacing it.
                ArrayList<String> resultList = mFilteredList;
                try {
                    if (charString.isEmpty()) {
                        // An empty query restores every tag from the master list.
                        resultList = arraylist;

                    } else {

                        ArrayList<String> filteredList = new ArrayList<>();

                        // A null tag throws here. The catch ends the pass, and the result keeps
                        // the earlier list because it is only replaced after the loop.
                        for (String tagText : arraylist) {
                            System.out.println("Filter for--- charString " + charString);


                            // Both sides are lowercased, so the query "an" keeps "Finance" and
                            // "Plan" and drops "Tax".
                            if (tagText.toLowerCase().contains(charString.toLowerCase())) {

                                filteredList.add(tagText);
                            }
                        }
                        resultList = filteredList;
                        System.out.println("Filter if---  mFilteredList " + resultList.size());
                    }
                } catch (Exception e) {

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                // The count is set but not read. publishResults uses the list itself.
                filterResults.count = resultList.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // This is the list performFiltering built. Assigning it
                    // here and notifying redraws on the UI thread.
                    mFilteredList = (ArrayList<String>) results.values;
                    // From here on, getItemCount and onBindViewHolder read the new list.
                    System.out.println("publishResults mFilteredList " + mFilteredList.size());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tag;

        public ViewHolder(View itemView) {
            super(itemView);
            // Rows are not returned to the recycled pool, so each holder stays with the row it was
            // created for.
            setIsRecyclable(false);
            tag = (AppCompatTextView) itemView.findViewById(R.id.tag);


        }
    }


    @Override
    public long getItemId(int position) {
        // The ID is the position, so it changes when filtering shifts the tags.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are never shared between positions.
        return position;

    }
}
