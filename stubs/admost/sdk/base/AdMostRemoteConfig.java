package admost.sdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AdMost's remote config (the AdMost SDK is not served). Nothing is fetched here, so
 * it holds no values and every read gives the caller's default.
 */
public class AdMostRemoteConfig {
    private static final AdMostRemoteConfig INSTANCE = new AdMostRemoteConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static AdMostRemoteConfig getInstance() {
        return INSTANCE;
    }

    public long getLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }
}
