/*
 * Shows the answers to one quick-solution question in a RecyclerView and lets the list be narrowed
 * by text. The constructor copies the given answers into arraylist, which stays the full set.
 * mFilteredList starts as that same list, and every bind, count and click reads from it. getFilter
 * replaces mFilteredList with a matching subset or with the full set and then refreshes the view.
 * Each bind reads the row's comment count and the session user's like from DS_QuickAnswerComment
 * and DS_LikeAnswer, and the like button writes changes back through DS_LikeAnswer.
 */
package com.acme.thatsmenfp.CommunityNFP.QuickSolution;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickAnswerItem;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_LikeAnswer;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_QuickAnswerComment;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.like.LikeButton;
import com.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QuickAnswerAdapter extends RecyclerView.Adapter<QuickAnswerAdapter.ViewHolder>implements Filterable {
    private LayoutInflater layoutInflater;
    public List<QuickAnswerItem> cont;
    Context context;
    /**
     * Overwritten by each bind, so it only refers to the last row bound.
     */
    QuickAnswerItem list;
    View vv;
    boolean checked = false;
    /**
     * Full set copied from cont at construction. The filter always searches this list, so answers
     * added to cont afterwards never appear.
     */
    private ArrayList<QuickAnswerItem> arraylist;
     /**
      * Rows currently shown. It starts as the same object as arraylist and is only ever replaced
      * whole, in publishResults.
      */
     ArrayList<QuickAnswerItem> mFilteredList;
    String questionID;
    AppCompatEditText edAnswer;
CardView cvPostAnswer;
    SessionManager sessionManager;
    public  QuickAnswerAdapter(Context context, final List<QuickAnswerItem> cont,CardView cvPostAnswer,AppCompatEditText edAnswer,String questionID) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cont = cont;
        this.context = context;
        this.arraylist = new ArrayList<QuickAnswerItem>();
        this.arraylist.addAll(cont);
        this.mFilteredList = arraylist;
         this.cvPostAnswer=cvPostAnswer;
        this.questionID=questionID;
        this.edAnswer=edAnswer;
        sessionManager=new SessionManager(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.lay_quick_answer_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        list = mFilteredList.get(position);

        holder.anstext.setText(mFilteredList.get(position).getQsAnswer());
        holder.likeCount.setText(mFilteredList.get(position).getLikeCount());
        holder.userName.setText(mFilteredList.get(position).getUserName());


        // Even rows put the avatar on the left, odd rows on the right
        if(position% 2 == 0){
            // Pins the avatar to the parent's left with a 10dp margin and moves the name 70dp in
            // from the left, so the name sits clear of the avatar.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) holder.userImage.getLayoutParams();
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imgParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
            imgParams.setMargins((int)pxFromDp(context, 10), 0, 0, 0);

            imgParams.addRule(RelativeLayout.ALIGN_PARENT_START,RelativeLayout.TRUE);
            LinearLayout.LayoutParams  textParams = (LinearLayout.LayoutParams) holder.userName.getLayoutParams();
            textParams.gravity = Gravity.LEFT;
            textParams.leftMargin = (int)pxFromDp(context, 70);

            holder.userName.setLayoutParams(textParams);
            holder.userImage.setLayoutParams(imgParams);

        }else{

            // Odd rows only add the right-alignment rule and leave the name's layout params as
            // inflated.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) holder.userImage.getLayoutParams();
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            holder.userImage.setLayoutParams(imgParams);
        }

        // A value of 0 means the item has no drawable, so the bundled sample image is used. Any
        // other value is taken as a drawable resource id.
        if (mFilteredList.get(position).getUserImage() == 0) {
            holder.userImage.setImageResource(R.drawable.sample_img);
        } else {
            holder.userImage.setImageResource(mFilteredList.get(position).getUserImage());
        }




        // The count is read from local storage on every bind, and the data source is opened and
        // closed around that single query.
        DS_QuickAnswerComment dsQuickAnswerComment=DS_QuickAnswerComment.getInstance(context);
        dsQuickAnswerComment.open();
     int commentCount= dsQuickAnswerComment.getCountByAnswerID(mFilteredList.get(position).getQsQuestionAnswerID());
        dsQuickAnswerComment.close();
        holder.commentCount.setText(String.valueOf(commentCount));

        DS_LikeAnswer dsLikeAnswer=DS_LikeAnswer.getInstance(context);
        dsLikeAnswer.open();
       // Looked up by answer id together with the session user's id, so the button shows whether
       // this user has liked the answer, not the total.
       boolean isLike= dsLikeAnswer.CheckLike(mFilteredList.get(position).getQsQuestionAnswerID(),sessionManager.getUserid());
        dsLikeAnswer.close();
       if (isLike) {
           holder.btnLike.setLiked(true);

       }else
       {
           holder.btnLike.setLiked(false);

       }
        // The listener captures the bind-time position and reads mFilteredList again when the
        // button is tapped.
        holder.btnLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                DS_LikeAnswer dsLikeAnswer=DS_LikeAnswer.getInstance(context);
                dsLikeAnswer.open();
                System.out.println("qsid==="+mFilteredList.get(position).getQsQuestionAnswerID()+ "userid=="+sessionManager.getUserid());
                dsLikeAnswer.insert(mFilteredList.get(position).getQsQuestionAnswerID(),sessionManager.getUserid());
                // The shown count is adjusted in place rather than reloaded, so "4" becomes "5".
                // If the text is not a whole number the parse throws and the exception is
                // swallowed, leaving the count unchanged even though the insert above has already
                // run.
                try {
                    int like = Integer.parseInt(holder.likeCount.getText().toString()) + 1;
                    holder.likeCount.setText(String.valueOf(like));
                }catch (Exception e){}
                dsLikeAnswer.close();

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                DS_LikeAnswer dsLikeAnswer=DS_LikeAnswer.getInstance(context);
                dsLikeAnswer.open();
                // Takes the user id first and the answer id second, which is the reverse of the
                // order insert and CheckLike use.
                dsLikeAnswer.deleteByID(sessionManager.getUserid(),mFilteredList.get(position).getQsQuestionAnswerID());
                try {
                    // The same in-place adjustment downwards, so "5" becomes "4". Text that is not
                    // a number leaves the count as shown.
                    int like = Integer.parseInt(holder.likeCount.getText().toString()) - 1;
                    holder.likeCount.setText(String.valueOf(like));
                }catch (Exception e){}
                dsLikeAnswer.close();

            }
        });

        // The icon and the text both open CommentsActivity with the same answerID extra.
        holder.imvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent comments = new Intent(context, CommentsActivity.class);
                comments.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                comments.putExtra("answerID", mFilteredList.get(position).getQsQuestionAnswerID());
                context.startActivity(comments);
            }
        });
        holder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent comments = new Intent(context, CommentsActivity.class);
                comments.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                comments.putExtra("answerID", mFilteredList.get(position).getQsQuestionAnswerID());
                context.startActivity(comments);
            }
        });


    }

  @Override
  public int getItemCount() {
    return mFilteredList.size();
  }

    class ViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView anstext, likeCount, commentCount,userName;
        public CardView cvQuestion;
        LikeButton btnLike;
        CircleImageView userImage;
        ImageView imvComments;
        public   AppCompatTextView textComments;

        public ViewHolder(View itemView){
            super(itemView);
            // With recycling turned off, a holder is not reused for another position, so layout
            // rules added during a bind are not carried over to a different row.
            setIsRecyclable(false);
            likeCount=itemView.findViewById(R.id.likeCount);
            imvComments=itemView.findViewById(R.id.imvComments);
            textComments=itemView.findViewById(R.id.textComments);

           anstext=itemView.findViewById(R.id.anstext);
            btnLike=itemView.findViewById(R.id.btnLike);
            commentCount=itemView.findViewById(R.id.commentCount);
            userImage=itemView.findViewById(R.id.userImage);
            userName=itemView.findViewById(R.id.userName);
        }
    }

    /**
     * Converts density-independent pixels to pixels by multiplying by the screen density. For
     * example, 10dp at density 2.0 gives 20px, and 70dp at density 3.0 gives 210px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
    @Override
      public Filter getFilter() {
          return new Filter() {

              @Override
              protected FilterResults performFiltering(CharSequence charSequence) {
                  String charString = charSequence.toString();
                  // Because the result starts as the shown list, an exception (for example a null
                  // answer text) leaves the current rows in place.
                  ArrayList<QuickAnswerItem> result = mFilteredList;

                  try {
                      if (charString.isEmpty()) {

                          result = arraylist;
                      } else {

                          ArrayList<QuickAnswerItem> filteredList = new ArrayList<>();

                          for (QuickAnswerItem answerItem : arraylist) {
                              System.out.println("Filter for--- charString "+ charString );
                              System.out.println("Filter for--- charString "+answerItem.getQsAnswer());

                              if (answerItem.getQsAnswer().toLowerCase().contains(charString.toLowerCase())) {
                                  System.out.println("========================="+answerItem.getQsAnswer());
                                  filteredList.add(answerItem);
                              }
                          }

                          result = filteredList;

                          System.out.println("Filter if---  mFilteredList "+ result.size() );
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  FilterResults filterResults = new FilterResults();
                  filterResults.values = result;
                 filterResults.count = result.size();
                  return filterResults;
              }

              @Override
              protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                  try {

                      mFilteredList = (ArrayList<QuickAnswerItem>) filterResults.values;
                      System.out.println("publishResults mFilteredList "+ mFilteredList.size());
                     notifyDataSetChanged();
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
          };
      }
    @Override
    public long getItemId(int pos) {
      return pos;
    }

  @Override
  public int getItemViewType(int position) {
    return position;
  }
}
