package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ffmpeg-kit's global settings (see FFmpegKit): the statistics callback and argument splitting. */
public final class FFmpegKitConfig {
    static volatile StatisticsCallback statisticsCallback;

    private FFmpegKitConfig() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Splits a command line on spaces, keeping quoted parts whole (without their quotes). */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) arguments.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}
