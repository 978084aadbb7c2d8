/*
 * Draws a live wallpaper: a rotating multi-colour border traced along the screen outline, which
 * has rounded corners and, in portrait, a notch cut into the top edge, with an optional image
 * behind it and everything outside the outline painted black. onSurfaceChanged builds the paints,
 * registers the preference listener, then builds the gradient, the outline and the image, so it
 * must run before any frame is drawn. While the wallpaper is visible, draw re-posts itself on the
 * main-thread handler, which makes a continuous frame loop. The keyguard state is read on every
 * frame and feeds unlockProgress, which blends border width and image colour between the locked
 * and unlocked settings.
 */
package com.dordavo.service;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dordavo.R;
import com.dordavo.utils.ImageProvider;
import com.dordavo.utils.PrefManager;

import java.util.Arrays;
import java.util.List;

public class EdgeLightService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new EdgeLightEngine();
    }

    private class EdgeLightEngine extends Engine {
        /**
         * One shared Runnable instance, so that removeCallbacks can cancel exactly the frames that
         * draw and onVisibilityChanged posted.
         */
        private
        final Runnable drawWallpaper = this::draw;
        private
        final Handler handler = new Handler(Looper.getMainLooper());
        private Canvas canvas;
        /**
         * Always portrait-oriented sizes: in landscape they hold the swapped surface size, so the
         * outline is built in portrait coordinates and the canvas is rotated.
         */
        private
        int surfaceWidth, surfaceHeight;
        private SurfaceHolder holder;
        private
        boolean rotated, visible, unlockedInstantly, locked;
        /**
         * System.nanoTime stamps: showTime is when the wallpaper became visible, and unlockTime is
         * when the keyguard was seen to clear, or 0 if it was already clear at show time.
         */
        private long showTime = 0, unlockTime = 0;
        private Paint blackFillPaint, borderPaint, imagePaint;
        private
        Bitmap backgroundImage;
        private
        SweepGradient sweepGradient;
        private Path path, invPath;
        /**
         * Both matrices are reused on every frame rather than reallocated.
         */
        private ColorMatrix saturationMatrix, darken;
        private SharedPreferences prefs;
        private
        SharedPreferences.OnSharedPreferenceChangeListener listener;

        @Nullable
        @RequiresApi(api = Build.VERSION_CODES.O_MR1)
        @Override
        public WallpaperColors onComputeColors() {
            // The colours reported to the system come from a bundled drawable, not from what is
            // actually rendered.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edge_icon);
            return WallpaperColors.fromBitmap(bitmap);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.holder = surfaceHolder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            Configuration screenConfiguration = EdgeLightService.this.getResources().getConfiguration();

            // Orientation is taken from the resource configuration, not from comparing width and
            // height.
            if (screenConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                surfaceWidth = height;
                surfaceHeight = width;
                rotated = true;
            } else {
                surfaceWidth = width;
                surfaceHeight = height;
                rotated = false;
            }

            // set up paints and matrices
            blackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blackFillPaint.setStyle(Paint.Style.FILL);
            blackFillPaint.setColor(Color.BLACK);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            imagePaint = new Paint();
            imagePaint.setColor(Color.WHITE);
            saturationMatrix = new ColorMatrix();
            darken = new ColorMatrix();
            saturationMatrix.postConcat(darken);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(saturationMatrix);

            imagePaint.setColorFilter(colorFilter);

            // onSurfaceChanged can run more than once, so the previous listener is dropped first;
            // otherwise several listeners would each rebuild state on every change.
            if (prefs != null && listener != null) {
                prefs.unregisterOnSharedPreferenceChangeListener(listener);
            }
            prefs = EdgeLightService.this.getSharedPreferences("edge_ledge_shared_pref", Context.MODE_PRIVATE);

            listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Outline keys rebuild the path. The image is reloaded only when the
                    // hasnewimage flag is true. A new edge model rebuilds the gradient colours.
                    if (key.equals("radiustop") || key.equals("radiusbottom") ||
                            key.equals("notchwidth") || key.equals("notchheight") ||
                            key.equals("notchradiustop") || key.equals("notchradiusbottom") ||
                            key.equals("notchfullnessbottom")) {
                        synchronized (this) {
                            makePath();
                        }
                    } else if (key.equals("hasnewimage") && PrefManager.getBoolean("hasnewimage", false)) {
                        updateBackgroundImage();
                    } else if (key.equals("edge_ledge_last_selected_edge_model_new")) {
                        updateEdgeLedge();
                    }
                }
            };
            prefs.registerOnSharedPreferenceChangeListener(listener);

            // PrefManager is initialised here, before the three update calls below that read from
            // it.
            PrefManager.INSTANCE.with(EdgeLightService.this);

            // These depend on surfaceWidth, surfaceHeight and borderPaint, which are set above.
            updateEdgeLedge();
            makePath();
            updateBackgroundImage();
        }

        private void updateEdgeLedge() {
            List<Integer> colorsList = PrefManager.getLastSelectedEdgeModel().getColors();

            int[] colors = new int[colorsList.size()];
            for (int i = 0; i < colors.length; ++i) {
                colors[i] = colorsList.get(i);
            }

            // Repeating the first colour at the end makes the sweep wrap seamlessly, e.g. [red,
            // blue] becomes [red, blue, red]; null positions space the colours evenly.
            int[] fullColorsLoop = Arrays.copyOf(colors, colors.length + 1);
            fullColorsLoop[fullColorsLoop.length - 1] = fullColorsLoop[0];

            sweepGradient = new SweepGradient(surfaceWidth / 2, surfaceHeight / 2, fullColorsLoop, null);
            borderPaint.setShader(sweepGradient);
        }

        public
        void makePath() {
            // read notch and corner radius settings, and the screen size with a 1px margin on each side
            float notchWidth = PrefManager.getInt("notchwidth", 150) * 2;
            float notchHeight = PrefManager.getInt("notchheight", 60);
            float notchRadiusTop = PrefManager.getInt("notchradiustop", 0);
            float notchRadiusBottom = PrefManager.getInt("notchradiusbottom", 0);
            float notchFullnessBottom = PrefManager.getInt("notchfullnessbottom", 82) / 100f;
            float radiusTop = PrefManager.getInt("radiustop", 96);
            float radiusBottom = PrefManager.getInt("radiusbottom", 76);
            // The outline sits 1px outside every screen edge: it starts at x = width - 1, so with
            // surfaceWidth 1080 the right side is at x 1081 and the top at y -1.
            float width = surfaceWidth + 2;
            float height = surfaceHeight + 2;
            // hoz is the straight top edge between the two corner curves, and hozPadding is the
            // part on each side of the notch. E.g. width 1082 and radiusTop 96 give hoz 890; the
            // default notchWidth 150*2 = 300 then gives hozPadding 295.
            float hoz = width - (radiusTop + radiusTop);
            float hozPadding = (hoz - notchWidth) / 2;
            // rb moves the control point of the notch's lower curves: fullness 1 gives rb 0, which
            // puts the control point directly below the start; fullness 0 puts it beside the end.
            float rb = (1 - notchFullnessBottom) * notchRadiusBottom;

            // outline of the screen edge with rounded corners and, in portrait, the notch
            path = new Path();
            path.moveTo(width - 1, radiusTop - 1);
            path.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);
            // In landscape the top edge is one straight line with no notch.
            if (rotated) {
                path.rLineTo(-hoz, 0);
            } else {
                // The notch segments add up horizontally to exactly -hoz and vertically to 0, so
                // the path returns to the top edge before the left corner.
                path.rLineTo(-hozPadding + notchRadiusTop, 0);
                path.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);
                path.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);
                path.rQuadTo(-rb, notchRadiusBottom - rb, -notchRadiusBottom, notchRadiusBottom);
                path.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
                path.rQuadTo(rb - notchRadiusBottom, -rb, -notchRadiusBottom, -notchRadiusBottom);
                path.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
                path.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
                path.rLineTo(-hozPadding + notchRadiusTop, 0);
            }
            path.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
            // The left side runs straight between the two corner curves, then the outline
            // continues along the bottom and up the right side.
            path.rLineTo(0, height - (radiusTop + radiusBottom));
            path.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
            path.rLineTo(width - (radiusBottom + radiusBottom), 0);
            path.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
            path.rLineTo(0, -(height - (radiusTop + radiusBottom)));
            path.close();

            // inverse copy of the outline, used to black out everything outside it
            invPath = new Path(path);
            // The inverse even-odd fill covers everything outside the outline. It is drawn after
            // the border, so the outer half of the stroke is hidden.
            invPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        public
        void draw() {
            // only draw if it should be visible
            if (!visible) return;

            // Checked every frame so that unlockTime is stamped on the first frame after the
            // keyguard clears.
            updateLockState();

            try {
                // Below API 23 no canvas is acquired here, so the null check stops the frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canvas = holder.getSurface().lockHardwareCanvas();
                }
            } catch (Exception ignored) {
                return;
            }
            // if the canvas still doesn't exist, don't draw
            if (canvas == null) {
                return;
            }

            // rotate canvas if it's in landscape
            if (rotated) {
                // A -90° rotation, then a shift by surfaceWidth, maps a portrait point (x, y) to
                // (y, surfaceWidth - x), which fits the landscape surface.
                Matrix canvasMatrix = new Matrix();
                canvasMatrix.preRotate(-90);
                canvasMatrix.postTranslate(0, surfaceWidth);
                canvas.setMatrix(canvasMatrix);
            }

            // Milliseconds since 300ms after showing; the value is negative during that delay.
            // animationTime clamps it to 0..1000 and drives an overshoot growth of the border,
            // which blends from the locked border size (default 20) to the unlocked one (default
            // 40). E.g. 800ms after showing, elapsedTime is 500.
            int elapsedTime = (int) ((System.nanoTime() - (showTime + 300000000L)) / 1000000L);
            int animationTime = Math.max(Math.min(elapsedTime, 1000), 0);

            // calculate border size for this frame
            float bordersize = lerp(PrefManager.getInt("bordersizelockscreen", 20),
                    PrefManager.getInt("bordersize", 40),
                    unlockProgress()) * new OvershootInterpolator().getInterpolation((float) animationTime / 1000);

            if (canvas != null) {
                // Clears the frame to transparent before anything is drawn.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }

            if (backgroundImage != null && PrefManager.getBoolean("enableimage", false)) {
                // Centres the image; an image larger than the surface gets negative offsets and is
                // cropped on both sides.
                float imageLeft = (surfaceWidth - backgroundImage.getWidth()) / 2;
                float imageTop = (surfaceHeight - backgroundImage.getHeight()) / 2;
                // The settings are percentages: desaturation 30 gives saturation 0.7, and
                // visibility 70 gives a brightness scale of 0.7.
                float desaturatedLockedScreen = 1 - PrefManager.getInt("imagedesaturationlocked", 30) / 100f;
                float desaturatedUnlockedScreen = 1 - PrefManager.getInt("imagedesaturationunlocked", 50) / 100f;
                float lighterLockedScreen = PrefManager.getInt("imagevisibilitylocked", 70) / 100f;
                float lighterUnlockedScreen = PrefManager.getInt("imagevisibilityunlocked", 40) / 100f;

                // draw image on canvas with color filter matrix
                float saturation = lerp(desaturatedLockedScreen, desaturatedUnlockedScreen, unlockProgress());
                float brightness = lerp(lighterLockedScreen, lighterUnlockedScreen, unlockProgress());
                // setSaturation resets the matrix, so the brightness scale concatenated after it
                // does not build up across frames.
                saturationMatrix.setSaturation(saturation);
                darken.setScale(brightness, brightness, brightness, 1);
                saturationMatrix.postConcat(new ColorMatrix(darken));
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(saturationMatrix);
                imagePaint.setColorFilter(colorFilter);
                canvas.drawBitmap(backgroundImage, imageLeft, imageTop, imagePaint);
            }

            // draw edgeledge over image
            float cycleSpeedCoefficient = PrefManager.getInt("cyclespeed", 15);
            // Degrees = elapsed ms / (21 - speed)^1.3. At speed 15, 6^1.3 ≈ 10.27, so the gradient
            // turns about 97° per second. elapsedTime is not clamped here, so rotation continues
            // for as long as the wallpaper is visible.
            float rotAngle = (float) (elapsedTime / (Math.pow((21 - cycleSpeedCoefficient), 1.3)));

            Matrix shaderMatrix = new Matrix();
            shaderMatrix.preRotate(rotAngle, surfaceWidth / 2, surfaceHeight / 2);

            sweepGradient.setLocalMatrix(shaderMatrix);
            borderPaint.setStrokeWidth(bordersize);
            // A stroke width of 0 draws a hairline, so the border is skipped entirely while it is
            // still near zero, such as during the initial delay.
            if (bordersize > 0.001f) {
                canvas.drawPath(path, borderPaint);
            }

            canvas.drawPath(invPath, blackFillPaint);

            holder.getSurface().unlockCanvasAndPost(canvas);
            // Schedules the next frame at once; the loop ends only when onVisibilityChanged
            // removes the callback.
            handler.post(drawWallpaper);
        }

        public void updateBackgroundImage() {
            ImageProvider imageProvider = new ImageProvider();
            // The result may be null; draw checks for that before drawing the image.
            backgroundImage = imageProvider.getImage(getApplicationContext());
        }

        private
        float unlockProgress() {
            // Returns 0 while locked and 1 if the screen was unlocked when shown. Otherwise it
            // ramps from 0 to 1 over 120ms when the unlock came within 200ms of showing, and over
            // 500ms when it came later; e.g. 250ms into the slow ramp it returns 0.5.
            if (locked) return 0;
            if (unlockedInstantly) return 1;
            if ((unlockTime - showTime) < 200000000)
                return Math.min(1, (System.nanoTime() - unlockTime) / 1000000 / 120f);
            return Math.min(1, (System.nanoTime() - unlockTime) / 1000000 / 500f);
        }

        private
        void updateLockState() {
            KeyguardManager keyguardManager = ((KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE));
            // While the keyguard blocks input, the engine stays locked and unlockTime is left
            // untouched.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                locked = true;
                return;
            }
            // Only the transition from locked to unlocked stamps unlockTime.
            if (locked) {
                locked = false;
                unlockTime = System.nanoTime();
            }
        }

        @Override
        public
        void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Resetting showTime restarts the border's grow-in animation every time the
                // wallpaper is shown.
                showTime = System.nanoTime();
                updateLockState();
                // If not locked at show time, unlockProgress returns 1 straight away with no fade.
                unlockedInstantly = !locked;
                if (unlockedInstantly) unlockTime = 0;
                handler.post(drawWallpaper);
            } else {
                handler.removeCallbacks(drawWallpaper);
            }
        }

        @Override
        public
        void onDestroy() {
            super.onDestroy();
            // Stops the frame loop and detaches the preference listener, so neither outlives the
            // engine.
            handler.removeCallbacks(drawWallpaper);
            if (prefs != null && listener != null) {
                prefs.unregisterOnSharedPreferenceChangeListener(listener);
            }
        }

        private
        float lerp(float a, float b, float t) {
            // Linear blend: t = 0 gives a and t = 1 gives b; e.g. lerp(20, 40, 0.5) = 30.
            return a + t * (b - a);
        }
    }
}
