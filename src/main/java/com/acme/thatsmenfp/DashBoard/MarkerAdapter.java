/*
 * Binds each marker record to a dashboard row: a display name, then one picture chosen from local
 * database rows. The picture is an icon file on external storage shown in a circle, an
 * auto-cycling slider of the marker's intro images, or the marker's own Base64 icon. Each bind
 * opens and closes the screen-image data source, and may do the same with the intro-image source,
 * all inside onBindViewHolder. Session values (age and language id) choose the label for the
 * college/professional marker. Four click targets in every row open the marker screen with the
 * marker's id.
 */
package com.acme.thatsmenfp.DashBoard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.Marker_IntroImages;
import com.acme.thatsmenfp.Bean.Marker_screenImage;
import com.acme.thatsmenfp.DashBoard.Markers_Screen.MarkerScreenActivity;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_introImages;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker_screenImage;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.R;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.util.ArrayList;

public class MarkerAdapter extends RecyclerView.Adapter<MarkerAdapter.LeaveRequestHolder> {

    private String TAG = " --QuestionAdapter-- ";
    private Context context;
    /**
     * Backing list; getItemCount returns its size and each bind reads the entry at its position.
     */
    ArrayList<Marker> markerArrayList;
    LayoutInflater inflater;
    /**
     * Provides the user's age and language id, which decide the label of the college/professional
     * marker.
     */
    SessionManager sessionManager;


    public MarkerAdapter(Context context, ArrayList<Marker> notificationArrayList) {
        this.context = context;
        this.markerArrayList = notificationArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sessionManager = new SessionManager(context);

    }

