package com.alvolor.model

/**
 * One language that language identification found in the input: its code and confidence (0 to 1).
 */
data class IdentifiedLng(val lang: String, val conf: Float)
