// Stand-in for React Native's bridge type NativeModule: a Java module the host exposes to JS by name.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();

  void initialize();

  boolean canOverrideExistingModule();

  void onCatalystInstanceDestroy();
}
