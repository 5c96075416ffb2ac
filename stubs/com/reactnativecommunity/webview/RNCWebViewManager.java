// Stand-in for react-native-webview's RNCWebViewManager: a plain android.webkit.WebView view manager whose client
// reports page state to JS as events, dispatched to the view's ReactContext (recorded there).
package com.reactnativecommunity.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RNCWebViewManager extends SimpleViewManager<WebView> {
  @Override
  public String getName() {
    return "RNCWebView";
  }

  @Override
  protected WebView createViewInstance(ThemedReactContext reactContext) {
    // Returns a bare WebView with no client or settings, unlike the library, which builds its own
    // WebView subclass and sets them up here.
    return new WebView(reactContext);
  }

  protected static void dispatchEvent(WebView webView, Event event) {
    ReactContext reactContext = (ReactContext) webView.getContext();
    event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
  }

  protected static class RNCWebViewClient extends WebViewClient {
    protected WritableMap createWebViewEvent(WebView webView, String url) {
      WritableMap event = new WritableNativeMap();
      event.putDouble("target", webView.getId());
      event.putString("url", url);
      event.putString("title", webView.getTitle());
      event.putBoolean("loading", webView.getProgress() != 100);
      event.putBoolean("canGoBack", webView.canGoBack());
      event.putBoolean("canGoForward", webView.canGoForward());
      return event;
    }
  }
}
