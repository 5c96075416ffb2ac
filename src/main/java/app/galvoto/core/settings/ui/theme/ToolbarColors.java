/*
 * Holds the web view toolbar colours as mutable statics, starting from a freshly built
 * ModuleState's primary and secondary colours.
 */
package app.galvoto.core.settings.ui.theme;

import app.galvoto.device.state.ModuleState;

/**
 * The web view screen's toolbar colours: the primary and secondary colours JS last set through
 * SPRGalvoToStyleSheet, and ModuleState's defaults until then.
 */
public final class ToolbarColors {
    public static int backgroundColor = new ModuleState().primaryColor;
    public static int textColor = new ModuleState().secondaryColor;
}
