/*
 * Draws a red right triangle in the top-right quarter of the view, sized from the width alone.
 * With a width of 200, x is 100 and y is 200, giving corners (100,0), (200,0) and (200,100);
 * because of integer division, an odd width such as 201 puts the right edge at 200.
 */
package com.jaltatia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleShapeView extends View {

    public TriangleShapeView(Context context) {
        super(context);
    }

    public TriangleShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getWidth() / 2;
        int y = x * 2;
        Path path = new Path();
        path.moveTo(x, 0);
        path.lineTo(y, 0);
        path.lineTo(y, x);
        path.lineTo(x, 0);
        path.close();
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawPath(path, paint);
    }
}
