/*
 * Pages a list of News items in a ViewPager, with each page showing the item's image, title and
 * description from the news_adapter_details layout. instantiateItem inflates and fills a page,
 * adds it to the pager and returns the page view itself as its key. isViewFromObject matches that
 * key by identity, and destroyItem removes the same view.
 */
package com.acme.thatsmenfp.DashBoard.News;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.News;
import com.acme.thatsmenfp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class NewsAdapter extends PagerAdapter {
    private ArrayList<News> images;
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Keeps the caller's list reference, which getCount and instantiateItem read directly on each
     * call.
     */
    public NewsAdapter(Context context, ArrayList<News> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works as the match because instantiateItem returns the inflated view as its key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and added to the pager below, so the root's layout
        // attributes from the XML are not applied.
        View view = layoutInflater.inflate(R.layout.news_adapter_details, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_newsImage);
        AppCompatTextView tv_news_title=(AppCompatTextView)view.findViewById(R.id.tv_news_title);
        AppCompatTextView tv_newsDesc=(AppCompatTextView)view.findViewById(R.id.tv_newsDesc);
        CardView cv_clickHere = (CardView)view.findViewById(R.id.cv_clickHere);


        System.out.println("images==="+ images.get(position));

        // Shows a half-size thumbnail first and skips disk caching, so a page rebuilt after
        // destroyItem cannot reuse a disk copy of the image.
        Glide.with(context)
                .load(images.get(position).getNewsImg())
                .thumbnail(0.5f)

                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        tv_news_title.setText(images.get(position).getNewsTitle());
        tv_newsDesc.setText(images.get(position).getNewsDesc());




        cv_clickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ViewPager vp = (ViewPager) container;
        // Index 0 only sets child order in the container; the pager places pages by adapter
        // position.
        vp.addView(view, 0);
        return view;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ViewPager vp = (ViewPager) container;
        View view1 = (View) view;
        // Removes exactly the view returned for this position, so the pager can release it.
        vp.removeView(view1);
    }


}
