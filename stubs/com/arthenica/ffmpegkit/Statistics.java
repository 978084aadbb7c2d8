package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's statistics (see FFmpegKit): the time written so far, in milliseconds. */
public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
