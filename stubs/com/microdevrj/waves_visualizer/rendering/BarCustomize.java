package com.microdevrj.waves_visualizer.rendering;

import android.graphics.Color;
import android.graphics.Paint;

/** Stand-in for the waves visualizer's bar settings (see WaveEngine). */
public class BarCustomize {
    public enum Align { TOP, CENTER, BOTTOM }

    private Paint.Style style = Paint.Style.FILL;
    private int color = Color.BLACK;
    private Align align = Align.BOTTOM;
    private float spacing = 4f, width = 8f, height = 100f;

    public Paint.Style getStyle() { return style; }
    public void setStyle(Paint.Style style) { this.style = style; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public Align getAlign() { return align; }
    public void setAlign(Align align) { this.align = align; }
    public float getSpacing() { return spacing; }
    public void setSpacing(float spacing) { this.spacing = spacing; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
}
