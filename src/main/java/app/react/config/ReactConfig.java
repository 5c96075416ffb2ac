package app.react.config;

import android.content.res.Configuration;

import j.n.b.f_2;

/**
 * Wraps the Configuration passed in; the field is public and not final, so callers may replace it
 * later.
 */
public final class ReactConfig {
    public Configuration configuration;

    public ReactConfig(Configuration config) {
        f_2.c(config, "config");
        this.configuration = config;
    }
}
