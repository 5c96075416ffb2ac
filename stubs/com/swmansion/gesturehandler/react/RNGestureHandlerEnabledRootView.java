// Stand-in for react-native-gesture-handler 1.x's RNGestureHandlerEnabledRootView: a ReactRootView (no gestures here).
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

/**
 * The library overrides dispatchTouchEvent to route gestures; this stub keeps ReactRootView's.
 */
public class RNGestureHandlerEnabledRootView extends ReactRootView {
  public RNGestureHandlerEnabledRootView(Context context) {
    super(context);
  }
}
