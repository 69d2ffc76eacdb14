/*
 * Supplies spinner rows for a list of Language beans, writing getLangID() into each row's BID text
 * and getLanguage() into its B_NAME text. getView and getDropDownView both delegate to
 * createItemView, so the closed spinner and its dropdown use the same row layout.
 */
package com.acme.thatsmenfp.Language;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.Language;
import com.acme.thatsmenfp.R;

import java.util.List;

public class SpinnerLanguageAdapter extends ArrayAdapter<Language> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;
    private final List<Language> items;

    public SpinnerLanguageAdapter(@NonNull Context context, @LayoutRes int resource,
                                  @NonNull List<Language> objects) {
        // Text view id 0 is passed because both view methods are overridden, so ArrayAdapter's own
        // binding by that id never runs.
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

    @NonNull
    @Override
    public View getView(final int position, @Nullable final View convertView,
                        @NonNull final ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(final int position, final View convertView,
                                final ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; false keeps the
        // parent only as the source of layout params.
        final View view = mInflater.inflate(mResource, parent, false);

        final TextView BID = (TextView) view.findViewById(R.id.BID);
        final TextView B_NAME = (TextView) view.findViewById(R.id.B_NAME);

        // position indexes the list given to the constructor, so it must be below that list's
        // size.
        final Language data = items.get(position);
        BID.setText(data.getLangID());
        B_NAME.setText(data.getLanguage());
        return view;
    }
}
