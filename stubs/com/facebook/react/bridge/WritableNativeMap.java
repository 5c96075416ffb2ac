// Stand-in for React Native's bridge type WritableNativeMap: JNI-backed there; here the values live in a Java map
// (numbers kept as Double, like JS numbers).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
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
      throw new ClassCastException("Value for " + name + " is " + typeOf(value) + ", not " + type.getSimpleName());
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
  public ReadableType getType(String name) {
    if (!mValues.containsKey(name)) {
      throw new NoSuchKeyException(name);
    }
    return typeOf(mValues.get(name));
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = new ArrayList<>(mValues.keySet()).iterator();
    return new ReadableMapKeySetIterator() {
      @Override public boolean hasNextKey() { return keys.hasNext(); }
      @Override public String nextKey() { return keys.next(); }
    };
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> e : mValues.entrySet()) {
      result.put(e.getKey(), toPlain(e.getValue()));
    }
    return result;
  }

  @Override public void putNull(String key) { mValues.put(key, null); }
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

  static ReadableType typeOf(Object value) {
    if (value == null) return ReadableType.Null;
    if (value instanceof Boolean) return ReadableType.Boolean;
    if (value instanceof Number) return ReadableType.Number;
    if (value instanceof String) return ReadableType.String;
    if (value instanceof ReadableMap) return ReadableType.Map;
    return ReadableType.Array;
  }

  /** Nested maps and arrays become HashMap and ArrayList. */
  static Object toPlain(Object value) {
    if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
    if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
    return value;
  }
}
