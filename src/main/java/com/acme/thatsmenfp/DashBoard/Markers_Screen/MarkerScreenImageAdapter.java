/*
 * Feeds base64-encoded marker intro images to an auto-cycling slider. Each bind decodes the image
 * for that position and shows it in the slide. It also sets the same bitmap as the background of
 * the layout passed in, so that background follows whichever slide was bound most recently. The
 * slide count equals the list size.
 */
package com.acme.thatsmenfp.DashBoard.Markers_Screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.Marker_IntroImages;
import com.acme.thatsmenfp.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class MarkerScreenImageAdapter extends SliderViewAdapter<MarkerScreenImageAdapter.SliderAdapterVH> {

    private Context context;
    ArrayList<Marker_IntroImages> imageList;
    /**
     * The screen's main layout, owned by the activity; this adapter only replaces its background.
     */
    LinearLayout mainlay;

    public MarkerScreenImageAdapter(Context context, ArrayList<Marker_IntroImages> imageList,LinearLayout mainlay) {
        this.context = context;
        this.imageList = imageList;
        this.mainlay = mainlay;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {


        // A new bitmap is decoded on every bind. If the data is not a decodable image, the result
        // is null and the slide shows no image.
        byte[] decodedString = Base64.decode(imageList.get(position).getMarkerIntroImage(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        viewHolder.iv_auto_image_slider.setImageBitmap(decodedByte);

        BitmapDrawable ob = new BitmapDrawable(decodedByte);
        // Overwrites the shared layout background each time any slide is bound.
        mainlay.setBackground(ob);


    }

    /**
     * Produces a separate blurred bitmap with radius 5 and leaves the input unchanged. It needs
     * the context given to the constructor, and returns null for null input.
     */
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;

        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //Intrinsic Gausian blur filter
        theIntrinsic.setRadius(5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();
        return outputBitmap;
    }


    @Override
    public int getCount() {
        // An empty list gives 0 slides. The activity hides the slider in that case.
        return imageList.size();
    }

    /**
     * Caches the image view and frame, found once when the view is inflated.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView iv_auto_image_slider;
        TextView textViewDescription;
        FrameLayout frame;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            iv_auto_image_slider = itemView.findViewById(R.id.iv_auto_image_slider);
            frame = itemView.findViewById(R.id.frame);
            this.itemView = itemView;
        }
    }
}
