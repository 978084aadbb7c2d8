package com.google.mlkit.nl.languageid;

/**
 * Stand-in for ML Kit's LanguageIdentification entry point (ML Kit is not served).
 */
public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
