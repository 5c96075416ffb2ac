/*
 * Registers the app's native modules and its single view manager with React Native through
 * NativeModulePackage; each call builds fresh instances, and the modules are bound to the context
 * passed in.
 */
package app.galvoto;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brarenor.galvoto.SPRGalvoToModule;
import com.brarenor.galvoto.reactmodules.linkhandler.SPRLinksHandler;
import com.brarenor.galvoto.reactmodules.sharemodule.ShareManager;
import com.brarenor.galvoto.reactmodules.softinput.SoftInputModule;
import com.brarenor.galvoto.reactmodules.splash.SPRSplashScreenModule;
import com.brarenor.galvoto.reactmodules.stylesheet.SPRGalvoToStyleSheet;
import com.brarenor.galvoto.reactviews.animatedarc.SPRAnimatedArcManager;

import app.react.packages.NativeModulePackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Exposes SPRGalvoToModule, SPRShare, SPRLinksHandler, SPRSplashScreen, SPRGalvoToStyleSheet and
 * SoftInputModule to React Native, with the SPRAnimatedArc view manager.
 */
public class GalvoToPackage implements NativeModulePackage {


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list: a caller can replace entries but cannot add or
        // remove any. The explicit type argument fixes the element type to NativeModule.
        return Arrays.<NativeModule>asList(
                new SPRGalvoToModule(reactContext),
                new ShareManager(reactContext),
                new SPRLinksHandler(reactContext),
                new SPRSplashScreenModule(reactContext),
                new SPRGalvoToStyleSheet(reactContext),
                new SoftInputModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // singletonList is immutable, and unlike the modules the arc manager is built without the
        // context.
        return Collections.<ViewManager>singletonList(new SPRAnimatedArcManager());
    }
}
