package com.google.mlkit.nl.translate;

/**
 * Stand-in for ML Kit's Translation entry point (ML Kit is not served).
 */
public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
