package com.google.mlkit.nl.languageid;

/**
 * Stand-in for ML Kit's IdentifiedLanguage (ML Kit is not served): a language code ("und" for
 * none) and its confidence from 0 to 1.
 */
public final class IdentifiedLanguage {
    private final String languageTag;
    private final float confidence;

    IdentifiedLanguage(String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public float getConfidence() {
        return confidence;
    }
}
