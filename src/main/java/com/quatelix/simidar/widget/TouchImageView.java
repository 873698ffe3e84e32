/*
 * Draws a bitmap through its own Matrix and lets the user drag it with one finger or pinch-zoom it
 * with two. Each gesture copies matrix into startMatrix. Every move rebuilds a candidate in
 * tempMatrix from that copy and commits it to matrix only when isOutOfBounds accepts it, so a
 * rejected move leaves the last accepted transform on screen. New images are fitted into a square
 * one screen-width wide and centered by constrainTranslation.
 */
package com.quatelix.simidar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quatelix.simidar.R;

/**
 * 触控式图片缩放控件(矩阵变换)
 *
 */
public class TouchImageView extends ImageView {
    /**
     * Where the first finger touched down; drag offsets are measured from here, not from the
     * previous move.
     */
    float lastX = 0;

    float lastY = 0;

    PointF startPoint = new PointF();

    /**
     * The center between the two fingers when the second one touched down, used as the fixed point
     * for pinch scaling.
     */
    PointF midPoint = new PointF();

    /**
     * The finger spacing at the second touch; scale is the current spacing divided by this.
     */
    float oldDist = 1f;

    float startDegree = 0;

    /**
     * onDraw uses matrix, tempMatrix holds the candidate during a move, and startMatrix is the
     * copy taken when a gesture starts.
     */
    Matrix matrix = new Matrix();

    Matrix tempMatrix = new Matrix();

    Matrix startMatrix = new Matrix();

    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch.
     */
    int mode = 0;

    boolean outOfBounds = false;

    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.image_wuwang);     //底图

