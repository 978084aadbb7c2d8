/*
 * Draws an animated coloured border that follows a rounded screen outline with an optional top
 * notch. onSizeChanged creates the paints, the sweep gradient of the saved colour set and the
 * outline paths, and it registers a preference listener that rebuilds the gradient. onDraw then
 * paints each frame: it grows the stroke with an overshoot after the view becomes visible, rotates
 * the gradient with time, and covers everything outside the outline. It then calls invalidate so
 * that frames keep coming. Because the outline is rebuilt after every frame, setter changes show
 * on the next one.
 */
package com.dordavo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordavo.R;
import com.dordavo.activity.EdgeMainActivity;
import com.dordavo.model.EdgeLightModel;
import com.dordavo.utils.PrefManager;

import java.util.Arrays;

public class EdgeView extends View {

    /**
     * onDraw divides the elapsed milliseconds by (21 - mCycleSpeed)^1.3, so higher values rotate
     * faster.
     */
    private int mCycleSpeed;
    private int mBorderSize;
    private int mRadiusBottom, mRadiusTop;
    private int mNotchWidth, mNotchHeight;
    private int mNotchRadiusTop, mNotchRadiusBottom;
    private int mNotchFullnessBottom;
    private boolean mEnableNotch = true;
    private int contentWidth, contentHeight;
    /**
     * Holds the System.nanoTime() of the last change to VISIBLE; the grow animation and the
     * rotation are both timed from it.
     */
    private long showTime = 0L;
    /**
     * Reused on every frame and reset before each rotation, because the angle is absolute rather
     * than added to the last one.
     */
    private final Matrix gradientMatrix = new Matrix();
    private Paint borderPaint, blackFillPaint;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private SharedPreferences prefs;
    private final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * Built by makePath; invPath is a copy of it that is filled on the outside.
     */
    private Path path;
    private Path invPath;
    private SweepGradient grad;

