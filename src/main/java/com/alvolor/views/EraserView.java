/*
 * Shows a background bitmap under an opaque overlay that the user erases with touch strokes, and
 * keeps a copy of the background region under each finished stroke. The constructor scales an
 * overlay image to the screen and paints it into fgTransparent through overlayCanvas. onTouch then
 * draws clearing strokes into that same bitmap, and onDraw stacks the background and then the
 * overlay. setBitmap must supply bitmapBg before the view draws or a stroke ends, since onDraw and
 * getSingleCutout both read it. getOutput merges the saved cutouts into one bitmap.
 */
package com.alvolor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.alvolor.R;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends View implements View.OnTouchListener {

    private Context context;
    /**
     * Last touch point in view pixels; it starts off-screen at -100 until the first touch event
     * overwrites it.
     */
    int X = -100, Y = -100;
    Paint paint = new Paint();
    /**
     * Holds the current stroke from ACTION_DOWN to ACTION_UP; getSingleCutout resets it so each
     * stroke starts empty.
     */
    Path drawPath = new Path();
    Canvas  overlayCanvas;
    Bitmap fgOverlayImage, fgTransparent, bitmapBg;
    /**
     * One full-size cutout per completed stroke, in the order the strokes ended.
     */
    List<Bitmap> cutouts = new ArrayList<>();

    public EraserView(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setOnTouchListener(this);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        fgOverlayImage = resize(BitmapFactory.decodeResource(getResources(), R.drawable.tr_bg_black), displayWidth, displayHeight);
        // Mutable screen-sized copy of the overlay; strokes erase this bitmap, not fgOverlayImage.
        fgTransparent = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas();
        overlayCanvas.setBitmap(fgTransparent);
        // Drawn before the paint is turned into the clearing stroke, so the overlay copies in
        // opaque.
        overlayCanvas.drawBitmap(fgOverlayImage, 0, 0, paint);
        // The stroke paint clears the overlay where the user touches
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
    }

    // Scales the bitmap to fit within maxWidth x maxHeight, keeping its aspect ratio
    private static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        // With a zero or negative bound the bitmap is returned unscaled.
        if (maxHeight > 0 && maxWidth > 0) {
            int newWidth = maxWidth;
            int newHeight = maxHeight;
            float ratioBitmap = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            float ratioMax = (float) maxWidth / (float) maxHeight;

            // Example: a 1000x500 image (ratio 2.0) on a 1080x1920 screen (ratio 0.5625) takes the
            // else branch, keeping width 1080 and getting height 1080 / 2.0 = 540.
            if (ratioMax > ratioBitmap)
                newWidth = (int) ((float) maxHeight * ratioBitmap);
            else
                newHeight = (int) ((float) maxWidth / ratioBitmap);

            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap1) {
        // A null bitmap turns off focus and touch handling and leaves bitmapBg as it was.
        if (bitmap1 == null) {
            this.setFocusable(false);
            this.setFocusableInTouchMode(false);
            this.setOnTouchListener(null);
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        bitmapBg = resize(bitmap1, displayWidth, displayHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmapBg, 0.0f, 0.0f, null);
        canvas.drawBitmap(fgTransparent, 0.0f, 0.0f, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        X = (int) event.getX();
        Y = (int) event.getY();
        // Width of 60 px is set on every event, so every stroke has the same thickness.
        paint.setStrokeWidth(60);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(X, Y);
                // The whole accumulated path is redrawn each time; in CLEAR mode, drawing it again
                // only clears the same pixels again.
                overlayCanvas.drawPath(drawPath, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(X, Y);
                overlayCanvas.drawPath(drawPath, paint);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(X, Y);
                overlayCanvas.drawPath(drawPath, paint);
                // Takes the stroke's region before the path is reset inside getSingleCutout.
                Bitmap cutout = getSingleCutout();
                cutouts.add(cutout);
                break;
            // Other actions are not consumed and cause no redraw.
            default:
                return false;
        }
        // Requests onDraw so the newly cleared pixels show.
        invalidate();
        return true;
    }

    // Copies the part of the background inside the bounds of the current path
    private Bitmap getSingleCutout() {
        RectF rectF = new RectF();
        drawPath.computeBounds(rectF, true);
        Bitmap bitmap = Bitmap.createBitmap(bitmapBg.getWidth(), bitmapBg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Grows the box by 10 px to the right and bottom only; the left and top edges stay where
        // the path bounds put them.
        rectF = new RectF(rectF.left, rectF.top, rectF.right + 10f, rectF.bottom + 10f);
        // The opaque gray rectangle acts as a mask: with SRC_IN, background pixels are kept only
        // inside it, and the rest of the bitmap stays transparent.
        canvas.drawRect(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapBg, 0.0f, 0.0f, paint);
        // Clears the stroke so the next ACTION_DOWN starts a new path.
        drawPath.reset();
        return bitmap;
    }

    public Bitmap getOutput() {
        // Each cutout is the full background size, so the largest size is used. Three 1080x540
        // cutouts give 1080x540, and all of them are drawn at 0,0.
        int width = 0, height = 0;
        for (int i = 0; i < cutouts.size(); i++) {
            Bitmap bitmap = cutouts.get(i);
            if (bitmap != null) {
                width = Math.max(width, bitmap.getWidth());
                height = Math.max(height, bitmap.getHeight());
            }
        }
        // With no cutouts, or only null ones, the unmodified background is returned.
        if (width == 0 || height == 0)
            return bitmapBg;
        try {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Cutouts are drawn in list order, so later strokes paint over earlier ones where
            // their boxes overlap.
            for (int i = 0; i < cutouts.size(); i++) {
                Bitmap bmp = cutouts.get(i);
                if (bmp != null)
                    canvas.drawBitmap(bmp, 0, 0, null);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when creating or drawing the result throws; the caller then gets null.
        return null;
    }
}
