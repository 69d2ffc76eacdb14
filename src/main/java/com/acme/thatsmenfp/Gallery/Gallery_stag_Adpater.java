/*
 * Adapter that turns a list of photo rows into grid cells. onCreateViewHolder inflates one cell
 * layout, onBindViewHolder fills it from the row at that position, and getItemCount returns the
 * list size. The constructor keeps the caller's list reference rather than a copy, so changes to
 * that list show only after the adapter is notified.
 */
package com.acme.thatsmenfp.Gallery;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/**
 * Staggered grid of saved photos. Each cell shows the image at the row's path (relative to the
 * external storage root) and its caption when it has one.
 */
public class Gallery_stag_Adpater extends RecyclerView.Adapter<Gallery_stag_Adpater.PhotoHolder> {

    private Context context;
    ArrayList<Photos> photosArrayList;

    public Gallery_stag_Adpater(Context context, ArrayList<Photos> photosArrayList) {
        this.context = context;
        this.photosArrayList = photosArrayList;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_gallery_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        Photos photos = photosArrayList.get(position);
        // Each bind decodes the full image file again. The stored path is joined to the external
        // root with a slash, e.g. "Thatsme/p1.jpg" becomes "<root>/Thatsme/p1.jpg". A missing or
        // unreadable file decodes to null, which leaves the cell's image empty.
        holder.imv_photo.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + photos.getPhoto()));
        String caption = photos.getCaption();
        holder.tv_caption.setText(caption);
        // Null and empty captions hide the text view. Visibility is set on every bind because a
        // recycled holder may still carry the previous row's state.
        holder.tv_caption.setVisibility(caption != null && caption.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return photosArrayList.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView imv_photo;
        AppCompatTextView tv_caption;

        public PhotoHolder(View itemView) {
            super(itemView);
            imv_photo = itemView.findViewById(R.id.imv_photo);
            tv_caption = itemView.findViewById(R.id.tv_caption);
        }
    }
}
