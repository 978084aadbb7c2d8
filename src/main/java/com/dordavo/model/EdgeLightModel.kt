/*
 * Describes an edge lighting preset: an id, its colours, whether the user created it, an optional
 * saved path and an optional key into a drawable map. Hand-written equals, hashCode and toString
 * cover all six fields, so it behaves like a data class. PrefManager stores it, alone or in lists,
 * as Gson JSON.
 */
package com.dordavo.model

class EdgeLightModel constructor(
    val id: Int,
    val colorCount: Int,
    val colors: List<Int>,
    val isCustomCreated: Boolean,
    val savedPath: String?,
    val drawableMapKey: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EdgeLightModel) return false

        if (id != other.id) return false
        // colorCount is stored separately from colors and is never checked against colors.size.
        if (colorCount != other.colorCount) return false
        // List equality compares colours element by element, in order.
        if (colors != other.colors) return false
        if (isCustomCreated != other.isCustomCreated) return false
        if (savedPath != other.savedPath) return false
        if (drawableMapKey != other.drawableMapKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + colorCount
        result = 31 * result + colors.hashCode()
        // The boolean becomes 1 or 0 so it fits the same 31-multiplier scheme as the other fields.
        result = 31 * result + (if (isCustomCreated) 1 else 0)
        result = 31 * result + (savedPath?.hashCode() ?: 0)
        result = 31 * result + (drawableMapKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EdgeLightModel(" +
                "id=$id, colorCount=$colorCount, colors=$colors, isCustomCreated=$isCustomCreated, " +
                "savedPath=$savedPath, drawableMapKey=$drawableMapKey" +
                ")"
    }
}
