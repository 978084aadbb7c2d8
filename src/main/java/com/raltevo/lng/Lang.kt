/*
 * Enumerates the 59 supported languages, each with a code, a display-name string resource, a
 * numeric id and a flag asset name. Declaration order matters: positions saved by LngPref and the
 * lists built by LngUtils are all read by ordinal. Reordering, inserting or removing entries
 * therefore changes which language an already saved position refers to.
 */
package com.raltevo.lng

import com.raltevo.R

/**
 * lngCode is compared with device locale codes and returned by LngUtils.getLanguages. country is a
 * string resource id for the name shown in spinners, not a country code.
 */
enum class Lang(val lngCode: String, val country: Int, private val id: Int, private val flagPath: String) {
    /**
     * Ordinal 0, which setInitialLng returns when no code matches.
     */
    Afrikaans ("af", R.string.tr_afrikans,0,"language-af.svg"),
    Arabic ("ar",R.string.tr_arabic,1,"language-ar.svg"),
    Belarusian ("be",R.string.tr_belarusian,2,"language-be.svg"),
    Bulgarian ("bg",R.string.tr_bulgarian,3,"language-bg.svg"),
    Bengali ("bn",R.string.tr_bengali,4,"language-bn.svg"),
    /**
     * Catalan's flag asset is language-ad.svg rather than a name built from its code, so flag
     * names cannot be derived from lngCode alone.
     */
    Catalan ("ca",R.string.tr_catalan,5,"language-ad.svg"),
    Czech ("cs",R.string.tr_czech,6,"language-cs.svg"),
    Welsh ("cy",R.string.tr_welsh,7,"language-cy.svg"),
    Danish ("da",R.string.tr_danish,8,"language-da.svg"),
    German ("de",R.string.tr_german,9,"language-de.svg"),
    Greek ("el",R.string.tr_greek,10,"language-el.svg"),
    /**
     * Ordinal 11, the default source position in LngPref.rememberInputLng.
     */
    English ("en",R.string.tr_english,11,"language-en.svg"),
    Esperanto ("eo",R.string.tr_esperanto,12,"language-eo.svg"),
    /**
     * Ordinal 13, the default target when the device language is English.
     */
    Spanish ("es",R.string.tr_spanish,13,"language-es.svg"),
    Estonian ("et",R.string.tr_estonian,14,"language-et.svg"),
    Persian ("fa",R.string.tr_persian,15,"language-fa.svg"),
    Finnish ("fi",R.string.tr_finnish,16,"language-fi.svg"),
    French ("fr",R.string.tr_french,17,"language-fr.svg"),
    Irish ("ga",R.string.tr_irish,18,"language-ga.svg"),
    Galician ("gl",R.string.tr_galician,19,"language-gl.svg"),
    Gujarati ("gu",R.string.tr_gujarati,20,"language-gu.svg"),
    /**
     * A device reporting the legacy code iw reaches this entry, because rememberOutputLng maps iw
     * to he.
     */
    Hebrew ("he",R.string.tr_hebrew,21,"language-he.svg"),
    Hindi ("hi",R.string.tr_hindi,22,"language-hi.svg"),
    Croatian ("hr",R.string.tr_croatian,23,"language-hr.svg"),
    Haitian ("ht",R.string.tr_haitian,24,"language-ht.svg"),
    Hungarian ("hu",R.string.tr_hungarian,25,"language-hu.svg"),
    /**
     * Reached from the legacy code in through the same mapping in rememberOutputLng.
     */
    Indonesian ("id",R.string.tr_indonesian,26,"language-id.svg"),
    /**
     * Uses a country- prefixed asset name, unlike the language- prefix of the other entries.
     */
    Icelandic ("is",R.string.tr_icelandic,27,"country-is.svg"),
    Italian	("it",R.string.tr_italian,28,"language-it.svg"),
    Japanese ("ja",R.string.tr_japanese,29,"language-ja.svg"),
    Georgian ("ka",R.string.tr_georgian,30,"language-ka.svg"),
    Kannada ("kn",R.string.tr_kannada,31,"language-kn.svg"),
    Korean ("ko",R.string.tr_korean,32,"language-ko.svg"),
    Lithuanian ("lt",R.string.tr_lithuanian,33,"language-lt.svg"),
    Latvian ("lv",R.string.tr_latvian,34,"language-lv.svg"),
    Macedonian ("mk",R.string.tr_macedonian,35,"language-mk.svg"),
    Marathi ("mr",R.string.tr_marathi,36,"language-mr.svg"),
    Malay ("ms",R.string.tr_malay,37,"language-ms.svg"),
    Maltese ("mt",R.string.tr_maltese,38,"language-mt.svg"),
    Dutch ("nl",R.string.tr_dutch,39,"language-nl.svg"),
    Norwegian ("no",R.string.tr_norwegian,40,"language-no.svg"),
    Polish  ("pl",R.string.tr_polish,41,"language-pl.svg"),
    Portuguese ("pt",R.string.tr_portuguese,42,"language-pt.svg"),
    Romanian ("ro",R.string.tr_romanian,43,"language-ro.svg"),
    Russian ("ru",R.string.tr_russian,44,"language-ru.svg"),
    Slovak ("sk",R.string.tr_slovak,45,"language-sk.svg"),
    Slovenian ("sl",R.string.tr_slovenian,46,"language-sl.svg"),
    Albanian ("sq",R.string.tr_albanian,47,"language-sq.svg"),
    Swedish ("sv",R.string.tr_swedish,48,"language-sv.svg"),
    Swahili ("sw",R.string.tr_swahili,49,"language-sw.svg"),
    Tamil ("ta",R.string.tr_tamil,50,"language-ta.svg"),
    Telugu ("te",R.string.tr_telugu,51,"language-te.svg"),
    Thai ("th",R.string.tr_thai,52,"language-th.svg"),
    Tagalog ("tl",R.string.tr_tagalog,53,"language-tl.svg"),
    Turkish ("tr",R.string.tr_turkish,54,"language-tr.svg"),
    Ukrainian ("uk",R.string.tr_ukrainian,55,"language-uk.svg"),
    Urdu ("ur",R.string.tr_urdu,56,"language-ur.svg"),
    Vietnamese ("vi",R.string.tr_vietnamese,57,"language-vi.svg"),
    /**
     * The last entry, ordinal 58. Each id from 0 up matches its entry's ordinal.
     */
    Chinese ("zh",R.string.tr_chinese,58,"language-zh.svg"),
}
