/*
 * Pairs each of three media kinds with a lowercase name and a MIME type, and supports lookup by
 * either that name or the constant's name.
 */
package app.social.model;

import java.util.HashMap;
import java.util.Map;

public enum MediaType {

    PHOTO("image", "image/*"),
    VIDEO("video", "video/*"),
    LINK("link", "text/plain");

    /**
     * Keyed by the lowercase name field, for example "image" maps to PHOTO. A load factor of 1
     * with capacity equal to the constant count avoids any resize.
     */
    public static final Map<String, MediaType> map = new HashMap<>(values().length, 1);

    static {
        for (MediaType type : values()) {
            map.put(type.name, type);
        }
    }

    public final String mimeType;

    public final String name;

    MediaType(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public static MediaType byMediaName(String mediaType) {
        return map.get(mediaType);
    }

    public static MediaType safeValueOf(String name) {
        return safeValueOf(name, null);
    }

    /**
     * Matches constant names, so "PHOTO" works but "image" does not; unknown or null names return
     * the default.
     */
    public static MediaType safeValueOf(String name, MediaType defaultMediaType) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return defaultMediaType;
        }
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

}
