// Stand-in for React Native's bridge type WritableArray: a JS array built in Java.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
  void pushString(String value);

  void pushMap(ReadableMap map);
}