//  用于获取显示屏信息的
    DisplayMetrics metrics = new DisplayMetrics();

    int screenWidth;

    int screenHeight;

    /**
     * The context must be an Activity, because it is cast to one to read the display size; the
     * screen width and height then drive fitting and the bounds checks.
     */
    public TouchImageView(Context context) {
        super(context);
        ((Activity )context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 获取当前手机屏幕宽高 (窗口)
        screenWidth = metrics.widthPixels;
        screenHeight= metrics.heightPixels;
        matrix = new Matrix();
    }

    /**
     * Needs an event carrying at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //缩放Bitmap
    private Bitmap resizeBitmap(Bitmap b , int newWidth , int newHeight){
        // Scales to exactly the given size with filtering and ignores the aspect ratio; fitBitmap
        // chooses sizes that keep it.
        int width = b.getWidth();
        int height = b.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float)newWidth/width, (float)newHeight/height);
        return Bitmap.createBitmap(b,0,0,width,height,matrix,true);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Maps the bitmap's four corners through tempMatrix with the affine rows x' = a*x + b*y + c,
     * then rejects the candidate by its size and by its position.
     */
    private boolean isOutOfBounds() {
        float[] values = new float[9];
        tempMatrix.getValues(values);
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        float x1 = values[0] * bitmap.getWidth() + values[1] * 0 + values[2];
        float y1 = values[3] * bitmap.getWidth() + values[4] * 0 + values[5];
        float x2 = values[0] * 0 + values[1] * bitmap.getHeight() + values[2];
        float y2 = values[3] * 0 + values[4] * bitmap.getHeight() + values[5];
        float x3 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
        float y3 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];
        // Length of the transformed top edge; on a 1080-pixel-wide screen a candidate is rejected
        // below 360 or above 3240 pixels.
        double distance = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        // 图片宽度超出屏幕宽度的1/3到3倍之间视为越界
        if (distance < (screenWidth / 3) || distance > screenWidth * 3) {
            return true;
        }
        // 四个角都处于屏幕同一侧的边缘区域时视为越界
        if ((x0 < (screenWidth / 3) && x1 < (screenWidth / 3)
                && x2 < (screenWidth / 3) && x3 < (screenWidth / 3))
                || (x0 > (screenWidth * 2 / 3) && x1 > (screenWidth * 2 / 3)
                && x2 > (screenWidth * 2 / 3) && x3 > (screenWidth * 2 / 3))
                || (y0 < (screenHeight / 3) && y1 < (screenHeight / 3)
                && y2 < (screenHeight / 3) && y3 < (screenHeight / 3))
                || (y0 > (screenHeight * 2 / 3) && y1 > (screenHeight * 2 / 3) && y2 > (screenHeight * 2 / 3) &&
                y3 > (screenHeight * 2 / 3))) {

            // Also rejected when all four corners sit in the same outer third, e.g. every x below
            // 360 on a 1080 screen, so some part must reach the middle third.
            return true;
        }else{
            return false;
        }
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees between -180 and 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Keeps the aspect ratio: a 2000x1000 bitmap fitted into 1080x1080 becomes 1080x540, and a
     * 500x250 one is enlarged by width to 1080x540, or by height when that would be too tall.
     */
    private Bitmap fitBitmap(Bitmap b, int newWidth, int newHeight) {
        int width = b.getWidth();
        int height = b.getHeight();

        if ( width > newWidth ) {
            newHeight = (int) ((float)newWidth / width * height);
        }else if ( height > newHeight ) {
            newWidth = (int) ((float)newHeight / height * width);
        }else if ( width < newWidth && height < newHeight )  {
            int scaledHeight = (int) ((float)newWidth / width * height);
            if (scaledHeight > newHeight) {
                newWidth = (int) ((float) newHeight / height * width);
            } else {
                newHeight = scaledHeight;
            }
        }else{
            int scaledHeight = (int) ((float)newWidth / width * height);
            if (scaledHeight > newHeight) {
                newWidth = (int) ((float) newHeight / height * width);
            } else {
                newHeight = scaledHeight;
            }
        }
        return resizeBitmap(b,newWidth,newHeight);
    }

    /**
     * Shifts matrix so the mapped bitmap is centered on each flagged axis where it is smaller than
     * the screen, or so no gap is left at a screen edge where it is larger.
     */
    protected void constrainTranslation(boolean bConstrainX, boolean bConstrainY)
    {
        float verticalRange=0;
        float horizontalRange=0;

        Matrix newMatrix = new Matrix();
        newMatrix.set(matrix);

        // 计算图片变换后的区域
        RectF measuredRect = new RectF(0, 0,  bitmap.getWidth(), bitmap.getHeight());
        newMatrix.mapRect(measuredRect);

        float height = measuredRect.height();
        float width = measuredRect.width();

        if (bConstrainY)
        {
            if (height < (metrics.heightPixels)) {
                // Example of centering: a 540-pixel-high image with its top at 0 on a 1920 screen
                // moves down by 690.
                verticalRange = (metrics.heightPixels - height) / 2 - measuredRect.top;
                Log.e("TouchImageView", verticalRange+"");
            } else if (measuredRect.top > 0) {
                verticalRange = -measuredRect.top;
            } else if (measuredRect.bottom < metrics.heightPixels) {
                verticalRange = metrics.heightPixels - measuredRect.bottom;
            }
        }

        if (bConstrainX)
        {
            if (width < (metrics.widthPixels)) {
                horizontalRange=(metrics.widthPixels - width) / 2 - measuredRect.left;
            } else if (measuredRect.left > 0) {
                horizontalRange=-measuredRect.left;
            } else if (measuredRect.right < metrics.widthPixels) {
                horizontalRange=metrics.widthPixels - measuredRect.right;
            }
        }

        matrix.postTranslate(horizontalRange, verticalRange);
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Turns on anti-aliasing and bitmap filtering for scaled drawing; super.onDraw is not
        // called, so only bitmap is painted, never the ImageView's own drawable.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        canvas.save();
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }

    @Override
    public  boolean onTouchEvent(MotionEvent event){
        // Lifting any finger sets mode to 0, so after a pinch the remaining finger does not drag
        // until a new touch begins.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                lastX = event.getX();
                lastY = event.getY();
                startMatrix.set(matrix);
                break;//单点拖动状态
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                oldDist = spacing(event);
                startDegree = rotation(event);
                startMatrix.set(matrix);
                midPoint(midPoint, event);
                break;// 双指触动状态
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;  // 松起状态
            case MotionEvent.ACTION_MOVE:
                if (mode == 2) {
                    tempMatrix.set(startMatrix);
                    float newDist = spacing(event);
                    // Scale is measured from the start of the gesture: fingers moving from 200 to
                    // 300 pixels apart give 1.5, applied to startMatrix about midPoint.
                    float scale = newDist / oldDist;
                    tempMatrix.postScale(scale, scale,this.midPoint.x, this.midPoint.y);
                    outOfBounds = isOutOfBounds();
                    if (!outOfBounds){
                        matrix.set(tempMatrix);
                        invalidate();
                    }
                } else if (mode == 1) {
                    tempMatrix.set(startMatrix);
                    // The offset is the total movement since ACTION_DOWN, applied to the starting
                    // copy, so rejected moves do not add up.
                    tempMatrix.postTranslate(event.getX() - lastX,event.getY() - lastY);
                    outOfBounds = isOutOfBounds();
                    outOfBounds = isOutOfBounds();
                    if (!outOfBounds){
                        matrix.set(tempMatrix);
                        invalidate();
                    }
                }
                break;
        }
        // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap b){
        // Skips the ImageView implementation; the bitmap is fitted into a screen-width square and
        // centered on the current matrix.
        bitmap = b;
        bitmap = fitBitmap(bitmap, screenWidth, screenWidth);
        constrainTranslation(true,true);
        invalidate();
    }

    @Override
    public void setImageResource(int resId){
        // Decodes the resource straight into bitmap, then fits and centers it as setImageBitmap
        // does.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        bitmap = fitBitmap(bitmap, screenWidth, screenWidth);
        constrainTranslation(true,true);
        invalidate();
    }
}
