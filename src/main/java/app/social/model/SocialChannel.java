/*
 * Lists the supported social channels, each with a lowercase name used for lookup and as its
 * string form.
 */
package app.social.model;

import app.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public enum SocialChannel {

    INSTAGRAM("instagram"),
    FACEBOOK("facebook");

    public static final Map<String, SocialChannel> map = new HashMap<>(values().length, 1);

    static {
        for (SocialChannel channel : values()) {
            map.put(channel.name, channel);
        }
    }

    public static SocialChannel byChannelName(String name) {
        // Returns null for an empty name or one not in the map; for example, "INSTAGRAM" finds
        // nothing because the keys are lowercase.
        return CommonUtils.isEmpty(name) ? null : map.get(name);
    }

    public String name;

    SocialChannel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
