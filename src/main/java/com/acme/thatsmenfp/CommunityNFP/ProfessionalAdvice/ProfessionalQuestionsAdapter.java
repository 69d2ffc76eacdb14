/*
 * Shows a searchable list of professional questions, one card per question with its text, author,
 * date and time. The constructor copies the given questions once into arraylist, the full set, and
 * mFilteredList holds the rows actually shown; getItemCount and onBindViewHolder read only
 * mFilteredList. The Filter builds a subset from arraylist and publishResults swaps it into
 * mFilteredList and redraws. Tapping a card first marks that question visited in the local data
 * source, then opens ProfessionalChatActivity with the question's IDs and the category context
 * given at construction.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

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

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalQuestionsAdapter extends RecyclerView.Adapter<ProfessionalQuestionsAdapter.ViewHolder> implements Filterable {

    private LayoutInflater layoutInflater;
    Context context;
    View currentView;
    public List<ProfessionalQuestion> cont;
    boolean checked = false;
    /**
     * Set by each bind, so it holds only the item of the most recently bound row and is shared by
     * all rows.
     */
    ProfessionalQuestion list;
    String cat_id = null;
    String subCatID = null;
    String profID = null;
    /**
     * Passed on unchanged as the frommyQuestion extra of the chat intent.
     */
    String formMuquestions = "0";
    /**
     * Unfiltered copy that every filter pass searches; it is never reassigned after construction.
     */
    private ArrayList<ProfessionalQuestion> arraylist;
    /**
     * Rows on screen; it starts as the same object as arraylist, so before any filtering the whole
     * list shows.
     */
    ArrayList<ProfessionalQuestion> mFilteredList;
    SessionManager sessionManager;

    /**
     * The given list is copied into arraylist here, so adding or removing items in it later does
     * not change what the adapter shows.
     */
    public ProfessionalQuestionsAdapter(Context context, List<ProfessionalQuestion> cities, String cat_id, String subCatID, String profID, String formMuquestions) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cont = cities;
        this.context = context;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(cont);
        this.mFilteredList = arraylist;
        this.cat_id = cat_id;
        this.subCatID = subCatID;
        this.profID = profID;
        this.formMuquestions = formMuquestions;
        sessionManager = new SessionManager(context);
    }

    @Override
    public ProfessionalQuestionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's parameters resolve against it.
        View view = layoutInflater.inflate(R.layout.lay_professional_questions_list, parent, false);
        return new ProfessionalQuestionsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        list = mFilteredList.get(position);
        System.out.println("igae====" + mFilteredList.get(position).getPAddedByUser());
        final String cityName = list.getPQuestionText();
        holder.qsText.setText(cityName);
        holder.userDate.setText(mFilteredList.get(position).getPQuestionDate());
        holder.userName.setText(mFilteredList.get(position).getPAddedByUser());
        holder.questionTime.setText(mFilteredList.get(position).getPQuestionTime());

        // "0" means not yet visited, which gets bold question text on the normal card colour; any
        // other value gets the visited colour and the typeface is not changed here.
        if (mFilteredList.get(position).getIsPQVisited().equalsIgnoreCase("0")) {
            holder.qsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.normal_color));
        } else {
            holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.visited_color));
        }

        holder.cvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProfessionalChatActivity.class);
                intent.putExtra("questionID", mFilteredList.get(position).getPQuestionID());
                intent.putExtra("questionText", mFilteredList.get(position).getPQuestionText());
                intent.putExtra("professionalID", mFilteredList.get(position).getProfessionalID());
                intent.putExtra("subCatID", subCatID);
                intent.putExtra("cat_id", cat_id);
                intent.putExtra("frommyQuestion", formMuquestions);
                // CLEAR_TASK with NEW_TASK finishes the activities already in the task, so the
                // chat screen becomes the root of a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Mark the question as visited before opening the chat
                DS_ProfessionalQuestion dQuestion = DS_ProfessionalQuestion.getInstance(context);
                // The data source is opened just for this one update and closed before the chat
                // activity starts.
                dQuestion.open();
                dQuestion.updateVisited(mFilteredList.get(position).getPQuestionID());
                dQuestion.close();

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the ID, so an ID follows the row index rather than the question.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, and RecyclerView only reuses a holder for a
        // matching type, so holders are not shared between positions.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView answerCount, qsText, userName, userDate, questionTime;
        public CardView cvQuestion;
        CircleImageView userImage;

        public ViewHolder(View view) {
            super(view);
            // Non-recyclable holders are dropped once off screen instead of being rebound to
            // another row.
            setIsRecyclable(false);
            answerCount = (AppCompatTextView) view.findViewById(R.id.answerCount);
            qsText = (AppCompatTextView) view.findViewById(R.id.qstext);
            userName = (AppCompatTextView) view.findViewById(R.id.userName);
            userDate = (AppCompatTextView) view.findViewById(R.id.userDate);
            userImage = (CircleImageView) view.findViewById(R.id.userImage);
            questionTime = (AppCompatTextView) view.findViewById(R.id.questionTime);
            cvQuestion = (CardView) view.findViewById(R.id.cvQuestion);
        }
    }


    // Filter Class
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the question text: the query
                // "Tax" keeps "Is tax deducted monthly?" because both sides are lowercased before
                // contains.
                String charString = charSequence.toString();
                ArrayList<ProfessionalQuestion> result = mFilteredList;
                // If anything here throws, the exception is swallowed and the results keep the
                // list mFilteredList held before this call.
                try {
                    if (charString.isEmpty()) {
                        // An empty query brings back the full arraylist object itself, not a copy.
                        result = arraylist;
                    } else {

                        // A fresh list keeps the order the questions have in arraylist.
                        ArrayList<ProfessionalQuestion> filteredList = new ArrayList<>();

                        for (ProfessionalQuestion city : arraylist) {

                            System.out.println("Filter for--- charString " + charString);
                            System.out.println("Filter for--- charString " + city.getPQuestionText());
                            if (city.getPQuestionText().toLowerCase().contains(charString.toLowerCase())) {
                                System.out.println("=========================" + city.getPQuestionText());
                                filteredList.add(city);
                            }
                        }

                        result = filteredList;
                        System.out.println("Filter if---  mFilteredList " + result.size());
                    }
                } catch (Exception e) {
                }

                // mFilteredList is left untouched here; publishResults assigns it and refreshes.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                filterResults.count = result.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // Runs on the UI thread; the cast holds because performFiltering only puts
                    // ArrayLists into values.
                    mFilteredList = (ArrayList<ProfessionalQuestion>) filterResults.values;
                    System.out.println("publishResults mFilteredList " + mFilteredList.size());
                    // A full refresh is used because the row count and every position may change.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }
}
