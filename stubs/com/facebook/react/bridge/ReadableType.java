// Stand-in for React Native's bridge enum ReadableType: the JS type of a map/array value.
package com.facebook.react.bridge;

public enum ReadableType {
  Null,
  Boolean,
  Number,
  String,
  Map,
  Array,
}
