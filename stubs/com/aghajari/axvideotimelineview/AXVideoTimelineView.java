package com.aghajari.axvideotimelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for AXVideoTimelineView (not served): a strip over the media's length with a selected
 * range from a left to a right handle (0..1). A touch moves the nearer handle; the length comes
 * from the platform's MediaMetadataRetriever. It draws the strip and the range, no frames.
 */
public class AXVideoTimelineView extends View {
    private final Paint paint = new Paint();
    private AXTimelineViewListener listener;
    private float leftProgress = 0f, rightProgress = 1f;
    private long videoLength;

    public AXVideoTimelineView(Context context) {
        super(context);
    }

    public AXVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoLength = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            videoLength = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        leftProgress = 0f;
        rightProgress = 1f;
        if (listener != null) listener.onDurationChanged(videoLength);
        invalidate();
    }

    public void setListener(AXTimelineViewListener listener) {
        this.listener = listener;
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    public long getCroppedDuration() {
        return (long) ((rightProgress - leftProgress) * videoLength);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        float at = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onDraggingStateChanged(true);
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(at - leftProgress) <= Math.abs(at - rightProgress)) {
                    leftProgress = Math.min(at, rightProgress);
                    if (listener != null) listener.onLeftProgressChanged(leftProgress);
                } else {
                    rightProgress = Math.max(at, leftProgress);
                    if (listener != null) listener.onRightProgressChanged(rightProgress);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onDraggingStateChanged(false);
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawRect(leftProgress * getWidth(), 0, rightProgress * getWidth(), getHeight(), paint);
    }
}
