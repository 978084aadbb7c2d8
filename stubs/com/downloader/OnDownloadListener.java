package com.downloader;

/**
 * Stand-in for PRDownloader's listener (com.downloader, not served); called on the main thread.
 */
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
