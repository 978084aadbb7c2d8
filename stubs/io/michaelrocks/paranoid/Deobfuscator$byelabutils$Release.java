package io.michaelrocks.paranoid;

/**
 * Stand-in for the class that paranoid's Gradle plugin generates for the byelabutils module
 * (not available without that plugin). It decodes nothing: getString(id) returns the setting
 * named "paranoid.&lt;id&gt;" (a system property), or "" when none is set. The local content
 * server sets the one the app reads (see ContentServer).
 */
public final class Deobfuscator$byelabutils$Release {
    private Deobfuscator$byelabutils$Release() {
    }

    public static String getString(long id) {
        return System.getProperty("paranoid." + id, "");
    }
}
