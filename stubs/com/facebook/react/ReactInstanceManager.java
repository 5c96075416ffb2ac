// Stand-in for React Native's ReactInstanceManager: builds the one ReactApplicationContext, registers every package's
// native modules and view managers by name, and tracks the current activity. No JS bundle is loaded.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
  private final ReactApplicationContext mReactContext;
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
  private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();

  /**
   * The context is built and every module initialized at once, so getCurrentReactContext is never
   * null, unlike React Native, whose manager creates its context in the background and returns
   * null until then.
   */
  ReactInstanceManager(Context application, List<ReactPackage> packages) {
    mReactContext = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
        mModules.put(module.getName(), module);
      }
      for (ViewManager viewManager : reactPackage.createViewManagers(mReactContext)) {
        mViewManagers.put(viewManager.getName(), viewManager);
      }
    }
    for (NativeModule module : mModules.values()) {
      module.initialize();
    }
  }

  public ReactContext getCurrentReactContext() {
    return mReactContext;
  }

  public NativeModule getNativeModule(String name) {
    return mModules.get(name);
  }

  public List<String> getNativeModuleNames() {
    return new ArrayList<>(mModules.keySet());
  }

  public ViewManager getViewManager(String name) {
    return mViewManagers.get(name);
  }

  public List<String> getViewManagerNames() {
    return new ArrayList<>(mViewManagers.keySet());
  }

  public void onHostResume(Activity activity) {
    mReactContext.onHostResume(activity);
  }

  public void onHostDestroy(Activity activity) {
    if (activity == mReactContext.getCurrentActivity()) {
      mReactContext.onHostDestroy();
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    mReactContext.onActivityResult(activity, requestCode, resultCode, data);
  }
}
