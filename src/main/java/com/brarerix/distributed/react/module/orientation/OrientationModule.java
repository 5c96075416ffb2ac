/*
 * Forwards configuration changes from the default EventBus to JS as orientation events. The module
 * subscribes itself in initialize and unsubscribes in onCatalystInstanceDestroy, so events reach
 * it only between those two calls. Each ConfigurationChangedEvent has its orientation mapped to a
 * string and is emitted through RCTDeviceEventEmitter.
 */
package com.brarerix.distributed.react.module.orientation;

import android.content.res.Configuration;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.react.config.ConfigurationChangedEvent;

/**
 * Exposed to JS as "Orientation". Each configuration change MainActivity posts reaches JS as an
 * "orientationDidChange" event whose "orientation" is PORTRAIT, LANDSCAPE or UNKNOWN.
 */
public final class OrientationModule extends ReactContextBaseJavaModule {

    public OrientationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Orientation";
    }

    /**
     * Subscribes only once the host registered this module, not on construction.
     */
    @Override
    public void initialize() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // The default EventBus keeps a reference to every registered subscriber. Without this
        // call, a destroyed module would keep receiving events and stay alive.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onConfigurationChanged(ConfigurationChangedEvent event) {
        int orientation = event.configuration.orientation;
        WritableMap params = Arguments.createMap();
        // Any value other than portrait or landscape, such as ORIENTATION_UNDEFINED, becomes
        // UNKNOWN.
        params.putString("orientation", orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT"
                : orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNKNOWN");
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("orientationDidChange", params);
    }
}
