/*
 * Registers one native module, AssetsDownloadManager, built on the given context, and no view
 * managers.
 */
package app.galvoto.assets.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brarenor.galvoto.reactmodules.assetManager.AssetsDownloadManager;

import app.react.packages.NativeModulePackage;

import java.util.Collections;
import java.util.List;

public class AssetsPackage implements NativeModulePackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext inReactContext) {
        // singletonList yields an immutable one-element list.
        return Collections.singletonList(new AssetsDownloadManager(inReactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext inReactContext) {
        // Returns the shared immutable empty list, so callers cannot add to it.
        return Collections.emptyList();
    }
}
