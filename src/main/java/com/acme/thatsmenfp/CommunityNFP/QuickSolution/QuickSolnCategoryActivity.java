/*
 * Shows the quick-solution categories from local storage in a two-column grid and leaves tap
 * handling to QuickSolnCatgoryAdapter. Whether the screen was opened with a fromMyQuestion extra
 * decides, inside the adapter, whether a tap leads to adding a question or to the list of
 * questions for that category. The toolbar's up arrow and the back key both open
 * HomeScreenCommunity and close this screen.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalCategoryItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalCategory;
import com.acme.thatsmenfp.CommunityNFP.HomeScreenCommunity;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class QuickSolnCategoryActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rv_ProfessionalCategory;
    ImageView imv_add;
    QuickSolnCatgoryAdapter professinalCatgoryAdapter;
    String qsCatID=null;
    /**
     * Set by the mere presence of the fromMyQuestion extra; its value is never read, so any value
     * turns it on.
     */
    boolean fromMyquestion=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_soln_category);

        imv_add = (ImageView)findViewById(R.id.imv_add);

        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Category");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(QuickSolnCategoryActivity.this, HomeScreenCommunity.class);
                startActivity(intent);
                finish();
            }


        });

        Bundle extras = getIntent().getExtras();
        if (getIntent().hasExtra("fromMyQuestion"))
            fromMyquestion = true;


        rv_ProfessionalCategory = (RecyclerView) findViewById(R.id.rv_ProfessionalCategory);
        ArrayList<ProfessionalCategoryItem> catergotyDetailsList;
        catergotyDetailsList = new ArrayList<>();
        DS_ProfessionalCategory ds_professionalCateogry = DS_ProfessionalCategory.getInstance(QuickSolnCategoryActivity.this);
        ds_professionalCateogry.open();
        // Categories are read once; the empty list created above is replaced by whatever the data
        // source returns.
        catergotyDetailsList = ds_professionalCateogry.getRecords();
        ds_professionalCateogry.close();


        // Cells are laid out two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(QuickSolnCategoryActivity.this,2);
        professinalCatgoryAdapter = new QuickSolnCatgoryAdapter(QuickSolnCategoryActivity.this, catergotyDetailsList, fromMyquestion);
        rv_ProfessionalCategory.setLayoutManager(mLayoutManager);
        rv_ProfessionalCategory.setAdapter(professinalCatgoryAdapter);
        professinalCatgoryAdapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the home screen is then started
        // explicitly, so back always lands on HomeScreenCommunity rather than on whatever was
        // below in the stack.
        super.onBackPressed();
        startActivity(new Intent(QuickSolnCategoryActivity.this, HomeScreenCommunity.class));
        finish();
    }

}
