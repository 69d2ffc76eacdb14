/*
 * Shows professional categories as a searchable list in which a name filter narrows the shown
 * rows. The constructor copies the given items into a master list, and the shown list starts as
 * that same object. Binding and counting read only the shown list. The filter builds a new shown
 * list from the master, or returns the master for an empty query, then triggers a full refresh.
 * Tapping a row opens the sub-professional screen only for category ID "1", passing that ID along.
 * Each position serves as its own item ID and view type, and holders are never recycled.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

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

/*
* @Des : ProfessinalCatgoryAdapter<Professional Category>
* This class is use for show the Professional Category
*/
public class ProfessinalCatgoryAdapter extends RecyclerView.Adapter<ProfessinalCatgoryAdapter.ViewHolder> implements Filterable {
    private LayoutInflater layoutInflater;
    Context context;
    ProfessionalCategoryItem list;
    boolean checked = false;
    View vv;
    SessionManager sessionManager;
    public List<ProfessionalCategoryItem> cont;
    /**
     * Master copy that every filter pass searches. The list object is new, so adding to or
     * removing from the caller's list later does not change it.
     */
    private ArrayList<ProfessionalCategoryItem> arraylist;

    /**
     * Whatever is currently shown. After a non-empty query it is a separate filtered list,
     * otherwise it is the master itself.
     */
    ArrayList<ProfessionalCategoryItem> mFilteredList;

    public ProfessinalCatgoryAdapter(Context context, List<ProfessionalCategoryItem> data) {
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cont = data;
        this.context = context;
        this.arraylist = new ArrayList<ProfessionalCategoryItem>();
        this.arraylist.addAll(cont);
        // Shares the master object rather than copying it, so an empty query later simply points
        // back here.
        this.mFilteredList = arraylist;
        sessionManager=new SessionManager(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = layoutInflater.inflate(R.layout.lay_professional_category, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Keeps the item most recently bound. Scrolling changes it, so it does not track the
        // tapped row.
        list = mFilteredList.get(i);
        viewHolder.catName.setText(mFilteredList.get(i).getProfessionalCategoryName());
        viewHolder.catImg.setImageResource(mFilteredList.get(i).getProfessionalCategoryPhoto());
        // setBackgroundTintList only exists from API 21, so older devices keep the default
        // background.
        if (Build.VERSION.SDK_INT >= 21) {
            viewHolder.catImg.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
        }

        viewHolder.csLayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener captures i at bind time and looks it up in the list current at tap
                // time. IDs such as " 1 " also match because of the trim. Every other ID ignores
                // the tap.
                if (mFilteredList.get(i).getProfessionalCategoryID().trim().equalsIgnoreCase("1")){
                    Intent intent = new Intent(context, SubProfessionalActivity.class);
                    // These flags start the screen in a fresh task and clear the existing task's
                    // activities, so back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("cat_id", mFilteredList.get(i).getProfessionalCategoryID());
                    context.startActivity(intent);
                }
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
                // If matching throws, this default keeps the current list, and publishing then
                // leaves the view unchanged.
                ArrayList<ProfessionalCategoryItem> result = mFilteredList;
                try {
                    if (charString.isEmpty()) {
                        result = arraylist;
                    } else {
                        ArrayList<ProfessionalCategoryItem> filteredList = new ArrayList<>();
                        for (ProfessionalCategoryItem categoryItem : arraylist) {
                            System.out.println("Filter for--- charString " + charString);
                            System.out.println("Filter for--- charString " + categoryItem.getProfessionalCategoryName());

                            // Both sides are lowercased, so the query "law" matches "Family
                            // Lawyer" as a substring.
                            if (categoryItem.getProfessionalCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(categoryItem);
                            }
                        }
                        result = filteredList;
                        System.out.println("Filter if---  mFilteredList " + result.size());
                    }
                }catch (Exception ex){

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                filterResults.count = result.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // The cast holds because performFiltering always stores an ArrayList in
                    // values.
                    mFilteredList = (ArrayList<ProfessionalCategoryItem>) filterResults.values;
                    System.out.println("publishResults mFilteredList " + mFilteredList.size());
                    notifyDataSetChanged();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the ID, so IDs follow the shown order rather than the items.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder made for one position is never
        // reused for another.
        return position;
    }


    /*
    * @Des :ViewHolder<ViewHolder>
    * This class holds the views of one Professional Category
    */
    class ViewHolder extends RecyclerView.ViewHolder{

        public CardView cvQuestion;
        ConstraintLayout csLayMain;
        public AppCompatTextView catName;
        ImageView catImg;
        public AppCompatTextView anstext;
        public ViewHolder(View itemView) {
            super(itemView);
            // Turning off recycling keeps each bound row and its click listener tied to one
            // holder.
            this.setIsRecyclable(false);
            csLayMain = itemView.findViewById(R.id.csLayMain);
            catName = itemView.findViewById(R.id.catName);
            catImg=itemView.findViewById(R.id.catImg);
        }
    }
}
