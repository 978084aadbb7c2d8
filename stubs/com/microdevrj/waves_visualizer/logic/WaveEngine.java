package com.microdevrj.waves_visualizer.logic;

import android.media.audiofx.Visualizer;

import com.microdevrj.waves_visualizer.rendering.WaveView;

/**
 * Stand-in for the waves visualizer's engine (not served): it captures the waveform of an audio
 * session with the platform's Visualizer and hands it to its views.
 */
public class WaveEngine {
    private final WaveView[] views;
    private Visualizer visualizer;

    public WaveEngine(int audioSessionId, int viewCount) {
        views = new WaveView[viewCount];
        if (audioSessionId != 0) with(audioSessionId);
    }

    public WaveEngine add(int index, WaveView view) {
        views[index] = view;
        return this;
    }

    public WaveEngine with(int audioSessionId) {
        if (visualizer != null) visualizer.release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                for (WaveView view : views) if (view != null) view.setWaveform(waveform);
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        return this;
    }

    public WaveEngine active(boolean active) {
        if (visualizer != null) visualizer.setEnabled(active);
        return this;
    }
}
