// Stand-in for React Native's bridge type WritableNativeMap: JNI-backed there; here the values live in a Java map
// (numbers kept as Double, like JS numbers).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
  private final Map<String, Object> mValues = new LinkedHashMap<>();

  public WritableNativeMap() {}

  private <T> T typed(String name, Class<T> type) {
    if (!mValues.containsKey(name)) {
      throw new NoSuchKeyException(name);
    }
    Object value = mValues.get(name);
    if (!type.isInstance(value)) {
      throw new ClassCastException("Value for " + name + " is not a " + type.getSimpleName());
    }
    return type.cast(value);
  }

  /** Null for a missing key or a null value; ClassCastException for another type. */
  private <T> T nullable(String name, Class<T> type) {
    Object value = mValues.get(name);
    return value == null ? null : typed(name, type);
  }

  @Override public boolean hasKey(String name) { return mValues.containsKey(name); }
  @Override public boolean isNull(String name) { return mValues.get(name) == null; }
  @Override public boolean getBoolean(String name) { return typed(name, Boolean.class); }
  @Override public double getDouble(String name) { return typed(name, Number.class).doubleValue(); }
  @Override public int getInt(String name) { return typed(name, Number.class).intValue(); }
  @Override public String getString(String name) { return nullable(name, String.class); }
  @Override public ReadableArray getArray(String name) { return nullable(name, ReadableArray.class); }
  @Override public ReadableMap getMap(String name) { return nullable(name, ReadableMap.class); }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = new ArrayList<>(mValues.keySet()).iterator();
    return new ReadableMapKeySetIterator() {
      @Override public boolean hasNextKey() { return keys.hasNext(); }
      @Override public String nextKey() { return keys.next(); }
    };
  }

  @Override public void putBoolean(String key, boolean value) { mValues.put(key, value); }
  @Override public void putDouble(String key, double value) { mValues.put(key, value); }
  @Override public void putInt(String key, int value) { mValues.put(key, (double) value); }
  @Override public void putString(String key, String value) { mValues.put(key, value); }
  @Override public void putArray(String key, ReadableArray value) { mValues.put(key, value); }
  @Override public void putMap(String key, ReadableMap value) { mValues.put(key, value); }

  @Override
  public String toString() {
    return mValues.toString();
  }
}
