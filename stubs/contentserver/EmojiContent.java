package contentserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji-sounds part's endpoints on the local content server (see ContentServer): v1/samples
 * (clips with sound), v1/video (clips without) and v1/sounds, each a page of
 * [{"url", "thumbnail", "id"}] built from the files under emoji/samples, emoji/video and
 * emoji/sounds. The app counts pages from 0. Each request must carry the projectId header that
 * the app sends (com.valvimex.utils.EmojiSound.projectID(), the setting below).
 */
final class EmojiContent {
    /** Setting read by com.valvimex.utils.EmojiSound.projectID() through paranoid's stand-in. */
    static final String PROJECT_ID_SETTING = "paranoid.-29943134903539";

    private EmojiContent() {
    }

    static void register() {
        if (System.getProperty(PROJECT_ID_SETTING, "").isEmpty()) System.setProperty(PROJECT_ID_SETTING, "emoji-sounds-local");
        ContentServer.route("v1/samples", (dir, query, exchange) -> page(new File(dir, "emoji/samples"), ".mp4", query, exchange));
        ContentServer.route("v1/video", (dir, query, exchange) -> page(new File(dir, "emoji/video"), ".mp4", query, exchange));
        ContentServer.route("v1/sounds", (dir, query, exchange) -> page(new File(dir, "emoji/sounds"), ".mp3", query, exchange));
    }

    private static String page(File folder, String suffix, Map<String, String> query, HttpExchange exchange) {
        if (!System.getProperty(PROJECT_ID_SETTING).equals(exchange.getRequestHeaders().getFirst("projectId"))) {
            throw new IllegalArgumentException("unknown projectId");
        }
        File[] files = folder.listFiles((d, name) -> name.endsWith(suffix));
        List<File> items = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        items.sort(null);
        Map<String, String> fromOne = new LinkedHashMap<>(query);
        fromOne.put("_p", String.valueOf(Integer.parseInt(query.getOrDefault("_p", "0")) + 1));
        StringBuilder json = new StringBuilder("[");
        for (File item : ContentServer.page(items, fromOne)) {
            String id = item.getName().substring(0, item.getName().length() - suffix.length());
            File thumbnail = new File(folder, id + ".png");
            if (json.length() > 1) json.append(',');
            json.append("{\"url\":\"").append(ContentServer.fileUrl(item))
                    .append("\",\"thumbnail\":\"").append(thumbnail.isFile() ? ContentServer.fileUrl(thumbnail) : "")
                    .append("\",\"id\":\"").append(id).append("\"}");
        }
        return json.append(']').toString();
    }
}
