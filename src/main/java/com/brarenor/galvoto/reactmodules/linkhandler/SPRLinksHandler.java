/*
 * Bridge module that lets JavaScript open a URL inside the app's own web view and report the
 * outcome through a promise. openURL rejects null or empty strings, otherwise passes the current
 * activity and the URL to start, which launches the web view activity for a result with the URL in
 * the "sourceUrl" extra. canOpenURL performs only the same emptiness check and never inspects the
 * scheme or the target.
 */
package com.brarenor.galvoto.reactmodules.linkhandler;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import e.c0.a.i.web.WebViewActivity;

public class SPRLinksHandler extends ReactContextBaseJavaModule {
  public static final String MODULE_NAME = "SPRLinksHandler";
  /**
   * Request code that the host activity uses to recognise the result coming back from the web
   * view.
   */
  public static final int REQUEST_CODE_WEB_VIEW = 12001;

  public SPRLinksHandler(ReactApplicationContext reactContext) { super(reactContext); }

  @Override
  public String getName() {
    return MODULE_NAME;
  }

  @ReactMethod
  public void openURL(String url, Promise promise) {
    // The null case still builds a message, so the rejection reads "Invalid URL: null".
    if (url == null || url.isEmpty()) {
      promise.reject(new JSApplicationIllegalArgumentException("Invalid URL: " + url));
    } else {
      try {
        this.start(getCurrentActivity(), url);
        // Resolving true only means the launch call returned without throwing, not that the page
        // loaded.
        promise.resolve(true);
      } catch (Exception e) {
        // Any failure from start, including the missing-activity case, is folded into an
        // illegal-argument rejection that carries the URL and the cause's message.
        promise.reject(new JSApplicationIllegalArgumentException("Could not open URL '" + url + "': " + e.getMessage()));
      }
    }
  }

  @ReactMethod
  public void canOpenURL(String url, Promise promise) {
    if (url == null || url.isEmpty()) {
      promise.reject(new JSApplicationIllegalArgumentException("Invalid URL: " + url));
    } else {
      // Any non-empty string resolves true, so "abc" is reported as openable.
      promise.resolve(true);
    }
  }

  /**
   * Throws when activity is null, so openURL rejects. The result comes back to that activity tagged
   * with REQUEST_CODE_WEB_VIEW.
   */
  public void start(Activity activity, String sourceUrl) {
    if (activity == null) throw new IllegalStateException("There is no current activity");
    Intent intent = new Intent(activity, WebViewActivity.class);
    intent.putExtra("sourceUrl", sourceUrl);
    activity.startActivityForResult(intent, REQUEST_CODE_WEB_VIEW);
  }
}
