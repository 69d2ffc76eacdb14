/*
 * Shows the user's own questions under two tabs. Each tab selection swaps a freshly built fragment
 * into myQuestionsContainer. The start tab depends on the "fromchat" extra. Both the toolbar's up
 * arrow and the system back button lead to HomeScreenCommunity and finish this screen.
 */
package com.acme.thatsmenfp.CommunityNFP.MyQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.acme.thatsmenfp.CommunityNFP.HomeScreenCommunity;
import com.acme.thatsmenfp.R;

/**
 * The user's own questions: a tab of quick-solution questions and a tab of questions to
 * professionals. Coming back from a professional chat ("fromchat" = "1") opens the second tab.
 */
public class MyQuestionsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getString(R.string.my_questions_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_quick_solutions));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_professional_advice));
        // The listener is attached after both tabs are added. So the first tab's automatic
        // selection fires no callback, which is why onCreate must show a fragment itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        Bundle extras = getIntent().getExtras();
        // Only the exact string "1" counts. A missing extra, a null bundle or any other value
        // falls through to the quick-solutions tab.
        if (extras != null && "1".equals(extras.getString("fromchat"))) {
            // Selecting tab 1 fires onTabSelected, which calls showTab(1). No separate fragment
            // call is needed on this branch.
            tabLayout.getTabAt(1).select();
        } else {
            showTab(0);
        }
    }

    private void showTab(int position) {
        // Position 0 gives the quick-solutions fragment and any other position gives the
        // professional one. A new instance is built on every selection and replace drops the old
        // one.
        Fragment fragment = position == 0 ? new QuickSolnQuestionsFragment() : new ProfessionalQuestionsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.myQuestionsContainer, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back always starts HomeScreenCommunity rather than returning to whatever screen opened
        // this one.
        startActivity(new Intent(this, HomeScreenCommunity.class));
        finish();
    }
}
