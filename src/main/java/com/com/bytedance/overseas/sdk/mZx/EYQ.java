/*
 * Keeps one shared instance that caches the "gaid" string. mZx() returns the cache only when
 * hu_2.Pm().lEs("gaid") is true and fills an empty cache from Td_2 first. mZx(String) sets the
 * cache alone. The static EYQ(String) hands non-empty values to Td_2 without touching the cache.
 */
package com.com.bytedance.overseas.sdk.mZx;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.Td_2;
import com.bytedance.sdk.openadsdk.core.hu_2;

public class EYQ {
    private static volatile EYQ mZx;
    private String EYQ = "";

    public static EYQ EYQ() {
        if (mZx == null) {
            synchronized (EYQ.class) {
                if (mZx == null) {
                    mZx = new EYQ();
                }
            }
        }
        return mZx;
    }

    private EYQ() {

    }

    public String mZx() {
        boolean gaidStrategy = hu_2.Pm().lEs("gaid");
        if (gaidStrategy) {
            if (!TextUtils.isEmpty(EYQ)) {
                return EYQ;
            } else {
                // An empty result is stored as is, so this read repeats on every call until a
                // non-empty value comes back.
                EYQ = Td_2.EYQ(hu_2.EYQ()).mZx("gaid", "");
                return EYQ;
            }
        } else {
            return "";
        }
    }

    public void mZx(String gaid) {
        this.EYQ = gaid;
    }

    public static void EYQ(String gaid) {
        if (!TextUtils.isEmpty(gaid)) {
            Td_2.EYQ(hu_2.EYQ()).EYQ("gaid", gaid);
        }
    }
}
