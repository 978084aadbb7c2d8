/*
 * Maps one style id onto a pair of a decline drawable and an answer animation; 2 × 7 gives 14
 * combinations.
 */
package com.zalvitra.ui.callscreen;

import android.util.Pair;

import com.zalvitra.R;

public class CallScreenButtons {

    private static final int[] NO = {
        R.drawable.cc_call_end_1,
        R.drawable.cc_call_end_2
    };

    private static final int[] YES = {
        R.raw.cc_call_answer_1,
        R.raw.cc_call_answer_2,
        R.raw.cc_call_answer_3,
        R.raw.cc_call_answer_4,
        R.raw.cc_call_answer_5,
        R.raw.cc_call_answer_6,
        R.raw.cc_call_answer_7,
    };

    /**
     * Adds 14 until the id is non-negative, then takes the remainder, so -1 becomes 13 and 14
     * becomes 0.
     */
    public static int normalizeId(int id) {

        int total = NO.length * YES.length;

        while (id < 0) {
            id += total;
        }

        return id % total;
    }

    /**
     * Id 5 gives NO[5 % 2] = NO[1] and YES[5 / 2 % 7] = YES[2]. It expects a non-negative id, as
     * normalizeId returns.
     */
    public static Pair<Integer, Integer> getNoYesButtonPair(int id) {

        int no = NO[id % NO.length];
        int yes = YES[(id / NO.length) % YES.length];

        return new Pair<>(no, yes);
    }
}
