/*
 * Shows professional categories from DS_ProfessionalCategory in a two-column grid, with a toolbar.
 * Both the toolbar's up arrow and Back go to HomeScreenCommunity and finish this screen.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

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

public class ProffesionalCategory extends AppCompatActivity {
    Toolbar toolbar;
    ImageView imv_add;
    RecyclerView rv_ProfessionalCategory;
    ProfessinalCatgoryAdapter professinalCatgoryAdapter;


 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proffesional_category);

     toolbar=(Toolbar)findViewById(R.id.toolbar_dashboard);
     setSupportActionBar(toolbar);
     // Up and home are both enabled so the toolbar shows a navigation icon for the listener set
     // below.
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     getSupportActionBar().setDisplayShowHomeEnabled(true);
     toolbar.setTitle("Professional Category");
     toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Starts the community home screen explicitly rather than relying on the back stack,
             // then finishes.
             Intent intent=new Intent(ProffesionalCategory.this,HomeScreenCommunity.class);
             startActivity(intent);
             finish();
         }
     });


     rv_ProfessionalCategory=(RecyclerView)findViewById(R.id.rv_ProfessionalCategory);

     ArrayList<ProfessionalCategoryItem> professionalCategoryItemArrayList=new ArrayList<>();
     DS_ProfessionalCategory ds_professionalCategory=DS_ProfessionalCategory.getInstance(ProffesionalCategory.this);
     ds_professionalCategory.open();
     // The list is replaced by the data source's result; the data source is closed right after the
     // read.
     professionalCategoryItemArrayList=ds_professionalCategory.getRecords();
     ds_professionalCategory.close();
     // Span count 2 lays the categories out two per row.
     GridLayoutManager gridLayoutManager=new GridLayoutManager(ProffesionalCategory.this,2);
     professinalCatgoryAdapter=new ProfessinalCatgoryAdapter(ProffesionalCategory.this,professionalCategoryItemArrayList);
     rv_ProfessionalCategory.setLayoutManager(gridLayoutManager);
     rv_ProfessionalCategory.setAdapter(professinalCatgoryAdapter);
     professinalCatgoryAdapter.notifyDataSetChanged();
        imv_add=(ImageView)findViewById(R.id.imv_add);
    }

@Override
public void onBackPressed() {
    // The superclass handles Back first; the home screen is then started and this activity
    // finished.
    super.onBackPressed();
    Intent intent=new Intent( ProffesionalCategory.this,HomeScreenCommunity.class );
    startActivity( intent );
    finish();
}
}
