package com.ixrimex.ui.chat.alert.translate;

import androidx.annotation.StringRes;

import com.ixrimex.R;

/**
 * The languages of the translate dialog's spinners. The order is that of com.raltevo.lng.Lang:
 * the spinner positions are stored in the translator's LngPref, which reads them as indexes into
 * that enum.
 */
public enum Lang {
    Afrikaans(R.string.tr_afrikans, "af"),
    Arabic(R.string.tr_arabic, "ar"),
    Belarusian(R.string.tr_belarusian, "be"),
    Bulgarian(R.string.tr_bulgarian, "bg"),
    Bengali(R.string.tr_bengali, "bn"),
    Catalan(R.string.tr_catalan, "ca"),
    Czech(R.string.tr_czech, "cs"),
    Welsh(R.string.tr_welsh, "cy"),
    Danish(R.string.tr_danish, "da"),
    German(R.string.tr_german, "de"),
    Greek(R.string.tr_greek, "el"),
    English(R.string.tr_english, "en"),
    Esperanto(R.string.tr_esperanto, "eo"),
    Spanish(R.string.tr_spanish, "es"),
    Estonian(R.string.tr_estonian, "et"),
    Persian(R.string.tr_persian, "fa"),
    Finnish(R.string.tr_finnish, "fi"),
    French(R.string.tr_french, "fr"),
    Irish(R.string.tr_irish, "ga"),
    Galician(R.string.tr_galician, "gl"),
    Gujarati(R.string.tr_gujarati, "gu"),
    Hebrew(R.string.tr_hebrew, "he"),
    Hindi(R.string.tr_hindi, "hi"),
    Croatian(R.string.tr_croatian, "hr"),
    Haitian(R.string.tr_haitian, "ht"),
    Hungarian(R.string.tr_hungarian, "hu"),
    Indonesian(R.string.tr_indonesian, "id"),
    Icelandic(R.string.tr_icelandic, "is"),
    Italian(R.string.tr_italian, "it"),
    Japanese(R.string.tr_japanese, "ja"),
    Georgian(R.string.tr_georgian, "ka"),
    Kannada(R.string.tr_kannada, "kn"),
    Korean(R.string.tr_korean, "ko"),
    Lithuanian(R.string.tr_lithuanian, "lt"),
    Latvian(R.string.tr_latvian, "lv"),
    Macedonian(R.string.tr_macedonian, "mk"),
    Marathi(R.string.tr_marathi, "mr"),
    Malay(R.string.tr_malay, "ms"),
    Maltese(R.string.tr_maltese, "mt"),
    Dutch(R.string.tr_dutch, "nl"),
    Norwegian(R.string.tr_norwegian, "no"),
    Polish(R.string.tr_polish, "pl"),
    Portuguese(R.string.tr_portuguese, "pt"),
    Romanian(R.string.tr_romanian, "ro"),
    Russian(R.string.tr_russian, "ru"),
    Slovak(R.string.tr_slovak, "sk"),
    Slovenian(R.string.tr_slovenian, "sl"),
    Albanian(R.string.tr_albanian, "sq"),
    Swedish(R.string.tr_swedish, "sv"),
    Swahili(R.string.tr_swahili, "sw"),
    Tamil(R.string.tr_tamil, "ta"),
    Telugu(R.string.tr_telugu, "te"),
    Thai(R.string.tr_thai, "th"),
    Tagalog(R.string.tr_tagalog, "tl"),
    Turkish(R.string.tr_turkish, "tr"),
    Ukrainian(R.string.tr_ukrainian, "uk"),
    Urdu(R.string.tr_urdu, "ur"),
    Vietnamese(R.string.tr_vietnamese, "vi"),
    Chinese(R.string.tr_chinese, "zh");

    @StringRes
    public final int country;
    public final String code;

    Lang(@StringRes int country, String code) {
        this.country = country;
        this.code = code;
    }
}
