package com.ixrimex.model;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixrimex.R;

/**
 * The messengers whose notifications are captured, in the order of the filter row. ALL comes first:
 * it has no package, so its filter shows every conversation.
 */
public enum AppList {
    ALL(R.string.hm_app_all, R.drawable.hm_app_all, R.drawable.hm_app_all_mini),
    TELEGRAM(R.string.hm_app_telegram, R.drawable.hm_app_telegram, R.drawable.hm_app_telegram_mini, "org.telegram.messenger", "org.telegram.messenger.web"),
    VIBER(R.string.hm_app_viber, R.drawable.hm_app_viber, R.drawable.hm_app_viber_mini, "com.viber.voip"),
    SKYPE(R.string.hm_app_skype, R.drawable.hm_app_skype, R.drawable.hm_app_skype_mini, "com.skype.raider", "com.skype.m2"),
    SIGNAL(R.string.hm_app_signal, R.drawable.hm_app_signal, R.drawable.hm_app_signal_mini, "org.thoughtcrime.securesms"),
    WECHAT(R.string.hm_app_wechat, R.drawable.hm_app_wechat, R.drawable.hm_app_wechat_mini, "com.tencent.mm");

    @StringRes
    private final int name;
    @DrawableRes
    private final int drawable;
    @DrawableRes
    private final int drawableMini;
    private final String[] packs;

    AppList(@StringRes int name, @DrawableRes int drawable, @DrawableRes int drawableMini, String... packs) {
        this.name = name;
        this.drawable = drawable;
        this.drawableMini = drawableMini;
        this.packs = packs;
    }

    /**
     * The messenger whose packages hold the given one, or null for any other app.
     */
    public static AppList findByPackageName(String packageName) {
        for (AppList appList : values()) {
            for (String pack : appList.packs) {
                if (pack.equals(packageName)) {
                    return appList;
                }
            }
        }
        return null;
    }

    public String getName(Context context) {
        return context.getString(name);
    }

    @DrawableRes
    public int getDrawable() {
        return drawable;
    }

    @DrawableRes
    public int getDrawableMini() {
        return drawableMini;
    }

    /**
     * The main package, or null for ALL.
     */
    public String getPack() {
        return packs.length == 0 ? null : packs[0];
    }

    /**
     * Empty for ALL, which the conversation filter reads as every package.
     */
    public String[] getPacks() {
        return packs;
    }
}
