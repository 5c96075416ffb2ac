// Stand-in for React Native's bridge type ReadableArray: a JS array seen from Java.
package com.facebook.react.bridge;

public interface ReadableArray {
  int size();

  String getString(int index);

  ReadableMap getMap(int index);
}
