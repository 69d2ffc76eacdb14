// Stand-in for CheckView: a view type the app's row layout holds; the app only looks it up.
package cdflynn.android.library.checkview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
