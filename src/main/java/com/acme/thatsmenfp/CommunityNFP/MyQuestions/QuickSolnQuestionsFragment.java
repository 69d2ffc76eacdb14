/*
 * Shows the quick-solution questions stored for the user id held by the session manager in a
 * vertical list, with a button to add a new one. When the view is created, the questions are read
 * once from the data source and handed to the adapter. Either the list or an empty-state label is
 * then shown. The add button opens the category screen in a fresh task.
 */
package com.acme.thatsmenfp.CommunityNFP.MyQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionQuestionItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DSQuickSolutionQuestions;
import com.acme.thatsmenfp.CommunityNFP.QuickSolution.QuickSolnCategoryActivity;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class QuickSolnQuestionsFragment extends Fragment {

    AppCompatTextView noQuestions;
    RecyclerView rv_qsQuestionList;
    SearchView searchView;
    MyQuickQuestionAdapter quickSolutionQuestionAdapter;
    ArrayList<QuickSolutionQuestionItem> qsQuestionList;
    DSQuickSolutionQuestions dsQuickSolutionQuestions=null;
    FloatingActionButton AddQuickQuestionBtn;
    SessionManager sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quick_soln_questions, container, false);
        sessionManager=new SessionManager(getActivity());
        rv_qsQuestionList = (RecyclerView) view.findViewById(R.id.qsQuestionList);
        noQuestions = (AppCompatTextView) view.findViewById(R.id.noQuestions);
        AddQuickQuestionBtn = (FloatingActionButton) view.findViewById(R.id.AddQuickQuestion);


        qsQuestionList=new ArrayList<>();

        // The data source is opened only for this read and closed right after. The list returned
        // here replaces the empty one created above, and the adapter holds this returned list.
        dsQuickSolutionQuestions = DSQuickSolutionQuestions.getInstance(getActivity());
        dsQuickSolutionQuestions.open();
        qsQuestionList = dsQuickSolutionQuestions.getRecordsByUserID(sessionManager.getUserid());
        dsQuickSolutionQuestions.close();

        // Orientation 1 is vertical, and false keeps items in normal top-to-bottom order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        rv_qsQuestionList.setLayoutManager(layoutManager);

        quickSolutionQuestionAdapter = new MyQuickQuestionAdapter(getActivity(), qsQuestionList);
        rv_qsQuestionList.setAdapter(quickSolutionQuestionAdapter);
        quickSolutionQuestionAdapter.notifyDataSetChanged();

        // With zero questions the list is hidden and the empty-state label shown instead. The
        // choice is made only here, when the view is created, so later changes to the data do not
        // switch it.
        if(qsQuestionList.size()==0){
            rv_qsQuestionList.setVisibility(View.GONE);
            noQuestions.setVisibility(View.VISIBLE);
        }
        else {
            rv_qsQuestionList.setVisibility(View.VISIBLE);
            noQuestions.setVisibility(View.GONE);
        }
        AddQuickQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myApp = new Intent(getActivity(), QuickSolnCategoryActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task before the category
                // screen starts, so Back from there does not come back to this list.
                myApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                myApp.putExtra("fromMyQuestion", "1");
                startActivity(myApp);
            }
        });

        return view;
    }
}
