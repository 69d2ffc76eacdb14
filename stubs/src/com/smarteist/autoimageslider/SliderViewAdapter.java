// Stand-in for autoimageslider: supplies the pages of a SliderView. One view holder is created and
// bound to whichever page is shown.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private VH holder;
    SliderView sliderView;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Rebinds the page shown by the SliderView this adapter is set on. */
    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.showPage(sliderView.currentPage < getCount() ? sliderView.currentPage : 0);
        }
    }

    View bindPage(ViewGroup parent, int position) {
        if (holder == null) {
            holder = onCreateViewHolder(parent);
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
