// Stand-in for React Native's PermissionsModule ("PermissionsAndroid"): checks permissions with the context and asks the
// current PermissionAwareActivity for the missing ones, resolving a map of "granted"/"denied".
package com.facebook.react.modules.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsModule extends ReactContextBaseJavaModule implements PermissionListener {
  private static final String GRANTED = "granted";
  private static final String DENIED = "denied";

  private static final class PendingRequest {
    final List<String> permissions;
    final WritableMap result;
    final Promise promise;

    PendingRequest(List<String> permissions, WritableMap result, Promise promise) {
      this.permissions = permissions;
      this.result = result;
      this.promise = promise;
    }
  }

  private final Map<Integer, PendingRequest> mPending = new HashMap<>();
  private int mNextRequestCode = 0;

  public PermissionsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "PermissionsAndroid";
  }

  @ReactMethod
  public void requestMultiplePermissions(ReadableArray permissions, Promise promise) {
    WritableMap result = new WritableNativeMap();
    List<String> missing = new ArrayList<>();
    for (int i = 0; i < permissions.size(); i++) {
      String permission = permissions.getString(i);
      if (getReactApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
        result.putString(permission, GRANTED);
      } else {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      promise.resolve(result);
      return;
    }
    Activity activity = getCurrentActivity();
    if (!(activity instanceof PermissionAwareActivity)) {
      promise.reject("E_INVALID_ACTIVITY",
          "Tried to request permissions, but the current activity is missing or not a PermissionAwareActivity");
      return;
    }
    int requestCode = mNextRequestCode++;
    mPending.put(requestCode, new PendingRequest(missing, result, promise));
    ((PermissionAwareActivity) activity).requestPermissions(missing.toArray(new String[0]), requestCode, this);
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PendingRequest request = mPending.remove(requestCode);
    if (request != null) {
      List<String> answered = Arrays.asList(permissions);
      for (String permission : request.permissions) {
        int i = answered.indexOf(permission);
        boolean granted = i >= 0 && i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
        // Only granted or denied are given here; React Native's module also answers
        // never_ask_again for a denied permission whose rationale the activity would not show.
        request.result.putString(permission, granted ? GRANTED : DENIED);
      }
      request.promise.resolve(request.result);
    }
    return mPending.isEmpty();
  }
}
