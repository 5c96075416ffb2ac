// Stand-in for React Native's bridge type NoSuchKeyException: a typed read of a key the map lacks.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
  public NoSuchKeyException(String msg) {
    super(msg);
  }
}
