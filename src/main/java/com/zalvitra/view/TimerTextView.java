package com.zalvitra.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time since start() as m:ss, updated every second; stop() keeps the final time shown.
 * A start() while running changes nothing.
 */
public class TimerTextView extends TextView {

    private long startTime = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (startTime >= 0) return;
        startTime = SystemClock.elapsedRealtime();
        tick.run();
    }

    public void stop() {
        if (startTime < 0) return;
        removeCallbacks(tick);
        show();
        startTime = -1;
    }

    private void show() {
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
