// Stand-in for React Native's DeviceEventManagerModule: here only the holder of the RCTDeviceEventEmitter JS module.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
  private DeviceEventManagerModule() {}

  /** Obtained with ReactContext.getJSModule; each emit is recorded in ReactContext.getJSEvents(). */
  public interface RCTDeviceEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
  }
}
