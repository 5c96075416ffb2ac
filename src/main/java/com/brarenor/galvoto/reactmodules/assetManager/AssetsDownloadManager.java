/*
 * A React Native native module named AssetsDownloadManager that holds the React context and
 * declares no JS-callable methods; the bridge learns only its name.
 */
package com.brarenor.galvoto.reactmodules.assetManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Exposed to JS as "AssetsDownloadManager".
 */
public class AssetsDownloadManager extends ReactContextBaseJavaModule {

    public AssetsDownloadManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AssetsDownloadManager";
    }
}
