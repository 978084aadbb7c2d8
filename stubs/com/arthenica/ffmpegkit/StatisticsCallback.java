package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's statistics callback (see FFmpegKit). */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
