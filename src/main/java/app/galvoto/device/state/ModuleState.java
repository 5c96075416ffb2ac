package app.galvoto.device.state;

import android.graphics.Color;

public class ModuleState {
    /**
     * Shared static slot that SPRGalvoToStyleSheet.setStyles assigns; it starts null. Both counters
     * start at 0.
     */
    public static ModuleState instance;

    public int retryCount;
    public int maxRetries;
    /**
     * JS's primary and secondary colours, the web view screen's toolbar background and text.
     */
    public int primaryColor = Color.rgb(0x1E, 0x88, 0xE5);
    public int secondaryColor = Color.WHITE;
}
