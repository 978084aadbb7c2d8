/*
 * Supplies a project ID string looked up by a fixed numeric key.
 */
package com.valvimex.utils

import io.michaelrocks.paranoid.`Deobfuscator$emojisounds$Release`

object EmojiSound {
    fun projectID(): String {
        return `Deobfuscator$emojisounds$Release`.getString(-29943134903539L)
    }
}
