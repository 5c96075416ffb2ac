package app.react.config;

import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the Configuration passed in; the field is public and not final, so callers may replace it
 * later.
 */
public final class ConfigurationChangedEvent {
    public Configuration configuration;

    public ConfigurationChangedEvent(Configuration config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.configuration = config;
    }
}
