/*
 * Enumerates the 59 supported translation languages. Each one pairs a two-letter language code
 * with a string resource for its display name and a fixed position.
 */
package com.alvolor.lng

import com.alvolor.R

/**
 * The constructor parameters are plain values, not properties, and are copied into the fields
 * below. Entries are ordered alphabetically by code, and pos equals each entry's declaration
 * order, so it matches ordinal.
 */
enum class Lang(code: String, country: Int, pos: Int) {
    /**
     * Adding, removing or reordering entries shifts positions, so every later pos argument must be
     * renumbered to keep it equal to ordinal.
     */
    Afrikaans("af", R.string.tr_afrikans, 0), //0
    Arabic("ar", R.string.tr_arabic, 1), //1
    Belarusian("be", R.string.tr_belarusian, 2), //2
    Bulgarian("bg", R.string.tr_bulgarian, 3), //3
    Bengali("bn", R.string.tr_bengali, 4),  //4
    Catalan("ca", R.string.tr_catalan, 5), //5
    Czech("cs", R.string.tr_czech, 6), //6
    Welsh("cy", R.string.tr_welsh, 7), //7
    Danish("da", R.string.tr_danish, 8), //8
    German("de", R.string.tr_german, 9), //9
    Greek("el", R.string.tr_greek, 10), //10

    English("en", R.string.tr_english, 11), //11
    Esperanto("eo", R.string.tr_esperanto, 12), //12
    Spanish("es", R.string.tr_spanish, 13), //13
    Estonian("et", R.string.tr_estonian, 14), //14
    Persian("fa", R.string.tr_persian, 15), //15
    Finnish("fi", R.string.tr_finnish, 16), //16
    French("fr", R.string.tr_french, 17), //17
    Irish("ga", R.string.tr_irish, 18),  //18
    Galician("gl", R.string.tr_galician, 19), //19
    Gujarati("gu", R.string.tr_gujarati, 20), //20


    Hebrew("he", R.string.tr_hebrew, 21), //21
    Hindi("hi", R.string.tr_hindi, 22), //22
    Croatian("hr", R.string.tr_croatian, 23), //23
    Haitian("ht", R.string.tr_haitian, 24), //24
    Hungarian("hu", R.string.tr_hungarian, 25), //25
    Indonesian("id", R.string.tr_indonesian, 26), //26
    Icelandic("is", R.string.tr_icelandic, 27), //27
    Italian("it", R.string.tr_italian, 28), //28
    Japanese("ja", R.string.tr_japanese, 29), //29
    Georgian("ka", R.string.tr_georgian, 30), //30

    Kannada("kn", R.string.tr_kannada, 31), //31
    Korean("ko", R.string.tr_korean, 32), //32
    Lithuanian("lt", R.string.tr_lithuanian, 33), //33
    Latvian("lv", R.string.tr_latvian, 34), //34
    Macedonian("mk", R.string.tr_macedonian, 35), //35
    Marathi("mr", R.string.tr_marathi, 36), //36
    Malay("ms", R.string.tr_malay, 37), //37
    Maltese("mt", R.string.tr_maltese, 38), //38
    Dutch("nl", R.string.tr_dutch, 39), //39
    Norwegian("no", R.string.tr_norwegian, 40), //40

    Polish("pl", R.string.tr_polish, 41), //41
    Portuguese("pt", R.string.tr_portuguese, 42), // 42
    Romanian("ro", R.string.tr_romanian, 43), //43
    Russian("ru", R.string.tr_russian, 44), //44
    Slovak("sk", R.string.tr_slovak, 45), //45
    Slovenian("sl", R.string.tr_slovenian, 46), //46
    Albanian("sq", R.string.tr_albanian, 47), //47
    Swedish("sv", R.string.tr_swedish, 48), //48
    Swahili("sw", R.string.tr_swahili, 49), //49
    Tamil("ta", R.string.tr_tamil, 50), //50

    Telugu("te", R.string.tr_telugu, 51), //51
    Thai("th", R.string.tr_thai, 52), //52
    Tagalog("tl", R.string.tr_tagalog, 53), //53
    Turkish("tr", R.string.tr_turkish, 54), //54
    Ukrainian("uk", R.string.tr_ukrainian, 55), //55
    Urdu("ur", R.string.tr_urdu, 56), //56
    Vietnamese("vi", R.string.tr_vietnamese, 57), //57
    /**
     * The semicolon ends the entry list so that the property declarations can follow.
     */
    Chinese("zh", R.string.tr_chinese, 58); //58

    /**
     * Language code as passed in, e.g. "zh" for Chinese.
     */
    val lngCode = code
    /**
     * A string resource id (an R.string value), not text; resolve it through a Context to get the
     * display name.
     */
    val country = country
    /**
     * Private copy of pos, so nothing outside the enum can read it.
     */
    private val id = pos
}
