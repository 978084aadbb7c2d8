package com.richpath;

import android.graphics.Path;
import android.view.View;

/**
 * Stand-in for RichPath's path (com.richpath, not served): one named path of a RichPathView's
 * vector, with the fill colour it is drawn in.
 */
public class RichPath {

    final String name;
    final Path path;
    private final View owner;
    private int fillColor;

    RichPath(String name, Path path, int fillColor, View owner) {
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
        this.owner = owner;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        owner.invalidate();
    }
}
