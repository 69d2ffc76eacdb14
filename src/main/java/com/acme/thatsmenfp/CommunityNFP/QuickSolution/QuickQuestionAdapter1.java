/*
 * Lists quick-solution questions in a RecyclerView, marks unread ones and highlights search
 * matches. arraylist holds a copy of the questions given at construction, and mFilteredList holds
 * the rows being shown; getFilter replaces mFilteredList. The filter also sets each question's
 * filtered flag, which onBindViewHolder turns into the question's text colour. Tapping a card
 * marks the question as visited through DSQuickSolutionQuestions, then opens
 * QuickQuestionAnswerActivity with the question's id and text.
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

public class QuickQuestionAdapter1 extends RecyclerView.Adapter<QuickQuestionAdapter1.ViewHolder> implements Filterable {

    private LayoutInflater layoutInflater;
    public List<QuickSolutionQuestionItem> cont;
    Context context;
    QuickSolutionQuestionItem list;
    View vv;
    boolean checked = false;
    /**
     * Full copy of cont taken at construction. Filtering always searches this list, and its items
     * carry the filtered flag.
     */
    private ArrayList<QuickSolutionQuestionItem> arraylist;
    /**
     * Rows currently shown. It starts as the same object as arraylist and is replaced whole in
     * publishResults.
     */
    ArrayList<QuickSolutionQuestionItem> mFilteredList;
SessionManager sessionManager;
    public QuickQuestionAdapter1(final Context context, final List<QuickSolutionQuestionItem> cont) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cont = cont;
        this.context = context;
        this.arraylist = new ArrayList<QuickSolutionQuestionItem>();
        this.arraylist.addAll(cont);
        this.mFilteredList = arraylist;
        sessionManager=new SessionManager(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:

                View vv = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lay_quick_questionlist, viewGroup, false);
                return (new ViewHolder(vv));

            case 1:

                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lay_quickquestion_ad, viewGroup, false);
                break;

        }
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lay_quick_questionlist, viewGroup, false);
        return (new ViewHolder(row));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Overwritten by each bind. Only the rest of this bind uses it.
        list = mFilteredList.get(position);
        System.out.println("igae===="+mFilteredList.get(position).getAddedByUser() );
        String question=list.getQuickSolutionQuestionText();
        holder.qsText.setText(question);
        holder.answerCount.setText(mFilteredList.get(position).getAnswerCount());
        holder.userDate.setText(mFilteredList.get(position).getQuickSolutionQuestionDate());
        holder.userName.setText(mFilteredList.get(position).getAddedByUser());
        holder.questionTime.setText(mFilteredList.get(position).getQuestionTime());
        // An IsQSVisited value of "0" means the question has not been opened, giving bold text and
        // the normal card colour. Any other value gets the visited colour, and the typeface is
        // left as inflated.
        if(mFilteredList.get(position).getIsQSVisited().equalsIgnoreCase("0")) {
            holder.qsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.normal_color));
        }
        else {
            holder.cvQuestion.setCardBackgroundColor(context.getResources().getColor(R.color.visited_color));
        }

        // A photo value of 0 means no drawable, so the bundled sample image is used. Any other
        // value is used as a drawable resource id.
        if(mFilteredList.get(position).getUserPhoto()==0)
        {
            holder.userImage.setImageResource(R.drawable.sample_img);

        }
        else {
            holder.userImage.setImageResource(mFilteredList.get(position).getUserPhoto());
        }



        // The highlight colour follows isFiltered. performFiltering clears this flag for questions
        // that don't match and sets it for the ones that do.
        if(list.isFiltered())
        {
            holder.qsText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else {
            holder.qsText.setTextColor(context.getResources().getColor(R.color.black));

        }


        // The visited flag is written to storage before the activity starts. The card's colour
        // only changes when the row is bound again with fresh data.
        holder.cvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QuickQuestionAnswerActivity.class);
                // The position captured at bind time is looked up again in mFilteredList at tap
                // time.
                intent.putExtra("questionID", mFilteredList.get(position).getQuickSolutionQuestionID());
                intent.putExtra("questionText", mFilteredList.get(position).getQuickSolutionQuestionText());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                DSQuickSolutionQuestions dsQuickSolutionQuestions = DSQuickSolutionQuestions.getInstance(context);
                dsQuickSolutionQuestions.open();
                dsQuickSolutionQuestions.updateVisited(mFilteredList.get(position).getQuickSolutionQuestionID());
                dsQuickSolutionQuestions.close();
                context.startActivity(intent);
            }
        });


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
                // Because the result starts as the shown list, an exception is swallowed and the
                // rows stay as they are.
                ArrayList<QuickSolutionQuestionItem> resultList = mFilteredList;

                try {
                    if (charString.isEmpty()) {

                        // Every flag is cleared before the full list is restored, so no question
                        // stays highlighted from an earlier search.
                        for (QuickSolutionQuestionItem model : arraylist) {
                            model.setFiltered(false);
                        }
                        resultList = arraylist;
                    } else {

                        ArrayList<QuickSolutionQuestionItem> filteredList = new ArrayList<>();

                        for (QuickSolutionQuestionItem questionItem : arraylist) {
                            System.out.println("Filter for--- charString "+ charString );
                            System.out.println("Filter for--- charString "+questionItem.getQuickSolutionQuestionText());

                            if (questionItem.getQuickSolutionQuestionText().toLowerCase().contains(charString.toLowerCase())) {
                                System.out.println("========================="+questionItem.getQuickSolutionQuestionText());
                                filteredList.add(questionItem);
                                questionItem.setFiltered(true);
                            }
                            else {
                                questionItem.setFiltered(false);
                            }
                        }

                        resultList = filteredList;

                        System.out.println("Filter if---  mFilteredList "+ mFilteredList.size() );
                    }
                } catch (Exception e) {

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {

                    mFilteredList = (ArrayList<QuickSolutionQuestionItem>) filterResults.values;
                    System.out.println("publishResults mFilteredList "+ mFilteredList.size());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class AdTypeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from R.id.closead in the item view passed to the constructor.
         */
        ImageView closead;

        public AdTypeViewHolder(View itemView) {
            super(itemView);


            closead = itemView.findViewById(R.id.closead);


        }


    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView answerCount, qsText, userName, userDate, questionTime;
        CircleImageView userImage;
       public CardView cvQuestion;

        public ViewHolder(View itemView) {
            super(itemView);

            // Turning off recycling keeps a holder from being reused for another position, so the
            // typeface and colours set during a bind stay with that row.
            setIsRecyclable(false);

            answerCount = itemView.findViewById(R.id.answerCount);
            qsText = itemView.findViewById(R.id.qstext);
            userName = itemView.findViewById(R.id.userName);
            userDate = itemView.findViewById(R.id.userDate);
            userImage = itemView.findViewById(R.id.userImage);
            questionTime = itemView.findViewById(R.id.questionTime);
            cvQuestion=itemView.findViewById(R.id.cvQuestion);
        }
    }
}
