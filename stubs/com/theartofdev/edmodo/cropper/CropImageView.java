package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Android-Image-Cropper's view (com.theartofdev.edmodo.cropper, not served): the
 * called members only. It shows the picture turned by the rotation, with the crop window framed:
 * the largest window of the aspect ratio (the whole picture when none is set), centred. There is
 * no dragging or zooming of the window. getCroppedImage()
 * cuts that window out of the turned picture. The picture is loaded at once, not in the background.
 */
public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap original;
    private Bitmap rotated;
    private int rotatedDegrees;
    private int aspectRatioX, aspectRatioY;
    private CropShape cropShape = CropShape.RECTANGLE;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    /** A picture handed in as it is (rotation 0). */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        rotatedDegrees = 0;
        update();
    }

    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            original = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            original = null;
        }
        rotatedDegrees = 0;
        update();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        // the window is fixed in this stand-in, so there is nothing to zoom to
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        update();
    }

    /** The crop window cut out of the turned picture; null while no picture is loaded. */
    public Bitmap getCroppedImage() {
        if (rotated == null) return null;
        Rect window = cropWindow();
        return Bitmap.createBitmap(rotated, window.left, window.top, window.width(), window.height());
    }

    private void update() {
        if (original == null) {
            rotated = null;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotatedDegrees);
            rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        }
        super.setImageBitmap(rotated);
    }

    private Rect cropWindow() {
        int w = rotated.getWidth(), h = rotated.getHeight();
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return new Rect(0, 0, w, h);
        int cw = w, ch = Math.round((float) w * aspectRatioY / aspectRatioX);
        if (ch > h) {
            ch = h;
            cw = Math.max(1, Math.round((float) h * aspectRatioX / aspectRatioY));
        }
        ch = Math.max(1, ch);
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotated == null) return;
        RectF frame = new RectF(cropWindow());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (cropShape == CropShape.OVAL) canvas.drawOval(frame, framePaint);
        else canvas.drawRect(frame, framePaint);
    }
}
