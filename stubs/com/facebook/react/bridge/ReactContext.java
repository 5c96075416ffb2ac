// Stand-in for React Native's bridge type ReactContext: the Android context modules and views run in. It tracks the
// current activity and activity listeners; as no JS runs here, what would reach JS through JS modules (device events,
// view events) is recorded and readable through getJSEvents().
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {

  /** One call that would reach JS: a device event (viewTag -1) or an event of the view with that tag. */
  public static final class JSEvent {
    public final int viewTag;
    public final String name;
    public final Object data;

    public JSEvent(int viewTag, String name, Object data) {
      this.viewTag = viewTag;
      this.name = name;
      this.data = data;
    }

    @Override
    public String toString() {
      return "JSEvent{" + viewTag + ", " + name + ", " + data + "}";
    }
  }

  private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();
  private final Map<Class<?>, JavaScriptModule> mJSModules = new HashMap<>();
  private final List<JSEvent> mJSEvents = new CopyOnWriteArrayList<>();
  private WeakReference<Activity> mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity == null ? null : mCurrentActivity.get();
  }

  /** A JS module whose calls are recorded as JS events (RCTDeviceEventEmitter.emit, RCTEventEmitter.receiveEvent). */
  public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
    JavaScriptModule module = mJSModules.get(jsInterface);
    if (module == null) {
      module = (JavaScriptModule) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
          new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
              if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                  case "equals": return proxy == args[0];
                  case "hashCode": return System.identityHashCode(proxy);
                  default: return jsInterface.getSimpleName() + " (recorded)";
                }
              }
              if (method.getName().equals("emit") && args.length == 2) {
                mJSEvents.add(new JSEvent(-1, (String) args[0], args[1]));
              } else if (method.getName().equals("receiveEvent") && args.length == 3) {
                mJSEvents.add(new JSEvent((Integer) args[0], (String) args[1], args[2]));
              } else {
                throw new UnsupportedOperationException(jsInterface.getSimpleName() + "." + method.getName()
                    + Arrays.toString(args) + ": no JS runs here");
              }
              return null;
            }
          });
      mJSModules.put(jsInterface, module);
    }
    return jsInterface.cast(module);
  }

  /** What has reached JS so far, oldest first. */
  public List<JSEvent> getJSEvents() {
    return Collections.unmodifiableList(mJSEvents);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    mActivityEventListeners.add(listener);
  }

  /**
   * This only stores the activity; React Native also tells the context's lifecycle listeners that
   * the host resumed, and this stub keeps no such listeners.
   */
  public void onHostResume(Activity activity) {
    mCurrentActivity = new WeakReference<>(activity);
  }

  /**
   * This only forgets the activity; React Native first tells its lifecycle listeners that the host
   * was destroyed.
   */
  public void onHostDestroy() {
    mCurrentActivity = null;
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : mActivityEventListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }
}
