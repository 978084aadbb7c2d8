package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

/**
 * The translator part's endpoint of the content server stand-in: "v1/ls_backgrounds" answers the
 * lock-screen backgrounds under content/translate/ as a JSON array of {"id", "url"}, the id being
 * the file name without its extension (the ids of the app's tr_ls_words.json).
 */
final class TranslateContent {

    private TranslateContent() {
    }

    static void register() {
        ContentServer.route("v1/ls_backgrounds", (dir, query, exchange) -> {
            JsonArray backgrounds = new JsonArray();
            File[] files = new File(dir, "translate").listFiles(File::isFile);
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    JsonObject background = new JsonObject();
                    background.addProperty("id", file.getName().substring(0, file.getName().lastIndexOf('.')));
                    background.addProperty("url", ContentServer.fileUrl(file));
                    backgrounds.add(background);
                }
            }
            return backgrounds.toString();
        });
    }
}
