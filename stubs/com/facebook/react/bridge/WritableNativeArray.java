// Stand-in for React Native's bridge type WritableNativeArray: JNI-backed there; here the values live in a Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
  private final List<Object> mValues = new ArrayList<>();

  public WritableNativeArray() {}

  /** Null for a null value; ClassCastException for another type. */
  private <T> T typed(int index, Class<T> type) {
    Object value = mValues.get(index);
    if (value != null && !type.isInstance(value)) {
      throw new ClassCastException("Value at " + index + " is not a " + type.getSimpleName());
    }
    return type.cast(value);
  }

  @Override public int size() { return mValues.size(); }
  @Override public String getString(int index) { return typed(index, String.class); }
  @Override public ReadableMap getMap(int index) { return typed(index, ReadableMap.class); }

  @Override public void pushString(String value) { mValues.add(value); }
  @Override public void pushMap(ReadableMap map) { mValues.add(map); }

  @Override
  public String toString() {
    return mValues.toString();
  }
}
