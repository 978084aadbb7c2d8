package com.google.mlkit.vision.text;

/**
 * Stand-in for ML Kit's recognised Text (ML Kit is not served): the whole text, lines joined by
 * "\n".
 */
public class Text {
    private final String text;

    Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
