package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

/**
 * The fake call part's endpoint of the content server stand-in: "v1/callers?gender=male|female"
 * answers the callers under content/fakecall/GENDER/, one folder First_Last each holding
 * profile.png, bg.png and video.mp4, as a JSON array of FakeCallerModel.
 */
final class FakeCallContent {

    private FakeCallContent() {
    }

    static void register() {
        ContentServer.route("v1/callers", (dir, query, exchange) -> {
            String gender = query.getOrDefault("gender", "");
            JsonArray callers = new JsonArray();
            File[] genders = new File(dir, "fakecall").listFiles(File::isDirectory);
            for (File genderDir : genders == null ? new File[0] : genders) {
                if (!genderDir.getName().equals(gender)) continue;
                File[] folders = genderDir.listFiles(File::isDirectory);
                if (folders == null) continue;
                Arrays.sort(folders);
                for (File folder : folders) {
                    String[] name = folder.getName().split("_", 2);
                    JsonObject caller = new JsonObject();
                    caller.addProperty("firstName", name[0]);
                    caller.addProperty("lastName", name.length > 1 ? name[1] : "");
                    caller.addProperty("gender", gender);
                    caller.addProperty("profileUrl", ContentServer.fileUrl(new File(folder, "profile.png")));
                    caller.addProperty("bgUrl", ContentServer.fileUrl(new File(folder, "bg.png")));
                    caller.addProperty("videoUrl", ContentServer.fileUrl(new File(folder, "video.mp4")));
                    callers.add(caller);
                }
            }
            return callers.toString();
        });
    }
}
