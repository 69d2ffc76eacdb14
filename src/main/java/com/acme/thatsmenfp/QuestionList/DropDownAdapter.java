/*
 * Adapts a list of Option records to a spinner, drawing both the closed selection and each
 * drop-down row from the same layout resource. getView and getDropDownView both delegate to
 * createItemView, which fills an ID text and an HTML-rendered option text from the item at the
 * given position. Every row after the first also gets a top margin on its name text.
 */
package com.acme.thatsmenfp.QuestionList;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.Option;
import com.acme.thatsmenfp.R;

import java.util.List;

public class DropDownAdapter extends ArrayAdapter<Option> {
    private final int mResource;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Same list object handed to super; rows read from it directly by position, so it must stay
     * the adapter's backing data.
     */
    private final List<Option> items ;

    public DropDownAdapter(@NonNull Context context, @LayoutRes int resource,
                                @NonNull List<Option> objects) {
        // A field ID of 0 makes ArrayAdapter's own row code treat the whole layout as a TextView;
        // both view methods are overridden, so that path is not used.
        super(context, resource, 0, objects);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {

        return createItemView(position, convertView, parent);
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent){

        return createItemView(position, convertView, parent);

    }

    private View createItemView(int position, View convertView, ViewGroup parent){


        // A new row is inflated on each call and convertView is not reused, so each row starts
        // from the layout's own params and the margin below needs no reset for position 0.
        View view = mInflater.inflate(mResource, parent, false);

        TextView tv_ID = (TextView) view.findViewById(R.id.BID);
        TextView tv_name = (TextView) view.findViewById(R.id.B_NAME);

       Option option = items.get(position);

        tv_ID.setText(option.getOptionID());
        // Option text is parsed as HTML so markup stored in option strings renders as formatting.
        tv_name.setText(Html.fromHtml(option.getOption()));
        // every option after the first gets a top margin
        if (position != 0){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so this is 10 px above the name regardless of screen
            // density; the new params also replace the name view's original ones with wrap-content
            // in both directions.
            param.setMargins(0,10,0,0);
            tv_name.setLayoutParams(param);
        }

        return view;
    }
}
