/*
 * Lists the professionals of one subcategory, loaded from the local data source with the subCatID
 * and cat_id extras, and lets the user narrow them through a SearchView that drives
 * ProfessionalsListAdapter's filter. An ad image is hidden three seconds after the screen opens.
 * The toolbar's up arrow and the back button both start SubProfessionalActivity with the same two
 * IDs and finish this screen.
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
import android.widget.SearchView;

import com.acme.thatsmenfp.CommunityNFP.Bean.Professionals;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_Professionals;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class ProfessionalsListActivity extends AppCompatActivity {

    RecyclerView rv_Professionals;
    ProfessionalsListAdapter professionalsListAdapter;
    Toolbar toolbar;
    /**
     * Both IDs stay null unless the launching intent carries extras; they go to the adapter and
     * back to SubProfessionalActivity.
     */
    String subCatID = null;
    String cat_id = null;
    ImageView adsImage;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professionals_list);

        adsImage = (ImageView) findViewById(R.id.adsImage);
        searchView = (SearchView) findViewById(R.id.searchView);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        rv_Professionals = (RecyclerView) findViewById(R.id.rv_Professionals);

        // The toolbar must be installed as the action bar before getSupportActionBar is used on
        // the next lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Professionals");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends back the IDs this screen received so SubProfessionalActivity reopens on
                // the same category; finish takes this screen off the back stack.
                Intent i = new Intent(ProfessionalsListActivity.this, SubProfessionalActivity.class);
                i.putExtra("cat_id", cat_id);
                i.putExtra("subCatID",subCatID);
                startActivity(i);
                finish();
            }
        });


        // Without extras nothing is loaded and no adapter is created, so the list stays empty.
        Bundle j = getIntent().getExtras();
        ArrayList<Professionals> listProf = new ArrayList<>();
        if (j != null) {
            subCatID = j.getString("subCatID", null);
            cat_id = j.getString("cat_id", null);

            System.out.println("cat=="+cat_id+"subCatID="+subCatID);

            DS_Professionals dsProf = DS_Professionals.getInstance(ProfessionalsListActivity.this);
            // The data source stays open only for the one query and is closed before the adapter
            // is built.
            dsProf.open();

            listProf = dsProf.getRecordsBysubcatID(subCatID);
            dsProf.close();


            professionalsListAdapter = new ProfessionalsListAdapter(ProfessionalsListActivity.this, listProf,subCatID,cat_id);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(ProfessionalsListActivity.this, LinearLayoutManager.VERTICAL, false);
            rv_Professionals.setLayoutManager(layoutManager);
            rv_Professionals.setAdapter(professionalsListAdapter);
            professionalsListAdapter.notifyDataSetChanged();
        }

        // Hide the ad image after a short delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                adsImage.setVisibility(View.GONE);
            }
        }, 3000);

        searchProfessional(searchView);

    }

    private void searchProfessional(SearchView searchView) {
        try {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering already follows each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Filter.filter works asynchronously, so the list updates after this
                        // returns, once per keystroke.
                        professionalsListAdapter.getFilter().filter(newText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the intent below then sends the same
        // IDs to SubProfessionalActivity as the toolbar arrow does.
        super.onBackPressed();

        Intent i = new Intent(this, SubProfessionalActivity.class);
        i.putExtra("cat_id", cat_id);
        i.putExtra("subCatID",subCatID);
        startActivity(i);
        finish();

    }



}
