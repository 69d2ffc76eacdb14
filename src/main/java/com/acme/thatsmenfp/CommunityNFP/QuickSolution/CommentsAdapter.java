/*
 * Binds QuickAnswerComment rows into a RecyclerView and filters them by comment text. The
 * constructor copies the given list into arraylist, which stays the unfiltered source, while
 * mFilteredList is what getItemCount and onBindViewHolder read. getFilter matches comments on a
 * worker thread, and publishResults swaps in the matches and refreshes the view. The visible rows
 * are therefore always drawn from arraylist as it stood at construction.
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

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickAnswerComment;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

    public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> implements Filterable {
    boolean checked = false;
    CardView cvPostAnswer;
    String questionID;
    AppCompatEditText edAnswer;
    public List<QuickAnswerComment> cont;
    private LayoutInflater layoutInflater;
    QuickAnswerComment list;
    View vv;
    Context context;
    SessionManager sessionManager;
    /**
     * Unfiltered snapshot of the constructor's list; later additions to or removals from that list
     * are not seen here, because its elements were copied into a new ArrayList.
     */
    private ArrayList<QuickAnswerComment> arraylist;
    ArrayList<QuickAnswerComment> mFilteredList;

    public CommentsAdapter(Context context, List<QuickAnswerComment> cont) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cont = cont;
        this.context = context;
        this.arraylist = new ArrayList<>();
        arraylist.addAll(this.cont);
        // Starts unfiltered by pointing at the same list as arraylist, so every comment shows
        // until a query is applied.
        mFilteredList = arraylist;
        sessionManager = new SessionManager(this.context);
    }

    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = layoutInflater.inflate(R.layout.lay_comment_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are read from the filtered list, so a position indexes the current filter result
        // rather than arraylist.
        list = mFilteredList.get(position);
        holder.commenttext.setText(mFilteredList.get(position).getQuickAnswerCommentText());
        holder.commentBy.setText(mFilteredList.get(position).getCommentBy());
        holder.commentDate.setText(mFilteredList.get(position).getQuickAnswerCommentDate());
        holder.commentTime.setText(mFilteredList.get(position).getQuickAnswerCommentTime());
        // A photo value of 0 means there is no image resource, and the view keeps whatever its
        // layout sets.
        if (mFilteredList.get(position).getQuickAnswerCommentUserPhoto() != 0) {
            holder.userImage.setImageResource(mFilteredList.get(position).getQuickAnswerCommentUserPhoto());
        }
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
                // Starting from the full list means an empty query, or an exception while
                // matching, yields every comment.
                ArrayList<QuickAnswerComment> result = arraylist;
                try {
                    if (charString.isEmpty()) {
                        result = arraylist;
                    } else {
                        ArrayList<QuickAnswerComment> filteredList = new ArrayList<>();
                        for (QuickAnswerComment commentFilter : arraylist) {
                            System.out.println("Filter for--- " + "charString " + charString);
                            System.out.println("Filter for--- " + "charString " +     commentFilter.getQuickAnswerCommentText());
                            // if charString is lowercase or uppercase.
                            if (commentFilter.getQuickAnswerCommentText().toLowerCase().contains(charString.toLowerCase())) {
                                System.out.println("=========================" + commentFilter.getQuickAnswerCommentText());
                                filteredList.add(commentFilter);
                            }
                        }
                        result = filteredList;
                        System.out.println("Filter if---  " + "mFilteredList " + result.size());
                    }
                } catch (Exception e) {

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                filterResults.count = result.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // performFiltering runs on a worker thread and publishResults on the UI
                    // thread, so the list is assigned and the view refreshed here.
                    mFilteredList = (ArrayList<QuickAnswerComment>) filterResults.values;
                    System.out.println("publishResults " + "mFilteredList " + mFilteredList.size());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView commentDate, commenttext, commentBy,commentTime;
        CircleImageView userImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Together with getItemViewType returning the position, this keeps each holder tied to
            // its own row instead of being reused for another one.
            setIsRecyclable(false);
            commentTime = (AppCompatTextView) itemView.findViewById(R.id.commentTime);
            commentDate = (AppCompatTextView) itemView.findViewById(R.id.commentDate);
            commenttext = (AppCompatTextView) itemView.findViewById(R.id.commenttext);
            commentBy = (AppCompatTextView) itemView.findViewById(R.id.commentBy);
            userImage = (CircleImageView) itemView.findViewById(R.id.userImage);

        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions within the current list, so they change whenever the filter
        // result changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    }
