/*
 * Shows a list of Marker beans as spinner rows. The closed spinner view and each drop-down row are
 * both built by one private helper. That helper inflates the layout resource given to the
 * constructor and fills its two text views from the Marker at that position.
 */
package com.acme.thatsmenfp.AnswerActions;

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
import com.acme.thatsmenfp.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Marker> {

    private final Context mContext;
    private final int mResource;
    private final LayoutInflater mInflater;
    private final List<Marker> items;

    public SpinnerAdapter(@NonNull Context context, @LayoutRes int resource,
                          @NonNull List<Marker> objects) {
        // The text view id of 0 is never used for binding, because both view methods are
        // overridden here and fill the rows themselves.
        super(context, resource, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        items = objects;
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and never reads convertView. The layout must contain
     * R.id.BID and R.id.B_NAME, or findViewById returns null and the setText calls throw.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        TextView tvId= (TextView) view.findViewById(R.id.BID);
        TextView tvName = (TextView) view.findViewById(R.id.B_NAME);


        Marker offerItem = items.get(position);
        // getMarkerID returns a String, so the CharSequence overload of setText shows it as text
        // rather than treating it as a resource id.
        tvId.setText(offerItem.getMarkerID());
        tvName.setText(offerItem.getAnswer());

        return view;

    }

}
