package io.michaelrocks.paranoid;

/**
 * Stand-in for the class that paranoid's Gradle plugin generates for the emojisounds module
 * (not available without that plugin). It decodes nothing: getString(id) returns the setting
 * named "paranoid.&lt;id&gt;" (a system property), or "" when none is set. The local content
 * server sets the one the app reads, the project id (see contentserver.EmojiContent).
 */
public final class Deobfuscator$emojisounds$Release {
    private Deobfuscator$emojisounds$Release() {
    }

    public static String getString(long id) {
        return System.getProperty("paranoid." + id, "");
    }
}
