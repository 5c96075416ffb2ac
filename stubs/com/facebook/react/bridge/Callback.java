// Stand-in for React Native's bridge type Callback: a callback handed to a module method.
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
