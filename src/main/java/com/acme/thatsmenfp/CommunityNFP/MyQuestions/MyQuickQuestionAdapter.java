/*
 * Binds a list of QuickSolutionQuestionItem records to cards in a RecyclerView and filters them by
 * question text. The constructor copies the given list into arraylist, the unfiltered source.
 * mFilteredList, the list actually shown, starts as that same object. The filter rebuilds
 * mFilteredList from arraylist and marks matching items so onBindViewHolder can colour them. Items
 * with a question type are drawn as dismissible ads; the rest show question details. Tapping a
 * question card marks it visited through DSQuickSolutionQuestions before opening
 * QuickQuestionAnswerActivity.
 */
package com.acme.thatsmenfp.CommunityNFP.MyQuestions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionQuestionItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.QuickQuestionAnswerActivity;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyQuickQuestionAdapter extends RecyclerView.Adapter<MyQuickQuestionAdapter.ViewHolder> implements Filterable {

    private LayoutInflater layoutInflater;

    /**
     * The caller's list, used only once, to seed arraylist in the constructor.
     */
    public List<QuickSolutionQuestionItem> cont;
    Context context;
    boolean checked = false;
    /**
     * Unfiltered copy that every search starts from; removing an item from mFilteredList also
     * removes it here while both names point to the same list.
     */
    private ArrayList<QuickSolutionQuestionItem> arraylist;
    ArrayList<QuickSolutionQuestionItem> mFilteredList;
    View currentView;
    /**
     * Holds the item bound most recently; it is overwritten on every bind.
     */
    QuickSolutionQuestionItem list;
    SessionManager sessionManager;

    public MyQuickQuestionAdapter(Context context, List<QuickSolutionQuestionItem> myOfferList) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.cont = myOfferList;
        this.context = context;
        this.arraylist = new ArrayList<QuickSolutionQuestionItem>();
        this.arraylist.addAll(cont);
        // Shares the list rather than copying it, so the displayed list and the search source are
        // the same object until the first filter result replaces mFilteredList.
        this.mFilteredList = arraylist;
        this.sessionManager=new SessionManager(context);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView qsText;
        public AppCompatTextView userName;
        public AppCompatTextView userDate;
        public AppCompatTextView questionTime;
        CircleImageView userImage;
        public AppCompatTextView answerCount;
        ImageView adImg,closead;
        public CardView cvQuestion;

        public ViewHolder(View view) {
            super(view);
            // With recycling off and one view type per position, each row keeps its own holder.
            // The per-row visibility, typeface and colour settings therefore never carry over to
            // another item.
            this.setIsRecyclable(false);
            answerCount = (AppCompatTextView) view.findViewById(R.id.answerCount);
            adImg = (ImageView) view.findViewById(R.id.adImg);
            closead = (ImageView) view.findViewById(R.id.closead);
            qsText = (AppCompatTextView) view.findViewById(R.id.qstext);
            userName = (AppCompatTextView) view.findViewById(R.id.userName);
            userDate = (AppCompatTextView) view.findViewById(R.id.userDate);
            userImage = (CircleImageView) view.findViewById(R.id.userImage);
            questionTime = (AppCompatTextView) view.findViewById(R.id.questionTime);
            cvQuestion = (CardView) view.findViewById(R.id.cvQuestion);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.lay_quick_questionlist, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // A non-null question type marks the row as an ad. Only the ad image and close button are
        // shown, and none of the question fields are filled in.
        list = mFilteredList.get(position);
        if (list.getQuestionType() != null) {
            holder.adImg.setVisibility(View.VISIBLE);
        holder.closead.setVisibility(View.VISIBLE);

            holder.closead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound. Removing the item from
                    // mFilteredList shortens getItemCount, and the row view is hidden at once.
                    mFilteredList.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    holder.itemView.setVisibility(View.GONE);

                }
            });

    } else {
        holder.adImg.setVisibility(View.GONE);
        holder.closead.setVisibility(View.GONE);

            System.out.println("igae====" + mFilteredList.get(position).getAddedByUser());

            final String qText = list.getQuickSolutionQuestionText();
            holder.qsText.setText(qText);

            // The answer count is passed to setText as returned by getAnswerCount, so it must be
            // text and not an int resource ID.
            holder.answerCount.setText(mFilteredList.get(position).getAnswerCount());
            holder.userDate.setText(mFilteredList.get(position).getQuickSolutionQuestionDate());
            holder.userName.setText(mFilteredList.get(position).getAddedByUser());
            holder.questionTime.setText(mFilteredList.get(position).getQuestionTime());




            // An isQSVisited value of "0" gives bold text and normal_color. Any other value gives
            // visited_color, and the click handler below calls updateVisited for this question.
            if (mFilteredList.get(position).getIsQSVisited().equalsIgnoreCase("0")) {
                holder.qsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.normal_color));
            }else {
                holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.visited_color));
            }

            // A photo value of 0 falls back to sample_img; any other value is used as a drawable
            // resource ID.
            if (mFilteredList.get(position).getUserPhoto()==0){
                holder.userImage.setImageResource(R.drawable.sample_img);

            }else {
                holder.userImage.setImageResource(mFilteredList.get(position).getUserPhoto());

            }

            // The filter sets this flag, so matches of the current search are shown in
            // colorPrimary and every other item in black.
            if (list.isFiltered()) {
                holder.qsText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.qsText.setTextColor(context.getResources().getColor(R.color.black));
            }


            holder.cvQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, QuickQuestionAnswerActivity.class);
                    intent.putExtra("questionID", mFilteredList.get(position).getQuickSolutionQuestionID());
                    intent.putExtra("questionText", mFilteredList.get(position).getQuickSolutionQuestionText());
                    // The handle from open() is closed again before the activity starts, so the
                    // visited flag is written before the answer screen reads anything.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    DSQuickSolutionQuestions dsQuickSolutionQuestions = DSQuickSolutionQuestions.getInstance(context);
                    dsQuickSolutionQuestions.open();
                    dsQuickSolutionQuestions.updateVisited(mFilteredList.get(position).getQuickSolutionQuestionID());
                    dsQuickSolutionQuestions.close();
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list, so after a search only the matches are
        // bound.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<QuickSolutionQuestionItem> result = mFilteredList;
                try {

                    // An empty query clears every highlight and restores the whole unfiltered
                    // list.
                    if (charString.isEmpty()) {

                        for (QuickSolutionQuestionItem model : arraylist) {
                            model.setFiltered(false);
                        }
                        result = arraylist;
                    } else {
                        ArrayList<QuickSolutionQuestionItem> filteredList = new ArrayList<>();
                        for (QuickSolutionQuestionItem questionItem : arraylist) {
                            System.out.println("Filter for--- charString " + charString);
                            System.out.println("Filter for--- charString " + questionItem.getQuickSolutionQuestionText());
                            if (questionItem.getQuickSolutionQuestionText().toLowerCase().contains(charString.toLowerCase())) {

                                System.out.println("=========================" + questionItem.getQuickSolutionQuestionText());
                                questionItem.setFiltered(true);
                                filteredList.add(questionItem);
                            } else {
                                questionItem.setFiltered(false);
                            }
                        }
                        result = filteredList;
                        System.out.println("Filter if---  mFilteredList " + result.size());
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                filterResults.count = result.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // Replaces the displayed list with the new result and redraws every row.
                    mFilteredList = (ArrayList<QuickSolutionQuestionItem>) filterResults.values;

                    System.out.println("publishResults mFilteredList " + mFilteredList.size());
                    notifyDataSetChanged();
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item ID, so IDs are not stable when items are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never shared
        // between positions.
        return position;
    }
}
