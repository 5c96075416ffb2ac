// Stand-in for React Native's ReactRootView: the view a JS app would render into; no JS runs here, so it stays empty.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  public ReactRootView(Context context) {
    super(context);
  }

  /**
   * Does nothing here, while React Native starts the named JS app and renders it into this view.
   */
  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {}
}
