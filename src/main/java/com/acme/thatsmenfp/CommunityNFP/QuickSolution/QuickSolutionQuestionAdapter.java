/*
 * Shows quick-solution questions in a RecyclerView, mixed with ad banner rows, and narrows the
 * list by a text query. The constructor copies the given list into arraylist, the master copy, and
 * mFilteredList starts out as that same list object. getItemCount and onBindViewHolder read only
 * mFilteredList. The filter builds a new list from arraylist on a worker thread, and
 * publishResults swaps it into mFilteredList on the UI thread. A row with a non-null question type
 * is drawn as a dismissible ad. Any other row is drawn as a question, and tapping it marks the
 * question visited in DSQuickSolutionQuestions and opens QuickQuestionAnswerActivity.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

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
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QuickSolutionQuestionAdapter extends RecyclerView.Adapter<QuickSolutionQuestionAdapter.ViewHolder>
        implements Filterable {

    Context context;
    /**
     * The caller's list. Filtering and ad removal act on arraylist or a filter result and never on
     * this list.
     */
    public List<QuickSolutionQuestionItem> cont;
    private LayoutInflater layoutInflater;
    /**
     * The item most recently bound. It is overwritten on every bind, so the click listeners read
     * mFilteredList by position instead of using this field.
     */
    QuickSolutionQuestionItem list;
    View vv;
    boolean checked = false;

    /**
     * The master copy. Every non-empty query searches all of it, so a new query is never narrowed
     * by the previous one.
     */
    private ArrayList<QuickSolutionQuestionItem> arraylist;
    /**
     * The rows on screen. Until a non-empty query runs, this is the same object as arraylist, so
     * removing an ad row also removes it from the master list. After a query it is a separate
     * list, and a removal made there does not reach arraylist.
     */
    ArrayList<QuickSolutionQuestionItem> mFilteredList;

    SessionManager sessionManager;

    public QuickSolutionQuestionAdapter(Context context, List<QuickSolutionQuestionItem> cont1) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cont = cont1;
        this.context = context;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(cont);
        // Shares the object instead of copying it, so the two lists stay identical until
        // publishResults assigns a new list.
        mFilteredList = arraylist;
        sessionManager = new SessionManager(this.context);
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.lay_quick_questionlist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        list = mFilteredList.get(position);
        // Only sets the banner image. Whether the banner is visible is decided at the end of this
        // method.
        if (sessionManager.getcurrentCategory().equalsIgnoreCase("1")) {
            holder.adImg.setBackgroundResource(R.drawable.bannerfinance);
        } else if (sessionManager.getcurrentCategory().equalsIgnoreCase("2")) {
            holder.adImg.setBackgroundResource(R.drawable.bannerrecreation);
        }
        // A non-null question type marks an ad row. The question text, user and date fields are
        // not bound for it.
        if (list.getQuestionType() != null) {
            holder.adImg.setVisibility(View.VISIBLE);
            holder.closead.setVisibility(View.VISIBLE);
            holder.closead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound. notifyDataSetChanged then
                    // rebinds every row, so each listener is rebuilt with its current position.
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
            String qs = list.getQuickSolutionQuestionText();
            holder.qsText.setText(qs);

            holder.answerCount.setText(mFilteredList.get(position).getAnswerCount());
            holder.userDate.setText(mFilteredList.get(position).getQuickSolutionQuestionDate());
            holder.userName.setText(mFilteredList.get(position).getAddedByUser());
            holder.questionTime.setText(mFilteredList.get(position).getQuestionTime());
            // "0" means the question has not been opened. It is drawn bold on the normal card
            // color, and anything else gets the visited color.
            if (mFilteredList.get(position).getIsQSVisited().equalsIgnoreCase("0")) {
                holder.qsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.normal_color));
            } else {

                holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.visited_color));

            }
            // A photo value of 0 means there is no drawable resource, so the placeholder image is
            // used.
            if (mFilteredList.get(position).getUserPhoto() == 0) {

                holder.userImage.setImageResource(R.drawable.sample_img);
            } else {

                holder.userImage.setImageResource(mFilteredList.get(position).getUserPhoto());
            }

            // The filtered flag is set by a non-empty query on matching items, which turns their
            // text the primary color.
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
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    DSQuickSolutionQuestions dsQuickSolutionQuestions = DSQuickSolutionQuestions.getInstance(context);
                    // The store is opened only for this single update and closed again before the
                    // activity starts. The item's own visited value is not changed here, so the
                    // row keeps its color until the list is reloaded.
                    dsQuickSolutionQuestions.open();
                    dsQuickSolutionQuestions.updateVisited(mFilteredList.get(position).getQuickSolutionQuestionID());
                    dsQuickSolutionQuestions.close();
                    context.startActivity(intent);


                }
            });
        }
        // Ad banners are only shown for categories "1" and "2"
        if (sessionManager.getcurrentCategory().equalsIgnoreCase("1") || sessionManager.getcurrentCategory().equalsIgnoreCase("2")) {
            // Final visibility is decided here and overrides the branch above. In categories "1"
            // and "2" ad rows show their banner and close button, and in every other category both
            // are hidden, even on ad rows.
            if (list.getQuestionType() != null) {
                holder.adImg.setVisibility(View.VISIBLE);
                holder.closead.setVisibility(View.VISIBLE);
            } else {
                holder.adImg.setVisibility(View.GONE);
                holder.closead.setVisibility(View.GONE);
            }

        }else{
            holder.adImg.setVisibility(View.GONE);
            holder.closead.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Counts the filtered list, so the row count follows the last published query.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Starts as the list on screen. This is the value returned when the try block
                // throws before it reassigns it.
                ArrayList<QuickSolutionQuestionItem> filtered = mFilteredList;
                try {
                    // An empty query clears every highlight flag and restores the full master
                    // list. For example, "" shows all rows and none are highlighted.
                    if (charString.isEmpty()) {
                        for (QuickSolutionQuestionItem model : arraylist) {
                            model.setFiltered(false);
                        }
                        filtered = arraylist;

                    } else {

                        ArrayList<QuickSolutionQuestionItem> values = new ArrayList<>();

                        // A null question text throws here. The catch below ends the pass, and
                        // the result keeps the current list because it is only replaced after
                        // the loop.
                        for (QuickSolutionQuestionItem model : arraylist) {
                            System.out.println("Filter for--- charString " + charString);
                            System.out.println("Filter for--- charString " + model.getQuickSolutionQuestionText());
                            // Both sides are lowercased, so the query "Tax" matches the text "how
                            // to file tax".
                            if (model.getQuickSolutionQuestionText().toLowerCase().contains(charString.toLowerCase())) {

                                System.out.println("=========================" + model.getQuickSolutionQuestionText());

                                model.setFiltered(true);
                                values.add(model);
                            } else {
                                // Non-matching items have the flag cleared; matching items have
                                // it set above.
                                model.setFiltered(false);
                            }
                        }
                        filtered = values;
                        System.out.println("Filter if---  mFilteredList " + filtered.size());
                    }
                } catch (Exception e) {

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                // The count is recorded but not read. publishResults relies on the list's own
                // size.
                filterResults.count = filtered.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // performFiltering only builds the list. Assigning it here and notifying
                    // redraws the rows on the UI thread.
                    mFilteredList = (ArrayList<QuickSolutionQuestionItem>) results.values;
                    // This is the list that getItemCount and onBindViewHolder read from now on.
                    System.out.println("publishResults mFilteredList " + mFilteredList.size());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }


    /**
     * Holds one row's views. Both question and ad views are found for every row, and
     * onBindViewHolder shows or hides the ad views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView qsText;
        public AppCompatTextView answerCount;
        public CardView cvQuestion;
        public AppCompatTextView questionTime;
        public AppCompatTextView userName;
        public AppCompatTextView userDate;
        CircleImageView userImage;
        ImageView adImg;
        ImageView closead;

        public ViewHolder(View itemView) {
            super(itemView);
            // Rows are not put back into the recycled pool, so a holder never carries one item's
            // colors or visibility over to another item.
            setIsRecyclable(false);
            answerCount = (AppCompatTextView) itemView.findViewById(R.id.answerCount);
            adImg = (ImageView) itemView.findViewById(R.id.adImg);
            closead = (ImageView) itemView.findViewById(R.id.closead);
            qsText = (AppCompatTextView) itemView.findViewById(R.id.qstext);
            userName = (AppCompatTextView) itemView.findViewById(R.id.userName);
            userDate = (AppCompatTextView) itemView.findViewById(R.id.userDate);
            userImage = (CircleImageView) itemView.findViewById(R.id.userImage);
            questionTime = (AppCompatTextView) itemView.findViewById(R.id.questionTime);
            cvQuestion=(CardView)itemView.findViewById(R.id.cvQuestion);

        }
    }


    @Override
    public long getItemId(int position) {
        // The ID is the position, so it changes whenever filtering or removal shifts the rows.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so no holder is ever shared between two positions.
        return position;

    }
}
