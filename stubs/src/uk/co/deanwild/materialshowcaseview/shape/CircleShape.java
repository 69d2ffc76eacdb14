// Stand-in for MaterialShowcaseView: a circle around the whole showcased view.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CircleShape implements Shape {

    @Override
    public void draw(Canvas canvas, Paint paint, Rect target) {
        float radius = (float) Math.hypot(target.width(), target.height()) / 2;
        canvas.drawCircle(target.exactCenterX(), target.exactCenterY(), radius, paint);
    }
}
