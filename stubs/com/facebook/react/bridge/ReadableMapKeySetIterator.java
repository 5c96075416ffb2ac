// Stand-in for React Native's bridge type ReadableMapKeySetIterator: iterates a ReadableMap's keys.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
  boolean hasNextKey();

  String nextKey();
}
