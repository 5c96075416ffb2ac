/*
 * Registers a React Native native module named SPRGalvoTo with no JS-callable methods, so the
 * bridge learns only its name.
 */
package com.brarenor.galvoto;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Exposed to JS as "SPRGalvoTo".
 */
public class SPRGalvoToModule extends ReactContextBaseJavaModule {

    public SPRGalvoToModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SPRGalvoTo";
    }
}
