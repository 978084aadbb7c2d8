package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ML Kit's on-device Translator (ML Kit is not served). A language's "model" is its
 * column of the word list in WordList: a language without one can't be downloaded or translated.
 * translate() replaces each word found in the source column by the same row's target word and
 * keeps every other character.
 */
public class Translator {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        return downloadModelIfNeeded(new DownloadConditions.Builder().build());
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        MlKitException missing = missingModel();
        return missing == null ? Tasks.forResult(null) : Tasks.forException(missing);
    }

    public Task<String> translate(String text) {
        MlKitException missing = missingModel();
        if (missing != null) return Tasks.forException(missing);
        int from = WordList.column(options.sourceLanguage);
        int to = WordList.column(options.targetLanguage);
        Matcher matcher = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group();
            String translated = WordList.lookup(word.toLowerCase(Locale.ROOT), from, to);
            if (translated == null) translated = word;
            else if (Character.isUpperCase(word.charAt(0))) translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            matcher.appendReplacement(out, Matcher.quoteReplacement(translated));
        }
        matcher.appendTail(out);
        return Tasks.forResult(out.toString());
    }

    private MlKitException missingModel() {
        for (String language : new String[]{options.sourceLanguage, options.targetLanguage}) {
            if (WordList.column(language) < 0) {
                return new MlKitException("No translation model for " + language, MlKitException.NOT_FOUND);
            }
        }
        return null;
    }
}
