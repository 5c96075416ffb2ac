// Stand-in for React Native's ViewManager: creates native views for JS and applies their props through the
// manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> extends BaseJavaModule {

  @Override
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    T view = createViewInstance(reactContext);
    addEventEmitters(reactContext, view);
    return view;
  }

  protected void addEventEmitters(ThemedReactContext reactContext, T view) {}

  public Map<String, Integer> getCommandsMap() {
    return null;
  }

  public void receiveCommand(T root, int commandId, ReadableArray args) {}

  /** Applies each prop through the setter annotated @ReactProp(name = key); props without a setter are ignored. */
  public void updateProperties(T view, ReadableMap props) {
    // Unlike React Native, no onAfterUpdateTransaction call follows these updates, and
    // @ReactPropGroup setters and boxed or Dynamic prop types are not handled.
    ReadableMapKeySetIterator keys = props.keySetIterator();
    while (keys.hasNextKey()) {
      String key = keys.nextKey();
      for (Method setter : getClass().getMethods()) {
        ReactProp prop = setter.getAnnotation(ReactProp.class);
        if (prop != null && prop.name().equals(key) && setter.getParameterTypes().length == 2) {
          Object value = propValue(props, key, setter.getParameterTypes()[1], prop);
          try {
            setter.invoke(this, view, value);
          } catch (IllegalAccessException | InvocationTargetException e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw new JSApplicationIllegalArgumentException(
                "Error while updating property '" + key + "' of a view managed by: " + getName(), cause);
          }
        }
      }
    }
  }

  private static Object propValue(ReadableMap props, String key, Class<?> type, ReactProp prop) {
    boolean isNull = props.isNull(key);
    if (type == int.class) return isNull ? prop.defaultInt() : props.getInt(key);
    if (type == float.class) return isNull ? prop.defaultFloat() : (float) props.getDouble(key);
    if (type == double.class) return isNull ? prop.defaultDouble() : props.getDouble(key);
    if (type == boolean.class) return isNull ? prop.defaultBoolean() : props.getBoolean(key);
    if (type == String.class) return props.getString(key);
    if (type == ReadableMap.class) return props.getMap(key);
    if (type == ReadableArray.class) return props.getArray(key);
    throw new JSApplicationIllegalArgumentException("Unsupported type " + type.getName() + " for prop " + key);
  }
}
