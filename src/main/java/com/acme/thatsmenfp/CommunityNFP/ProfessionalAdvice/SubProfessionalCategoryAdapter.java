/*
 * Adapter that lists the subcategories of one category. Each row shows a name and an image
 * resource from its ProfessionalSubCategoryItem. Tapping the row's card starts
 * ProfessionalsListActivity with that subcategory's ID and the category ID given to the adapter.
 * The list is held by reference, so the row count always follows its current size.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalSubCategoryItem;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/*
 * @Des : SubProfessionalCategoryAdapter<Professional Sub Category>
 * Lists the subcategories of one category; a row opens the professionals of that subcategory.
 */
public class SubProfessionalCategoryAdapter extends RecyclerView.Adapter<SubProfessionalCategoryAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    Context context;
    ArrayList<ProfessionalSubCategoryItem> list;
    String cat_id;

    public SubProfessionalCategoryAdapter(Context context, ArrayList<ProfessionalSubCategoryItem> list, String cat_id) {
        // The inflater is fetched once from the context here, not for every row.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = list;
        // Every row shares this one category ID, passed on unchanged in each click intent.
        this.cat_id = cat_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving it to the RecyclerView to add.
        View v = layoutInflater.inflate(R.layout.lay_professional_subcategory, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.subCatName.setText(list.get(i).getProfessionalSubCategoryName());
        // The photo is an int drawable resource ID, not a path or URL.
        viewHolder.subCatImg.setImageResource(list.get(i).getProfessionalSubCategoryPhoto());
        // The listener is set again on each bind, because holders are reused. Setting it here
        // replaces the one left from the row's previous item.
        viewHolder.cvSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfessionalsListActivity.class);
                // These two extras are the only data the next screen receives: the row's
                // subcategory ID under "subCatID" and the adapter's category ID under "cat_id".
                intent.putExtra("subCatID", list.get(i).getProfessionalSubCategoryID());
                intent.putExtra("cat_id", cat_id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it is now, so if items are added, the adapter must still be
        // notified for rows to appear.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvSubCategory;
        AppCompatTextView subCatName;
        ImageView subCatImg;

        public ViewHolder(View itemView) {
            super(itemView);
            cvSubCategory = itemView.findViewById(R.id.cvSubCategory);
            subCatName = itemView.findViewById(R.id.subCatName);
            subCatImg = itemView.findViewById(R.id.subCatImg);
        }
    }
}
