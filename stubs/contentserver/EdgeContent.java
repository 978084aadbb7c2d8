package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

/**
 * Endpoint of the edge lighting part (com.dordavo.api.EdgeApi.getWpModels): the wallpapers under
 * content/edge/wallpapers, each with the picture of the same name under content/edge/thumbnails.
 */
final class EdgeContent {

    private EdgeContent() {
    }

    static void register() {
        ContentServer.route("v1/wallpapers", (dir, query, exchange) -> {
            File[] wallpapers = new File(dir, "edge/wallpapers").listFiles(File::isFile);
            JsonArray list = new JsonArray();
            if (wallpapers == null) return list.toString();
            Arrays.sort(wallpapers);
            for (File wallpaper : wallpapers) {
                JsonObject model = new JsonObject();
                model.addProperty("thumbnailUrl", ContentServer.fileUrl(new File(dir, "edge/thumbnails/" + wallpaper.getName())));
                model.addProperty("originalUrl", ContentServer.fileUrl(wallpaper));
                list.add(model);
            }
            return list.toString();
        });
    }
}
