// Stand-in for MaterialShowcaseView: a rectangle of a fixed size (px) centred on the showcased view.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleShape implements Shape {

    private final int width;
    private final int height;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Rect target) {
        canvas.drawRect(target.exactCenterX() - width / 2f, target.exactCenterY() - height / 2f,
                target.exactCenterX() + width / 2f, target.exactCenterY() + height / 2f, paint);
    }
}
