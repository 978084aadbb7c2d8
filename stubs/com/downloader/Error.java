package com.downloader;

/**
 * Stand-in for PRDownloader's error (com.downloader, not served): why a download failed, an HTTP
 * status or a connection failure.
 */
public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
