/*
 * Lets the user draw red arrows over a photo loaded from a file path. A touch press starts a new
 * Path in paths. Moves rebuild that path as one arrow from the press point to the finger, and
 * release draws it once more and closes it. onDraw paints the photo at the origin and then every
 * stored path, so earlier arrows stay on screen while a new one is dragged. The startX/startY and
 * triangle fields carry the gesture state between touch events.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class DrawPhotoView extends View {

    private Bitmap baseBitmap;
    private Canvas canvas;
    /**
     * One paint serves both the photo and the arrows: the constructor sets it to a red,
     * antialiased, 3-pixel stroke.
     */
    private Paint paint = new Paint();
    private Bitmap bitmap;
    private String filePath;
    private ImageView imgView;
    /**
     * After a press this refers to the last entry of paths, so edits made to it through drawAL
     * show up in onDraw.
     */
    Path triangle = new Path();
    ArrayList<Path> paths = new ArrayList<>();

    public DrawPhotoView(Context context, String filePath, ImageView imgView) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        this.filePath = filePath;
        bitmap = BitmapFactory.decodeFile(filePath);
        // decodeFile returns null for an unreadable file; an empty photo is drawn on then.
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        baseBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(baseBitmap);
        this.imgView = imgView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
        for (Path p:paths){
           canvas.drawPath(p, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    int startX,startY,stopX,stopY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only press, move and release are handled; any other action just triggers the redraw.
        // Returning true keeps this view receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                canvas.save();
                startX = (int) event.getX();
                startY = (int) event.getY();
                paths.add(new Path());
                triangle = paths.get(paths.size()-1);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Clearing the path before each move leaves one arrow for the current finger
                // position instead of a trail of arrows.
                triangle.reset();
                stopX = (int) event.getX();
                stopY = (int) event.getY();
                drawAL(startX, startY, stopX, stopY);
            }
            break;
            case MotionEvent.ACTION_UP: {
                stopX = (int) event.getX();
                stopY = (int) event.getY();
                drawAL(startX, startY, stopX, stopY);
                // close() joins the last head point back to the moveTo at the tip, turning the two
                // barbs into a triangle.
                triangle.close();
            }
            break;
        }
        invalidate();
        return true;
    }

    private  void reDrawAL(){
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    // Adds an arrow from (startX, startY) to (x, y) to the current path
    private void drawAL(int startX, int startY, int x, int y) {

        // The two barbs are the shaft vector rotated by +ang and -ang, scaled to headLen, and
        // subtracted from the tip. For a drag from (0,0) to (100,0), the left barb ends at (100 -
        // headLen*cos(ang), -headLen*sin(ang)) and the right barb at the same x with
        // +headLen*sin(ang).
        double ang = Math.atan(0.4375); //夾角
        double headLen = Math.sqrt(76.25);

        double left[] = rotateVec(x-startX,y-startY,ang,true, headLen);
        double right[] = rotateVec(x-startX,y-startY,-ang,true, headLen);
        double leftX = x - left[0];
        double leftY = y - left[1];
        double rightX = x - right[0];
        double rightY = y - right[1];

        Double d = new Double(leftX);
        // intValue truncates toward zero, so barb ends land on whole pixels.
        int lx = d.intValue();
        d = new Double(leftY);
        int ly = d.intValue();
        d = new Double(rightX);
        int rx = d.intValue();
        d = new Double(rightY);
        int ry = d.intValue();


        triangle.moveTo(startX,startY);
        triangle.lineTo(x,y);
        // Moving to the tip starts a new contour, so a later close() closes only the head and not
        // the shaft.
        triangle.moveTo(x,y);
        triangle.lineTo(lx,ly);
        triangle.lineTo(rx,ry);
    }

    private double[] rotateVec(int px, int py, double ang,
                               boolean isChLen, double newLen) {
        double vect[] = new double[2];

        // Standard 2D rotation of (px, py) by ang radians.
        double d1 = px * Math.cos(ang) - py * Math.sin(ang);
        double d2 = px * Math.sin(ang) + py * Math.cos(ang);
        if(isChLen) {
            // Zero when start and tip coincide; the vector then stays all zeros.
            double b1 = Math.sqrt(d1 * d1 + d2 * d2); //计算长度
            if (b1 > 0) {
                vect[0] = (d1 / b1) * newLen;
                vect[1] = (d2 / b1) * newLen;
            }
        }
        return vect;
    }
}
