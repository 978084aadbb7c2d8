/*
 * Turns every Lang value into its localized country name, read through the Context's string
 * resources.
 */
package com.ixrimex.ui.chat.alert.translate;

import android.content.Context;

import java.util.ArrayList;

public class TranslateUtil {

    public static ArrayList<String> getCountries(final Context context) {
        return getCountryAndCodes(context, 0);
    }

    /**
     * Index 0 returns the names, and any other index returns the codes. Both lists follow
     * Lang.values() order, so equal positions refer to the same language.
     */
    private static ArrayList<String> getCountryAndCodes(final Context context, int index) {
        final Lang[] list = Lang.values();
        final ArrayList<String> langs = new ArrayList<>();

        final ArrayList<String> codes = new ArrayList<>();

        for (Lang lang : list) {
            langs.add(context.getString(lang.country));
            codes.add(lang.code);
        }
        if (index == 0)
            return langs;
        return codes;
    }
}
