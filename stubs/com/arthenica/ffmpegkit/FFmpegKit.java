package com.arthenica.ffmpegkit;

/**
 * Stand-in for ffmpeg-kit (a native FFmpeg build; not served). It runs no codec: each command
 * writes its output file from its inputs in the plainest way, see FFmpegSession.
 */
public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Runs the command on a thread of its own and hands the finished session to the callback. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command));
        new Thread(() -> {
            session.execute();
            if (completeCallback != null) completeCallback.apply(session);
        }, "ffmpeg-kit").start();
        return session;
    }
}
