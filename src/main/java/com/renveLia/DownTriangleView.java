/*
 * Draws a filled, downward-pointing triangle in selectedbackgroundcolor, sized from the XML
 * layout_width and layout_height values read in the two-argument constructor. onDraw rebuilds the
 * path from those stored ints on every draw.
 */
package com.renveLia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import alrira.com.R;

public class DownTriangleView extends View {
    int height;
    int width;


    public DownTriangleView(Context context) {
        super(context);
    }

    public DownTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The raw attribute text is read and the part before the first '.' is parsed, so "30.0dip"
        // gives 30; a value with no '.' makes substring throw.
        String width = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
        String height = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        this.width = Integer.valueOf(width.substring(0, width.indexOf(".")));
        this.height = Integer.valueOf(height.substring(0, height.indexOf(".")));
    }

    /**
     * This constructor and the one-argument one leave width and height at 0, so the drawn path
     * collapses to a point.
     */
    public DownTriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(getResources().getColor(R.color.selectedbackgroundcolor));
        Path path = new Path();
        // A width of exactly 30 shifts the triangle one width to the right: with height 15 the
        // corners are (30,0), (60,0) and (45,15). Any other width spans 0 to width with the tip at
        // width/2.
        if (width == 30) {
            path.moveTo(width, 0);
            path.lineTo(width * 2, 0);
            path.lineTo(width + (width / 2), height);
        } else {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
        }
        path.close();
        path.offset(0, 0);
        canvas.drawPath(path, paint);


    }
}
