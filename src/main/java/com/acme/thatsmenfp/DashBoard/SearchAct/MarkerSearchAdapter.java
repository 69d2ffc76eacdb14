/*
 * Lists the answers that matched a search under one marker, one text row each, and opens the
 * question screen for an answer when its row is tapped. SearchAdapter creates one instance per
 * marker row and gives it that marker's answer list, which this adapter only reads. On a tap, the
 * answer's question type picks the activity to open. The answer's question, marker, reference and
 * user IDs go to that activity as intent extras, along with a search flag set to "1".
 */
package com.acme.thatsmenfp.DashBoard.SearchAct;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.AnswerActions.ActionAnswerActivity;
import com.acme.thatsmenfp.QuestionList.DropDownQueActivity;
import com.acme.thatsmenfp.QuestionList.MultipleChoiceActivity;
import com.acme.thatsmenfp.QuestionList.QuestionListActivity;
import com.acme.thatsmenfp.QuestionList.RefQuestions.RefQuestionActivity;
import com.acme.thatsmenfp.QuestionList.SingleChoiceQuestionActivity;
import com.acme.thatsmenfp.QuestionList.StarQuestionActivity;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

/**
 * Each item is one Answer. The row shows its answer text, with a divider beneath every row except
 * the last.
 */
public class MarkerSearchAdapter  extends RecyclerView.Adapter<MarkerSearchAdapter.LeaveRequestHolder>{
    private  String TAG=" --MarkerSearchAdapter-- ";
    private Context context;
    ArrayList<Answer> answerArrayList;
    LayoutInflater inflater;

    /**
     * The list is kept by reference, so items the caller adds later show up after a notify. The
     * context is used both to reach resources and to start the chosen activity on a tap.
     */
    public MarkerSearchAdapter(Context context,ArrayList<Answer> answerArrayList) {
        this.context = context;
        this.answerArrayList=answerArrayList;
        inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MarkerSearchAdapter.LeaveRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_marker_search, parent, false);
        return new MarkerSearchAdapter.LeaveRequestHolder(view, this);
    }

    @Override
    public void onBindViewHolder(MarkerSearchAdapter.LeaveRequestHolder holder, final int position) {
        final Answer answer=answerArrayList.get(position);
        holder.searchText.setText(answer.getAnswer());

        // The divider is hidden only on the final row, so the list ends without a trailing line.
        // The else branch is needed because a recycled holder may still carry a hidden divider
        // from an earlier last position.
        if (position == answerArrayList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // The listener captures the position given at bind time and reads the answer from the list
        // again when the row is clicked.
        holder.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type match is case-insensitive. "SIN", "MUL", "STAR", "ACT", "DROPDOWN" and
                // "MULANS" each map to one activity; any other type leaves intent null.
                Intent intent = null;
                System.out.println("seqid===" + answerArrayList.get(position).getSequenceID() + "qtype====" + answerArrayList.get(position).getQuestionType());
                // Open the question screen matching the question type
                if (answerArrayList.get(position).getQuestionType().equalsIgnoreCase("SIN")) {
                    intent = new Intent(context, SingleChoiceQuestionActivity.class);
                } else if (answerArrayList.get(position).getQuestionType().equalsIgnoreCase("MUL")) {
                    intent = new Intent(context, MultipleChoiceActivity.class);
                } else if (answerArrayList.get(position).getQuestionType().equalsIgnoreCase("STAR")) {
                    intent = new Intent(context, StarQuestionActivity.class);
                } else if (answerArrayList.get(position).getQuestionType().equalsIgnoreCase("ACT")) {
                    intent = new Intent(context, ActionAnswerActivity.class);
                    // Only the action screen also gets the marker and reference IDs under the
                    // extra keys "markerid" and "QDID". It receives these on top of the common
                    // extras added below.
                    intent.putExtra("markerid", answerArrayList.get(position).getMarkerID());
                    intent.putExtra("QDID", answerArrayList.get(position).getAnsQdID());
                } else if (answerArrayList.get(position).getQuestionType().equalsIgnoreCase("DROPDOWN")) {
                    intent = new Intent(context, DropDownQueActivity.class);
                } else if (answerArrayList.get(position).getQuestionType().equalsIgnoreCase("MULANS")) {
                    intent = new Intent(context, RefQuestionActivity.class);
                }

                System.out.println("qid=======" + answerArrayList.get(position).getQuestionID());
                System.out.println("AnsQdID=======" + answerArrayList.get(position).getAnsQdID());
                System.out.println("UserID=======" + answerArrayList.get(position).getUserID());
                System.out.println("qtyp======="+answerArrayList.get(position).getQuestionType());

                // A tap on an unrecognised question type stops here, before any extra is added or
                // any activity is started.
                if (intent == null) {
                    return;
                }

                intent.putExtra("question_id", answerArrayList.get(position).getQuestionID());
                intent.putExtra("marker_id", answerArrayList.get(position).getMarkerID());
                intent.putExtra("search", "1");

                // is_Ref is "1" when the answer has a non-empty reference ID, and that ID is then
                // sent as QdID. A null or empty ID sends "0" and no QdID extra at all.
                if (answerArrayList.get(position).getAnsQdID() != null && answerArrayList.get(position).getAnsQdID().length() != 0) {
                    intent.putExtra("is_Ref", "1");//For check only for flagg
                    intent.putExtra("QdID", answerArrayList.get(position).getAnsQdID());
                } else {
                    intent.putExtra("is_Ref", "0");
                }

                // UserID is added only when it is present and non-empty. Otherwise the target
                // activity receives no UserID extra.
                if (answerArrayList.get(position).getUserID() != null && answer.getUserID().length() > 0) {
                    intent.putExtra("UserID", answerArrayList.get(position).getUserID());
                }

                context.startActivity(intent);
            }
        });
    }

    /**
     * Highlights the given text view with a rectangular showcase after a 500 ms delay, using the
     * action hint string as the dismiss text. The context must be a QuestionListActivity, or the
     * cast throws ClassCastException. The singleUse key makes the library show this showcase only
     * once for that key.
     */
    public void displayShowCaseViewForTextview(AppCompatTextView target_view) {
        int someExtraSpace = 500;
        int differentWidth = 200;
        int differentHeight = 100;
        new MaterialShowcaseView.Builder((QuestionListActivity) context)
                .setTarget(target_view)
                .setShape(new RectangleShape(differentWidth, differentHeight))
                .setDismissText(Html.fromHtml(context.getResources().getString(R.string.action_question_click)))
                .setDelay(someExtraSpace)
                .singleUse("questionListActivity_Textview")
                .show();

    }

    @Override
    public int getItemCount() {
        return answerArrayList.size();
    }

    /**
     * Holds the answer text and divider views of one row. Taps on the text are handled by the
     * listener set in onBindViewHolder.
     */
    public class LeaveRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MarkerSearchAdapter recyclerViewAdapter;
        AppCompatTextView searchText;
        View viewLine;

        public LeaveRequestHolder(View itemView, MarkerSearchAdapter recyclerViewAdapter) {
            super(itemView);
            searchText = (AppCompatTextView) itemView.findViewById(R.id.searchText);
            viewLine = itemView.findViewById(R.id.viewLine);
            this.recyclerViewAdapter = recyclerViewAdapter;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
