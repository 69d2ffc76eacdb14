/*
 * Fragment version of the question list. It shows the questions of the marker named in its
 * "marker_id" argument, always queried with language ID "1", and reuses the host activity's
 * toolbar. In onResume it titles that toolbar "Questions" and takes key focus so the Back key pops
 * the "question_list" back-stack entry.
 */
package com.acme.thatsmenfp.QuestionList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestion;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class QuestionListFragment extends Fragment {
    String marker_id;
    Toolbar toolbar;
    RecyclerView question_list;
    QuestionAdapter questionAdapter;


    ArrayList<Question>  questionsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_question_list, container, false);
        question_list = (RecyclerView) view.findViewById(R.id.question_list);
        // The toolbar belongs to the host activity, not to this fragment's layout, so the host
        // must contain a toolbar_dashboard view.
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar_dashboard);
        toolbar.setVisibility(View.VISIBLE);

        // Without arguments nothing is loaded and no adapter is attached, so the list stays empty.
        if (getArguments()!=null){
            marker_id=getArguments().getString("marker_id");
            System.out.println("marker id=="+marker_id);
            DataSourceLogQuestion dataSourceLogQuestion=DataSourceLogQuestion.getInstance(getActivity());
            dataSourceLogQuestion.open();
            // The language ID is fixed at "1" here rather than read from a session.
            questionsList=dataSourceLogQuestion.getRecordsByMarkerID("1",marker_id);
            questionAdapter=new QuestionAdapter(getActivity(),questionsList,"0","","");
            LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            question_list.setLayoutManager(linearLayoutManager);
            question_list.setAdapter(questionAdapter);
            if (questionsList.size()>0){
                question_list.setVisibility(View.VISIBLE);
                questionAdapter.notifyDataSetChanged();
            }
            dataSourceLogQuestion.close();

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle("Questions");
        // The root view must be focusable and focused to receive key events through the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                System.out.println("event.getAction() "+event.getAction());
                System.out.println("vkeyCode "+keyCode);
                // The action is not checked, so this branch runs for both the key-down and the
                // key-up event.
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Pops every entry above the one named "question_list" and, because the flag
                    // is inclusive, that entry too. Returning true consumes the key, so the
                    // activity's own Back handling does not run.
                    getActivity(). getSupportFragmentManager().popBackStack("question_list", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        });
    }
}
