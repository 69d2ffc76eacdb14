// Stand-in for GalleryView: a view type the app declares a field of but never uses.
package io.brotherjing.galleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GalleryView extends View {

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
