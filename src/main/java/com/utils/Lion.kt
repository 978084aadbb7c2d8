/*
 * Returns a string looked up by a fixed numeric key.
 */
package com.utils

import io.michaelrocks.paranoid.`Deobfuscator$byelabutils$Release`

object Lion {
	@JvmStatic
	fun generateUrl(): String {
		return `Deobfuscator$byelabutils$Release`.getString(-2809126629L)
	}
}
