package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The colour call screen part's endpoints of the content server stand-in, built from
 * content/callscreen/: one folder a category (its id; icon.png its picture; the folder "gallery"
 * is the import-from-gallery category), each other NAME.png in it an image theme, or the
 * thumbnail of the video theme NAME.mp4 beside it; a name starting with "rewarded_" is a rewarded
 * theme.
 * - "v1/category": [{id, name, image, import}]
 * - "v1/category_light": [{id, name, image_active, image_passive, import}]
 * - "v1/bg?category=ID&_p=PAGE&_l=LENGTH": the themes of one category (all without it), pages
 *   from 0, as [{category, thumbnail, url, type, rewarded}]
 */
final class CallScreenContent {

    private CallScreenContent() {
    }

    static void register() {
        ContentServer.route("v1/category", (dir, query, exchange) -> categories(dir, false));
        ContentServer.route("v1/category_light", (dir, query, exchange) -> categories(dir, true));
        ContentServer.route("v1/bg", (dir, query, exchange) -> {
            String category = query.get("category");
            List<JsonObject> themes = new ArrayList<>();
            for (File folder : folders(dir)) {
                if (category != null && !folder.getName().equals(category)) continue;
                File[] files = folder.listFiles((d, name) -> name.endsWith(".png") && !name.equals("icon.png"));
                Arrays.sort(files);
                for (File thumbnail : files) {
                    File video = new File(folder, thumbnail.getName().replace(".png", ".mp4"));
                    JsonObject theme = new JsonObject();
                    theme.addProperty("category", folder.getName());
                    theme.addProperty("thumbnail", ContentServer.fileUrl(thumbnail));
                    theme.addProperty("url", ContentServer.fileUrl(video.isFile() ? video : thumbnail));
                    theme.addProperty("type", video.isFile() ? "video" : "image");
                    theme.addProperty("rewarded", thumbnail.getName().startsWith("rewarded_"));
                    themes.add(theme);
                }
            }
            // the app counts pages from 0, ContentServer.page from 1
            Map<String, String> page = new LinkedHashMap<>(query);
            page.put("_p", String.valueOf(Integer.parseInt(query.getOrDefault("_p", "0")) + 1));
            JsonArray array = new JsonArray();
            ContentServer.page(themes, page).forEach(array::add);
            return array.toString();
        });
    }

    private static String categories(File dir, boolean light) {
        JsonArray categories = new JsonArray();
        for (File folder : folders(dir)) {
            String id = folder.getName();
            String icon = ContentServer.fileUrl(new File(folder, "icon.png"));
            JsonObject category = new JsonObject();
            category.addProperty("id", id);
            category.addProperty("name", Character.toUpperCase(id.charAt(0)) + id.substring(1));
            if (light) {
                category.addProperty("image_active", icon);
                category.addProperty("image_passive", icon);
            } else {
                category.addProperty("image", icon);
            }
            category.addProperty("import", id.equals("gallery"));
            categories.add(category);
        }
        return categories.toString();
    }

    private static File[] folders(File dir) {
        File[] folders = new File(dir, "callscreen").listFiles(File::isDirectory);
        if (folders == null) return new File[0];
        Arrays.sort(folders);
        return folders;
    }
}
