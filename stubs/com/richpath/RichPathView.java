package com.richpath;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import uk.co.norvodor.messenger.videochat.R;

/**
 * Stand-in for RichPath's view (com.richpath, not served): the called members only. It reads the
 * vector drawable given as app:vector (viewport and each path's name, pathData and fillColor),
 * draws its paths scaled to the view, each filled in its RichPath's colour.
 */
public class RichPathView extends View {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final List<RichPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth = 1, viewportHeight = 1;

    public RichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichPathView);
        int vector = a.getResourceId(R.styleable.RichPathView_vector, 0);
        a.recycle();
        if (vector != 0) load(vector);
    }

    private void load(int vector) {
        try (XmlResourceParser parser = getResources().getXml(vector)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("vector".equals(parser.getName())) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1);
                } else if ("path".equals(parser.getName())) {
                    paths.add(new RichPath(parser.getAttributeValue(ANDROID, "name"),
                            PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData")),
                            parser.getAttributeIntValue(ANDROID, "fillColor", Color.BLACK), this));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable vector " + getResources().getResourceName(vector), e);
        }
    }

    public RichPath findRichPathByName(String name) {
        for (RichPath path : paths) {
            if (path.name != null && path.name.equals(name)) return path;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
        for (RichPath path : paths) {
            paint.setColor(path.getFillColor());
            canvas.drawPath(path.path, paint);
        }
        canvas.restore();
    }
}
