// Stand-in for React Native's bridge type WritableNativeArray: JNI-backed there; here the values live in a Java list
// (numbers kept as Double, like JS numbers).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
  private final List<Object> mValues = new ArrayList<>();

  public WritableNativeArray() {}

  private <T> T typed(int index, Class<T> type, boolean nullable) {
    Object value = mValues.get(index);
    if (value == null && nullable) {
      return null;
    }
    if (!type.isInstance(value)) {
      throw new ClassCastException("Value at " + index + " is " + WritableNativeMap.typeOf(value) + ", not " + type.getSimpleName());
    }
    return type.cast(value);
  }

  @Override public int size() { return mValues.size(); }
  @Override public boolean isNull(int index) { return mValues.get(index) == null; }
  @Override public boolean getBoolean(int index) { return typed(index, Boolean.class, false); }
  @Override public double getDouble(int index) { return typed(index, Number.class, false).doubleValue(); }
  @Override public int getInt(int index) { return typed(index, Number.class, false).intValue(); }
  @Override public String getString(int index) { return typed(index, String.class, true); }
  @Override public ReadableArray getArray(int index) { return typed(index, ReadableArray.class, true); }
  @Override public ReadableMap getMap(int index) { return typed(index, ReadableMap.class, true); }
  @Override public ReadableType getType(int index) { return WritableNativeMap.typeOf(mValues.get(index)); }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : mValues) {
      result.add(WritableNativeMap.toPlain(value));
    }
    return result;
  }

  @Override public void pushNull() { mValues.add(null); }
  @Override public void pushBoolean(boolean value) { mValues.add(value); }
  @Override public void pushDouble(double value) { mValues.add(value); }
  @Override public void pushInt(int value) { mValues.add((double) value); }
  @Override public void pushString(String value) { mValues.add(value); }
  @Override public void pushArray(ReadableArray array) { mValues.add(array); }
  @Override public void pushMap(ReadableMap map) { mValues.add(map); }

  @Override
  public String toString() {
    return mValues.toString();
  }
}
