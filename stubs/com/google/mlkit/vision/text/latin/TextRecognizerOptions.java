package com.google.mlkit.vision.text.latin;

/**
 * Stand-in for ML Kit's Latin-script recogniser options (ML Kit is not served).
 */
public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