    public EdgeView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr, 0);
    }

    public EdgeView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr, defStyle);
    }

    /**
     * Reads geometry defaults from the EdgeView styleable attributes. makePath uses these values
     * as pixels, and it treats mNotchFullnessBottom as a percentage.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        prefs = context.getSharedPreferences("edge_ledge_shared_pref",Context.MODE_PRIVATE);

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.EdgeView, defStyle, 0);

        // Runs before onSizeChanged first calls updateGradient, which reads the selected model
        // from PrefManager.
        PrefManager.INSTANCE.with(getContext());

        mCycleSpeed = a.getInt(
                R.styleable.EdgeView_mCycleSpeed, 15);
        mBorderSize = a.getInt(
                R.styleable.EdgeView_mBorderSize, 40);
        mRadiusBottom = a.getInt(
                R.styleable.EdgeView_mRadiusBottom, 76);
        mRadiusTop = a.getInt(
                R.styleable.EdgeView_mRadiusTop, 96);
        mNotchWidth = a.getInt(
                R.styleable.EdgeView_mNotchWidth, 150);
        mNotchHeight = a.getInt(
                R.styleable.EdgeView_mNotchHeight, 60);
        mNotchRadiusTop = a.getInt(
                R.styleable.EdgeView_mNotchRadiusTop, 0);
        mNotchRadiusBottom = a.getInt(
                R.styleable.EdgeView_mNotchRadiusBottom, 0);
        mNotchFullnessBottom = a.getInt(
                R.styleable.EdgeView_mNotchFullnessBottom, 20);
        mEnableNotch = a.getBoolean(
                R.styleable.EdgeView_mEnableNotch, true);
        a.recycle();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resetting the clock on every show replays the grow animation and restarts the rotation
        // from about 0 degrees.
        if (visibility == View.VISIBLE) {
            showTime = System.nanoTime();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("CustomEdgeView", "onSizeChanged: started");
        // onDraw uses borderPaint, grad, path and invPath, which are first created here. The
        // gradient centre comes from contentWidth and contentHeight, so they must be set before
        // updateGradient runs.
        contentWidth = w;
        contentHeight = h;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        updateGradient();


        blackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackFillPaint.setStyle(Paint.Style.FILL);
        // The fill colour for the area outside the outline follows EdgeMainActivity.isLightMode as
        // it stands when the size changes.
        if(EdgeMainActivity.isLightMode) blackFillPaint.setColor(Color.WHITE); else blackFillPaint.setColor(Color.BLACK);

        makePath();
        // Any preference change rebuilds the gradient, so a newly selected color set shows without
        // the view being laid out again. The listener of an earlier size change is replaced.
        if (listener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
        listener = (sharedPreferences, s) -> {
          updateGradient();
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Milliseconds since the view became visible, after a 300 ms delay.
        int elapsed = (int) ((System.nanoTime() - (showTime + 300_000_000)) / 1000_000);
        // Clamped to 0..1000 ms. Until the 300 ms delay ends, elapsed is negative and the width is
        // 0, so the stroke is skipped. From 1000 ms on, the interpolator returns 1 and the width
        // stays at mBorderSize. In between, OvershootInterpolator rises above 1, so with the
        // default of 40 the stroke is briefly wider than 40.
        int growElapsed = Math.max(Math.min(elapsed, 1000), 0);
        float borderSize = mBorderSize * overshootInterpolator.getInterpolation(growElapsed / 1000f);

        // DARKEN keeps, for each channel, the darker of what is already on the canvas and the
        // theme background colour.
        if(EdgeMainActivity.isLightMode) canvas.drawColor(ContextCompat.getColor(getContext(), R.color.edge_main_bg_color_light), PorterDuff.Mode.DARKEN); else canvas.drawColor(ContextCompat.getColor(getContext(), R.color.edge_main_bg_color), PorterDuff.Mode.DARKEN);

        // Uses the unclamped elapsed time. At the default speed of 15 the divisor is 6^1.3 ≈
        // 10.27, about 97 degrees per second; at 20 it is 1, or 1000 degrees per second. During
        // the delay the angle is slightly negative.
        float degrees = (float) (elapsed / Math.pow(21 - mCycleSpeed, 1.3));
        gradientMatrix.reset();
        gradientMatrix.preRotate(degrees, contentWidth / 2, contentHeight / 2);
        grad.setLocalMatrix(gradientMatrix);
        borderPaint.setStrokeWidth(borderSize);
        borderPaint.setShader(grad);
        if (borderSize > 0.001f) {
            canvas.drawPath(path, borderPaint);
        }
        // The stroke is centred on the outline, so this fill hides its outer half along with
        // everything beyond the outline.
        canvas.drawPath(invPath, blackFillPaint);

        // Rebuilt on every frame so that geometry set through the setters shows on the next frame.
        // invalidate then schedules that frame, which keeps the animation running.
        makePath();
        invalidate();
    }

    /**
     * Copies the selected model's colours into an int array and builds a SweepGradient centred on
     * the view.
     */
    private void updateGradient(){
        EdgeLightModel lastSelectedEdgeModel = PrefManager.getLastSelectedEdgeModel();
        int[] arr = new int[lastSelectedEdgeModel.getColors().size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = lastSelectedEdgeModel.getColors().get(i);
        }
        // Repeat the first color at the end so the sweep wraps around seamlessly.
        int[] array = Arrays.copyOf(arr, arr.length + 1);
        array[array.length - 1] = array[0];

        // With null positions the colours are spaced evenly: [A, B] becomes [A, B, A], and a
        // one-colour model becomes [A, A], which still meets the two-colour minimum.
        grad = new SweepGradient(contentWidth / 2f, contentHeight / 2f, array, null);
    }

    // Builds the rounded screen outline, optionally with a top notch, and its inverse for masking.
    private void makePath() {

        float radiusTop = mRadiusTop, radiusBottom = mRadiusBottom;
        // notchWidth is twice mNotchWidth, so the default of 150 gives a notch 300 px wide.
        float notchHeight = mNotchHeight, notchWidth = mNotchWidth * 2f;
        float notchRadiusTop = mNotchRadiusTop, notchRadiusBottom = mNotchRadiusBottom;
        float notchFullnessBottom = mNotchFullnessBottom / 100f;

        // The outline runs one pixel outside each view edge, from -1 to contentWidth + 1.
        float rw = contentWidth + 2, rh = contentHeight + 2;
        float tw = rw - (radiusTop + radiusTop);
        // tw is the straight top edge between the corner curves, and margin is the straight part
        // on each side of the centred notch. For a 1080 px view with the defaults, rw = 1082, tw =
        // 890 and margin = (890 - 300) / 2 = 295.
        float margin = (tw - notchWidth) / 2;
        float notchBottomYBG = 1 - notchFullnessBottom;

        // This offset is the control point of the notch's bottom corners. At a fullness of 50 the
        // control point lies on the chord, giving a straight chamfer. At 100 the curve leaves the
        // side straight down and meets the bottom horizontally. With the default notchRadiusBottom
        // of 0, these corners are square.
        notchBottomYBG *= notchRadiusBottom;

        path = new Path();
        // Goes up into the top-right corner, left along the top, down the left side, right along
        // the bottom and back up the right side. Each corner is a quadratic curve whose control
        // point is the sharp corner.
        path.moveTo(rw - 1, -1 + radiusTop);
        path.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);

        if (!mEnableNotch) {
            path.rLineTo(-tw, 0);
        } else {
            // Each straight piece is shortened by the radius of its neighbouring curves, so the
            // notch stays notchWidth wide and notchHeight deep, and the top edge still totals tw.
            path.rLineTo(-margin + notchRadiusTop, 0);
            path.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);
            path.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);
            path.rQuadTo(-notchBottomYBG, notchRadiusBottom - notchBottomYBG, -notchRadiusBottom, notchRadiusBottom);
            path.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
            path.rQuadTo(notchBottomYBG - notchRadiusBottom, -notchBottomYBG, -notchRadiusBottom, -notchRadiusBottom);
            path.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
            path.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
            path.rLineTo(-margin + notchRadiusTop, 0);
        }
        path.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
        path.rLineTo(0, rh - (radiusTop + radiusBottom));
        path.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
        path.rLineTo(rw - (radiusBottom + radiusBottom), 0);
        path.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
        path.rLineTo(0, -rh + (radiusTop + radiusBottom));
        path.close();
        // The inverse even-odd fill type makes invPath cover everything outside the outline.
        invPath = new Path(path);
        invPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    /**
     * The setters only store the value; onDraw and makePath read it on the next frame, which the
     * running animation already schedules.
     */
    public void setCycleSpeed(int mCycleSpeed) {
        this.mCycleSpeed = mCycleSpeed;
    }

    public void setBorderSize(int mBorderSize) {
        this.mBorderSize = mBorderSize;
    }

    public void setRadiusBottom(int mRadiusBottom) {
        this.mRadiusBottom = mRadiusBottom;
    }

    public void setRadiusTop(int mRadiusTop) {
        this.mRadiusTop = mRadiusTop;
    }

    public void setNotchWidth(int mNotchWidth) {
        this.mNotchWidth = mNotchWidth;
    }

    public void setNotchHeight(int mNotchHeight) {
        this.mNotchHeight = mNotchHeight;
    }

    public void setNotchRadiusTop(int mNotchRadiusTop) {
        this.mNotchRadiusTop = mNotchRadiusTop;
    }

    public void setNotchRadiusBottom(int mNotchRadiusBottom) {
        this.mNotchRadiusBottom = mNotchRadiusBottom;
    }

    public void setNotchFullnessBottom(int mNotchFullnessBottom) {
        this.mNotchFullnessBottom = mNotchFullnessBottom;
    }

    /**
     * With the notch disabled, the top edge is one straight line of length tw.
     */
    public void setEnableNotch(boolean mEnableNotch) {
        this.mEnableNotch = mEnableNotch;
    }

}
