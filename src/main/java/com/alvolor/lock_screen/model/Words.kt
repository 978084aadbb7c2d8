package com.alvolor.lock_screen.model

/**
 * One lock-screen card from tr_ls_words.json: the word, a sentence using it, its translation in
 * words_map and the downloaded background, if any.
 */
class Words(
    val word: String,
    val desc: String,
    val words_map: String,
    val imagePath: String?,
    var isFav: Boolean
)
