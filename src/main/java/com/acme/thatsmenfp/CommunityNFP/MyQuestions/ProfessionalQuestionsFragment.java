/*
 * Shows the professional-advice questions posted by the logged-in user and offers a button to post
 * a new one. onCreateView reads the user ID from SessionManager. It loads that user's questions
 * once from DS_ProfessionalQuestion and hands them to ProfessionalQuestionsAdapter. The list hides
 * when there are no questions, and a "no questions" message appears instead. The list is not
 * reloaded until the view is created again. The floating button opens ProffesionalCategory with
 * fromMyQuestion set to "1".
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

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProfessionalQuestionsAdapter;
import com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice.ProffesionalCategory;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class ProfessionalQuestionsFragment extends Fragment {

        DS_ProfessionalQuestion ds_professionalQuestion = null;
    SessionManager sessionManager;
    FloatingActionButton AddProfessionalQuestion;
    SearchView searchView;
    AppCompatTextView noQuestions;
    RecyclerView rv_qsQuestionList;
    /**
     * Filled once per onCreateView from the database. The adapter gets this same list, so its
     * contents decide both the rows shown and the empty state.
     */
    ArrayList<ProfessionalQuestion> qsQuestionList;
    ProfessionalQuestionsAdapter professionalQuestionsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_professional_questions, container, false);

        sessionManager=new SessionManager(getActivity());
        AddProfessionalQuestion = (FloatingActionButton) view.findViewById(R.id.AddProfessionalQuestion);
        rv_qsQuestionList = (RecyclerView) view.findViewById(R.id.qsQuestionList);
        noQuestions = (AppCompatTextView) view.findViewById(R.id.noQuestions);
        // This empty list is replaced two lines below by the result of getRecordsByUserID.
        qsQuestionList = new ArrayList<>();
        ds_professionalQuestion = DS_ProfessionalQuestion.getInstance(getActivity());
        // open() and close() bracket the query on the shared data-source singleton.
        ds_professionalQuestion.open();
        qsQuestionList = ds_professionalQuestion.getRecordsByUserID(sessionManager.getUserid());
        ds_professionalQuestion.close();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_qsQuestionList.setLayoutManager(mLayoutManager);
        professionalQuestionsAdapter = new ProfessionalQuestionsAdapter(getActivity(), qsQuestionList, "","","","1");
        rv_qsQuestionList.setAdapter(professionalQuestionsAdapter);
        professionalQuestionsAdapter.notifyDataSetChanged();

        // An empty result hides the RecyclerView and shows the noQuestions text; otherwise the
        // opposite.
        if(qsQuestionList.size()==0){
            rv_qsQuestionList.setVisibility(View.GONE);
            noQuestions.setVisibility(View.VISIBLE);
        }else {
            rv_qsQuestionList.setVisibility(View.VISIBLE);
            noQuestions.setVisibility(View.GONE);
        }

        AddProfessionalQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addQuickQuestion=new Intent(getActivity(), ProffesionalCategory.class);

                // NEW_TASK with CLEAR_TASK starts ProffesionalCategory in a fresh task, so the
                // activities that were in that task are finished.
                addQuickQuestion.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                addQuickQuestion.putExtra("fromMyQuestion","1");
                startActivity(addQuickQuestion);

            }
        });
        return view;
    }


}
