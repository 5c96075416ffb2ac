// Stand-in for React Native's bridge type BaseJavaModule: NativeModule defaults (no constants, no override).
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
  public Map<String, Object> getConstants() {
    return null;
  }

  @Override
  public boolean canOverrideExistingModule() {
    return false;
  }

  @Override
  public void initialize() {}

  @Override
  public void onCatalystInstanceDestroy() {}
}
