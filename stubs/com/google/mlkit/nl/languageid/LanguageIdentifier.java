package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.WordList;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ML Kit's LanguageIdentifier (ML Kit is not served): a language's confidence is the
 * share of the text's words found in its column of the translator stand-in's word list. Languages
 * under ML Kit's default threshold (0.01) are left out; with none left the answer is "und".
 */
public class LanguageIdentifier implements Closeable {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    LanguageIdentifier() {
    }

    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
        List<String> words = new ArrayList<>();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) words.add(matcher.group().toLowerCase(Locale.ROOT));
        List<IdentifiedLanguage> languages = new ArrayList<>();
        for (int column = 0; column < WordList.LANGUAGES.length; column++) {
            int found = 0;
            for (String word : words) {
                if (WordList.lookup(word, column, column) != null) found++;
            }
            float confidence = words.isEmpty() ? 0f : (float) found / words.size();
            if (confidence >= 0.01f) languages.add(new IdentifiedLanguage(WordList.LANGUAGES[column], confidence));
        }
        languages.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        if (languages.isEmpty()) languages.add(new IdentifiedLanguage("und", 1f));
        return Tasks.forResult(languages);
    }

    @Override
    public void close() {
    }
}
