/*
 * Shows a list of professionals in a RecyclerView, with case-insensitive name search and an
 * expandable-text helper. The constructor copies the given list into arraylist, the master list
 * that filtering reads. mFilteredList is the list the rows show and count. Filter results replace
 * mFilteredList, and the close button on ad rows removes items from it. Binding either shows an ad
 * row with a banner and close button, or a professional card whose style alternates by position.
 * Tapping a card opens ProfessionalQuestionsActivity for that professional. makeTextViewResizable
 * and its span helper toggle a text view between a truncated form and its full text.
 */
package com.acme.thatsmenfp.CommunityNFP.ProfessionalAdvice;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.CommunityNFP.Bean.Professionals;
import com.acme.thatsmenfp.CommunityNFP.DataSource.DS_ProfessionalQuestion;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalsListAdapter extends RecyclerView.Adapter<ProfessionalsListAdapter.ViewHolder> implements Filterable {

    /**
     * Master copy of the constructor's list; filtering always reads from this, never from
     * mFilteredList.
     */
    private ArrayList<Professionals> arraylist;
    private LayoutInflater layoutInflater;
    public List<Professionals> cont;
    Context context;
    /**
     * Rows shown on screen. Replaced wholesale by publishResults and shrunk in place by the ad
     * close button.
     */
    ArrayList<Professionals> mFilteredList;
    Professionals list;
    View vv;
    String subCatID="";
    SessionManager sessionManager;
    /**
     * Compared with "1" to pick the ad banner, and passed on to the questions screen.
     */
    String cat_id=null;
    boolean checked = false;

    public ProfessionalsListAdapter(Context context, List<Professionals> sites,String subCatID,String cat_id) {
        layoutInflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );
        this.cont = sites;
        this.context = context;
        this.arraylist = new ArrayList<Professionals>();
        arraylist.addAll( cont );
        // mFilteredList starts as the same object as arraylist, so a row closed before any
        // non-empty search also leaves the master list. An empty query makes them the same object
        // again.
        this.mFilteredList = arraylist;
        this.subCatID=subCatID;
        this.cat_id=cat_id;
        sessionManager=new SessionManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = layoutInflater.inflate( R.layout.lay_professional_list, parent, false );
        ViewHolder viewHolder = new ViewHolder( view );

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        list = mFilteredList.get( position );
        holder.professionalName.setText(mFilteredList.get(position).getProfessionalsName());
        holder.professionalBio.setText(mFilteredList.get(position).getProfessionalsBIO());
        holder.professionalDegree.setText(mFilteredList.get(position).getProfessionalsDegree());
        // getProfessionalPhoto is used directly as a drawable resource id.
        holder.professionalImg.setImageResource(mFilteredList.get(position).getProfessionalPhoto());
        // Category "1" gets the finance banner; any other value gets the recreation banner.
        if(cat_id.trim().equalsIgnoreCase("1")){
            holder.imgAd.setBackgroundResource(R.drawable.bannerfinance);
        }else{
            holder.imgAd.setBackgroundResource(R.drawable.bannerrecreation);
        }

        // A non-null professional type marks the row as an ad. Ad rows get no card styling and no
        // click-through.
        if (mFilteredList.get(position).getProfessionalType() != null) {
            holder.imgAd.setVisibility(View.VISIBLE);
            holder.imgClose.setVisibility(View.VISIBLE);
            holder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing from mFilteredList changes getItemCount, so the adapter is notified
                    // before the row view is hidden.
                    mFilteredList.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    holder.itemView.setVisibility(View.GONE);
                }
            });
        } else {
            holder.imgAd.setVisibility(View.GONE);
            holder.imgClose.setVisibility(View.GONE);
            // Even positions get a left-aligned photo on a primary-coloured card with white text.
            // Odd positions get a right-aligned photo on the normal colour with black text.
            if(position%2==0)
            {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    holder.professionalImg.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
            // The left margin is converted from dp. At density 2.0, 10 dp gives 20 px.
            layoutParams.setMargins((int) pxFromDp(context, 10), 0, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            holder.professionalImg.setLayoutParams(layoutParams);

            holder.cvQuestion.setCardBackgroundColor( context.getResources().getColor(R.color.colorPrimary));
            holder.professionalDegree.setTextColor(context.getResources().getColor(R.color.white));
            holder.professionalName.setTextColor(context.getResources().getColor(R.color.white));
            holder.professionalBio.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameHead.setTextColor(context.getResources().getColor(R.color.white));
            holder.degreeHead.setTextColor(context.getResources().getColor(R.color.white));
            holder.bioHead.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        holder.professionalImg.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
                // pxFromDp of 0 is always 0; the right margin of 10 is passed as raw pixels.
                layoutParams.setMargins((int) pxFromDp(context, 0), 0, 10, 0);

                holder.professionalImg.setLayoutParams(layoutParams);

                holder.cvQuestion.setCardBackgroundColor( context.getResources().getColor(R.color.normal_color));
                holder.professionalDegree.setTextColor(context.getResources().getColor(R.color.black));
                holder.professionalName.setTextColor(context.getResources().getColor(R.color.black));
                holder.professionalBio.setTextColor(context.getResources().getColor(R.color.black));
                holder.nameHead.setTextColor(context.getResources().getColor(R.color.black));
                holder.degreeHead.setTextColor(context.getResources().getColor(R.color.black));
                holder.bioHead.setTextColor(context.getResources().getColor(R.color.black));
            }


            holder.mainLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data source is opened before the lookup by professional ID and closed
                    // right after it.
                    DS_ProfessionalQuestion ds_professionalQuestion=DS_ProfessionalQuestion.getInstance(context);
                    ds_professionalQuestion.open();
                    ds_professionalQuestion.getRecordsByProfessionalID(mFilteredList.get( position ).getProfessionalsID());

                    ds_professionalQuestion.close();

                    Intent intent= new Intent(context, ProfessionalQuestionsActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the current task, so the questions screen
                    // becomes its root and Back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("professionalID",mFilteredList.get( position ).getProfessionalsID());
                    // subCatID and cat_id are forwarded so the next screen keeps the same category
                    // context.
                    intent.putExtra("subCatID",subCatID);
                    intent.putExtra("cat_id",cat_id);
                    context.startActivity( intent);
                }
            });
        }
    }

    /**
     * Multiplies by the display density. At density 1.5, 10 dp gives 15.0 px; callers cast to int,
     * which drops the fraction.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not arraylist, so searches and closed ads change the row
        // count.
        return mFilteredList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when a row is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is never reused
        // for another.
        return position;
    }

    @Override
    public Filter getFilter() {
        // An empty query restores the full list. Any other query keeps the items whose name
        // contains it, ignoring case. mFilteredList is assigned only in publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts as the current list, so if the loop throws, the results leave the display
                // unchanged.
                ArrayList<Professionals> result = mFilteredList;
                try {
                    if (charString.isEmpty()) {
                        // An empty query publishes the master list object itself, not a copy.
                        result = arraylist;
                    } else {
                        ArrayList<Professionals> filteredList = new ArrayList<>();

                        for (Professionals professionalItem : arraylist) {

                            System.out.println( "Filter for--- charString " + charString );
                            System.out.println( "Filter for--- charString " + professionalItem.getProfessionalsName() );
                            // Both sides are lowercased, so "smi" matches "Dr Smith". A null name
                            // throws and falls into the catch.
                            if (professionalItem.getProfessionalsName().toLowerCase().contains( charString.toLowerCase() )) {
                                filteredList.add( professionalItem );

                            }
                        }
                        result = filteredList;
                        System.out.println( "Filter if---  mFilteredList "
                                + result.size() );

                    }
                }catch (Exception e){}

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                // count is set to match values. publishResults reads only values.
                filterResults.count = result.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                try {
                    // The unchecked cast holds because values is always set from an
                    // ArrayList.
                    mFilteredList = (ArrayList<Professionals>) filterResults.values;
                    System.out.println( "publishResults mFilteredList "
                            + mFilteredList.size() );
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView catImg, imgAd,imgClose;
        CircleImageView professionalImg;
        LinearLayout mainLay;
        public AppCompatTextView
                professionalName,
              professionalDegree,
                nameHead,
              degreeHead,
                professionalBio,
                bioHead;
        ConstraintLayout csLayMain;
        public CardView cvQuestion;

        public ViewHolder(View view) {
            super( view );
            // Non-recyclable holders keep the layout rules and colours set for their row instead
            // of carrying them to another item.
            setIsRecyclable( false );
            nameHead = view.findViewById( R.id.nameHead );
            imgAd = view.findViewById( R.id.imgAd );
            imgClose = view.findViewById( R.id.imgClose );
            bioHead = view.findViewById( R.id.bioHead );
            degreeHead = view.findViewById( R.id.degreeHead );
            professionalName = view.findViewById( R.id.professionalName );
            professionalDegree = view.findViewById( R.id.professionalDegree );
            professionalImg = view.findViewById( R.id.professionalImg );
            professionalBio = view.findViewById( R.id.professionalBio );
            catImg = view.findViewById( R.id.catImg );
            mainLay = view.findViewById( R.id.mainLay );

            cvQuestion = view.findViewById( R.id.cvQuestion );

        }
    }

    /**
     * Shortens tv after its next layout and appends expandText as a tappable link. maxLine 0 cuts
     * at the first line. A positive maxLine cuts at that line when the text has that many lines.
     * Otherwise the whole text is kept and the link is added after it.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The first call saves the full text in the tag. Later calls keep that saved text, so
        // expanding restores the original and not a truncated copy.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself on its first callback, so the truncation runs once
                // per call.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else {
                    // Fewer lines than maxLine, or a negative maxLine: nothing is cut.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The text is parsed as HTML before the span is added, so markup in it is rendered
                // rather than shown.
                tv.setText(
                        addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * Makes the first occurrence of spanableText in strSpanned clickable. If it is absent, the
     * text comes back without a span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    tv.setLayoutParams(tv.getLayoutParams());
                    // Restores the full text saved in the tag before truncating again.
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    // A "View More" link expands to full text with a "View Less" link. A "View
                    // Less" link collapses to 3 lines with a "View More" link.
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "View Less", false);
                    } else {
                        makeTextViewResizable(tv, 3, "View More", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }
}
