// Stand-in for React Native's SimpleViewManager: a ViewManager for views that JS does not lay out children into.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {}
