/*
 * Supplies the pages of an auto-cycling image slider, one page per intro-image record. Each page
 * decodes its record's Base64 text into a bitmap, and tapping the page's frame opens the marker
 * screen with that record's id. The list passed to the constructor is read directly on every bind
 * and count call. The class also carries a RenderScript helper that returns a blurred bitmap of a
 * given image.
 */
package com.acme.thatsmenfp.DashBoard;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.acme.thatsmenfp.Bean.Marker_IntroImages;
import com.acme.thatsmenfp.DashBoard.Markers_Screen.MarkerScreenActivity;
import com.acme.thatsmenfp.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class Maker_Scrolling_Adapter extends SliderViewAdapter<Maker_Scrolling_Adapter.SliderAdapterVH> {

    /**
     * The records shown as pages; getCount reports this list's size, and each bind reads the entry
     * at its position.
     */
    ArrayList<Marker_IntroImages> imageList;
    /**
     * Used to start the marker screen and to create the RenderScript context. Clicks cast it to
     * MainDashBoardActivity, so it must be that activity or the cast throws.
     */
    private Context context;

    public Maker_Scrolling_Adapter(Context context, ArrayList<Marker_IntroImages> imageList) {
        this.context = context;
        this.imageList = imageList;
    }


    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflates the page layout without a parent view; the holder then finds the image and
        // frame views inside it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_adapter, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {


        // Base64 text becomes bytes and the bytes become a bitmap. Malformed Base64 makes decode
        // throw IllegalArgumentException. Bytes in no known image format make decodeByteArray
        // return null, so the view shows no image.
        byte[] decodedString = Base64.decode(imageList.get(position).getMarkerIntroImage(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        viewHolder.iv_auto_image_slider.setImageBitmap(bitmap);


        new BitmapDrawable(bitmap);


        viewHolder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so a tap sends the marker intro id of the
                // record bound to this page.
                Intent intent = new Intent(context, MarkerScreenActivity.class);

                intent.putExtra("marker_id", imageList.get(position).getMarkerIntroID());

                context.startActivity(intent);
                ((MainDashBoardActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            }
        });
    }


    /**
     * Blurs with radius 5 through the RenderScript intrinsic blur, using the 4-byte-per-pixel U8_4
     * element. A null input returns null.
     */
    public Bitmap blur(Bitmap original) {
        if (null == original) {
            return null;
        }
        // The bitmap from createBitmap receives the result; the input and output allocations wrap
        // the original and this bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(original);
        final RenderScript renderScript = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(renderScript, original);
        final Allocation output = Allocation.createFromBitmap(renderScript, bitmap);
        final ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setRadius(5.f);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        // Copies the blurred pixels into the result bitmap, then destroys each RenderScript object
        // to release its native resources.
        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        return bitmap;
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return imageList.size();
    }

    /**
     * Caches the page's image view and clickable frame, looked up by id once per inflated page.
     */
    class SliderAdapterVH extends ViewHolder {

        View itemView;
        ImageView iv_auto_image_slider;
        FrameLayout frame;

        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            iv_auto_image_slider = itemView.findViewById(R.id.iv_auto_image_slider);
            frame = itemView.findViewById(R.id.frame);
            this.itemView = itemView;
        }
    }

}
