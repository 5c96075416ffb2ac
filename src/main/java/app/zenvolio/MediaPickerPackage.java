/*
 * Registers the media picker with React Native: each call to createNativeModules builds one
 * MediaPickerModule for the given context, and the package provides no view managers.
 */
package app.zenvolio;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brarerix.mediapicker.react.MediaPickerModule;

import java.util.Collections;
import java.util.List;

/**
 * Package to provide the media picker bridge.
 */

public class MediaPickerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The returned singleton list cannot be changed by the caller.
        return Collections.<NativeModule>singletonList(
                new MediaPickerModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
