package app.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;
import com.brarerix.distributed.react.module.InstagramShareModule;
import com.brarerix.distributed.react.module.SPRAppInfo;
import com.brarerix.distributed.react.module.customWebView.SPRCustomWebViewManager;
import com.brarerix.distributed.react.module.orientation.OrientationModule;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each call creates new module and view manager instances, so no instance is shared between React
 * contexts.
 */
public final class AppReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        Intrinsics.checkNotNullParameter(reactContext, "reactContext");
        // Built but not returned; the returned list holds separate instances.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SPRAppInfo(reactContext));
        modules.add(new InstagramShareModule(reactContext));
        modules.add(new OrientationModule(reactContext));
        // The returned list holds SPRAppInfo, InstagramShareModule and OrientationModule in that
        // order, all bound to the given reactContext.
        return ArraysKt.asList(new ReactContextBaseJavaModule[]{
                new SPRAppInfo(reactContext),
                new InstagramShareModule(reactContext),
                new OrientationModule(reactContext)
        });
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        Intrinsics.checkNotNullParameter(reactContext, "reactContext");
        // Only one view manager is registered, a new SPRCustomWebViewManager per call.
        return Collections.singletonList(new SPRCustomWebViewManager());
    }
}
