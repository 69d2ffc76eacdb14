/*
 * Supplies spinner rows for Marker objects. Both the closed view and the dropdown rows are built
 * by createItemView from one layout, which shows the marker ID in one text view and a title in
 * another. The title for the college/professional marker is chosen from the session's age and
 * language rather than taken from the stored name.
 */
package com.acme.thatsmenfp.DashBoard.PrivacySettings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;

import java.util.List;

public class SpinnerMarkerAdapter extends ArrayAdapter<Marker> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final int mResource;
    private final List<Marker> items;
    private SessionManager sessionManager;

    public SpinnerMarkerAdapter(@NonNull Context context, @LayoutRes int resource,
                                @NonNull List<Marker>  items) {
        super(context, resource, 0, items);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
        sessionManager=new SessionManager(context);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView,
                                 @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * A new view is inflated on every call; convertView is not reused.
     */
    private View createItemView(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(mResource, parent, false);
        TextView text_id=(TextView)view.findViewById(R.id.BID);
        TextView text_title=(TextView)view.findViewById(R.id.B_NAME);

        Marker marker = items.get(position);

        // The ID view carries getMarkerID for each row. ChangeMarkerScreenImage reads IDs from
        // markerList by position, not from this view.
        text_id.setText(marker.getMarkerID());

        // A name equal, ignoring case, to the coll_prof string, or containing "professionnell",
        // gets a title chosen by age: above 21 the professional title, otherwise the college
        // title. With language ID "2", fixed literal titles are used instead of the string
        // resources. Example: age 25 with language "1" gives R.string.myprofessional. Age 21 gives
        // R.string.mycollege, since the test is strictly greater than 21.
        if (marker.getMarkerName().equalsIgnoreCase(mContext.getResources().getString(R.string.coll_prof))){

            if (sessionManager.getAge()>21){
                if (sessionManager.getLanguageID().equalsIgnoreCase("2")){
                    text_title.setText("Ma vie professionnelle");
                }else{
                    text_title.setText(mContext.getResources().getString(R.string.myprofessional));
                }

            }else{

                if (sessionManager.getLanguageID().equalsIgnoreCase("2")){
                    text_title.setText("Ma vie de collège");
                }else{
                    text_title.setText(mContext.getResources().getString(R.string.mycollege));
                }


            }


        }else if (marker.getMarkerName().contains("professionnell")){

            if (sessionManager.getAge()>21){
                if (sessionManager.getLanguageID().equalsIgnoreCase("2")){
                    text_title.setText("Ma vie professionnelle");
                }else{
                    text_title.setText(mContext.getResources().getString(R.string.myprofessional));
                }

            }else{

                if (sessionManager.getLanguageID().equalsIgnoreCase("2")){
                    text_title.setText("Ma vie de collège");
                }else{
                    text_title.setText(mContext.getResources().getString(R.string.mycollege));
                }


            }


        }else {
            // Any other marker shows its stored name unchanged.
            text_title.setText(marker.getMarkerName());

        }


        return view;
    }
}
