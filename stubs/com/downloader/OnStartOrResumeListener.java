package com.downloader;

/**
 * Stand-in for PRDownloader's start listener (com.downloader, not served); called on the main thread.
 */
public interface OnStartOrResumeListener {

    void onStartOrResume();
}
