/*
 * Lets JavaScript show and hide a splash screen through shared helpers, showing it on the UI
 * thread of the current activity when one exists.
 */
package com.brarenor.galvoto.reactmodules.splash;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.common.util.CommonUtils;

import java.lang.ref.WeakReference;

public class SPRSplashScreenModule extends ReactContextBaseJavaModule {

  public SPRSplashScreenModule(ReactApplicationContext reactContext) { super(reactContext); }

  @Override
  public String getName() {
    return "SPRSplashScreen";
  }

  @ReactMethod
  public void show() {
    final Activity activity = getCurrentActivity();
    if (activity != null) {
      // Stores the activity weakly in a shared static field, so the splash helpers can reach it
      // without keeping it alive.
      CommonUtils.activityRef = new WeakReference<>(activity);
      activity.runOnUiThread(() -> CommonUtils.showSplash(activity));
    }
  }

  @ReactMethod
  public void hide() {
      // Unlike show, the current activity is passed on even when it is null.
      CommonUtils.hideSplash(getCurrentActivity());
  }
}
