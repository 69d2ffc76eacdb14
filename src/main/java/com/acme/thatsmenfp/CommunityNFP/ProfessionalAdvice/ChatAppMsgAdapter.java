/*
 * Shows the chat between the user and one professional in a RecyclerView, using one row layout
 * that holds both a left bubble and a right bubble. Binding reads each message's type string and
 * shows one side while hiding the other. Received rows take the photo and name of the first
 * professional in the supplied list. Sent rows take the user's first and last name from the
 * session. A null message list is swapped for an empty one the first time the item count is asked
 * for.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.CommunityNFP.Bean.ChatAppMsgDTO;
import com.acme.thatsmenfp.CommunityNFP.Bean.Professionals;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*
* @Des : ChatAppMsgAdapter<ChatAppMsgDTO>
* This class is use for show the chat messages between the user and a professional
*/
public class ChatAppMsgAdapter extends RecyclerView.Adapter<ChatAppMsgAdapter.ChatAppMsgViewHolder>{
    /**
     * Messages in display order; the adapter position indexes straight into this list.
     */
    private List<ChatAppMsgDTO> msgDtoList;
    /**
     * Only element 0 is read, and only for received messages.
     */
    ArrayList<Professionals> professionalsArrayList;
    SessionManager sessionManager;
    private Context context;

    public ChatAppMsgAdapter(List<ChatAppMsgDTO> data, ArrayList<Professionals> professionalsArrayList, Context context) {
        this.msgDtoList=null;
        this.msgDtoList = data;
        this.professionalsArrayList=professionalsArrayList;
        this.context = context;
        // Built once here and read on every bind of a sent message, so a name change shows on the
        // next rebind.
        sessionManager= new SessionManager(context);
    }

    @Override
    public void onBindViewHolder(ChatAppMsgViewHolder holder, int position) {
       ChatAppMsgDTO chatAppMsgDTO = msgDtoList.get(position);
       // The type strings must match exactly. A message whose type is neither string changes no
       // view, so the row keeps whatever the recycled holder showed last.
       if ("MSG_TYPE_RECEIVED".equals(chatAppMsgDTO.getMsgType())){
          // If Professional message.
            holder.leftMsgLayout.setVisibility(View.VISIBLE);
            holder.leftMsgTextView.setText(chatAppMsgDTO.getMsgContent());
            holder.rightMsgLayout.setVisibility(View.GONE);
            // The conversation is with a single professional, so every received row reuses index 0
            // for both photo and name.
            holder.professionalImg.setImageResource(professionalsArrayList.get(0).getProfessionalPhoto());
            holder.professionalName.setText(professionalsArrayList.get(0).getProfessionalsName());
        } else if ("MSG_TYPE_SENT".equals(chatAppMsgDTO.getMsgType())){
            // If user message.
            holder.rightMsgLayout.setVisibility(View.VISIBLE);
            holder.rightMsgTextView.setText(chatAppMsgDTO.getMsgContent());
            holder.leftMsgLayout.setVisibility(View.GONE);
            // Joins the names with one space, for example "Ann" and "Lee" give "Ann Lee".
            holder.userName.setText(sessionManager.getFirstName() +" "+sessionManager.getLastName());
        }
    }

    @Override
    public ChatAppMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_chat, parent, false);
        ChatAppMsgViewHolder chatAppMsgViewHolder = new ChatAppMsgViewHolder(view);
        return chatAppMsgViewHolder;
    }

    @Override
    public int getItemCount() {
        // Replacing null with an empty list gives a count of 0 here. Later binds then read that
        // empty list instead of failing on null.
        if (msgDtoList==null){
            msgDtoList=new ArrayList<>();
        }

        return msgDtoList.size();
    }

    /*
    * @Des : ChatAppMsgViewHolder<ViewHolder>
    * This class holds the views of one chat message row
    */
    public class ChatAppMsgViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftMsgLayout;
        LinearLayout rightMsgLayout;
        TextView leftMsgTextView;
        TextView rightMsgTextView;
        CircleImageView professionalImg;
        AppCompatTextView professionalName;
        AppCompatTextView professionaltime;
        AppCompatTextView userName;
        AppCompatTextView userTime;
        public ChatAppMsgViewHolder(View view) {
            super(view);
            // With a null view every field stays null, and any later bind would fail on first use.
            if (view!=null){
                leftMsgLayout=(LinearLayout)view.findViewById(R.id.chat_left_msg_layout);
                rightMsgLayout=(LinearLayout)view.findViewById(R.id.chat_right_msg_layout);
                leftMsgTextView=(TextView)view.findViewById(R.id.chat_left_msg_text_view);
                rightMsgTextView=(TextView)view.findViewById(R.id.chat_right_msg_text_view);
                professionalImg=(CircleImageView) view.findViewById(R.id.professionalImg);
                professionalName=(AppCompatTextView) view.findViewById(R.id.professionalName);
                professionaltime=(AppCompatTextView) view.findViewById(R.id.professionaltime);
                userName=(AppCompatTextView) view.findViewById(R.id.userName);
                userTime=(AppCompatTextView) view.findViewById(R.id.userTime);
            }
        }
    }
}
