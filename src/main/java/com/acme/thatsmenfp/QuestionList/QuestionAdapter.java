/*
 * Binds a list of questions into RecyclerView rows, colouring each row green when local data shows
 * it answered and white with a red marker otherwise, and opening the matching question screen when
 * a row is tapped. The isRef flag chooses the mode: "1" checks answers and answered records by the
 * question's QdID, while any other value checks answered records by question ID. The same flag
 * decides which host activity the Context is cast to, both for the first-row showcase and for
 * finishing after navigation. A non-empty qID replaces each row's own question ID in the launched
 * intent.
 */
package com.acme.thatsmenfp.QuestionList;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.Bean.QuestionAnswered;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogQuestionAnswered;
import com.acme.thatsmenfp.QuestionList.RefQuestions.RefQuestionActivity;
import com.acme.thatsmenfp.QuestionList.RefQuestions.Ref_QuestionList;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.LeaveRequestHolder> {

    private String TAG = " --QuestionAdapter-- ";
    private Context context;
    LayoutInflater inflater;

    ArrayList<Question> question_list;

    /**
     * Compared case-insensitively; "1" selects the QdID-based answered check and ref-mode hosts,
     * "0" is the default.
     */
    String isRef = "0";
    /**
     * When non-empty it is sent as question_id for every row instead of the row's own ID, so all
     * rows open the same question.
     */
    String qID = "";
    String UserID = "";

    public QuestionAdapter(Context context, ArrayList<Question> question_list, String isRef,String qID,String UserID) {
        this.context = context;
        this.question_list = question_list;
        this.isRef = isRef;
        this.qID = qID;
        this.UserID = UserID;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Holds one row's views; taps are handled by the listener bound to lay_text in
     * onBindViewHolder, not by this class's onClick, which is never registered.
     */
    public class LeaveRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView date, question_text;

        ImageView imv_corner;
        LinearLayout lay_text;
        AppCompatTextView is_answered;
        private QuestionAdapter recyclerViewAdapter;

        public LeaveRequestHolder(View view, QuestionAdapter holder) {
            super(view);

            question_text = (AppCompatTextView) view.findViewById(R.id.question_text);
            lay_text = (LinearLayout) view.findViewById(R.id.lay_text);
            is_answered = (AppCompatTextView) view.findViewById(R.id.is_answered);
            imv_corner = (ImageView)view.findViewById(R.id.imv_corner);

            recyclerViewAdapter = holder;

        }

        @Override
        public void onClick(View v) {



        }

    }

    @Override
    public LeaveRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against parent with attachToRoot false so lay_question's layout params apply
        // while RecyclerView attaches the row itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_question, parent, false);
        LeaveRequestHolder holder = new LeaveRequestHolder(convertView, this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final LeaveRequestHolder holder, int position) {

        final Question question = question_list.get(position);

        holder.question_text.setText(question.getQuestion());

        System.out.println("Qlist size=="+question_list.size());
        // Requested each time row 0 is bound, including re-binds after scrolling; the single-use
        // ID in displayShowCaseViewForTextview limits how often it actually appears.
        if (position==0){
            displayShowCaseViewForTextview(holder.question_text);
        }

        DataSourceLogAnswer dataSourceLog = DataSourceLogAnswer.getInstance(context);
        dataSourceLog.open();
        System.out.println("qid====="+question.getQuestionID());

        DataSourceLogQuestionAnswered questionAnswered = DataSourceLogQuestionAnswered.getInstance(context);
        questionAnswered.open();
        ArrayList<QuestionAnswered> questionAnswereds = questionAnswered.getRecordsByQuestionID(question.getQuestionID());
        questionAnswered.close();
        // In ref mode a row counts as answered if any answer exists for its QdID or a
        // question-answered record is stored under that QdID; either gives the same green styling,
        // so a row with no answers but one such record is still green.
        if (isRef.equalsIgnoreCase("1")){
            DataSourceLogQuestionAnswered qListAnswerLog = DataSourceLogQuestionAnswered.getInstance(context);
            qListAnswerLog.open();
            ArrayList<QuestionAnswered> qListAnswers = qListAnswerLog.getRecordsByQuestionID(question.getQdID());
            qListAnswerLog.close();

            DataSourceLogAnswer answerLog = DataSourceLogAnswer.getInstance(context);
            answerLog.open();
            ArrayList<Answer> ans = answerLog.getRecordsByQdID(question.getQdID());
            if (ans.size()>0){
                holder.is_answered.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_green));
                holder.question_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_green));
                holder.imv_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_green));
                holder.question_text.setTextColor(context.getResources().getColor(R.color.white));
            }else if (qListAnswers.size()>0){
                holder.is_answered.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_green));
                holder.question_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_green));
                holder.imv_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_green));
                holder.question_text.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                // Every branch sets all three backgrounds and the text colour because holders are
                // recycled; leaving one out would carry a previous row's green styling onto an
                // unanswered question.
                holder.is_answered.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                holder.question_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_rect_white));
                holder.imv_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_grey));
                holder.question_text.setTextColor(context.getResources().getColor(R.color.black));
            }
            answerLog.close();
        }else {
            // Outside ref mode only question-answered records decide the colour;
            // DropDownQueActivity, for one, inserts such a record when it stores a question's
            // first answer.
            if (questionAnswereds.size() > 0) {
                holder.is_answered.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_green));
                holder.question_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_green));
                holder.imv_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_green));
                holder.question_text.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.is_answered.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                holder.question_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_rect_white));
                holder.imv_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_grey));
                holder.question_text.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        holder.lay_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                System.out.println("qtype========"+question.getQuestionType());

                // Types are matched case-insensitively; ACT rows also carry "markerid" and "QDID"
                // extras, whose keys differ in case from the "marker_id" and "QdID" extras added
                // to every intent below.
                if (question.getQuestionType().equalsIgnoreCase("SIN")){
                    intent = new Intent(context, SingleChoiceQuestionActivity.class);
                }else if (question.getQuestionType().equalsIgnoreCase("MUL")){
                    intent = new Intent(context, com.acme.thatsmenfp.QuestionList.MultipleChoiceActivity.class);
                }else if (question.getQuestionType().equalsIgnoreCase("STAR")){
                    intent = new Intent(context, com.acme.thatsmenfp.QuestionList.StarQuestionActivity.class);
                }else if (question.getQuestionType().equalsIgnoreCase("ACT")){
                    intent = new Intent(context, com.acme.thatsmenfp.AnswerActions.ActionAnswerActivity.class);
                    intent.putExtra("markerid",question.getMarkerID());
                    intent.putExtra("QDID",question.getQdID());
                }else if (question.getQuestionType().equalsIgnoreCase("DROPDOWN")){
                    intent = new Intent(context, DropDownQueActivity.class);
                }else if (question.getQuestionType().equalsIgnoreCase("MULANS")){
                    intent = new Intent(context, RefQuestionActivity.class);
                }

                System.out.println();
                // DropDownQueActivity reads this extra and looks the question up with it as a
                // sequence ID.
                if (qID.length()>0){
                    intent.putExtra("question_id",qID);
                }else {
                    intent.putExtra("question_id",question.getQuestionID());
                }
                intent.putExtra("marker_id",question.getMarkerID());
                intent.putExtra("is_Ref",isRef);
                intent.putExtra("UserID",question.getUserID());
                intent.putExtra("QdID",question.getQdID());

                // The host list is finished after the question screen starts, so backing out of
                // that screen does not return here; DropDownQueActivity, for one, starts a fresh
                // QuestionListActivity when leaving.
                context.startActivity(intent);

                // Any isRef other than "0" casts the Context to Ref_QuestionList, so the adapter's
                // Context must be the matching host activity or the cast throws
                // ClassCastException.
                if (isRef.equalsIgnoreCase("0")){
                    ((QuestionListActivity)context).finish();
                }else {
                    ((Ref_QuestionList)context).finish();
                }


            }
        });
    }

    /**
     * Highlights the given row text with a rectangle after a 500 ms delay, with dismiss text from
     * a string resource rendered as HTML; the Context is cast to the host matching isRef, and any
     * isRef other than "0" or "1" shows nothing. Both modes share one single-use ID, so having
     * seen it in either host suppresses it in the other.
     */
    public void displayShowCaseViewForTextview(AppCompatTextView view){
        if (isRef.equalsIgnoreCase("0")){
            new MaterialShowcaseView.Builder(((QuestionListActivity)context))
                    .setTarget(view)
                    .setShape(new RectangleShape(200, 100))
                    .setDismissText(Html.fromHtml(context.getResources().getString(R.string.action_question_click)))
                    .setDelay(500)
                    .singleUse("questionListActivity_Textview") // unique ID so the showcase is shown only once
                    .show();

        }else if (isRef.equalsIgnoreCase("1")){
            new MaterialShowcaseView.Builder(((Ref_QuestionList)context))
                    .setTarget(view)
                    .setShape(new RectangleShape(200, 100))
                    .setDismissText(Html.fromHtml(context.getResources().getString(R.string.action_question_click)))
                    .setDelay(500)
                    .singleUse("questionListActivity_Textview") // unique ID so the showcase is shown only once
                    .show();
        }

    }

    @Override
    public int getItemCount() {
        // question_list is the caller's list, held by reference, so its size is read live and
        // changes to it need a notify call before rows update.
        return question_list.size();
    }

}
