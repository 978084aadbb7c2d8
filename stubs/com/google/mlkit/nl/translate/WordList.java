package com.google.mlkit.nl.translate;

/**
 * The small word list behind the ML Kit stand-ins (translation and language identification): one
 * row per meaning, one column per language of LANGUAGES.
 */
public final class WordList {
    public static final String[] LANGUAGES = {"en", "es", "fr", "de", "it", "pt"};

    public static final String[][] WORDS = {
            {"hello", "hola", "bonjour", "hallo", "ciao", "olá"},
            {"world", "mundo", "monde", "welt", "mondo", "mundo"},
            {"good", "bueno", "bon", "gut", "buono", "bom"},
            {"morning", "mañana", "matin", "morgen", "mattina", "manhã"},
            {"night", "noche", "nuit", "nacht", "notte", "noite"},
            {"day", "día", "jour", "tag", "giorno", "dia"},
            {"friend", "amigo", "ami", "freund", "amico", "amigo"},
            {"book", "libro", "livre", "buch", "libro", "livro"},
            {"sea", "mar", "mer", "meer", "mare", "mar"},
            {"water", "agua", "eau", "wasser", "acqua", "água"},
            {"house", "casa", "maison", "haus", "casa", "casa"},
            {"cat", "gato", "chat", "katze", "gatto", "gato"},
            {"dog", "perro", "chien", "hund", "cane", "cão"},
            {"love", "amor", "amour", "liebe", "amore", "amor"},
            {"thank", "gracias", "merci", "danke", "grazie", "obrigado"},
            {"you", "tú", "tu", "du", "tu", "você"},
            {"i", "yo", "je", "ich", "io", "eu"},
            {"my", "mi", "mon", "mein", "mio", "meu"},
            {"is", "es", "est", "ist", "è", "é"},
            {"the", "el", "le", "der", "il", "o"},
            {"and", "y", "et", "und", "e", "e"},
            {"yes", "sí", "oui", "ja", "sì", "sim"},
            {"please", "por favor", "s'il vous plaît", "bitte", "per favore", "por favor"},
            {"how", "cómo", "comment", "wie", "come", "como"},
            {"are", "estás", "vas", "geht", "stai", "está"},
    };

    private WordList() {
    }

    /** The column of a language code, or -1 when the list has none. */
    public static int column(String language) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) return i;
        }
        return -1;
    }

    /** The word of column {@code to} in the first row whose column {@code from} holds word; null if none. */
    public static String lookup(String word, int from, int to) {
        for (String[] row : WORDS) {
            if (row[from].equals(word)) return row[to];
        }
        return null;
    }
}
