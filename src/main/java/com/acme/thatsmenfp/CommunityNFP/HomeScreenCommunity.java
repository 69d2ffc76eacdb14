/*
 * Shows the community home screen: a greeting with the session's first name, like and dislike
 * icons that swap images and reveal a question panel, a switch that hides the professional advice
 * button, and three buttons that open the professional, quick solution and my questions screens.
 * While the session's saved-questions flag is false, it stores one sample quick-solution question
 * and then sets the flag. The toolbar's navigation icon and the back key both lead to
 * MainDashBoardActivity and end this activity.
 */
package com.acme.thatsmenfp.CommunityNFP;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.CommunityNFP.MyQuestions.MyQuestionsActivity;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProffesionalCategory;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.QuickSolnCategoryActivity;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

public class HomeScreenCommunity extends AppCompatActivity implements View.OnClickListener {


    AppCompatButton btnProfessionalAdvice, btnQuickSolution, btnMyQuestions;
    SessionManager sessionManager;
    Toolbar toolbar;
    ImageView LikeBtns,disLikeBtns;
    LinearLayout layQuestion;
    AppCompatTextView hiText;
    Switch switchbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen_community);
        switchbtn  = (Switch)findViewById(R.id.switchbtn) ;

        sessionManager = new SessionManager(this);
        layQuestion   = (LinearLayout)findViewById(R.id.layQuestion) ;
        hiText = (AppCompatTextView)findViewById(R.id.HiText);
        toolbar = (Toolbar) findViewById(R.id.toolbar_dashboard);
       LikeBtns = (ImageView) findViewById(R.id.LikeBtn);
       disLikeBtns = (ImageView) findViewById(R.id.disLikebtn);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has been called,
        // so these calls must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Community");
        // Starts the dashboard and finishes this activity, so it is not left underneath the
        // dashboard.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreenCommunity.this, MainDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnProfessionalAdvice = (AppCompatButton) findViewById(R.id.btnProfessionalAdvice);
        btnQuickSolution = (AppCompatButton) findViewById(R.id.btnQuickSolution);
        btnMyQuestions = (AppCompatButton) findViewById(R.id.btnMyQuestions);

        btnProfessionalAdvice.setOnClickListener(this);
        btnQuickSolution.setOnClickListener(this);
        btnMyQuestions.setOnClickListener(this);
        hiText.setText("Hi "+ sessionManager.getFirstName());
        LikeBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LikeBtns.setImageResource(R.drawable.like_hover);
                layQuestion.setVisibility(View.VISIBLE);
                disLikeBtns.setImageResource(R.drawable.unlike);
            }
        });
        // Swaps the icons back but leaves layQuestion as it is, so a panel shown by a like stays
        // visible after a dislike.
        disLikeBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disLikeBtns.setImageResource(R.drawable.unlike1);
                LikeBtns.setImageResource(R.drawable.like);
            }
        });
        // Only the presence of the extra is checked, not its value. Without it the screen opens in
        // the liked state, the same as a tap on the like icon; with it, the icons and panel keep
        // their layout defaults until tapped.
        if(!getIntent().hasExtra("isFirstTime"))
        {
            LikeBtns.setImageResource(R.drawable.like_hover);
            layQuestion.setVisibility(View.VISIBLE);
            disLikeBtns.setImageResource(R.drawable.unlike);
        }
        // Opens, inserts, closes, then sets the flag. Because the flag is written last, anything
        // that fails before it leaves the flag false, and the insert is tried again on a later
        // launch.
        if(!sessionManager.getisSavedQuestions())
        {
            DSQuickSolutionQuestions dsQuickSolutionQuestions = DSQuickSolutionQuestions.getInstance(this);
            dsQuickSolutionQuestions.open();
            dsQuickSolutionQuestions.insert("How can i improve my current financial situation?",sessionManager.getUserid(),
                    "20 Jan 20","finance,health","",
                    "Which small steps we can take in order to improve current situation",
                    "10:45 PM","1");
            dsQuickSolutionQuestions.close();
            sessionManager.setisSavedQuestions(true);
        }


        // The listener fires only on changes, so at launch the button keeps its layout visibility
        // whatever the switch's starting state. GONE, unlike INVISIBLE, also frees the button's
        // space in the layout.
        switchbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                if(isChecked == true) {
                    btnProfessionalAdvice.setVisibility(View.GONE);
                }
                else
                {
                    btnProfessionalAdvice.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Each button opens its screen with NEW_TASK and CLEAR_TASK, which clears the current task
     * first, so back from the opened screen does not return here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnProfessionalAdvice:
                Intent intent = new Intent(this,ProffesionalCategory.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            break;
            case R.id.btnQuickSolution:
                Intent intent1 = new Intent(this,QuickSolnCategoryActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                break;
                case R.id.btnMyQuestions:
                    Intent intent2 = new Intent(this,MyQuestionsActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent2);
                    break;
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and then the dashboard is started, so back
        // always leads to MainDashBoardActivity and not to whatever was below this screen.
        super.onBackPressed();
        startActivity(new Intent(this,MainDashBoardActivity.class));
        finish();
    }
}
