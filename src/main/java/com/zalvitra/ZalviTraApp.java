/*
 * Holds, for the whole process, the list of cards shown on the call screen, along with the static
 * dark-mode flag. initialize creates the single instance, and getInstance returns null until it
 * has been called. Each Cards pairs two ints with an Intent that CallActivity starts when the card
 * is clicked.
 */
package com.zalvitra;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public class ZalviTraApp implements Serializable {

    public static class Cards {
        private final int title;
        private final int image;
        private final Intent intent;

        public Cards(int title, int image, Intent intent) {
            this.title = title;
            this.image = image;
            this.intent = intent;
        }

        public int getTitle() {
            return title;
        }

        public int getImage() {
            return image;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    private static ZalviTraApp INSTANCE;

    /**
     * A global switch that CallActivity and ZalviTraActivity read when they are created.
     */
    public static boolean isDarkModeEnabled = true;

    private List<Cards> cards;

    private ZalviTraApp(List<Cards> cards) {
        this.cards = cards;
    }

    /**
     * Only the first call takes effect; a list passed on any later call is ignored.
     */
    public static void initialize(List<Cards> cards) {
        if (INSTANCE == null) {
            INSTANCE = new ZalviTraApp(cards);
        }
    }

    public static ZalviTraApp getInstance() {
        return INSTANCE;
    }

    public List<Cards> getCards() {
        return cards;
    }
}
