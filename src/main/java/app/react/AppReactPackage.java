/*
 * Registers this app's native pieces with React Native. createNativeModules builds three modules
 * bound to the given context, and createViewManagers supplies one web view manager. Each call
 * constructs new objects and returns a fixed-size list. A null context throws NullPointerException
 * before anything is built.
 */
package app.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brarerix.distributed.react.module.InstagramShareModule;
import com.brarerix.distributed.react.module.SPRAppInfo;
import com.brarerix.distributed.react.module.customWebView.SPRCustomWebViewManager;
import com.brarerix.distributed.react.module.orientation.OrientationModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AppReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        Objects.requireNonNull(reactContext, "reactContext");
        return Arrays.asList(
                new SPRAppInfo(reactContext),
                new InstagramShareModule(reactContext),
                new OrientationModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        Objects.requireNonNull(reactContext, "reactContext");
        // The returned list is immutable, and the manager is created without the context.
        return Collections.singletonList(new SPRCustomWebViewManager());
    }
}
