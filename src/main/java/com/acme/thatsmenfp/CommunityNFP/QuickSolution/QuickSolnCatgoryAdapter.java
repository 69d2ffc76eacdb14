/*
 * Binds the quick-solution category list to grid cells and keeps a searchable copy of it. The
 * constructor copies the given list into arraylist, and mFilteredList, which binding and counting
 * read, starts out as that same copy. getFilter replaces mFilteredList with either the full copy
 * or a filtered subset, then refreshes the grid. Tapping a cell stores the category in the session
 * and opens AddQuickQuestion or QuestionFilter, depending on fromMyQuestion.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalCategoryItem;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;
import java.util.List;

public class QuickSolnCatgoryAdapter extends RecyclerView.Adapter<QuickSolnCatgoryAdapter.ViewHolder> implements Filterable {
    private LayoutInflater layoutInflater;
    public List<ProfessionalCategoryItem> cont;
    Context context;
    ProfessionalCategoryItem list;
    View itemView;
    boolean checked =false;
    SessionManager sessionManager;
    boolean fromMyQuestion=false;

    /**
     * A full copy of the list given to the constructor; every search starts from it, so later
     * changes to cont do not reach the search.
     */
    private ArrayList<ProfessionalCategoryItem > arraylist;  //Added for search data
    /**
     * The list actually displayed: at first the same object as arraylist, afterwards whatever
     * publishResults assigns.
     */
    ArrayList<ProfessionalCategoryItem> mFilteredList;  //Added for search data

    public QuickSolnCatgoryAdapter(Context context, List<ProfessionalCategoryItem> cont, boolean fromMyQuestion) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cont = cont;
        this.context = context;
        this.arraylist = new ArrayList<ProfessionalCategoryItem>();
        this.arraylist.addAll(this.cont);
        this.mFilteredList = this.arraylist;
        this.fromMyQuestion = fromMyQuestion;
        sessionManager =new SessionManager(context);
    }


    @Override
    public QuickSolnCatgoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View itemView = layoutInflater.inflate(R.layout.lay_professional_category, parent, false);



        return new QuickSolnCatgoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        list = mFilteredList.get(position);

        holder.catName.setText(mFilteredList.get(position).getProfessionalCategoryName());
        holder.catImg.setImageResource(mFilteredList.get(position).getProfessionalCategoryPhoto());

        // setBackgroundTintList exists only from API 21, so older devices keep the image's
        // untinted background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.catImg.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.white));
        }

        holder.csLayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mFilteredList at tap time using the position captured at bind
                // time. The category ID is saved in the session before either screen opens.
                sessionManager.setcurrentCategory(mFilteredList.get(position).getProfessionalCategoryID());

                // In the my-question flow, the tap opens AddQuickQuestion with the category ID as
                // qsCatID and fromMyQuestion set to "1"; otherwise QuestionFilter opens with the
                // ID as cat_id.
                if(fromMyQuestion) {
                    Intent i = new Intent(context, AddQuickQuestion.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("qsCatID",mFilteredList.get(position).getProfessionalCategoryID());
                    i.putExtra("fromMyQuestion","1");
                    context.startActivity(i);
                }

                else {
                    Intent i = new Intent(context, QuestionFilter.class);
                    // NEW_TASK together with CLEAR_TASK starts QuestionFilter in a fresh task and
                    // removes the activities already in that task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("cat_id", mFilteredList.get(position).getProfessionalCategoryID());
                    context.startActivity(i);
                }

            }
        });




    }


    @Override
    public int getItemCount() {
        // Get item count from the list.

        return mFilteredList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never gives a
     * holder made for one position to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    // Provide a caching mechanism for the viewholder item.
    class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView catName, anstext;
        public CardView cvQuestion;
        ConstraintLayout csLayMain;
        ImageView catImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Holders are also marked non-recyclable, so each bound row keeps its own view.
            setIsRecyclable(false);

            csLayMain = (ConstraintLayout) itemView.findViewById(R.id.csLayMain);
            catName = (AppCompatTextView) itemView.findViewById(R.id.catName);
            catImg = (ImageView) itemView.findViewById(R.id.catImg);


        }
    }


    //Searching Code for search view
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on a worker thread; an empty query returns the full copy.
                String charString = constraint.toString();
                ArrayList<ProfessionalCategoryItem> resultList = arraylist;
                try {
                    if (charString.isEmpty()) {
                        resultList = arraylist;
                    } else {
                        ArrayList<ProfessionalCategoryItem> filteredList = new ArrayList<>();
                        for (ProfessionalCategoryItem sl : arraylist) {
                            System.out.println("Filter for--- charString " + charString);
                            System.out.println("Filter for--- charString " + sl.getProfessionalCategoryName());
                            // Matching is a case-insensitive substring test on the name: the query
                            // "ART" matches "Martial Arts".
                            if (sl.getProfessionalCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(sl);
                            }
                        }

                        resultList = filteredList;
                        System.out.println("Filter if---  mFilteredList " + resultList.size());
                    }
                } catch (Exception e) {
                }
                // If anything inside the try throws before resultList is reassigned, the full list
                // is returned.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // publishResults runs on the main thread, so swapping the list and notifying
                    // here is the point where the grid changes.
                    mFilteredList = (ArrayList<ProfessionalCategoryItem>) results.values;
                    System.out.println("publishResults mFilteredList " + mFilteredList.size());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


}
