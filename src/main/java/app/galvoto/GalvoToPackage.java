package app.galvoto;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brarenor.galvoto.SPRGalvoToModule;

import app.react.packages.NativeModulePackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Exposes SPRGalvoToModule to React Native, with no view managers.
 */
public class GalvoToPackage implements NativeModulePackage {


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Builds a new module for each context passed in. Arrays.asList is fixed-size, so callers
        // cannot add to or remove from it.
        return Arrays.<NativeModule>asList(
                new SPRGalvoToModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