    @Override
    public LeaveRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_marker, parent, false);
        return new LeaveRequestHolder(inflate, this);

    }

    @Override
    public void onBindViewHolder(final LeaveRequestHolder holder, int position) {

        // final so the click listeners below capture the record bound in this call, not a later
        // one.
        final Marker marker = markerArrayList.get(position);
        // A marker whose name equals the coll_prof string (ignoring case), or contains
        // "professionnell", gets a label chosen by age and language instead of its stored name.
        if (marker.getMarkerName().equalsIgnoreCase(context.getResources().getString(R.string.coll_prof)) || marker.getMarkerName().contains("professionnell")) {


            // Age 22 and up gets the professional label, 21 and below the college label. Language
            // id "2" gets hard-coded text, and any other id uses the string resource.
            if (sessionManager.getAge() > 21) {
                if (sessionManager.getLanguageID().equalsIgnoreCase("2")) {
                    holder.text_marker_name.setText("D\u00e9veloppement professionnel");
                } else {
                    holder.text_marker_name.setText(context.getResources().getString(R.string.myprofessional));
                }
            } else {
                if (sessionManager.getLanguageID().equalsIgnoreCase("2")) {
                    holder.text_marker_name.setText("Mes \u00e9tudes");
                } else {
                    holder.text_marker_name.setText(context.getResources().getString(R.string.mycollege));
                }
            }

        } else {
            holder.text_marker_name.setText(marker.getMarkerName());
        }

        // Defaults for a marker with no screen-image rows: isSet "0" sends the row to the
        // intro-image branch further down.
        String iconPath="";
        String isSet="0";


        //get image path
        DataSourceLogMarker_screenImage dataSourceLogMarker_screenImage = DataSourceLogMarker_screenImage.getInstance(context);
        dataSourceLogMarker_screenImage.open();
        ArrayList<Marker_screenImage> marker_screenImageArrayList = dataSourceLogMarker_screenImage.getRecordsByMarkerID(marker.getMarkerID());

        // With several rows only the last row's flag and path survive the loop. For example, rows
        // (flag "1", path a) then (flag "0", path b) leave isSet "0" and iconPath b.
        for (int m = 0; m < marker_screenImageArrayList.size(); m++) {
            isSet = marker_screenImageArrayList.get(m).getIS_SET();
            iconPath = marker_screenImageArrayList.get(m).getMarker_IconImage();
        }

        // Closed before any view work, so the data source is not held open while the branches
        // below run.
        dataSourceLogMarker_screenImage.close();


        System.out.println("isset===" + isSet);

        // Flag "1" means a custom icon path is set. The circle frame is shown and the plain icon
        // hidden, then the file, the slider or the Base64 icon is chosen.
        if (isSet.equalsIgnoreCase("1")) {
            try {
                //circle frame
                holder.circle_frame.setVisibility(View.VISIBLE);
                holder.imv_marker_icon.setVisibility(View.GONE);


                System.out.println("iconpath111==" + iconPath);
                // The stored path is appended directly to the external storage root, so it needs a
                // leading separator. For example, "/icons/a.png" gives root + "/icons/a.png".
                if (iconPath != null && iconPath.length() > 0) {


                    //check file is exists or not
                    File file = new File(Environment.getExternalStorageDirectory().toString() + iconPath);

                    String filePath = file.getPath();
                    System.out.println("file====" + filePath);
                    if (file.exists()) {
                        System.out.println("file12345====" + filePath);


                        // The file exists, so it is shown in the circle. The slider is stopped and
                        // hidden because the reused row may still carry a running slider from an
                        // earlier bind.
                        holder.circle_imv_marker_icon.setImageURI(Uri.fromFile(file));
                        holder.imageSlider.stopAutoCycle();
                        holder.imageSlider.setVisibility(View.GONE);

                    } else {

                        System.out.println("ferror file====" + filePath);


                        // The file is missing, so this falls back to the marker's intro images,
                        // the same choice made for markers whose flag is not set.
                        DataSourceLogMarker_introImages dataSourceLogMarker_introImages = DataSourceLogMarker_introImages.getInstance(context);
                        dataSourceLogMarker_introImages.open();
                        ArrayList<Marker_IntroImages> imaelist = dataSourceLogMarker_introImages.getRecordsByMarkerID(markerArrayList.get(position).getMarkerID());
                        dataSourceLogMarker_introImages.close();
                        System.out.println("imaelistsize=====" + imaelist.size());

                        System.out.println("imaelistsize123=====" + marker.getMarkerID());


                        // At least one intro image exists: the slider takes over the circle frame
                        // area instead of the file icon.
                        if (imaelist.size() > 0) {

                            //circle frame

                            holder.circle_frame.setVisibility(View.VISIBLE);

                            // A new adapter is built on every bind, so the slider always shows the
                            // list just read for this marker.
                            Maker_Scrolling_Adapter maker_scrolling_adapter = new Maker_Scrolling_Adapter(context, imaelist);

                            holder.imageSlider.setSliderAdapter(maker_scrolling_adapter);

                            holder.imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM); //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
                            holder.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                            // Pages cycle back and forth every 4 seconds, and the indicator is
                            // hidden with transparent colours.
                            holder.imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                            holder.imageSlider.setIndicatorUnselectedColor(android.R.color.transparent);
                            holder.imageSlider.setIndicatorVisibility(false);
                            holder.imageSlider.setIndicatorSelectedColor(android.R.color.transparent);
                            holder.imageSlider.setScrollTimeInSec(4); //set scroll delay in seconds :
                            holder.imageSlider.startAutoCycle();
                            maker_scrolling_adapter.notifyDataSetChanged();


                            // The slider is shown and the plain icon hidden only after setup, so
                            // the row shows either the slider or the icon, never both.
                            holder.imageSlider.setVisibility(View.VISIBLE);
                            holder.imv_marker_icon.setVisibility(View.GONE);

                        } else {

                            // No intro images: the slider and circle are hidden and the marker's
                            // own Base64 icon appears in the plain image view.
                            holder.imageSlider.setVisibility(View.GONE);
                            holder.imv_marker_icon.setVisibility(View.VISIBLE);
                            //circle frame
                            holder.circle_frame.setVisibility(View.GONE);

                            //circle frame
                            holder.circle_frame.setVisibility(View.GONE);

                            holder.imv_marker_icon.setVisibility(View.VISIBLE);


                            // Inside the try, a malformed Base64 string makes decode throw
                            // IllegalArgumentException, which the catch below receives.
                            byte[] decodedString = Base64.decode(marker.getMarkerIcon(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            holder.imv_marker_icon.setImageBitmap(decodedByte);
                        }

                    }


                } else {

                    //circle frame
                    holder.circle_frame.setVisibility(View.GONE);

                    holder.imv_marker_icon.setVisibility(View.VISIBLE);


                    // The flag is set but the path is null or empty, so the plain Base64 marker
                    // icon is shown instead of the circle.
                    byte[] decodedString = Base64.decode(marker.getMarkerIcon(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    holder.imv_marker_icon.setImageBitmap(decodedByte);

                }
            } catch (Exception e) {

                // Any exception in the flag-set branch lands here. The row falls back to the
                // hidden circle and the plain Base64 marker icon.
                System.out.println("marker ===eroor" + e.getMessage());
                //circle frame
                holder.circle_frame.setVisibility(View.GONE);

                holder.imv_marker_icon.setVisibility(View.VISIBLE);


                byte[] decodedString = Base64.decode(marker.getMarkerIcon(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                holder.imv_marker_icon.setImageBitmap(decodedByte);
            }


        } else {


            // The flag is not "1", which includes markers with no screen-image rows. The slider or
            // the Base64 icon is chosen the same way as in the missing-file case.
            DataSourceLogMarker_introImages dataSourceLogMarker_introImages = DataSourceLogMarker_introImages.getInstance(context);
            dataSourceLogMarker_introImages.open();
            ArrayList<Marker_IntroImages> imaelist = dataSourceLogMarker_introImages.getRecordsByMarkerID(markerArrayList.get(position).getMarkerID());
            dataSourceLogMarker_introImages.close();
            System.out.println("imaelistsize=====" + imaelist.size());

            System.out.println("imaelistsize123=====" + marker.getMarkerID());


            if (imaelist.size() > 0) {

                //circle frame

                holder.circle_frame.setVisibility(View.VISIBLE);

                Maker_Scrolling_Adapter maker_scrolling_adapter = new Maker_Scrolling_Adapter(context, imaelist);

                holder.imageSlider.setSliderAdapter(maker_scrolling_adapter);

                holder.imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM); //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
                holder.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                holder.imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                holder.imageSlider.setIndicatorUnselectedColor(android.R.color.transparent);
                holder.imageSlider.setIndicatorVisibility(false);
                holder.imageSlider.setIndicatorSelectedColor(android.R.color.transparent);
                holder.imageSlider.setScrollTimeInSec(4); //set scroll delay in seconds :
                holder.imageSlider.startAutoCycle();
                maker_scrolling_adapter.notifyDataSetChanged();


                holder.imageSlider.setVisibility(View.VISIBLE);
                holder.imv_marker_icon.setVisibility(View.GONE);

            } else {

                holder.imageSlider.setVisibility(View.GONE);
                holder.imv_marker_icon.setVisibility(View.VISIBLE);

                //circle frame
                holder.circle_frame.setVisibility(View.GONE);

                //circle frame
                holder.circle_frame.setVisibility(View.GONE);

                holder.imv_marker_icon.setVisibility(View.VISIBLE);


                byte[] decodedString = Base64.decode(marker.getMarkerIcon(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                holder.imv_marker_icon.setImageBitmap(decodedByte);
            }

        }


        // Four views in the row each open the marker screen with this marker's id, so a tap on any
        // of them leads to the same screen. The cast requires context to be MainDashBoardActivity.
        holder.lay_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, MarkerScreenActivity.class);


                intent.putExtra("marker_id", marker.getMarkerID());
                System.out.println("mid====" + marker.getID() + " " + marker.getMarkerID());
                context.startActivity(intent);
                ((MainDashBoardActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            }
        });

        holder.imageSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MarkerScreenActivity.class);


                intent.putExtra("marker_id", marker.getMarkerID());
                System.out.println("mid====" + marker.getID() + " " + marker.getMarkerID());
                context.startActivity(intent);
                ((MainDashBoardActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        holder.circle_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MarkerScreenActivity.class);


                intent.putExtra("marker_id", marker.getMarkerID());
                System.out.println("mid====" + marker.getID() + " " + marker.getMarkerID());
                context.startActivity(intent);
                ((MainDashBoardActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            }
        });

        holder.lay_main1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, MarkerScreenActivity.class);


                intent.putExtra("marker_id", marker.getMarkerID());
                System.out.println("mid====" + marker.getID() + " " + marker.getMarkerID());
                context.startActivity(intent);
                ((MainDashBoardActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per marker in the backing list; an empty list shows no rows.
        return markerArrayList.size();
    }

    /**
     * Caches the row's name text, plain icon, circle frame and icon, slider and two layouts, found
     * once per inflated row so binds do not search the view tree.
     */
    public class LeaveRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView text_marker_name;
        ImageView imv_marker_icon;
        LinearLayout lay_main;
        FrameLayout circle_frame;
        LinearLayout lay_main1;
        ImageView circle_imv_marker_icon;
        private MarkerAdapter recyclerViewAdapter;
        SliderView imageSlider;


        public LeaveRequestHolder(View itemView, MarkerAdapter adapter) {
            super(itemView);
            text_marker_name = itemView.findViewById(R.id.text_marker_name);
            imv_marker_icon = itemView.findViewById(R.id.imv_marker_icon);
            lay_main = itemView.findViewById(R.id.lay_main);
            circle_frame = itemView.findViewById(R.id.circle_frame);
            lay_main1 = itemView.findViewById(R.id.lay_main1);
            circle_imv_marker_icon = itemView.findViewById(R.id.circle_imv_marker_icon);
            imageSlider = itemView.findViewById(R.id.imageSlider);

            recyclerViewAdapter = adapter;

        }

        @Override
        public void onClick(View view) {

        }
    }
}
