/*
 * Carries a non-null Configuration to whatever receives configuration change events.
 */
package app.react.config;

import android.content.res.Configuration;

import java.util.Objects;

/**
 * Wraps the Configuration passed in; the field is public and not final, so callers may replace it
 * later.
 */
public final class ConfigurationChangedEvent {
    public Configuration configuration;

    public ConfigurationChangedEvent(Configuration config) {
        // A null config fails here, with a NullPointerException naming "config", rather than later
        // when the configuration is read.
        Objects.requireNonNull(config, "config");
        this.configuration = config;
    }
}
