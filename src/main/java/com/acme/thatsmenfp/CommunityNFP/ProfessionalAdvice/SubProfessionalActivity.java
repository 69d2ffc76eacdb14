/*
 * Lists the subcategories of the category whose id arrives as the "cat_id" extra, read from
 * Ds_ProfessionalSubCategory into a vertical list. Categories "1" and "2" also show a full ad
 * image that hides itself after 3 seconds. Both the toolbar's navigation and Back return to
 * ProffesionalCategory with cat_id as an extra. Without extras, no adapter is set and cat_id stays
 * null.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalSubCategoryItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.Ds_ProfessionalSubCategory;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class SubProfessionalActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rv_SubProfessionalCategory;
    ImageView imvAd;
    SubProfessionalCategoryAdapter subProfessionalCategoryAdapter;
    ArrayList<ProfessionalSubCategoryItem> subCategoryItemArrayList;
    /**
     * Stays null unless the launching intent carries extras; it is forwarded as-is when leaving.
     */
    String cat_id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_professional);
        toolbar=(Toolbar)findViewById(R.id.toolbar_dashboard);
        imvAd=(ImageView)findViewById(R.id.imvAd);

        rv_SubProfessionalCategory=(RecyclerView)findViewById(R.id.rv_SubProfessionalCategory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Professional Advice");
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            // The default null is returned when the key is missing, and null is also passed to
            // getRecordsByID.
            cat_id=bundle.getString("cat_id",null);
            Ds_ProfessionalSubCategory ds_professionalSubCategory=Ds_ProfessionalSubCategory.getInstance(SubProfessionalActivity.this);
            ds_professionalSubCategory.open();
            subCategoryItemArrayList=new ArrayList<ProfessionalSubCategoryItem>();
            // Replaces the empty list made on the line above with the data source's result, read
            // between open and close.
            subCategoryItemArrayList=ds_professionalSubCategory.getRecordsByID(cat_id);
            ds_professionalSubCategory.close();
            // The adapter also receives cat_id, so it can pass the category on.
            subProfessionalCategoryAdapter=new SubProfessionalCategoryAdapter(SubProfessionalActivity.this,subCategoryItemArrayList,cat_id);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(SubProfessionalActivity.this,LinearLayoutManager.VERTICAL,false);
            rv_SubProfessionalCategory.setLayoutManager(linearLayoutManager);
            rv_SubProfessionalCategory.setAdapter(subProfessionalCategoryAdapter);
            subProfessionalCategoryAdapter.notifyDataSetChanged();

            // Category "1" shows the finance ad and category "2" the health ad. Any other id
            // leaves imvAd as the layout sets it.
            if(cat_id.trim().equalsIgnoreCase("1")){
                imvAd.setBackgroundResource(R.drawable.finance_add);
                imvAd.setVisibility(View.VISIBLE);
                // The Handler is created on the main thread, so the hide runs there after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvAd.setVisibility(View.GONE);
                    }
                }, 3000);
            }
            else if(cat_id.trim().equalsIgnoreCase("2")){
                imvAd.setBackgroundResource(R.drawable.healthad);
                imvAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvAd.setVisibility(View.GONE);
                    }
                }, 3000);

            }
        }
        System.out.println("cat_idin sub==="+cat_id);
        // Up navigation leaves for the category screen instead of going back on the stack, passing
        // cat_id along.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent( SubProfessionalActivity.this,ProffesionalCategory.class );
                intent.putExtra("cat_id",cat_id);
                startActivity( intent );
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The superclass handles Back first; the category screen is then started with cat_id and
        // this activity finished.
        super.onBackPressed();
        Intent intent=new Intent( SubProfessionalActivity.this,ProffesionalCategory.class );
        intent.putExtra("cat_id",cat_id);
        startActivity( intent );
        finish();
    }
}
