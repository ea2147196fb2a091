/*
 * Draws a red filled shape whose size depends only on the view's width: a rectangle from one fifth
 * of the width to the right edge, half the width tall, with a notch cut into its left edge. For a
 * width of 100, the outer box spans x 20 to 100 and y 0 to 50, and the notch spans x 20 to about
 * 30.3 and y 10 to 40.
 */
package com.jaltatia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SquareShapeView extends View {
    Paint paint = new Paint();
    Path path = new Path();

    public SquareShapeView(Context context) {
        super(context);
    }

    public SquareShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getWidth();

        path.moveTo((float) x / 5, 0);
        path.lineTo(x, 0);
        path.lineTo(x, (float)x / 2);
        path.lineTo((float)x/ 5, (float)x / 2);
        path.lineTo((float)x/ 5, (float)x / 2.5f);
        path.lineTo((float)x/ 3.3f, (float)x / 2.5f);
        path.lineTo((float)x/ 3.3f, (float)x / 10);
        path.lineTo((float)x/ 5, (float)x / 10);
        path.lineTo((float)x/ 5,0);
        path.close();
        paint.setColor(Color.RED);
        canvas.drawPath(path, paint);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }
}
