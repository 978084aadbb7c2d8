package com.microdevrj.waves_visualizer.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the waves visualizer's view (see WaveEngine): bars of the last captured waveform. */
public class WaveView extends View {
    private final Renderer renderer = new Renderer();
    private final Paint paint = new Paint();
    private byte[] waveform = new byte[0];

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setWaveform(byte[] waveform) {
        this.waveform = waveform;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarCustomize c = renderer.customize;
        paint.setStyle(c.getStyle());
        paint.setColor(c.getColor());
        int bars = (int) (getWidth() / (c.getWidth() + c.getSpacing()));
        for (int i = 0; i < bars && waveform.length > 0; i++) {
            float level = Math.abs((waveform[i * waveform.length / bars] & 0xFF) - 128) / 128f;
            float bar = Math.min(getHeight(), level * c.getHeight());
            float top = c.getAlign() == BarCustomize.Align.TOP ? 0
                    : c.getAlign() == BarCustomize.Align.CENTER ? (getHeight() - bar) / 2 : getHeight() - bar;
            float left = i * (c.getWidth() + c.getSpacing());
            canvas.drawRect(left, top, left + c.getWidth(), top + bar, paint);
        }
    }

    /** Holds the bar settings; updateCustomize() redraws with them. */
    public class Renderer {
        private final BarCustomize customize = new BarCustomize();

        public BarCustomize getCustomize() {
            return customize;
        }

        public void updateCustomize() {
            invalidate();
        }
    }
}
