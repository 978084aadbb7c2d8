package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's completion callback (see FFmpegKit). */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
