// Stand-in for MaterialShowcaseView: a dimmed overlay over the activity that outlines one view and
// shows a tappable dismiss text. A single-use id is remembered in SharedPreferences, so each id is
// shown once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.Shape;

/**
 * Builder.show makes the overlay at once but adds it to the activity's content view only after the
 * delay, on the main thread. A set single-use id is stored as shown right then, before the overlay
 * appears, and a later show with that id returns an overlay that is never added. onDraw places the
 * outline by subtracting the overlay's window position from the target's, and tapping the dismiss
 * text removes the overlay from its parent.
 */
public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcase_single_use";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private Shape shape;

    MaterialShowcaseView(Context context, CharSequence dismissText) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setClickable(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        TextView dismiss = new TextView(context);
        dismiss.setText(dismissText);
        dismiss.setTextColor(Color.WHITE);
        dismiss.setTextSize(18);
        dismiss.setPadding(32, 32, 32, 32);
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
            }
        });
        addView(dismiss, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null || shape == null) {
            return;
        }
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(theirs);
        int left = theirs[0] - mine[0];
        int top = theirs[1] - mine[1];
        // Only a white stroke is drawn over the dimmed background, so the target itself stays
        // darkened, unlike the library, which clears the shape's area so the target shows through
        // undimmed.
        shape.draw(canvas, paint, new Rect(left, top, left + target.getWidth(), top + target.getHeight()));
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private Shape shape;
        private CharSequence dismissText = "";
        private int delay;
        private String singleUseId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            this.dismissText = dismissText;
            return this;
        }

        /** Milliseconds to wait before the overlay appears. */
        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder singleUse(String id) {
            this.singleUseId = id;
            return this;
        }

        /**
         * Adds the overlay to the activity's content view after the delay, unless this single-use
         * id was shown before.
         */
        public MaterialShowcaseView show() {
            final MaterialShowcaseView view = new MaterialShowcaseView(activity, dismissText);
            view.target = target;
            view.shape = shape;
            if (singleUseId != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                if (prefs.getBoolean(singleUseId, false)) {
                    return view;
                }
                prefs.edit().putBoolean(singleUseId, true).apply();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    content.addView(view,
                            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }, delay);
            return view;
        }
    }
}
