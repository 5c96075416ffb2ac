/*
 * Receives a style map from JavaScript and publishes its colours app-wide as the shared module
 * state and the toolbar colours.
 */
package com.brarenor.galvoto.reactmodules.stylesheet;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import app.galvoto.core.settings.ui.theme.ToolbarColors;
import app.galvoto.device.state.ModuleState;

public class SPRGalvoToStyleSheet extends ReactContextBaseJavaModule {

    public SPRGalvoToStyleSheet(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SPRGalvoToStyleSheet";
    }

    @ReactMethod
    public void setStyles(ReadableMap styleObj) {
        // A new state is built on every call, so a key left out resets that colour to the state's
        // default rather than keeping the previous value.
        ModuleState state = new ModuleState();
        if (styleObj.hasKey("primaryColor")){
            state.primaryColor = styleObj.getInt("primaryColor");
        }
        if (styleObj.hasKey("secondaryColor")){
            state.secondaryColor = styleObj.getInt("secondaryColor");
        }
        if (styleObj.hasKey("tertiaryColor")){
            // Read but not stored
            styleObj.getInt("tertiaryColor");
        }

        // Replaces the shared instance, then mirrors primary into the toolbar background and
        // secondary into the toolbar text colour.
        ModuleState.instance = state;
        ToolbarColors.backgroundColor = state.primaryColor;
        ToolbarColors.textColor = state.secondaryColor;
    }
}
